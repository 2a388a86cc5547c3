/*
 * Shows a leaderboard of counselors: the screen binds its views, asks BangPresent for the ranking
 * of the logged-in counselor, and draws the reply in onGetSuccess. The first three ranked entries
 * fill three podium blocks with avatar, name, good-review count, order count and a star row built
 * by bangStar. Entries from the fourth onward go into a vertical list through BangListAdapter. A
 * separate block shows the current user's own rank when the reply carries it. An info header opens
 * a dialog explaining the ranking rules, and the back button closes the screen.
 */
package com.lc.aitatamaster.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.adapter.ItemTagStarAdapter;
import com.lc.aitatamaster.mine.adapter.BangListAdapter;
import com.lc.aitatamaster.mine.contract.BangContract;
import com.lc.aitatamaster.mine.entity.BangEntity;
import com.lc.aitatamaster.mine.entity.BangListResult;
import com.lc.aitatamaster.mine.present.BangPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.lc.aitatamaster.widget.dialog.ChooseDialog;

import java.util.ArrayList;
import java.util.List;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;

/**
 * Acts as the view side of BangContract: the presenter created in createPresenter delivers the
 * ranking through onGetSuccess, and this class only maps that data onto widgets.
 */
public class MyBangActivity extends BaseActivity<BangPresent> implements BangContract.View {
    /**
     * Containers for the three podium slots and the user's own rank row; their visibility is
     * switched according to how many entries the reply holds.
     */
    private RelativeLayout rlOne, rlTwo, rlThree, rlMine;
    private ImageView ivOne, ivTwo, ivThree, ivUser;
    private TextView tvGoodOne, tvGoodTwo, tvGoodThree, tvGoodUser;
    /**
     * tvNumUser shows the current user's rank number, while the other fields show good-review and
     * order counts per slot.
     */
    private TextView tvOrderOne, tvOrderTwo, tvOrderThree, tvOrderUser, tvNumUser;
    private TextView tvOne, tvTwo, tvThree, tvUser;
    /**
     * rvOne to rvThree receive the star rows that bangStar builds for podium slots one to three.
     */
    private RecyclerView rvOne, rvTwo, rvThree, rvMine;
    private RecyclerView rvStarOne, rvStarTwo, rvStarThree;//排名一二三评星
    /**
     * Holds ranks four and beyond, filled only in the last branch of onGetSuccess.
     */
    private RecyclerView rv;
    /**
     * Created once per screen and reused each time the info header is tapped.
     */
    private ChooseDialog chooseDialog;

    /**
     * Binds every widget before firing the ranking request, so that the views onGetSuccess writes
     * to are already looked up.
     */
    @Override
    protected void initContentChildView() {
        // Sets a white status bar; the boolean flag is passed on to StatusBarUtil, whose handling
        // is not spelled out here.
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        RelativeLayout rlInfo = findViewById(R.id.rl_info);
        // The podium slots are matched to the layout's centre, left and right blocks: slot one
        // uses the "zhong" ids, slot two the "left" ids and slot three the "right" ids.
        rlOne = findViewById(R.id.rl_one);
        rlTwo = findViewById(R.id.rl_two);
        rlThree = findViewById(R.id.rl_three);
        rlMine = findViewById(R.id.rl_mine);
        ivOne = findViewById(R.id.iv_one);
        tvOne = findViewById(R.id.tv_zhong_name);
        tvGoodOne = findViewById(R.id.tv_zhong_good_num);
        tvOrderOne = findViewById(R.id.tv_zhong_order_num);
        ivTwo = findViewById(R.id.iv_two);
        tvTwo = findViewById(R.id.tv_left_name);
        tvGoodTwo = findViewById(R.id.tv_left_good_num);
        tvOrderTwo = findViewById(R.id.tv_left_order_num);
        ivThree = findViewById(R.id.iv_three);
        tvThree = findViewById(R.id.tv_right_name);
        tvGoodThree = findViewById(R.id.tv_right_good_num);
        tvOrderThree = findViewById(R.id.tv_right_order_num);
        ivUser = findViewById(R.id.iv_user);
        tvUser = findViewById(R.id.tv_user);
        tvGoodUser = findViewById(R.id.tv_user_good);
        tvOrderUser = findViewById(R.id.tv_user_order);
        tvNumUser = findViewById(R.id.tv_num);
        // The activity is the click listener, so taps arrive in onAntiShakeClick through the base
        // class.
        rlInfo.setOnClickListener(this);

        FrameLayout flBack = findViewById(R.id.fl_title_back);
        flBack.setOnClickListener(this);

        rvOne = findViewById(R.id.rv_top_two);
        rvTwo = findViewById(R.id.rv_top_one);
        rvThree = findViewById(R.id.rv_top_three);
        rvMine = findViewById(R.id.rv_star);

        // Uses mPresenter, which createPresenter assigns, and reads the counselor id from the
        // stored user info; if no user info is stored, this chain fails before any request is
        // sent.
        mPresenter.getBang(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
        rv = findViewById(R.id.rv);

        // Title reads "ranking explanation" and the message says the ranking uses good reviews and
        // answered questions over the last 30 days, with confirm and cancel buttons.
        chooseDialog = new ChooseDialog(this, "榜单说明", "近30天好评数量、近30天问答数量", "确认", "取消");

        // The confirm callback only dismisses the dialog; nothing else reacts to it.
        chooseDialog.setListener(new ChooseDialog.SelectorListener() {
            @Override
            public void selected() {
                chooseDialog.dismiss();
            }
        });
    }

    /**
     * Supplies the layout the base class inflates before initContentChildView runs.
     */
    @Override
    protected int bindContentLayout() {
        return R.layout.activity_mine_bang;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new BangPresent(this);
    }

    /**
     * Back closes the activity; the info header shows the rule dialog. Other ids fall through the
     * switch with no effect.
     */
    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_info:
                chooseDialog.show();
                break;
        }
    }

    /**
     * Rebuilds the three podium star rows from scratch on each call: every row gets a new
     * ItemTagStarAdapter and a horizontal LinearLayoutManager, and the given grade goes into
     * setSize. Callers pass 0 for slots that are hidden, so with a single entry the call is
     * bangStar(grade, 0, 0).
     */
    private void bangStar(int star1, int star2, int star3) {
        //设置rvOne的评星
        ItemTagStarAdapter adapterOne = new ItemTagStarAdapter(this, null);
        LinearLayoutManager layoutManagerOne = new LinearLayoutManager(this);
        layoutManagerOne.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvOne.setLayoutManager(layoutManagerOne);
        adapterOne.setSize(star1);
        rvOne.setAdapter(adapterOne);

        //设置rvTwo的评星
        ItemTagStarAdapter adapterTwo = new ItemTagStarAdapter(this, null);
        LinearLayoutManager layoutManagerTwo = new LinearLayoutManager(this);
        layoutManagerTwo.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvTwo.setLayoutManager(layoutManagerTwo);
        adapterTwo.setSize(star2);
        rvTwo.setAdapter(adapterTwo);

        //设置rvThree的评星
        ItemTagStarAdapter adapterThree = new ItemTagStarAdapter(this, null);
        LinearLayoutManager layoutManagerThree = new LinearLayoutManager(this);
        layoutManagerThree.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvThree.setLayoutManager(layoutManagerThree);
        adapterThree.setSize(star3);
        rvThree.setAdapter(adapterThree);
    }


    /**
     * Called with the presenter's reply. It fills the user's own row first, then picks a podium
     * layout from the size of rank_list.
     */
    @Override
    public void onGetSuccess(BangListResult result) {
        // The null check on getData comes first so getCounselor_show is never called on a missing
        // data object; when either is absent the user's own row is hidden.
        if (result.getData() == null || result.getData().getCounselor_show() == null) {
            rlMine.setVisibility(View.GONE);
        } else {
            rlMine.setVisibility(View.VISIBLE);
            // The avatar is loaded with Glide and cropped to a circle, the same treatment every
            // podium avatar gets below.
            Glide.with(this)
                    .load(result.getData().getCounselor_show().getLc_img())
                    .apply(bitmapTransform(new CircleCrop()))
                    .into(ivUser);
            // Concatenating with an empty string turns the value into text, so a numeric value
            // does not reach the setText(int) overload, which would treat it as a string resource
            // id.
            tvGoodUser.setText("" + result.getData().getCounselor_show().getGood_number());
            tvOrderUser.setText("" + result.getData().getCounselor_show().getReceipt_number());
            tvNumUser.setText("" + result.getData().getCounselor_show().getRank_id());
        }

        // Short-circuit evaluation means getRank_list is only read when data exists. An empty list
        // hides all three podium slots and builds no star rows.
        if (result.getData() == null || result.getData().getRank_list().size() == 0) {
            rlOne.setVisibility(View.GONE);
            rlTwo.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
        } else if (result.getData().getRank_list().size() == 1) {
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.GONE);
            rlThree.setVisibility(View.GONE);
            // When an entry's image address equals this fixed address, the bundled
            // icon_personal_user drawable is shown instead of loading it from the network. The
            // same check repeats for every podium slot.
            if (result.getData().getRank_list().get(0).getLc_img().equals("http://avatar.example/3g/templates/default/images/member_avatar.png")) {
                Glide.with(this)
                        .load(R.drawable.icon_personal_user)
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivOne);
            } else {
                Glide.with(this)
                        .load(result.getData().getRank_list().get(0).getLc_img())
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivOne);
            }
            tvOne.setText(result.getData().getRank_list().get(0).getLc_name());
            // Labels read "good reviews:" and "orders taken:" followed by the entry's counts.
            tvGoodOne.setText("好评数：" + result.getData().getRank_list().get(0).getGood_number());
            tvOrderOne.setText("接单数：" + result.getData().getRank_list().get(0).getReceipt_number());
            // Grades arrive as strings and are parsed here; a grade that is not a plain decimal
            // integer makes Integer.parseInt throw NumberFormatException.
            bangStar(Integer.parseInt(result.getData().getRank_list().get(0).getGrade()), 0, 0);
        } else if (result.getData().getRank_list().size() == 2) {
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.GONE);
            if (result.getData().getRank_list().get(0).getLc_img().equals("http://avatar.example/3g/templates/default/images/member_avatar.png")) {
                Glide.with(this)
                        .load(R.drawable.icon_personal_user)
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivOne);
            } else {
                Glide.with(this)
                        .load(result.getData().getRank_list().get(0).getLc_img())
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivOne);
            }
            tvOne.setText(result.getData().getRank_list().get(0).getLc_name());
            tvGoodOne.setText("好评数：" + result.getData().getRank_list().get(0).getGood_number());
            tvOrderOne.setText("接单数：" + result.getData().getRank_list().get(0).getReceipt_number());
            if (result.getData().getRank_list().get(1).getLc_img().equals("http://avatar.example/3g/templates/default/images/member_avatar.png")) {
                Glide.with(this)
                        .load(R.drawable.icon_personal_user)
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivTwo);
            } else {
                Glide.with(this)
                        .load(result.getData().getRank_list().get(1).getLc_img())
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivTwo);
            }
            tvTwo.setText(result.getData().getRank_list().get(1).getLc_name());
            tvGoodTwo.setText("好评数：" + result.getData().getRank_list().get(1).getGood_number());
            tvOrderTwo.setText("接单数：" + result.getData().getRank_list().get(1).getReceipt_number());
            bangStar(Integer.parseInt(result.getData().getRank_list().get(0).getGrade()), Integer.parseInt(result.getData().getRank_list().get(1).getGrade()), 0);
        } else if (result.getData().getRank_list().size() == 2) {
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            if (result.getData().getRank_list().get(0).getLc_img().equals("http://avatar.example/3g/templates/default/images/member_avatar.png")) {
                Glide.with(this)
                        .load(R.drawable.icon_personal_user)
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivOne);
            } else {
                Glide.with(this)
                        .load(result.getData().getRank_list().get(0).getLc_img())
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivOne);
            }
            tvOne.setText(result.getData().getRank_list().get(0).getLc_name());
            tvGoodOne.setText("好评数：" + result.getData().getRank_list().get(0).getGood_number());
            tvOrderOne.setText("接单数：" + result.getData().getRank_list().get(0).getReceipt_number());
            if (result.getData().getRank_list().get(1).getLc_img().equals("http://avatar.example/3g/templates/default/images/member_avatar.png")) {
                Glide.with(this)
                        .load(R.drawable.icon_personal_user)
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivTwo);
            } else {
                Glide.with(this)
                        .load(result.getData().getRank_list().get(1).getLc_img())
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivTwo);
            }
            tvTwo.setText(result.getData().getRank_list().get(1).getLc_name());
            tvGoodTwo.setText("好评数：" + result.getData().getRank_list().get(1).getGood_number());
            tvOrderTwo.setText("接单数：" + result.getData().getRank_list().get(1).getReceipt_number());
            if (result.getData().getRank_list().get(2).getLc_img().equals("http://avatar.example/3g/templates/default/images/member_avatar.png")) {
                Glide.with(this)
                        .load(R.drawable.icon_personal_user)
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivThree);
            } else {
                Glide.with(this)
                        .load(result.getData().getRank_list().get(2).getLc_img())
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivThree);
            }
            tvThree.setText(result.getData().getRank_list().get(2).getLc_name());
            tvGoodThree.setText("好评数：" + result.getData().getRank_list().get(2).getGood_number());
            tvOrderThree.setText("接单数：" + result.getData().getRank_list().get(2).getReceipt_number());
            bangStar(Integer.parseInt(result.getData().getRank_list().get(0).getGrade()), Integer.parseInt(result.getData().getRank_list().get(1).getGrade()), Integer.parseInt(result.getData().getRank_list().get(2).getGrade()));
        } else {
            bangStar(Integer.parseInt(result.getData().getRank_list().get(0).getGrade()), Integer.parseInt(result.getData().getRank_list().get(1).getGrade()), Integer.parseInt(result.getData().getRank_list().get(2).getGrade()));
            // Copies every entry from index 3 onward into BangEntity objects for the list; for
            // example, with 5 entries, indices 3 and 4 become two rows. With exactly 3 entries the
            // loop adds nothing and the list is empty.
            List<BangEntity> list = new ArrayList<>();
            for (int i = 3; i < result.getData().getRank_list().size(); i++) {
                BangEntity entity = new BangEntity();
                entity.setName(result.getData().getRank_list().get(i).getLc_name());
                entity.setPic(result.getData().getRank_list().get(i).getLc_img());
                // Each row's grade is parsed the same way as the podium grades, so the same
                // NumberFormatException rule applies.
                entity.setGrade(Integer.parseInt(result.getData().getRank_list().get(i).getGrade()));
                entity.setId(result.getData().getRank_list().get(i).getLc_id());
                entity.setRank(result.getData().getRank_list().get(i).getRank_id());
                entity.setGoodNum(result.getData().getRank_list().get(i).getGood_number());
                entity.setOrderNum(result.getData().getRank_list().get(i).getReceipt_number());
                list.add(entity);
            }
            // A new adapter and layout manager are attached on every reply, replacing any list
            // shown before.
            BangListAdapter adapter = new BangListAdapter(this, null);
            LinearLayoutManager manager = new LinearLayoutManager(this);
            adapter.setListBang(list);
            rv.setLayoutManager(manager);
            rv.setAdapter(adapter);
            // Turns off the list's own nested scrolling, so that when the list sits inside a
            // scrolling parent the parent handles the scroll.
            rv.setNestedScrollingEnabled(false);

            // The podium is filled after the list, from indices 0 to 2, in the same way as the
            // shorter branches.
            rlOne.setVisibility(View.VISIBLE);
            rlTwo.setVisibility(View.VISIBLE);
            rlThree.setVisibility(View.VISIBLE);
            if (result.getData().getRank_list().get(0).getLc_img().equals("http://avatar.example/3g/templates/default/images/member_avatar.png")) {
                Glide.with(this)
                        .load(R.drawable.icon_personal_user)
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivOne);
            } else {
                Glide.with(this)
                        .load(result.getData().getRank_list().get(0).getLc_img())
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivOne);
            }
            tvOne.setText(result.getData().getRank_list().get(0).getLc_name());
            tvGoodOne.setText("好评数：" + result.getData().getRank_list().get(0).getGood_number());
            tvOrderOne.setText("接单数：" + result.getData().getRank_list().get(0).getReceipt_number());
            if (result.getData().getRank_list().get(1).getLc_img().equals("http://avatar.example/3g/templates/default/images/member_avatar.png")) {
                Glide.with(this)
                        .load(R.drawable.icon_personal_user)
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivTwo);
            } else {
                Glide.with(this)
                        .load(result.getData().getRank_list().get(1).getLc_img())
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivTwo);
            }
            tvTwo.setText(result.getData().getRank_list().get(1).getLc_name());
            tvGoodTwo.setText("好评数：" + result.getData().getRank_list().get(1).getGood_number());
            tvOrderTwo.setText("接单数：" + result.getData().getRank_list().get(1).getReceipt_number());
            if (result.getData().getRank_list().get(2).getLc_img().equals("http://avatar.example/3g/templates/default/images/member_avatar.png")) {
                Glide.with(this)
                        .load(R.drawable.icon_personal_user)
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivThree);
            } else {
                Glide.with(this)
                        .load(result.getData().getRank_list().get(2).getLc_img())
                        .apply(bitmapTransform(new CircleCrop()))
                        .into(ivThree);
            }
            // Slot three gets the third-ranked entry's name and counts, finishing the podium.
            tvThree.setText(result.getData().getRank_list().get(2).getLc_name());
            tvGoodThree.setText("好评数：" + result.getData().getRank_list().get(2).getGood_number());
            tvOrderThree.setText("接单数：" + result.getData().getRank_list().get(2).getReceipt_number());
        }
    }
}
