/*
 * Collects a refund reason and up to nine pictures for one order, uploads the pictures, then
 * submits the request through BackApplyPresent. Pictures come from a dialog that opens the
 * library's image grid for camera or album. Results from the grid or the preview screen replace
 * mSelectedList, which the grid adapter then shows. On submit, a reason and at least one picture
 * are required; a full-screen wait popup covers the screen while changePicTo uploads, and
 * onChangeSuccess passes the returned pictures to getUpPic. The screen closes in onSuccess once
 * that last request succeeds.
 */
package com.lc.aitatamaster.order.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.entity.MorePicResult;
import com.lc.aitatamaster.order.contract.BackApplyContract;
import com.lc.aitatamaster.order.present.BackApplyPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.lc.aitatamaster.widget.ImagePickerDialog;
import com.lc.aitatamaster.widget.dialog.LoadingDialog;
import com.lc.aitatamaster.mine.adapter.ImagePickerTwoAdapter;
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
 * Acts as its own ImagePickerDialog listener, so the dialog's choices arrive in onPickerItemClick.
 */
public class BackAppalyActivity extends BaseActivity<BackApplyPresent> implements BackApplyContract.View
        , ImagePickerDialog.OnClickListener {
    private RecyclerView rv;
    private ImagePickerTwoAdapter addAdapter;
    private ImagePickerDialog mPickerDialog;
    private EditText et;
    private String orderId;
    private PopupWindow waitPopup;
    private LoadingDialog mLoadingDialog;
    /**
     * These request codes tell picker results apart from preview results in onActivityResult.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_PREVIEW = 101;
    public static final int IMAGE_ITEM_ADD = -1;
    private ArrayList<ImageItem> mSelectedList;//当前添加的图片
    private RelativeLayout rlAll;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_back_apply;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BackApplyPresent(this);
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        // The order id from the launching intent, which OrderDetailActivity supplies under "id";
        // it is sent with the final request in onChangeSuccess.
        orderId = getIntent().getStringExtra("id");
        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        rv = (RecyclerView) findViewById(R.id.rv);
        FrameLayout fl = (FrameLayout) findViewById(R.id.fl_title_back);
        et = (EditText) findViewById(R.id.et);
        TextView tvBtn = (TextView) findViewById(R.id.tv_btn);
        tvBtn.setOnClickListener(this);
        fl.setOnClickListener(this);
        // Must run before the adapter listener can fire, since it creates mSelectedList and
        // mPickerDialog, which that listener uses.
        imagePicker();
        addAdapter = new ImagePickerTwoAdapter(this, 9, false);
        // Three-column grid; the spacing comes from the view_5_dp dimension.
        rv.setLayoutManager(new GridLayoutManager(this, 3));
        int itemHeight = getResources().getDimensionPixelSize(R.dimen.view_5_dp);
        rv.addItemDecoration(new GridItemDecoration(3, itemHeight, false));
        rv.setAdapter(addAdapter);
        addAdapter.setClickListener(new ImagePickerTwoAdapter.OnClickListener() {
            @Override
            public void addImage(int pos) {
                // Skips showing the dialog once the activity is finishing.
                if (!isFinishing()) {
                    mPickerDialog.show();
                }
            }

            @Override
            public void deleteImage(int pos) {
                // Removes by position from the same list object handed to the adapter in
                // refreshImagesList, so positions here must line up with that list.
                mSelectedList.remove(pos);
            }

            @Override
            public void onItemClick(View view, int position) {
                // Opens the library preview on all current images at the tapped position. Its
                // result returns under REQUEST_CODE_PREVIEW and is accepted only with result code
                // 1005.
                Intent intent = new Intent(BackAppalyActivity.this, ImagePreviewDelActivity.class);
                intent.putExtra("extra_image_items", addAdapter.getImages());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                BackAppalyActivity.this.startActivityForResult(intent, REQUEST_CODE_PREVIEW);
            }
        });
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.tv_btn:
                // Paths are gathered first so the picture check below can use their count.
                List<String> imagePaths = new ArrayList<>();
                for (ImageItem imageItem : mSelectedList) {
                    imagePaths.add(imageItem.path);
                }
                // The reason is checked before the pictures, so with both missing only the prompt
                // to fill in a refund reason appears. The next branch asks for a picture upload.
                if (et.getText().toString().equals("")) {
                    Toast.makeText(this, "请填写退款原因", Toast.LENGTH_SHORT).show();
                } else if (imagePaths.size() == 0) {
                    Toast.makeText(this, "请上传图片", Toast.LENGTH_SHORT).show();
                } else {
                    // The full-screen wait overlay stays up until onChangeSuccess or onChangeFail
                    // dismisses it. Both callbacks depend on waitPopup being set here.
                    showWaitPopup();
                    mPresenter.changePicTo(this, imagePaths);
                }
                break;
        }
    }

    private void imagePicker() {
        // The picker is a shared singleton, so these settings also reach any other screen that
        // uses it. The limit of 9 matches the 9 given to the adapter.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setCrop(false);
        imagePicker.setSelectLimit(9);
        imagePicker.setMultiMode(true);
        // Starts empty; refreshImagesList later replaces its contents but keeps the same list
        // object.
        mSelectedList = new ArrayList<>();
        mPickerDialog = new ImagePickerDialog(this, R.style.ImagePickerDialog, this,
                Arrays.asList(getResources().getStringArray(R.array.type_image_picker)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A return without an intent changes nothing, whatever the request code.
        if (null == data)
            return;
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                // Only result code 1004 from the grid is taken, and the returned list replaces the
                // current selection rather than adding to it.
                if (resultCode == 1004) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    refreshImagesList(images);
                }
                break;
            case REQUEST_CODE_PREVIEW:
                if (resultCode == 1005 && data != null) {
                    ArrayList<ImageItem> previewImages = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    refreshImagesList(previewImages);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPickerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position follows the type_image_picker array. 0 opens the grid with the TAKE flag; 1
        // opens it as an album and passes the current selection under IMAGES.
        switch (position) {
            case 0:
                Intent intentCamera = new Intent(BackAppalyActivity.this, ImageGridActivity.class);
                intentCamera.putExtra("TAKE", true);
                startActivityForResult(intentCamera, REQUEST_CODE_SELECT);
                break;
            case 1:
                Intent intentAlbum = new Intent(BackAppalyActivity.this, ImageGridActivity.class);
                intentAlbum.putExtra("IMAGES", mSelectedList);
                startActivityForResult(intentAlbum, REQUEST_CODE_SELECT);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新图片
     */
    private void refreshImagesList(ArrayList<ImageItem> images) {
        // A null list leaves the selection untouched. Otherwise mSelectedList is refilled in place
        // and given to the adapter, so deleteImage and the submit step work on that list.
        if (null != images) {
            mSelectedList.clear();
            mSelectedList.addAll(images);
            addAdapter.setImages(mSelectedList);
        }
    }


    private void showWaitPopup() {
        View contentView;
        ViewGroup.LayoutParams parames;
        parames = new RelativeLayout.LayoutParams(rlAll.getLayoutParams());
        contentView = LayoutInflater.from(this).inflate(
                R.layout.wait_pic, null);
        // MATCH_PARENT in both directions with clipping turned off lets the overlay cover the
        // whole window. With outside touch off, it blocks taps on the form until it is dismissed.
        waitPopup = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        waitPopup.setClippingEnabled(false);
        waitPopup.setOutsideTouchable(false);
        waitPopup.showAtLocation(rlAll,
                Gravity.CENTER, 0, 0);
    }


    @Override
    public void onSuccess(NullResult nullResult) {
        // Runs after getUpPic succeeds; closing returns to whichever screen started this one.
        finish();
    }

    @Override
    public void onChangeSuccess(MorePicResult morePicResult) {
        waitPopup.dismiss();
        // The picture array from the upload result is sent with the order id, the counselor id
        // from stored user info, and the reason text now in et.
        String[] lc_pic = morePicResult.getData().getLc_pic();
        mPresenter.getUpPic(orderId, SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), et.getText().toString(), lc_pic);


    }

    @Override
    public void onChangeFail() {
        // Only the overlay is removed; the reason and the pictures stay, so the user can submit
        // again.
        waitPopup.dismiss();
    }
}
