/*
 * Creates a new service or edits an existing one, depending on whether the "id" extra is empty.
 * For an edit, the presenter loads the stored service, and onGetDetail fills the form and its
 * category id. The price field is limited to two decimals as the user types. Tapping the category
 * row fetches the type list, and popNew shows it in a full-screen popup. Saving checks that the
 * title, description, price and category are filled, then calls the presenter's add or change
 * method. The presenter answers through the contract callbacks.
 */
package com.lc.aitatamaster.mine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.mine.adapter.PopAdapter;
import com.lc.aitatamaster.mine.contract.AddServseContract;
import com.lc.aitatamaster.mine.entity.ServseBean;
import com.lc.aitatamaster.mine.entity.ServseInfoResult;
import com.lc.aitatamaster.mine.entity.ServseListResult;
import com.lc.aitatamaster.mine.present.AddServsePresent;
import com.lc.aitatamaster.utils.AgentUtil;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新建服务
 */
public class AddServseActivity extends BaseActivity<AddServsePresent> implements AddServseContract.View {

    private EditText etTitle;
    private EditText etInfo;
    private EditText etMoney;
    private TextView tvTime;

    /**
     * Rows shown in the category popup; rebuilt on each popNew call, so choices from an earlier
     * opening are dropped.
     */
    private List<ServseBean> list = new ArrayList<>();

    private RelativeLayout rlAll;

    //为空是新建，否则是修改
    private String idService;

    /**
     * The category actually submitted; empty until Sure confirms a choice or onGetDetail loads
     * one, and saving is refused while it is empty.
     */
    private String typeId = "";

    /**
     * Maximum number of digits the price keeps after the decimal point.
     */
    private int digits = 2;

    /**
     * Text of the tapped category; null means nothing is pending, and Sure then leaves the current
     * category unchanged.
     */
    private String chooseText;
    /** The category tapped in the popup, taken on by Sure. */
    private String chooseId = "";

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);

        idService = getIntent().getStringExtra("id");
        // A non-empty id means edit mode, so the stored values are requested before the user
        // types.
        if (!idService.equals("")) {
            mPresenter.getDetail(idService);
        }
        rlAll = findViewById(R.id.rl_all);
        TextView tvBtn = findViewById(R.id.tv_btn);
        RelativeLayout rlTime = findViewById(R.id.rl_time);
        TextView tvTitleTwo = findViewById(R.id.tv_title_two);
        etTitle = findViewById(R.id.et_title);
        etInfo = findViewById(R.id.et_info);
        etMoney = findViewById(R.id.et_money);
        tvTime = findViewById(R.id.tv_time);
        FrameLayout flBack = findViewById(R.id.fl_title_back);

        flBack.setOnClickListener(this);
        rlTime.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        tvTitleTwo.setOnClickListener(this);

        // Every setText inside this watcher runs the watcher again on the corrected text, which by
        // then passes the checks.
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //限制小数点后的位数
                if (s.toString().contains(".")) {
                    // With digits = 2 and input "12.345": length 6, the dot is at index 2, and 6 -
                    // 1 - 2 = 3 > 2, so the text is cut to subSequence(0, 2 + 2 + 1 = 5), which
                    // gives "12.34".
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        //注意后面的（substring从s里面从第几位到几位截取字符串，那么就相当于前面输入数字的总位数为.后面的字符数+自定义位数+1）
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + digits + 1);
                        etMoney.setText(s);
                        // Moves the caret to the end, since setText would otherwise leave it at
                        // the start.
                        etMoney.setSelection(s.length());
                    }
                }
                //如果第一个是. 则前面加上0
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }
                //如果第一个是0则后面必须输入小数点
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    // For "05", the second character is "5", so the field is reset to "0"; "0.5"
                    // passes because its second character is ".".
                    if (!s.toString().substring(1, 2).equals(".")) {
                        etMoney.setText(s.subSequence(0, 1));
                        etMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void createPresenter() {
        mPresenter = new AddServsePresent(this);

    }

    @Override
    protected void onAntiShakeClick(View view) {
        switch (view.getId()) {
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_time:
                // The category list is loaded from the server each time the row is tapped;
                // onGetList then opens the popup.
                mPresenter.getList(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), "2");
                break;
            case R.id.tv_btn:
            case R.id.tv_title_two:
                //防止快速点击
                if (!AgentUtil.isFastClick()) {
                    return;
                }

                if (etTitle.getText().toString().equals("") ||
                        etInfo.getText().toString().equals("") ||
                        etMoney.getText().toString().equals("") ||
                        typeId.equals("")) {
                    Toast.makeText(AddServseActivity.this, "请完善内容", Toast.LENGTH_SHORT).show();
                } else {
                    // idService decides between creating a service and changing it; the change
                    // call also carries the service id.
                    if (idService.equals("")) {
                        mPresenter.getAdd(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),
                                typeId,
                                etTitle.getText().toString(),
                                etInfo.getText().toString(),
                                etMoney.getText().toString());
                    } else {
                        mPresenter.getChange(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(),
                                idService,
                                etTitle.getText().toString(),
                                etInfo.getText().toString(),
                                etMoney.getText().toString(),
                                typeId);
                    }
                }
                break;
        }
    }

    /**
     * Builds the popup from a fresh inflation each time, so state lives only in the list and the
     * choose fields.
     */
    private void popNew(ServseListResult servseListResult) {
        list.clear();
        //弹出分类选择pop
        RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(rlAll.getLayoutParams());

        View inflate = LayoutInflater.from(AddServseActivity.this)
                .inflate(R.layout.home_pop_new, null);
        final PopupWindow popWindowBottom = new PopupWindow(inflate,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popWindowBottom.setClippingEnabled(false);
        popWindowBottom.setOutsideTouchable(true);
        popWindowBottom.showAtLocation(rlAll, Gravity.CENTER, 0, 0);

        TextView tvSure = inflate.findViewById(R.id.tv_selector_sure);
        TextView tvCancel = inflate.findViewById(R.id.tv_selector_cancel);


        // Every type starts with check = 1; the tap handler marks exactly one row with 2, which
        // the adapter uses to show the selection.
        for (int i = 0; i < servseListResult.getData().getType_list().size(); i++) {
            ServseBean servseBean = new ServseBean();
            servseBean.setText(servseListResult.getData().getType_list().get(i).getC_title());
            servseBean.setId(servseListResult.getData().getType_list().get(i).getC_id());
            servseBean.setCheck(1);
            list.add(servseBean);
        }

        RecyclerView recyclerView = inflate.findViewById(R.id.rv);
        PopAdapter popAdapter = new PopAdapter(AddServseActivity.this, null);

        recyclerView.setLayoutManager(new LinearLayoutManager(AddServseActivity.this));
        recyclerView.setAdapter(popAdapter);

        popAdapter.setList(list);

        // Tapping row 3 sets check 2 on index 3 and 1 on all others, then re-submits the list so
        // the adapter redraws.
        popAdapter.setClick((id, position, text) -> {
            for (int i = 0; i < list.size(); i++) {
                if (position == i) {
                    list.get(i).setCheck(2);
                } else {
                    list.get(i).setCheck(1);
                }
            }
            chooseId = id;
            chooseText = text;
            popAdapter.setList(list);
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sure only copies the pending choice into typeId and the label. Tapping Sure
                // without picking a row just closes the popup.
                if (chooseText != null) {
                    typeId = chooseId;
                    tvTime.setText(chooseText);
                    // The darker text colour marks that a real category replaces the placeholder.
                    tvTime.setTextColor(getResources().getColor(R.color.color333333));
                }

                popWindowBottom.dismiss();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tapped but cancelled category is dropped; the chosen one stays.
                chooseText = null;

                popWindowBottom.dismiss();
            }
        });
    }

    @Override
    public void onGetAdd(NullResult nullResult) {
        Toast.makeText(this, "添加完成", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onGetList(ServseListResult servseListResult) {
        popNew(servseListResult);
    }

    @Override
    public void onGetDetail(ServseInfoResult servseInfoResult) {
        // Filling typeId here lets an edit be saved without reopening the category popup.
        etTitle.setText(servseInfoResult.getData().getService_show().getLc_title());
        etInfo.setText(servseInfoResult.getData().getService_show().getLc_content());
        etMoney.setText(servseInfoResult.getData().getService_show().getLc_price());
        typeId = servseInfoResult.getData().getService_show().getC_id();
        tvTime.setText(servseInfoResult.getData().getService_show().getType_title());
        tvTime.setTextColor(getResources().getColor(R.color.color333333));

    }

    @Override
    public void onGetChange(NullResult nullResult) {
        // Status 1 means the change request was accepted. Any other status is shown as a request
        // that was already submitted, and the screen stays open.
        if (nullResult.getStatus() == 1) {
            Toast.makeText(this, "修改申请成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            Toast.makeText(this, "已提交申请，请不要重新申请", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_add_servse;
    }

}
