/*
 * Lets a user file feedback by picking one problem type from a server-loaded list, typing a
 * description and attaching up to three images, then submitting. The presenter fetches the type
 * list, and onGetSuccess turns it into a single-choice list whose click stores the chosen id in
 * typeId. Images come back from the grid and preview screens through onActivityResult and replace
 * mSelectedList, which feeds the thumbnail adapter. Submitting with images takes two steps:
 * changePicTo uploads them, and onChangeSuccess then sends the feedback with the returned pic
 * values. Without images, getUpPic is called directly with null.
 */
package com.lc.aitatamaster.mine.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.adapter.MineFeedBackAdapter;
import com.lc.aitatamaster.mine.contract.FeedBackContract;
import com.lc.aitatamaster.mine.entity.FeedBackBean;
import com.lc.aitatamaster.mine.entity.MorePicResult;
import com.lc.aitatamaster.mine.entity.PrombelListResult;
import com.lc.aitatamaster.mine.present.FeedBackpPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.lc.aitatamaster.widget.ImagePickerDialog;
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

public class FeedBackActivity extends BaseActivity<FeedBackpPresent> implements FeedBackContract.View, ImagePickerDialog.OnClickListener {
    /**
     * Request codes that let onActivityResult tell a grid pick (100) from a preview edit (101).
     */
    public final static int REQUEST_CODE_SELECT = 100;
    public final static int REQUEST_CODE_PREVIEW = 101;
    public final static int IMAGE_ITEM_ADD = -1;
    private List<FeedBackBean> list = new ArrayList<>();

    private MineFeedBackAdapter adapter;
    private ImagePickerTwoAdapter addAdapter;
    private EditText et;
    private RecyclerView rvProblem;
    private FeedBackBean bean;
    /**
     * Caps the selection both in the shared ImagePicker settings and in the thumbnail adapter, so
     * both read this same value.
     */
    private int maxImgCount = 3;
    private ArrayList<ImageItem> selImageList;
    private ImagePickerDialog mPickerDialog;
    /**
     * Current attachments: created in imagePicker(), replaced wholesale by refreshImagesList and
     * read at submit time to build the path list.
     */
    private ArrayList<ImageItem> mSelectedList;
    /**
     * Id of the chosen problem type; it stays empty until a row in rvProblem is clicked, and an
     * empty value blocks submission.
     */
    private String typeId = "";

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_feed_back;
    }


    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        ((ImageView) findViewById(R.id.iv_back)).setOnClickListener(this);
        ((TextView) findViewById(R.id.tv_btn)).setOnClickListener(this);
        et = findViewById(R.id.et);
        rvProblem = findViewById(R.id.rv_problem);
        // Asynchronous; the problem list appears only once onGetSuccess is called back.
        mPresenter.getPoint();
        // Must run before the thumbnail listener below can fire, because addImage and deleteImage
        // use mPickerDialog and mSelectedList, which are created there.
        this.imagePicker();
        RecyclerView rvPic = (RecyclerView) findViewById(R.id.rv_pic);
        addAdapter = new ImagePickerTwoAdapter(this, maxImgCount, true);
        GridLayoutManager lm = new GridLayoutManager(this, 3);
        rvPic.setLayoutManager(lm);
        int spaceDp = getResources().getDimensionPixelSize(R.dimen.view_5_dp);
        rvPic.addItemDecoration(new GridItemDecoration(3, spaceDp, false));
        rvPic.setAdapter(addAdapter);
        addAdapter.setClickListener(new ImagePickerTwoAdapter.OnClickListener() {
            @Override
            public void addImage(int position) {
                if (!isFinishing()) {
                    mPickerDialog.show();
                }
            }

            @Override
            public void deleteImage(int position) {
                // Keeps the list sent on submit in step with a thumbnail removed in the adapter;
                // position indexes mSelectedList directly.
                mSelectedList.remove(position);//从mSelectedList中移除
            }

            @Override
            public void onItemClick(View view, int position) {
                //打开预览
                Intent intentPreview = new Intent(FeedBackActivity.this, ImagePreviewDelActivity.class);
                // The preview screen gets the adapter's current images, and its edited list comes
                // back under the same key through REQUEST_CODE_PREVIEW.
                intentPreview.putExtra("extra_image_items", addAdapter.getImages());
                intentPreview.putExtra("selected_image_position", position);
                intentPreview.putExtra("extra_from_items", true);
                startActivityForResult(intentPreview, REQUEST_CODE_PREVIEW);
            }
        });
    }

    private void imagePicker() {
        // ImagePicker is a shared instance, so these settings apply to any later screen that uses
        // it, not only this one.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());//设置图片加载器
        imagePicker.setShowCamera(false);//不显示拍照按钮
        imagePicker.setCrop(false);//不允许裁剪
        imagePicker.setSelectLimit(maxImgCount);//选中数量限制
        imagePicker.setMultiMode(true);//设置多选
        mSelectedList = new ArrayList<>();
        // The dialog's labels come from a string array, and their order must match the positions
        // handled in onPickerItemClick.
        mPickerDialog = new ImagePickerDialog(this, R.style.ImagePickerDialog, this, Arrays.asList(getResources().getStringArray(R.array.type_image_picker)));
    }

    @Override
    protected void createPresenter() {
        mPresenter = new FeedBackpPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_btn:
                // The checks run in order, so a missing type is reported before missing text, and
                // nothing is sent until both are present; text is compared as-is, so
                // whitespace-only input passes.
                if (typeId.equals("")) {
                    Toast.makeText(this, "请选择问题类型", Toast.LENGTH_SHORT).show();
                } else if (et.getText().toString().equals("")) {
                    Toast.makeText(this, "请输入详细的问题内容", Toast.LENGTH_SHORT).show();
                } else {
                    List<String> pics = new ArrayList<>();
                    for (ImageItem imageItem : mSelectedList) {
                        pics.add(imageItem.path);
                    }
                    // With images, they are uploaded first and the submit finishes in
                    // onChangeSuccess; with none, the feedback is sent at once with a null picture
                    // array.
                    if (pics.size() > 0) {
                        mPresenter.changePicTo(this, pics);
                    } else {
                        mPresenter.getUpPic(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), typeId, et.getText().toString(), 2, null);
                    }
                }
                break;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CODE_SELECT:
                // Only a result carrying code 1004 is accepted; any other code leaves the current
                // selection unchanged.
                if (data != null && resultCode == 1004) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                    refreshImagesList(images);
                }
                break;
            case REQUEST_CODE_PREVIEW:
                // Same guard for the preview screen, which must return code 1005.
                if (data != null && resultCode == 1005) {
                    ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_image_items");
                    refreshImagesList(images);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPickerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 opens the grid with the TAKE flag set; position 1 opens it with the current
        // selection passed as IMAGES. Both results return under REQUEST_CODE_SELECT.
        switch (position) {
            case 0://拍照
                Intent intent = new Intent(FeedBackActivity.this, ImageGridActivity.class);
                //标识是否是拍照
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case 1://打开相册
                Intent intent1 = new Intent(FeedBackActivity.this, ImageGridActivity.class);
                intent1.putExtra("IMAGES", mSelectedList);
                startActivityForResult(intent1, REQUEST_CODE_SELECT);
                break;
            default:
                break;
        }
    }

    private void refreshImagesList(ArrayList<ImageItem> images) {
        // A null result is ignored, so the old selection survives; otherwise the list is cleared
        // and refilled in place, keeping the same object that the adapter and the submit code
        // hold.
        if (images != null) {
            mSelectedList.clear();
            mSelectedList.addAll(images);
            addAdapter.setImages(mSelectedList);
        }
    }

    @Override
    public void onGetSuccess(PrombelListResult result) {
        // Each question becomes a row with check state 1, meaning unselected; state 2 marks the
        // chosen row.
        for (int i = 0; i < result.getData().getQuestion_list().size(); i++) {
            FeedBackBean feedBackBean = new FeedBackBean();
            feedBackBean.setText(result.getData().getQuestion_list().get(i).getLc_title());
            feedBackBean.setId(result.getData().getQuestion_list().get(i).getLc_id() + "");
            feedBackBean.setCheck(1);
            list.add(feedBackBean);
        }

        adapter = new MineFeedBackAdapter(this, null);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        rvProblem.setLayoutManager(layoutManager);
        rvProblem.setNestedScrollingEnabled(false);
        rvProblem.setAdapter(adapter);
        adapter.setList(list);
        // Single choice: clicking the third of four rows sets the states to 1,1,2,1, records that
        // row's id as typeId and reloads the whole list into the adapter.
        adapter.setClick((id, position) -> {
            for (int i = 0; i < list.size(); i++) {
                if (position == i) {
                    list.get(i).setCheck(2);
                } else {
                    list.get(i).setCheck(1);
                }
            }
            this.typeId = id;
            adapter.setList(list);
        });

    }

    @Override
    public void onSuccess(NullResult result) {
        // The screen closes only after the server confirms the feedback.
        Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onChangeSuccess(MorePicResult result) {
        // Second step of a picture submit: the values returned by the upload go into the feedback
        // call in place of local paths, and typeId and the text box are read again at this moment.
        String[] pics = result.getData().getLc_pic();
        mPresenter.getUpPic(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), typeId, et.getText().toString(), 2, pics);
    }
}
