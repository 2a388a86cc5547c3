/*
 * Shows the given strings as a white ListView with centred dark grey rows, in a dialog whose
 * window is pinned to the bottom at full screen width. An item click closes the dialog and then
 * calls the caller's listener with the ListView's own parent, view, position and id.
 */
package com.lc.aitatamaster.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.List;

/**
 * Bottom list of image sources. A pick dismisses the dialog and is passed on as it is.
 */
public class ImagePickerDialog extends Dialog {

    public ImagePickerDialog(Context context, int themeResId, OnClickListener listener, List<String> items) {
        super(context, themeResId);
        ListView list = new ListView(context);
        list.setBackgroundColor(Color.WHITE);
        // simple_list_item_1 is a single TextView, so the cast in getView holds; only the gravity
        // and text colour of each row are changed.
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.DKGRAY);
                return tv;
            }
        });
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog is dismissed before the listener runs, so anything the listener opens
            // appears with this dialog already closed; a null listener only closes it.
            dismiss();
            if (listener != null) listener.onPickerItemClick(parent, view, position, id);
        });
        setContentView(list);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            // MATCH_PARENT width spans the screen, and WRAP_CONTENT height lets the sheet grow
            // with the number of items.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public interface OnClickListener {
        /**
         * Position follows the item list: 0 camera, 1 album.
         */
        void onPickerItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
