/*
 * Shared base for screens. onCreate locks portrait, tints the status bar, sets the layout from
 * bindContentLayout, then calls createPresenter before initContentChildView so subclasses can use
 * mPresenter and mPermissionManager while wiring views. Clicks routed to onClick pass
 * AgentUtil.isValidClick, hide the keyboard and reach onAntiShakeClick. Each set-up activity
 * registers with the application's list and unregisters in onDestroy, where the presenter is also
 * detached. All jump2Target overloads funnel into one method that reuses a single Intent.
 */
package com.lc.aitatamaster.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.utils.AgentUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseActivity<T extends BasePresenter> extends AppCompatActivity implements BaseView, View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();
    protected T mPresenter;
    protected RxPermissions mPermissionManager;
    private InputMethodManager mInputMethodManager;
    private Intent mJumpIntent;
    private boolean mRootActivity = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A launcher intent reaching an activity that is not the task root means other activities
        // already sit below it in the task; finishing here drops the duplicate launch, and return
        // skips all setup, including registration with the application.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary, false);
        // A layout ID of 0 means this class sets no content view.
        if (bindContentLayout() != 0) setContentView(bindContentLayout());
        createPresenter();
        mPermissionManager = new RxPermissions(this);
        mPermissionManager.setLogging(true);
        initContentChildView();
        mJumpIntent = new Intent();
        // Registration comes last, so an activity finished by the launcher check above is never
        // added.
        BaseApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onViewDetached();
        BaseApplication.getInstance().removeActivity(this);
    }

    @Override
    public void onClick(View v) {
        if (AgentUtil.isValidClick(v)) {
            hideKeyBoard(v);
            onAntiShakeClick(v);
        }
    }

    @Override
    public void onBackPressed() {
        // Activities marked by tagRootActivity send the user to the home screen on back instead of
        // finishing, so this activity stays alive in the background.
        if (mRootActivity) {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_HOME);
            startActivity(intent);
        } else {
            super.onBackPressed();
        }
    }

    protected abstract int bindContentLayout();

    protected abstract void createPresenter();

    protected abstract void initContentChildView();

    protected abstract void onAntiShakeClick(View view);

    protected void tagRootActivity() {
        mRootActivity = true;
    }

    protected void jump2Target(Context from, Class<?> to) {
        jump2Target(from, to, false, null);
    }

    protected void jump2Target(Context from, Class<?> to, boolean shouldFinish) {
        jump2Target(from, to, shouldFinish, null);
    }

    protected void jump2Target(Context from, Class<?> to, boolean shouldFinish, Bundle extras) {
        jump2Target(from, to, shouldFinish, extras, -1);
    }

    /**
     * requestCode -1, the default of the shorter overloads, starts without expecting a result; any
     * value of 0 or above uses startActivityForResult. Finishing runs after the start call.
     */
    protected void jump2Target(Context from, Class<?> to, boolean shouldFinish, Bundle extras, int requestCode) {
        mJumpIntent.setClass(from, to);
        if (extras != null) mJumpIntent.putExtras(extras);
        if (requestCode > -1) {
            startActivityForResult(mJumpIntent, requestCode);
        } else {
            startActivity(mJumpIntent);
        }
        if (shouldFinish) finish();
    }

    protected void hideKeyBoard(View view) {
        if (mInputMethodManager == null)
            mInputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        mInputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public String getEtContent(EditText et) {
        return et.getText().toString().trim();
    }

    public void showToastShort(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Shows msg, or a generic error text when msg is null or empty, then closes the screen.
     */
    protected void whenException(String msg) {
        if (TextUtils.isEmpty(msg))
            showToastShort("程序发生未知错误，请退出重试");
        else
            showToastShort(msg);
        finish();
    }

    /**
     * Treats a null Bundle of passed data as fatal and ends the screen through whenException.
     */
    protected void getDeliveryInfo(Bundle data, String msg) {
        if (data == null) whenException(msg);
    }
}
