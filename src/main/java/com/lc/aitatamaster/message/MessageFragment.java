package com.lc.aitatamaster.message;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.hyphenate.chat.EMClient;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseFragment;
import com.lc.aitatamaster.common.activity.LoginActivity;
import com.lc.aitatamaster.message.activity.MessageDetailActivity;
import com.lc.aitatamaster.message.activity.MessageOrderActivity;
import com.lc.aitatamaster.message.adapter.ConversationListAdapter;
import com.lc.aitatamaster.message.contract.MessageContract;
import com.lc.aitatamaster.message.entity.MessageResult;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.message.present.MessagePresent;
import com.lc.aitatamaster.mine.entity.MineInfoResult;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;
import com.lc.aitatamaster.utils.SharedPrefsUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Messages tab, the first page of DispatchActivity: the counselor's name, avatar and work state
 * (lc_status "1" working, "2" resting; a tap switches it), and the system and order message
 * entries with their unread counts, then the chat conversations.
 */
public class MessageFragment extends BaseFragment<MessagePresent> implements MessageContract.View {

    private ImageView ivAvatar;
    private TextView tvName, tvWorkState, tvSysNum, tvOrderNum;
    private RecyclerView rvConversation;
    /**
     * Work state last read from counselor_info; null until the first answer.
     */
    private String lcStatus;

    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MessagePresent(this);
    }

    @Override
    protected void initContentChildView(@NonNull View rootView) {
        ivAvatar = rootView.findViewById(R.id.iv_msg_avatar);
        tvName = rootView.findViewById(R.id.tv_msg_name);
        tvWorkState = rootView.findViewById(R.id.tv_work_state);
        tvSysNum = rootView.findViewById(R.id.tv_sys_msg_num);
        tvOrderNum = rootView.findViewById(R.id.tv_order_msg_num);
        tvWorkState.setOnClickListener(this);
        rootView.findViewById(R.id.rl_sys_msg).setOnClickListener(this);
        rootView.findViewById(R.id.rl_order_msg).setOnClickListener(this);
        rvConversation = rootView.findViewById(R.id.rv_conversation);
        rvConversation.setLayoutManager(new LinearLayoutManager(mContext));
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Posted after a recalled chat message was replaced by its notice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEmMsgTalk(String event) {
        if ("emMsgTalk1".equals(event)) {
            showConversations();
        }
    }

    private void showConversations() {
        rvConversation.setAdapter(new ConversationListAdapter(mContext,
                new ArrayList<>(EMClient.getInstance().chatManager().getAllConversations().values())));
    }

    @Override
    public void onResume() {
        super.onResume();
        // No stored user means logged out, so the login screen opens instead of any request.
        if (SharedPrefsUtil.getUserInfo() == null) {
            jump2Target(getActivity(), LoginActivity.class);
        } else {
            refresh();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden && SharedPrefsUtil.getUserInfo() != null) {
            refresh();
        }
    }

    private String counselorId() {
        return SharedPrefsUtil.getUserInfo().getData().getCounselor_id();
    }

    private void refresh() {
        mPresenter.getInfo(counselorId());
        mPresenter.getMessage(counselorId());
        mPresenter.getOrderInfo(counselorId(), 2);
        showConversations();
    }

    @Override
    protected void onAntiShakeClick(View view) {
        // The message screens start for a result so that DispatchActivity.onActivityResult
        // refreshes the bottom badge on return; this tab refreshes in onResume.
        switch (view.getId()) {
            case R.id.tv_work_state:
                mPresenter.getHome(counselorId(), "1".equals(lcStatus) ? 2 : 1);
                break;
            case R.id.rl_sys_msg:
                jump2Target(mContext, MessageDetailActivity.class, false, null, 1);
                break;
            case R.id.rl_order_msg:
                jump2Target(mContext, MessageOrderActivity.class, false, null, 2);
                break;
        }
    }

    /**
     * The new state is read back from counselor_info rather than assumed.
     */
    @Override
    public void onHomeSuccess(NullResult result) {
        mPresenter.getInfo(counselorId());
    }

    @Override
    public void onHomeFail(String msg) {
        showToastShort(msg);
    }

    @Override
    public void onGetInfo(MineInfoResult result) {
        MineInfoResult.DataBean.CounselorShowBean show = result.getData().getCounselor_show();
        tvName.setText(show.getLc_name());
        Glide.with(mContext).load(show.getLc_img())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into(ivAvatar);
        lcStatus = show.getLc_status();
        tvWorkState.setText("1".equals(lcStatus) ? "工作中" : "休息中");
    }

    @Override
    public void onGetMessage(MessageResult result) {
        showCount(tvSysNum, result.getData().getUn_read());
    }

    @Override
    public void onGetOrderSuccess(MessageResult result) {
        showCount(tvOrderNum, result.getData().getUn_read());
    }

    /**
     * This tab asks for no client profile.
     */
    @Override
    public void onGetSuccess(PeopleInfoResult result) {

    }

    private void showCount(TextView badge, int count) {
        badge.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        badge.setText("" + count);
    }
}
