/*
 * Lets the user pick a month, load the amount that can be withdrawn for it, and submit a
 * withdrawal only when the server's clock says it is the 20th or 21st of the month. Closing the
 * month dialog calls getMoney, and onGetMoney stores the amount in money. The submit click then
 * starts networkTask on a worker thread, which reads the server's Date header. That task passes
 * the day of the month to handler on the main thread, which calls getUp; onUp shows a toast and
 * closes the screen. money, the text in tvTime and serverDate carry state between these steps.
 */
package com.lc.aitatamaster.mine.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.contract.MineTakeContract;
import com.lc.aitatamaster.mine.entity.GetMoneyResult;
import com.lc.aitatamaster.mine.present.MineTakePresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.lc.aitatamaster.widget.dialog.SelectDateDialog;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

public class MineTakeActivity extends BaseActivity<MineTakePresent> implements MineTakeContract.View {
    private TextView tvTime;
    private TextView tvMoney;
    private TextView tvShouyi;

    /**
     * Stays empty until onGetMoney fills it, and the submit click treats an empty value as "no
     * month chosen yet".
     */
    private String money = "";
    private SelectDateDialog mDateDialog;

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        TextView tvTwo = findViewById(R.id.tv_two);
        TextView tvLogin = findViewById(R.id.tv_login);
        tvLogin.setOnClickListener(this);
        tvTime = findViewById(R.id.tv_time);
        RelativeLayout rlTime = findViewById(R.id.rl_time);
        FrameLayout flBack = findViewById(R.id.fl_title_back);
        flBack.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        tvTwo.setOnClickListener(this);
        tvMoney = findViewById(R.id.tv_money);
        tvShouyi = findViewById(R.id.tv_shouyi);

        // The dialog is built once with the day wheel hidden. On dismiss it pads the month to two
        // digits, so month 3 becomes "03" while month 11 stays "11", and shows year-month in
        // tvTime.
        mDateDialog = SelectDateDialog
                .with(this)
                .setTitle("选择提现月份")
                // 隐藏日期滚轮
                .showDayControl(false)
                // 设置监听器
                .onDismissListener((year, month, day) -> {
                    String monthText = "";
                    if (month < 10){
                        monthText = "0"+month;
                    }else {
                        monthText = String.valueOf(month);
                    }
                    if (day != -1){
                        String dayText = "";
                        if (day < 10){
                            dayText = "0"+day;
                        }else {
                            dayText = String.valueOf(day);
                        }
                        tvTime.setText(year + "-" + monthText );
                    }else {
                        tvTime.setText(year + "-" + monthText );
                    }
                    // The same year-month string shown in tvTime is sent here, and the tvTime text
                    // is later sent again by getUp, so both requests use one format.
                    mPresenter.getMoney(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),year + "-" + monthText);
                }).create();
    }

    @Override
    protected void createPresenter() {
        mPresenter = new MineTakePresent(this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_time:
                mDateDialog.show();
                break;
            case R.id.tv_two:
                jump2Target(this, MineTakeInfoActivity.class);
                break;
            case R.id.tv_login:
                // A withdrawal needs an amount already loaded for a month. The date check runs on
                // its own thread because Android does not allow network access on the main thread.
                if (money.equals("")){
                    Toast.makeText(this, "请选择月份", Toast.LENGTH_SHORT).show();
                }else {
                    new Thread (networkTask).start();
                }
                break;

        }
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_take;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the dialog so it is not left attached to a destroyed activity.
        mDateDialog.cancel();
        mDateDialog=null;
    }

    @Override
    public void onGetMoney(GetMoneyResult result) {
        // The raw cash_price string is kept as the amount that getUp later submits.
        money = result.getData().getCash_price();
        tvMoney.setText("" + result.getData().getCash_price());
        tvShouyi.setText("现可提现金额：" + result.getData().getCash_price() +
                "   收益率：" + result.getData().getIncome_rate() + "%");
    }

    @Override
    public void onUp(NullResult result) {
        Toast.makeText(this, "提现成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    private Date serverDate;

    /**
     * A Handler made with no arguments is bound to the thread that creates it, which is the main
     * thread for this field, so handleMessage can safely touch views.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle data=msg.getData();
            String day = data.getString("value");
            Log.i("mylog","请求结果为-->" + day);
            // UI界面的更新等相关操作
            if (day.equals("20") || day.equals("21")){
                mPresenter.getUp(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),tvTime.getText().toString(),money);
            }else {
                Toast.makeText(MineTakeActivity.this, "仅20号21号两天支持提现", Toast.LENGTH_SHORT).show();
            }
        }

    };

    Runnable networkTask = new Runnable() {

        @Override
        public void run() {
            // 在这里进行 http request.网络请求相关操作
            try {
                // The URL comes from the system property aitatamaster.date_url, with a fallback.
                // Only the response's Date header is used, never its body.
                URL url = new URL(System.getProperty("aitatamaster.date_url", "http://www.baidu.com"));//取得资源对象
                URLConnection connection = url.openConnection();//生成连接对象
                connection.connect(); //发出连接
                // getDate returns milliseconds since the epoch, or 0 when the response has no Date
                // header.
                long serverTime = connection.getDate(); //取得网站日期时间
                ((HttpURLConnection) connection).disconnect();

                // Date.getDate on this value gives the day of the month, from 1 to 31, in the
                // device's default time zone.
                serverDate=new Date(serverTime); //转换为标准时间对象

                Log.d("MineTakeActivity12312", "serverDate.getDate():" +serverDate.getDate());

            } catch (IOException e) {

                e.printStackTrace();
                // The toast is posted through handler so it runs on the main thread, and the
                // return means no withdrawal is attempted.
                handler.post(() -> Toast.makeText(MineTakeActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show());
                return;
            }

            // The day is sent under the key "value", which is the key handleMessage reads.
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("value", String.valueOf(serverDate.getDate()));
            msg.setData(data);
            handler.sendMessage(msg);

        }

    };

}
