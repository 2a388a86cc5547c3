// Stand-in for the image picker library of the app's maker (com.lc.mylibrarytest), which no registry
// here serves: the screen that shows the picked images one at a time and deletes them, built in code.
package com.lc.mylibrarytest.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;

import java.util.ArrayList;

/**
 * Started with "extra_image_items" (ArrayList of ImageItem) and "selected_image_position". Shows one
 * image with its place ("2/3"); a tap on the image shows the next one, the "删除" (delete) button
 * removes the shown one. Leaving the screen (back, or the last image deleted) answers RESULT_ITEMS
 * with the remaining list as "extra_image_items".
 */
public class ImagePreviewDelActivity extends Activity {
    public static final int RESULT_ITEMS = 1005;
    public static final String EXTRA_IMAGE_ITEMS = "extra_image_items";

    private ArrayList<ImageItem> mItems = new ArrayList<>();
    private int mPosition;
    private TextView mTitle;
    private ImageView mImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<ImageItem> given = (ArrayList<ImageItem>) getIntent().getSerializableExtra(EXTRA_IMAGE_ITEMS);
        if (given != null) mItems = new ArrayList<>(given);
        mPosition = getIntent().getIntExtra("selected_image_position", 0);

        LinearLayout bar = new LinearLayout(this);
        mTitle = new TextView(this);
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button delete = new Button(this);
        delete.setText("删除");
        delete.setOnClickListener(v -> {
            mItems.remove(mPosition);
            show();
        });
        bar.addView(delete);
        mImage = new ImageView(this);
        mImage.setOnClickListener(v -> {
            mPosition++;
            show();
        });
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        root.addView(mImage, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        show();
    }

    /** Shows the image at mPosition, wrapping past the end; with none left the screen closes. */
    private void show() {
        if (mItems.isEmpty()) {
            finish();
            return;
        }
        if (mPosition < 0 || mPosition >= mItems.size()) mPosition = 0;
        mTitle.setText((mPosition + 1) + "/" + mItems.size());
        ImagePicker.getInstance().getImageLoader().displayImage(this, mItems.get(mPosition).path, mImage);
    }

    @Override
    public void finish() {
        setResult(RESULT_ITEMS, new Intent().putExtra(EXTRA_IMAGE_ITEMS, mItems));
        super.finish();
    }
}
