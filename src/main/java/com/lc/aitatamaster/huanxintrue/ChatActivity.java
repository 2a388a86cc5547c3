/*
 * Hosts the chat screen. It adds a CustomChatFragment into the container, sets the title from the
 * locally stored name for uid, and loads quick-reply phrases and sensitive words through
 * ChartPresent. The activity calls the fragment through MsgEvrentListener, and the fragment calls
 * back through MoveBtnListener, either with type "0" to open the phrase popup or with flagged text
 * to report. A Timer fires every second and posts to mHandler, which refreshes the unread count on
 * the main thread, and onDestroy stops the timer and clears the handler and the static instance.
 */
package com.lc.aitatamaster.huanxintrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.activity.BookOrderActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.litepal.crud.DataSupport;

public class ChatActivity extends BaseActivity<ChartPresent> implements MoveBtnListener, ChartContract.View {
    /**
     * Set in initContentChildView and cleared in onDestroy, so it is non-null only while this
     * screen exists.
     */
    public static ChatActivity activityInstance;
    private String uid;
    private EaseChatFragment chatFragment;
    String toChatUsername;
    private TextView tvCountUnRead;
    /**
     * Phrase titles filled by onGetSuccess and shown by popNew; each success appends, so entries
     * build up if getTalk runs again.
     */
    List<String> listTalk = new ArrayList<>();
    /**
     * Sensitive words filled by onGetListSuccess; the same list object is handed to the fragment,
     * which keeps the reference.
     */
    List<String> listSensitive = new ArrayList<>();

    private PopupWindow popWindowBottom;
    private RelativeLayout rlAll;

    private String isFirst;
    private MsgEvrentListener mListener;

    private Timer timer;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_chat;
    }

    public void setmListener(MsgEvrentListener mListener) {
        this.mListener = mListener;
    }

    @Override
    protected void initContentChildView() {
        activityInstance = this;
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        uid = getIntent().getStringExtra("uid");
        tvCountUnRead = findViewById(R.id.tv_count_un_read);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_text);
        rlAll = (RelativeLayout) findViewById(R.id.rl_all);
        FrameLayout flBack = (FrameLayout) findViewById(R.id.fl_title_back);
        RelativeLayout rlHistory = (RelativeLayout) findViewById(R.id.rl_history);
        RelativeLayout rlOrder = (RelativeLayout) findViewById(R.id.rl_order);
        rlOrder.setOnClickListener(this);
        rlHistory.setOnClickListener(this);
        flBack.setOnClickListener(this);
        // toChatUsername comes from the "userId" extra while uid comes from "uid"; the whole
        // extras bundle also becomes the fragment's arguments.
        toChatUsername = getIntent().getExtras().getString("userId");
        chatFragment = new CustomChatFragment();
        // The cast holds because CustomChatFragment implements MsgEvrentListener; it replaces any
        // listener set earlier through setmListener.
        mListener = (MsgEvrentListener) chatFragment;
        chatFragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(R.id.container, chatFragment).commit();
        List<LitePalBean> list = DataSupport.findAll(LitePalBean.class);
        for (int i = 0; i < list.size(); i++) {
            // Every row with a matching uid sets the title, so the last match wins; with no match
            // the layout's title stays.
            if (list.get(i).getUid().equals(uid)) {
                tvTitle.setText(list.get(i).getName());
            }
        }
        // Both requests start together, and their results arrive later, in either order, through
        // onGetSuccess and onGetListSuccess.
        mPresenter.getTalk();
        mPresenter.getWorldList();

        // 设置监听延时消息为1秒运行一次
        timer = new Timer();
        // First run after 1000 ms, then every 1000 ms, on the Timer's background thread, so the
        // task only posts a message and leaves view work to the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // 需要做的事:发送消息
                Message message = new Message();
                message.what = 0;
                // Copying the field to a local keeps the null check and the send on the same
                // reference once onDestroy sets mHandler to null.
                Handler handler = mHandler;
                if (handler != null) handler.sendMessage(message);
            }
        }, 1000, 1000);
    }

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Adds the SDK's unread count to the count stored as a string under
                    // "msgCount", e.g. 3 unread plus "2" shows 5; a stored value that is not a
                    // whole number makes parseInt throw.
                    int msgCount = EMClient.getInstance().chatManager().getUnreadMessageCount() + Integer.parseInt(SharedPrefsUtil.getValue("msgCount", "0"));
                    tvCountUnRead.setText(msgCount + "");
                    break;

            }
        }
    };

    @Override
    protected void createPresenter() {
        mPresenter = new ChartPresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_history:
                // Type "0" makes the fragment call refreshList.
                mListener.notifyData("0", uid, listSensitive);
                break;
            case R.id.rl_order:     //顾客订单
                Intent intent = new Intent(this, BookOrderActivity.class);
                intent.putExtra("id", uid);
                startActivity(intent);
                break;
        }
    }

    private void popNew() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlAll.getLayoutParams());
        View popView = LayoutInflater.from(this).inflate(R.layout.mine_pop_talk, null);
        popWindowBottom = new PopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        popWindowBottom.setClippingEnabled(false);
        popWindowBottom.setOutsideTouchable(true);
        // The popup fills the window and is anchored at the bottom of rlAll; tapping rl_bg closes
        // it.
        popWindowBottom.showAtLocation(rlAll, Gravity.BOTTOM, 0, 0);

        RecyclerView rv = popView.findViewById(R.id.rv);
        RelativeLayout rl_bg = popView.findViewById(R.id.rl_bg);
        // Null data is passed because the adapter reads its rows from setList instead.
        ChartAdapter adapter = new ChartAdapter(this, null);
        LinearLayoutManager layoutManager =
                new LinearLayoutManager(this);
        adapter.setList(listTalk);
        rv.setLayoutManager(layoutManager);
        rv.setAdapter(adapter);
        rl_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindowBottom.dismiss();

            }
        });
        adapter.setOnClick(new ChartAdapter.onClick() {
            @Override
            public void onClick(String text) {
                // The fragment sends the chosen phrase as a text message because it is neither "0"
                // nor "minganci"; a phrase equal to either would be taken as that command.
                mListener.notifyData(text, uid, listSensitive);
                popWindowBottom.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling first stops new ticks, and clearing mHandler lets a tick already running skip
        // its send.
        timer.cancel();
        timer = null;
        mHandler = null;
        activityInstance = null;
    }

    @Override
    public void onGetSuccess(NormalTalkResult result) {
        for (int i = 0; i < result.getData().getNormal().size(); i++) {
            listTalk.add(result.getData().getNormal().get(i).getLc_title());
        }

    }

    @Override
    public void onGetListSuccess(WorldListResult result) {
        for (int i = 0; i < result.getData().getSensitive_list().size(); i++) {
            listSensitive.add(result.getData().getSensitive_list().get(i).getLc_title());
        }
        // "minganci" tells the fragment to keep listSensitive as the word list for
        // sendMessageCheck.
        mListener.notifyData("minganci", uid, listSensitive);

    }

    @Override
    public void onUpWorldTo(NullResult result) {

    }

    @Override
    public void notifyData(String type, String text) {
        // "0" comes from the fragment's extra button and opens the phrase popup; any other type is
        // treated as a flagged message held in text.
        if (type.equals("0")) {
            popNew();
        } else {
            // Keeps the part after the first underscore, e.g. "user_42" gives "42"; a uid with no
            // underscore is used whole, since indexOf returns -1.
            String whoToChat = uid.substring(uid.indexOf("_") + 1);
            String counselor_id = SharedPrefsUtil.getUserInfo().getData().getCounselor_id();
            // Type "2" is the fixed kind sent with every flagged message.
            mPresenter.upWordTo(counselor_id, whoToChat, "2", text);
        }
    }
}
