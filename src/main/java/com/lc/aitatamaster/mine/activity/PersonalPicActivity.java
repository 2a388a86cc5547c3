/*
 * Lets the user pick up to nine promotional pictures, shows them in a two-column grid and uploads
 * them in two steps. The shared ImagePicker is set up at startup. The dialog's first or second
 * item opens the picture grid, and the ImageItem list it returns replaces mSelectedList through
 * refreshImagesList, which also hands it to the adapter. Saving sends the selected paths through
 * changePicTo. onChangeSuccess then passes the returned values with the counselor id to getUpPic,
 * and onSuccess closes the screen. mSelectedList is shared by the grid, the delete callback and
 * the save step, so imagePicker() must run before any of them.
 */
package com.lc.aitatamaster.mine.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.adapter.ImagePickerTwoAdapter;
import com.lc.aitatamaster.mine.contract.PersonalPicContract;
import com.lc.aitatamaster.mine.entity.MorePicResult;
import com.lc.aitatamaster.mine.present.PersonalPicPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.lc.aitatamaster.widget.ImagePickerDialog;
import com.lc.aitatamaster.widget.recycler.GridItemDecoration;
import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;
import com.lc.mylibrarytest.loader.GlideImageLoader;
import com.lc.mylibrarytest.ui.ImageGridActivity;
import com.lc.mylibrarytest.ui.ImagePreviewDelActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 更改宣传图片页
 */
public class PersonalPicActivity extends BaseActivity<PersonalPicPresent> implements PersonalPicContract.View, ImagePickerDialog.OnClickListener {

    public final static int IMAGE_ITEM_ADD = -1;
    private ImagePickerTwoAdapter addAdapter;
    private String[] picArray = null;
    /**
     * Current selection: created in imagePicker(), refilled in place by refreshImagesList, shrunk
     * by deleteImage and read by the save step to build the upload paths.
     */
    private ArrayList<ImageItem> mSelectedList;
    private List<String> testList;

    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    private ImagePickerDialog mPickerDialog;

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);

        RecyclerView recyclerView = findViewById(R.id.rv_pic);

        // Must run before the adapter callbacks can fire, because it creates mSelectedList and
        // mPickerDialog, which those callbacks dereference.
        imagePicker();

        TextView tv_save = findViewById(R.id.tv_save);

        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        //保存按键
        tv_save.setOnClickListener(this);
        //返回按键
        flTitleBack.setOnClickListener(this);


        // Uses the same value, 9, as the select limit set in imagePicker().
        addAdapter = new ImagePickerTwoAdapter(this, 9, true);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        int halfSpace = getResources().getDimensionPixelSize(R.dimen.view_5_dp);
        // The column count 2 here has to agree with the GridLayoutManager span count above.
        recyclerView.addItemDecoration(new GridItemDecoration(2, halfSpace, false));
        recyclerView.setAdapter(addAdapter);


        addAdapter.setClickListener(new ImagePickerTwoAdapter.OnClickListener() {
            @Override
            public void onItemClick(View imageHolder, int position) {
                // Opens the preview-and-delete screen on the tapped picture; its result comes back
                // in onActivityResult under REQUEST_CODE_PREVIEW and replaces the selection.
                Intent intent = new Intent(PersonalPicActivity.this, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", addAdapter.getImages());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }

            @Override
            public void deleteImage(int position) {
                // Removes the entry from mSelectedList so the save step no longer uploads it;
                // position must be a valid index into that list.
                mSelectedList.remove(position);

            }

            @Override
            public void addImage(int position) {
                // Avoids showing a dialog on an activity that is already finishing.
                if (!isFinishing()) {
                    mPickerDialog.show();
                }
            }
        });
    }



    private void imagePicker() {
        // ImagePicker is a shared singleton, so these settings also govern the ImageGridActivity
        // launched later: multi-select of at most 9 pictures, without camera or cropping.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(9);//允许上传图片数
        imagePicker.setMultiMode(true);//多选模式
        mSelectedList = new ArrayList<>();


        // The dialog lists these strings, but onPickerItemClick acts only on positions 0 and 1, so
        // any further entry does nothing.
        String[] stringArray = getResources().getStringArray(R.array.type_image_picker);

        mPickerDialog = new ImagePickerDialog(this, R.style.ImagePickerDialog, this, Arrays.asList(stringArray));

    }

    @Override
    protected void createPresenter() {
        mPresenter = new PersonalPicPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_save:
                // Example: two selected pictures give two local paths and one changePicTo call. An
                // empty selection shows the toast and sends nothing.
                List<String> paths = new ArrayList<>();
                for (ImageItem imageItem : mSelectedList) {
                    paths.add(imageItem.path);
                }
                if (paths.size() > 0) {
                    mPresenter.changePicTo(this, paths);
                } else {
                    Toast.makeText(this, "请上传宣传图片", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data are ignored, as are result codes other than 1004 for selection and
        // 1005 for preview; the list is then left unchanged.
        if (data != null) {
            switch (requestCode) {
                case REQUEST_CODE_SELECT:
                    if (resultCode == 1004) {
                        // Unchecked cast to an ArrayList of ImageItem; a missing extra yields
                        // null, which refreshImagesList ignores.
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                        refreshImagesList(images);
                    }
                    break;
                case REQUEST_CODE_PREVIEW:
                    if (resultCode == 1005) {
                        ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                        refreshImagesList(images);
                    }
                    break;
            }
        }
    }

    @Override
    public void onPickerItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                Intent takeIntent = new Intent(this, ImageGridActivity.class);
                // Position 0 opens the grid with the TAKE flag; position 1 opens it with the
                // current selection passed under IMAGES.
                takeIntent.putExtra("TAKE", true);
                startActivityForResult(takeIntent, REQUEST_CODE_SELECT);
                break;
            case 1:
                Intent intent = new Intent(this, ImageGridActivity.class);
                intent.putExtra("IMAGES", mSelectedList);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
        }
    }

    private void refreshImagesList(ArrayList<ImageItem> images) {
        // Clears and refills the existing list instead of reassigning it, so the save step and the
        // delete callback keep using the same object; null input keeps the old selection.
        if (images != null) {
            mSelectedList.clear();
            mSelectedList.addAll(images);
            addAdapter.setImages(mSelectedList);
        }
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_per_pic;
    }

    @Override
    public void onSuccess(NullResult mNullEntity) {
        // Closes the screen once the presenter reports success.
        finish();
    }

    /**
     * 上传图片接口回调
     *
     * @param mMorepicResult
     */
    @Override
    public void onChangeSuccess(MorePicResult mMorepicResult) {
        // The first upload step returns these lc_pic strings; they are sent, with the counselor id
        // from the stored user info, in a second request through getUpPic.
        String[] urls = mMorepicResult.getData().getLc_pic();
        mPresenter.getUpPic(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), urls);
    }
}
