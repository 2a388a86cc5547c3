// Stand-in for the image picker library of the app's maker (com.lc.mylibrarytest), which no registry
// here serves: the screen that takes a photo or picks images, its views built in code.
package com.lc.mylibrarytest.ui;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * With boolean extra "TAKE": opens the system camera and answers with the photo. Otherwise lists the
 * device's images from MediaStore, starting from the selection given as "IMAGES" (ArrayList of
 * ImageItem). A tap ticks or unticks an image, up to ImagePicker's select limit; in single mode a tick
 * replaces the selection. The done button answers RESULT_ITEMS with the selection as EXTRA_RESULT_ITEMS.
 */
public class ImageGridActivity extends Activity {
    public static final int RESULT_ITEMS = 1004;
    public static final String EXTRA_RESULT_ITEMS = "extra_result_items";
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PERMISSION = 2;

    private final List<ImageItem> mImages = new ArrayList<>();
    private ArrayList<ImageItem> mSelected = new ArrayList<>();
    private BaseAdapter mAdapter;
    private Button mDone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent().getBooleanExtra("TAKE", false)) {
            try {
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            } catch (ActivityNotFoundException e) {
                finish();
            }
            return;
        }
        Serializable given = getIntent().getSerializableExtra("IMAGES");
        if (given != null) mSelected = new ArrayList<>((ArrayList<ImageItem>) given);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        mDone = new Button(this);
        mDone.setOnClickListener(v -> answer(mSelected));
        root.addView(mDone, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ListView list = new ListView(this);
        mAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return mImages.size();
            }

            @Override
            public Object getItem(int position) {
                return mImages.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(mImages.get(position), (LinearLayout) convertView);
            }
        };
        list.setAdapter(mAdapter);
        list.setOnItemClickListener((parent, view, position, id) -> tick(mImages.get(position)));
        root.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        update();

        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION);
        } else {
            loadImages();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) loadImages();
    }

    /** The camera answers with a small bitmap in "data"; it is written to a JPEG file, which is picked. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap photo = data == null ? null : data.getParcelableExtra("data");
        if (requestCode != REQUEST_CAMERA || resultCode != RESULT_OK || photo == null) {
            finish();
            return;
        }
        File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File file = new File(dir != null ? dir : getFilesDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            finish();
            return;
        }
        ImageItem item = new ImageItem();
        item.path = file.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        answer(items);
    }

    private void loadImages() {
        Cursor c = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (c == null) return;
        try {
            while (c.moveToNext()) {
                ImageItem item = new ImageItem();
                item.path = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                mImages.add(item);
            }
        } finally {
            c.close();
        }
        mAdapter.notifyDataSetChanged();
    }

    /** A row: the thumbnail and a check box named after the file. */
    private View row(ImageItem item, LinearLayout row) {
        if (row == null) {
            row = new LinearLayout(this);
            row.setGravity(Gravity.CENTER_VERTICAL);
            int size = (int) (80 * getResources().getDisplayMetrics().density);
            row.addView(new ImageView(this), size, size);
            CheckBox box = new CheckBox(this);
            box.setClickable(false);
            box.setFocusable(false);
            row.addView(box);
        }
        ImagePicker.getInstance().getImageLoader().displayImage(this, item.path, (ImageView) row.getChildAt(0));
        CheckBox box = (CheckBox) row.getChildAt(1);
        box.setText(new File(item.path).getName());
        box.setChecked(indexOf(item) >= 0);
        return row;
    }

    private void tick(ImageItem item) {
        ImagePicker picker = ImagePicker.getInstance();
        int i = indexOf(item);
        if (i >= 0) {
            mSelected.remove(i);
        } else if (!picker.isMultiMode()) {
            mSelected.clear();
            mSelected.add(item);
        } else if (mSelected.size() < picker.getSelectLimit()) {
            mSelected.add(item);
        }
        update();
    }

    private int indexOf(ImageItem item) {
        for (int i = 0; i < mSelected.size(); i++) {
            if (item.path.equals(mSelected.get(i).path)) return i;
        }
        return -1;
    }

    /** The done button reads "完成" (done) with the count and the limit; it needs one selected image. */
    private void update() {
        int limit = ImagePicker.getInstance().isMultiMode() ? ImagePicker.getInstance().getSelectLimit() : 1;
        mDone.setText("完成(" + mSelected.size() + "/" + limit + ")");
        mDone.setEnabled(!mSelected.isEmpty());
        mAdapter.notifyDataSetChanged();
    }

    private void answer(ArrayList<ImageItem> items) {
        setResult(RESULT_ITEMS, new Intent().putExtra(EXTRA_RESULT_ITEMS, items));
        finish();
    }
}
