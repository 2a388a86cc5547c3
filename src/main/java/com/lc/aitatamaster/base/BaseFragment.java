/*
 * Fragment counterpart of the activity base. onCreateView inflates the layout from
 * bindContentLayout, then onViewCreated calls createPresenter before initContentChildView, so
 * subclasses can use the presenter and permission manager while wiring views. Clicks are debounced
 * through AgentUtil.isValidClick before onAntiShakeClick, and onDestroy detaches the presenter.
 * Navigation, keyboard and toast helpers act through the host activity held in mContext.
 */
package com.lc.aitatamaster.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.lc.aitatamaster.utils.AgentUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

public abstract class BaseFragment<T extends BasePresenter> extends Fragment implements BaseView, View.OnClickListener {

    protected final String TAG = getClass().getSimpleName();
    protected T mPresenter;
    protected Bundle mBundle;
    protected RxPermissions mPermissionManager;

    /**
     * Key under which onSaveInstanceState records whether the fragment was hidden.
     */
    private static final String STATE_SAVE_IS_HIDDEN = "STATE_SAVE_IS_HIDDEN";
    protected FragmentActivity mContext;
    private InputMethodManager mInputMethodManager;
    private Intent mJumpIntent;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mContext is captured once here, so the helpers that use it assume the fragment stays
        // with this activity.
        mContext = getActivity();
        // Kept so subclasses can read the restored state later through getSavedInstanceState; null
        // on a first creation.
        mBundle = savedInstanceState;
        mJumpIntent = new Intent();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putBoolean(STATE_SAVE_IS_HIDDEN, isHidden());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false because the fragment manager adds the view to the
        // container itself.
        return inflater.inflate(bindContentLayout(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Presenter and permission manager are rebuilt each time the view is recreated, before
        // subclasses wire the new view.
        createPresenter();
        mPermissionManager = new RxPermissions(this);
        mPermissionManager.setLogging(true);
        initContentChildView(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) mPresenter.onViewDetached();
    }

    @Override
    public void onClick(View v) {
        // Unlike the activity base, no keyboard hiding happens here; subclasses call hideKeyBoard
        // themselves.
        if (AgentUtil.isValidClick(v))
            onAntiShakeClick(v);
    }

    protected abstract int bindContentLayout();

    protected abstract void createPresenter();

    protected abstract void initContentChildView(@NonNull View view);

    protected abstract void onAntiShakeClick(View view);

    protected void jump2Target(Context from, Class<?> to) {
        jump2Target(from, to, false, null);
    }

    protected void jump2Target(Context from, Class<?> to, boolean shouldFinish) {
        jump2Target(from, to, shouldFinish, null);
    }

    protected void jump2Target(Context from, Class<?> to, boolean shouldFinish, Bundle extras) {
        jump2Target(from, to, shouldFinish, extras, -1);
    }

    protected void jump2Target(Context from, Class<?> to, boolean shouldFinish, Bundle extras, int requestCode) {
        mJumpIntent.setClass(from, to);
        if (extras != null) mJumpIntent.putExtras(extras);
        if (requestCode > -1) {
            startActivityForResult(mJumpIntent, requestCode);
        } else {
            startActivity(mJumpIntent);
        }
        // shouldFinish closes the whole host activity, not just this fragment.
        if (shouldFinish) mContext.finish();
    }

    protected void hideKeyBoard() {
        if (mInputMethodManager == null)
            mInputMethodManager = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the host window's decor view token, so the keyboard is hidden whichever view holds
        // focus.
        mInputMethodManager.hideSoftInputFromWindow(mContext.getWindow().getDecorView().getWindowToken(), 0);
    }

    public String getEditTextContent(EditText editText) {
        return editText.getText().toString().trim();
    }

    public void showToastShort(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    public void showToastLong(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_LONG).show();
    }

    public Bundle getSavedInstanceState() {
        return mBundle;
    }
}
