/*
 * Shows and edits the stored user's counselor profile: avatar, name, sex, birthday, masked phone,
 * labels and introduction. Each onResume fetches the profile through MinePresent with the
 * counselor id from SharedPrefsUtil, and onGetSuccess fills the views and caches the labels and
 * introduction that are passed to their editors. Sex and birthday go straight to the presenter,
 * and their success callbacks fetch the profile again. The avatar goes from ImagePickerDialog
 * through ImageGridActivity and onActivityResult to changePic, ending in onChangePicSuccess. Other
 * fields are edited in separate activities, and onResume refreshes the screen when those return.
 */
package com.lc.aitatamaster.mine.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.MineContract;
import com.lc.aitatamaster.mine.entity.MineInfoResult;
import com.lc.aitatamaster.mine.entity.MinePicResult;
import com.lc.aitatamaster.mine.present.MinePresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.lc.aitatamaster.widget.ImagePickerDialog;
import com.lc.aitatamaster.widget.dialog.SelectDateDialog;
import com.lc.aitatamaster.widget.view.ConvertImageView;
import com.lc.mylibrarytest.ImagePicker;
import com.lc.mylibrarytest.bean.ImageItem;
import com.lc.mylibrarytest.crop.AspectRatio;
import com.lc.mylibrarytest.loader.GlideImageLoader;
import com.lc.mylibrarytest.ui.ImageGridActivity;
import com.lc.mylibrarytest.view.CropImageView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MinePersonalActivity extends BaseActivity<MinePresent> implements MineContract.View, ImagePickerDialog.OnClickListener {
    private RelativeLayout rlTwo;
    private RelativeLayout rlThree;
    private RelativeLayout rlFour;
    private TextView tvOne;
    private TextView tvTwo;
    private TextView tvThree;
    private TextView tvFour;
    private TextView tvTel;
    private TextView tvName;
    private TextView tvBirth;
    private ConvertImageView mAvatarIv;
    private ImagePickerDialog mPickerDialog;
    private SelectDateDialog mDateDialog;
    private RelativeLayout rlBoy;
    private RelativeLayout rlGirl;
    /**
     * Request code for the image grid; onActivityResult matches it to read the picked avatar.
     */
    public static final int REQUEST_CODE_SELECT = 100;
    public static final int REQUEST_CODE_MODIFY = 101;
    private boolean mNeedRefreshInfo = false;
    private RelativeLayout rlOne;
    /**
     * Labels from the latest profile fetch; emptied at the top of onGetSuccess so repeated fetches
     * don't pile up entries.
     */
    ArrayList<String> list = new ArrayList<>();
    /**
     * Comma-joined labels, e.g. "a,b" for two labels, sent to TagActivity as the "info" extra; it
     * is "" until a fetch succeeds, and also when no label row is shown.
     */
    String joinedLabels = "";
    /**
     * Introduction from the latest fetch, never null, sent to ChangeNameActivity as "string"
     * together with type "2".
     */
    String introduction = "";

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        RelativeLayout rlTag = findViewById(R.id.rl_tag);
        RelativeLayout rlOwnInfo = findViewById(R.id.rl_own_info);
        // Every view given this listener in this method has a case in onAntiShakeClick.
        rlTag.setOnClickListener(this);
        rlOwnInfo.setOnClickListener(this);
        rlOne = findViewById(R.id.rl_one);
        rlTwo = findViewById(R.id.rl_two);
        rlThree = findViewById(R.id.rl_three);
        rlFour = findViewById(R.id.rl_four);
        tvOne = findViewById(R.id.tv_one);
        tvTwo = findViewById(R.id.tv_two);
        tvThree = findViewById(R.id.tv_three);
        tvFour = findViewById(R.id.tv_four);
        tvName = findViewById(R.id.tv_name);
        tvTel = findViewById(R.id.tv_tel);

        RelativeLayout rlPic = findViewById(R.id.rl_pic);
        RelativeLayout rlName = findViewById(R.id.rl_name);
        RelativeLayout rlBirth = findViewById(R.id.rl_birth);
        tvBirth = findViewById(R.id.tv_birth);
        mAvatarIv = findViewById(R.id.iv_information_avatar);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        flTitleBack.setOnClickListener(this);
        rlBoy = findViewById(R.id.rl_boy);
        rlGirl = findViewById(R.id.rl_girl);
        RelativeLayout rlTel = findViewById(R.id.rl_tel);
        rlTel.setOnClickListener(this);
        rlBoy.setOnClickListener(this);
        rlGirl.setOnClickListener(this);
        rlName.setOnClickListener(this);
        rlBirth.setOnClickListener(this);
        mAvatarIv.setOnClickListener(this);
        rlPic.setOnClickListener(this);

        // The picker must be configured here, before a tap on the avatar can show mPickerDialog.
        initPicturePicker();
        mDateDialog = SelectDateDialog.with(this)
                .setTitle("选择出生年月日")
                .onDismissListener((year, month, day) -> {
                    String monthText;
                    if (month < 10) {
                        monthText = "0" + month;
                    } else {
                        monthText = String.valueOf(month);
                    }
                    // A day of -1 means only year and month came back; the text then reads like
                    // "1990-03" and nothing is sent to the server.
                    if (day != -1) {
                        String dayText;
                        if (day < 10) {
                            dayText = ("0" + day);
                        } else {
                            dayText = String.valueOf(day);
                        }
                        tvBirth.setText(year + "-" + monthText + "-" + dayText);
                        // Only a full date is saved; onBirthSuccess then re-fetches, so the text
                        // is redrawn from the saved value.
                        mPresenter.changeBirth(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), year + "-" + monthText + "-" + dayText);
                    } else {
                        tvBirth.setText(year + "-" + monthText);
                    }
                }).create();
    }

    /**
     * These five helpers set how many of the four label rows show: oneType through fourType make
     * the first one to four rows visible and hide the rest, noType hides all four; onGetSuccess
     * picks one by the label count.
     */
    private void noType() {
        rlOne.setVisibility(View.GONE);
        rlTwo.setVisibility(View.GONE);
        rlThree.setVisibility(View.GONE);
        rlFour.setVisibility(View.GONE);
    }

    private void fourType() {
        rlOne.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.VISIBLE);
    }

    private void threeType() {
        rlOne.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.VISIBLE);
        rlFour.setVisibility(View.GONE);
    }

    private void twoType() {
        rlOne.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.VISIBLE);
        rlThree.setVisibility(View.GONE);
        rlFour.setVisibility(View.GONE);
    }

    private void oneType() {
        rlOne.setVisibility(View.VISIBLE);
        rlTwo.setVisibility(View.GONE);
        rlThree.setVisibility(View.GONE);
        rlFour.setVisibility(View.GONE);
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MinePresent(this);
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_personal;
    }

    @Override
    protected void onAntiShakeClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.iv_information_avatar:
                mPickerDialog.show();
                break;
            case R.id.rl_name:
                intent = new Intent(this, ChangeNameActivity.class);
                // ChangeNameActivity serves two fields: type "1" edits the name, starting from the
                // shown text, and type "2" (rl_own_info below) edits the introduction.
                intent.putExtra("type", "1");
                intent.putExtra("string", tvName.getText().toString());
                startActivity(intent);
                break;
            case R.id.rl_pic:
                startActivity(new Intent(this, PersonalPicActivity.class));
                break;
            case R.id.rl_tel:
                intent = new Intent(this, ChangeMineActivity.class);
                intent.putExtra("type", "phone");
                startActivity(intent);
                break;
            case R.id.rl_tag:
                intent = new Intent(this, TagActivity.class);
                // joinedLabels is whatever the last onGetSuccess built, or "" before any fetch.
                intent.putExtra("info", joinedLabels);
                startActivity(intent);
                break;
            case R.id.rl_own_info:
                intent = new Intent(this, ChangeNameActivity.class);
                intent.putExtra("type", "2");
                intent.putExtra("string", introduction);
                startActivity(intent);
                break;
            case R.id.rl_birth:
                mDateDialog.show();
                break;
            // Sends 1 for boy and 2 for girl, and switches the backgrounds at once without waiting
            // for the reply; onSexSuccess then re-fetches and onGetSuccess redraws from the
            // server's value.
            case R.id.rl_boy:
                mPresenter.changeSex(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 1);
                rlBoy.setBackground(this.getResources().getDrawable(R.drawable.bg_left_sex_yes));
                rlGirl.setBackground(this.getResources().getDrawable(R.drawable.bg_right_sex_no));
                break;
            case R.id.rl_girl:
                mPresenter.changeSex(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), 2);
                rlBoy.setBackground(this.getResources().getDrawable(R.drawable.bg_left_sex_no));
                rlGirl.setBackground(this.getResources().getDrawable(R.drawable.bg_right_sex_yes));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the date dialog and drops the reference as the activity goes away.
        mDateDialog.cancel();
        mDateDialog = null;
    }

    private void initPicturePicker() {
        // Sets up the instance from ImagePicker.getInstance() with no camera tile, a circular crop
        // at 1:1 and single selection, so the grid returns one image.
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(false);
        imagePicker.setStyle(CropImageView.Style.CIRCLE);
        imagePicker.setMultiMode(false);
        imagePicker.setCutType(1);
        imagePicker.setAspectRatio(new AspectRatio(1, 1));

        // The dialog's entries come from R.array.type_image_picker, and their order must match
        // positions 0 and 1 in onPickerItemClick.
        mPickerDialog = new ImagePickerDialog(MinePersonalActivity.this, R.style.ImagePickerDialog,
                MinePersonalActivity.this, Arrays.asList(getResources().getStringArray(R.array.type_image_picker)));
    }

    @Override
    public void onPickerItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Both entries open ImageGridActivity under REQUEST_CODE_SELECT; only position 0 adds the
        // "TAKE" extra set to true.
        switch (position) {
            case 0:
                Intent intent = new Intent(MinePersonalActivity.this, ImageGridActivity.class);
                intent.putExtra("TAKE", true);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            case 1:
                intent = new Intent(MinePersonalActivity.this, ImageGridActivity.class);
                startActivityForResult(intent, REQUEST_CODE_SELECT);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case REQUEST_CODE_MODIFY:
                if (resultCode != RESULT_OK) {
                    break;
                }

                mNeedRefreshInfo = true;
                Glide.with(MinePersonalActivity.this)
                        .load(data)
                        .error(R.drawable.icon_personal_user)
                        .into(mAvatarIv);
                break;
            case REQUEST_CODE_SELECT:
                // 1004 is the picker's "items selected" result code
                if (data == null || resultCode != 1004) {
                    break;
                }

                // Collects the paths of the returned ImageItems; with multi mode off the first is
                // the chosen image, shown at once as a preview while changePic uploads the list.
                List<String> picList = new ArrayList<>();
                for (ImageItem imageItem : (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items")) {
                    picList.add(imageItem.path);
                }
                Glide.with(MinePersonalActivity.this)
                        .load(picList.get(0))
                        .error(R.drawable.icon_personal_user)
                        .into(mAvatarIv);
                // onChangePicSuccess later replaces the preview with the server's image,
                // circle-cropped.
                mPresenter.changePic(this, picList);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first show and again on each return from an editing screen, so changes made
        // there appear here.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    @Override
    public void onGetSuccess(MineInfoResult result) {
        // Clearing first keeps list to exactly this response's labels.
        list.clear();
        // A null introduction becomes "", so ChangeNameActivity is always started with a string.
        if (result.getData().getCounselor_show().getLc_content() != null) {
            introduction = result.getData().getCounselor_show().getLc_content();
        } else {
            introduction = "";
        }
        Glide.with(this).load(result.getData().getCounselor_show().getLc_img())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(mAvatarIv);
        tvName.setText(result.getData().getCounselor_show().getLc_name());
        // Only "1" marks boy; any other value selects girl, matching the 1 and 2 codes sent by
        // changeSex.
        if (result.getData().getCounselor_show().getLc_sex().equals("1")) {
            rlBoy.setBackground(this.getResources().getDrawable(R.drawable.bg_left_sex_yes));
            rlGirl.setBackground(this.getResources().getDrawable(R.drawable.bg_right_sex_no));
        } else {
            rlBoy.setBackground(this.getResources().getDrawable(R.drawable.bg_left_sex_no));
            rlGirl.setBackground(this.getResources().getDrawable(R.drawable.bg_right_sex_yes));
        }
        tvBirth.setText(result.getData().getCounselor_show().getLc_birthday());
        String tel = result.getData().getCounselor_show().getLc_tel();
        // An 11-digit number keeps its first 3 and last 4 digits with "****" between them; an
        // empty number leaves tvTel as it was.
        if (!tel.equals("")) {
            tvTel.setText(tel.substring(0, 3) + "****" + tel.substring(7, tel.length()));
        }

        // Only one to four labels are shown. The branch for each count fills that many TextViews
        // and builds joinedLabels in the same order.
        list.addAll(Arrays.asList(result.getData().getCounselor_show().getLabel_list()));
        if (list.size() == 1) {
            oneType();
            tvOne.setText(list.get(0));
            joinedLabels = list.get(0);
        } else if (list.size() == 2) {
            twoType();
            tvOne.setText(list.get(0));
            tvTwo.setText(list.get(1));
            joinedLabels = list.get(0) + "," + list.get(1);
        } else if (list.size() == 3) {
            threeType();
            tvOne.setText(list.get(0));
            tvTwo.setText(list.get(1));
            tvThree.setText(list.get(2));
            joinedLabels = list.get(0) + "," + list.get(1) + "," + list.get(2);
        } else if (list.size() == 4) {
            fourType();
            tvOne.setText(list.get(0));
            tvTwo.setText(list.get(1));
            tvThree.setText(list.get(2));
            tvFour.setText(list.get(3));
            joinedLabels = list.get(0) + "," + list.get(1) + "," + list.get(2) + "," + list.get(3);
        } else {
            noType();
            joinedLabels = "";
        }
    }

    @Override
    public void onGetFail(String msg) {
        showToastShort(msg);
    }

    @Override
    public void onSexSuccess(NullResult result) {
        // Re-fetches so onGetSuccess redraws the sex buttons from the saved data.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    @Override
    public void onBirthSuccess(NullResult result) {
        // Re-fetches so tvBirth shows the birthday as the server stored it.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    @Override
    public void onChangePicSuccess(MinePicResult result) {
        Glide.with(this)
                .load(result.getData().getLc_img())
                .error(R.drawable.icon_personal_user)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(mAvatarIv);
        mNeedRefreshInfo = true;
        // Also re-fetches the whole profile after the upload.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

}
