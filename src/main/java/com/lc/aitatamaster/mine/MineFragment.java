/*
 * Drives the personal "mine" screen: it binds the profile, tag row and four order-count badges,
 * routes taps either to other activities or to EventBus events, and asks MineFragmentPresent for
 * data. Each time the fragment resumes it sends the user to login if no user is stored; otherwise
 * it requests both the order counts and the profile. The presenter answers through
 * onGetNumSuccess, which fills the badges, and onGetInfo, which fills the profile views and then
 * writes the profile back into SharedPrefsUtil and a LitePal table keyed by uuid.
 */
package com.lc.aitatamaster.mine;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseFragment;
import com.lc.aitatamaster.common.activity.LoginActivity;
import com.lc.aitatamaster.common.entity.Event;
import com.lc.aitatamaster.common.entity.LoginResult;
import com.lc.aitatamaster.huanxintrue.LitePalBean;
import com.lc.aitatamaster.message.adapter.ItemTagStarAdapter;
import com.lc.aitatamaster.mine.activity.MinePersonalActivity;
import com.lc.aitatamaster.mine.activity.MineSafeActivity;
import com.lc.aitatamaster.mine.activity.MineSetActivity;
import com.lc.aitatamaster.mine.activity.MyBangActivity;
import com.lc.aitatamaster.mine.activity.MyMoneyActivity;
import com.lc.aitatamaster.mine.activity.MyServesActivity;
import com.lc.aitatamaster.mine.activity.MyWorkActivity;
import com.lc.aitatamaster.mine.activity.OrderBackMoneyActivity;
import com.lc.aitatamaster.mine.contract.MineFragmentContract;
import com.lc.aitatamaster.mine.entity.GetOrderResult;
import com.lc.aitatamaster.mine.entity.MineInfoResult;
import com.lc.aitatamaster.mine.present.MineFragmentPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.litepal.crud.DataSupport;

public class MineFragment extends BaseFragment<MineFragmentPresent> implements MineFragmentContract.View {

    private TextView tvPos;
    private TextView tvUser;

    private ImageView ivUser;

    private RecyclerView recyclerView;

    private ItemTagStarAdapter adapter;

    private TextView tvNoPayNum, tvNoTalkNum, tvFinishNum, tvBackNum;
    /**
     * Filled only by onGetInfo and forwarded to MineSetActivity, so opening settings before the
     * profile has arrived passes null.
     */
    private String ifPush;

    @Override
    protected void initContentChildView(@NonNull View rootView) {
        tvPos = rootView.findViewById(R.id.tv_position);
        tvUser = rootView.findViewById(R.id.tv_personal_name);
        ivUser = rootView.findViewById(R.id.iv_personal_avatar);
        recyclerView = rootView.findViewById(R.id.rv_tag);
        tvNoPayNum = rootView.findViewById(R.id.no_pay_num);
        tvNoTalkNum = rootView.findViewById(R.id.no_talk_num);
        tvFinishNum = rootView.findViewById(R.id.finish_num);
        tvBackNum = rootView.findViewById(R.id.back_num);

        // Created with no data and attached to the RecyclerView only in onGetInfo, after its size
        // is set; until then the tag row stays empty.
        adapter = new ItemTagStarAdapter(mContext, null);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(manager);

        LinearLayout llUser = rootView.findViewById(R.id.ll_user);
        LinearLayout llBang = rootView.findViewById(R.id.ll_bang);

        RelativeLayout rlMoney = rootView.findViewById(R.id.rl_money);
        RelativeLayout rlWork = rootView.findViewById(R.id.rl_work);
        RelativeLayout rlOrderBack = rootView.findViewById(R.id.rl_order_back);
        RelativeLayout rlServes = rootView.findViewById(R.id.rl_serves);
        RelativeLayout rlBang = rootView.findViewById(R.id.rl_bang);
        RelativeLayout rlSet = rootView.findViewById(R.id.rl_set);
        RelativeLayout rlSafe = rootView.findViewById(R.id.rl_safe);
        RelativeLayout rlPersonal = rootView.findViewById(R.id.rl_personal);
        TextView tvPersonalOrderCheck = rootView.findViewById(R.id.tv_personal_order_check);

        RelativeLayout rlOrderPay = rootView.findViewById(R.id.rl_order_pay);
        RelativeLayout rlOrderTalk = rootView.findViewById(R.id.rl_order_talk);
        RelativeLayout rlOrderFinish = rootView.findViewById(R.id.rl_order_finish);
        tvPersonalOrderCheck.setOnClickListener(this);
        rlOrderPay.setOnClickListener(this);
        rlOrderTalk.setOnClickListener(this);
        rlOrderFinish.setOnClickListener(this);

        rlPersonal.setOnClickListener(this);
        rlSafe.setOnClickListener(this);
        rlSet.setOnClickListener(this);
        rlBang.setOnClickListener(this);
        rlOrderBack.setOnClickListener(this);
        rlMoney.setOnClickListener(this);
        rlWork.setOnClickListener(this);
        rlServes.setOnClickListener(this);
        llUser.setOnClickListener(this);
        llBang.setOnClickListener(this);
        // Guarded because getUserInfo can be null before login; onResume requests the counts
        // again, so they can be fetched twice on first display.
        if (SharedPrefsUtil.getUserInfo() != null) {
            mPresenter.getNum(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
        }
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MineFragmentPresent(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // With no stored user, the screen hands off to login instead of querying with a missing
        // counselor id.
        if (SharedPrefsUtil.getUserInfo() == null) {
            jump2Target(getActivity(), LoginActivity.class);
        } else {
            mPresenter.getNum(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
            mPresenter.getInfo(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
        }
    }

    @Override
    protected void onAntiShakeClick(View view) {
        // ll_bang and rl_bang open the same activity, as do ll_user and rl_personal. The order
        // entries start no activity; they post an Event whose code is "1", "2" or "3" for the pay,
        // talk and finish rows, and "0" for the order-check text.
        switch (view.getId()) {
            case R.id.ll_bang:
                jump2Target(mContext, MyBangActivity.class);
                break;
            case R.id.ll_user:
            case R.id.rl_personal:
                jump2Target(mContext, MinePersonalActivity.class);
                break;
            case R.id.rl_bang:
                jump2Target(mContext, MyBangActivity.class);
                break;
            case R.id.rl_money:
                jump2Target(mContext, MyMoneyActivity.class);
                break;
            case R.id.rl_order_back:
                jump2Target(mContext, OrderBackMoneyActivity.class);
                break;
            case R.id.rl_work:
                jump2Target(mContext, MyWorkActivity.class);
                break;
            case R.id.rl_serves:
                jump2Target(mContext, MyServesActivity.class);
                break;
            case R.id.rl_safe:
                jump2Target(mContext, MineSafeActivity.class);
                break;
            case R.id.rl_order_pay:
                EventBus.getDefault().post(new Event("1"));
                break;
            case R.id.rl_order_talk:
                EventBus.getDefault().post(new Event("2"));
                break;
            case R.id.rl_order_finish:
                EventBus.getDefault().post(new Event("3"));
                break;
            case R.id.tv_personal_order_check:
                EventBus.getDefault().post(new Event("0"));
                break;
            case R.id.rl_set:
                // Settings is the one target that needs data, so it is started with an explicit
                // Intent that carries ifPush, while the others use jump2Target.
                Intent intent = new Intent(mContext, MineSetActivity.class);
                intent.putExtra("ifPush",ifPush);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetInfo(MineInfoResult result) {
        tvUser.setText(result.getData().getCounselor_show().getLc_name());
        Glide.with(mContext).load(result
                .getData()
                .getCounselor_show()
                .getLc_img())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivUser);
        // Grade arrives as a string and is parsed here: "3" passes 3 to setSize, while a
        // non-numeric value throws NumberFormatException before the adapter is attached.
        adapter.setSize(Integer.parseInt(result
                .getData()
                .getCounselor_show()
                .getGrade()));
        recyclerView.setAdapter(adapter);
        // Concatenating "" turns the rank into a String; if the rank were an int, setText(int)
        // would instead look it up as a resource id.
        tvPos.setText(result
                .getData()
                .getCounselor_show()
                .getRank() + "");
        ifPush = result.getData().getCounselor_show().getIf_push();
        //更新数据
        LoginResult loginResult = new LoginResult();
        LoginResult.DataBean dataBean = new LoginResult.DataBean();
        dataBean.setCounselor_name(result.getData().getCounselor_show().getLc_name());
        dataBean.setCounselor_avatar(result.getData().getCounselor_show().getLc_img());
        dataBean.setCounselor_id(SharedPrefsUtil.getUserInfo().getData().getCounselor_id());
        dataBean.setUuid(SharedPrefsUtil.getUserInfo().getData().getUuid());
        loginResult.setData(dataBean);
        SharedPrefsUtil.putUserInfo(loginResult);
        // Reads uuid after putUserInfo; the value is unchanged because it was copied above.
        // Existing rows for this uid are deleted one by one and a single new row is saved, so the
        // table keeps the latest name and image for the user; when no row matches, nothing is
        // deleted.
        List<LitePalBean> bean = DataSupport
                .where("uid = ?", SharedPrefsUtil.getUserInfo().getData().getUuid())
                .find(LitePalBean.class);
        if(null == bean || bean.size() == 0){
        }else {
            for (int i = 0 ; i < bean.size() ; i++){
                bean.get(i).delete();
            }
        }
        LitePalBean litePalBean = new LitePalBean();
        litePalBean.setImg(result.getData().getCounselor_show().getLc_img());
        litePalBean.setName(result.getData().getCounselor_show().getLc_name());
        litePalBean.setUid(SharedPrefsUtil.getUserInfo().getData().getUuid());
        litePalBean.save();
    }

    /**
     * Each of the four badges follows the same rule: a zero count hides the badge with INVISIBLE,
     * which keeps its layout space, and any other count is shown as text. Example: unpay_number 5
     * shows "5" on tvNoPayNum, while refund_number 0 hides tvBackNum.
     */
    @Override
    public void onGetNumSuccess(GetOrderResult result) {
        if (result.getData().getFinish_number() == 0) {
            tvFinishNum.setVisibility(View.INVISIBLE);
        } else {
            tvFinishNum.setText(result.getData().getFinish_number() + "");
            tvFinishNum.setVisibility(View.VISIBLE);
        }
        if (result.getData().getUnpay_number() == 0) {
            tvNoPayNum.setVisibility(View.INVISIBLE);
        } else {
            tvNoPayNum.setText(result.getData().getUnpay_number() + "");
            tvNoPayNum.setVisibility(View.VISIBLE);
        }
        if (result.getData().getUncomment_number() == 0) {
            tvNoTalkNum.setVisibility(View.INVISIBLE);
        } else {
            tvNoTalkNum.setText(result.getData().getUncomment_number() + "");
            tvNoTalkNum.setVisibility(View.VISIBLE);
        }
        if (result.getData().getRefund_number() == 0) {
            tvBackNum.setVisibility(View.INVISIBLE);
        } else {
            tvBackNum.setText(result.getData().getRefund_number() + "");
            tvBackNum.setVisibility(View.VISIBLE);
        }

    }


}
