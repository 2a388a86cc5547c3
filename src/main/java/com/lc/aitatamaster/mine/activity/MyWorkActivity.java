/*
 * Shows the counselor's profile and work figures: a round avatar, the name, time settled and
 * follower count, order and review numbers, the rating, and a horizontal row sized by the grade.
 * initContentChildView requests the data once, by the stored counselor id. onGetInfo fills the
 * views from the response. The only click handled is the back frame, which closes the screen.
 */
package com.lc.aitatamaster.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.adapter.ItemTagStarAdapter;
import com.lc.aitatamaster.mine.contract.MyWorkContract;
import com.lc.aitatamaster.mine.entity.WorkInfoResult;
import com.lc.aitatamaster.mine.present.MyWorkPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

public class MyWorkActivity extends BaseActivity<MyWorkPresent> implements MyWorkContract.View {
    private RecyclerView rvStar;
    private ImageView ivUser;
    private TextView tvName;
    private TextView tvInfo;
    private TextView tvLeft;
    private TextView tvRight;
    private TextView tvGood;
    private TextView tvTalk;
    private TextView tvStar;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_work;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        FrameLayout flTitleBack = findViewById(R.id.fl_title_back);
        rvStar = findViewById(R.id.rv);
        ivUser  =findViewById(R.id.iv_user);
        tvName = findViewById(R.id.tv_name);
        tvInfo = findViewById(R.id.tv_info);
        tvLeft = findViewById(R.id.tv_left_up);
        tvRight = findViewById(R.id.tv_right_up);
        tvGood = findViewById(R.id.tv_good);
        tvTalk = findViewById(R.id.tv_talk);
        tvStar = findViewById(R.id.tv_star_num);
        flTitleBack.setOnClickListener(this);
        // Stored user info must already hold data, because the counselor id is read without a null
        // check. The presenter from createPresenter must also exist by now.
        mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MyWorkPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()){
            case R.id.fl_title_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The response must carry non-null data. The settled date must be non-null as well, because
     * equals is called on it.
     */
    @Override
    public void onGetInfo(WorkInfoResult result) {
            Glide.with(this)
                    .load(result.getData().getLc_img())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into(ivUser);
            tvName.setText(result.getData().getLc_name());
            String settledDate = result.getData().getSettled_date();
            // An empty settled date is shown as "1天", so this part of the info line is never
            // blank.
            if (settledDate.equals("")){
                settledDate = "1天";
            }
            // The run of spaces is literal padding that separates the two fields on a single text
            // line.
            String infoLine = "入驻时长："+settledDate+"          关注人数："
                    +result.getData().getFollow_number();
            tvInfo.setText(infoLine);
            // Appending an empty string turns each value into text, so a numeric value is not
            // taken as a resource id by setText(int).
            tvLeft.setText(result.getData().getOrder_number()+"");
            tvRight.setText(result.getData().getGood_number()+"");
            tvGood.setText(result.getData().getPraise_rate()+"");
            tvTalk.setText(result.getData().getEvaluate_number()+"");
            tvStar.setText(result.getData().getPraise_score()+"");
            // The adapter gets no list. Its size comes from the grade below.
            ItemTagStarAdapter itemTagStarAdapter = new ItemTagStarAdapter(this,null);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            // The grade must parse as an int. For example, "4" sets the size to 4, while "4.5" or
            // an empty string throws NumberFormatException before the row is attached.
            itemTagStarAdapter.setSize(Integer.parseInt(result.getData().getGrade()));
            rvStar.setLayoutManager(layoutManager);
            rvStar.setAdapter(itemTagStarAdapter);
    }


}
