/*
 * Lets the current account place an order for another user. The screen loads that user's profile,
 * then offers two popups: one to pick a service category, and one to pick a service name within
 * that category. It then submits the choices with an optional amount. Each request goes through
 * BookOrderPresent, and each reply comes back through one of the BookOrderContract.View callbacks
 * below. The name popup can only be requested after a category has been confirmed, because the
 * name list is fetched with servseTopId. Confirming a different category clears the chosen name
 * and its price. The amount field is trimmed as it is typed.
 */
package com.lc.aitatamaster.message.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.message.entity.NullResult;
import com.lc.aitatamaster.message.entity.ServseListMoneyResult;
import com.lc.aitatamaster.mine.adapter.PopAdapter;
import com.lc.aitatamaster.mine.adapter.PopDownAdapter;
import com.lc.aitatamaster.mine.entity.ServseBean;
import com.lc.aitatamaster.mine.entity.ServseListResult;
import com.lc.aitatamaster.mine.entity.ServseMoneyBean;
import com.lc.aitatamaster.order.adapter.ItemTagKingAdapter;
import com.lc.aitatamaster.order.contract.BookOrderContract;
import com.lc.aitatamaster.order.entity.PeopleInfoResult;
import com.lc.aitatamaster.order.present.BookOrderPresent;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class BookOrderActivity extends BaseActivity<BookOrderPresent> implements BookOrderContract.View {
    private FrameLayout rlBack;
    private RelativeLayout rlAll;
    private RelativeLayout rlServes, rlServesName, rlMoney;
    private TextView tvServseTop, tvServseDown;
    /**
     * Rows for the category popup. Check value 1 draws a row unchecked and 2 draws it checked.
     */
    private List<ServseBean> listTop = new ArrayList<>();
    /**
     * Rows for the name popup, including each row's price. These use the same 1 or 2 check values
     * as listTop.
     */
    private List<ServseMoneyBean> listDown = new ArrayList<>();
    private EditText etMoney;
    private TextView tvMoney;
    private TextView tvBtn, tvInfo, tvName;
    private RecyclerView rvKing;
    /**
     * userId is the target user, parsed from the intent. The three choose fields hold the name and
     * price of the tapped row until Sure is pressed in the name popup.
     */
    private String userId, chooseTextTop, chooseTextDown, chooseMoneyDown;
    /**
     * An empty string means nothing is chosen yet. Both ids are checked against "" before the name
     * list is requested and before submitting. The choose ids hold a tapped row until Sure.
     */
    String servseTopId = "";
    String servseDownId = "";
    String chooseTopId = "", chooseDownId = "";
    private RelativeLayout rlUser;
    private RelativeLayout rlMes;
    private ImageView ivUser;
    /**
     * Maximum number of digits kept after the decimal point in etMoney.
     */
    int digits = 2;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_book_order;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite, true);
        String userdata = getIntent().getStringExtra("id");
        // Keeps everything after the first underscore, so an extra of "abc_42" gives "42". With no
        // underscore, indexOf returns -1 and the whole string is kept.
        userId = userdata.substring(userdata.indexOf("_") + 1);
        rlAll = findViewById(R.id.rl_all);
        rlBack = findViewById(R.id.fl_title_back);
        rlMes = findViewById(R.id.rl_mes);
        rlUser = findViewById(R.id.rl_user);
        rlServes = findViewById(R.id.rl_serves);
        tvServseTop = findViewById(R.id.tv_serves);
        ivUser = findViewById(R.id.iv_user);
        rlServesName = findViewById(R.id.rl_serves_name);
        tvServseDown = findViewById(R.id.tv_serves_name);
        etMoney = findViewById(R.id.et_money);
        tvMoney = findViewById(R.id.tv_money);
        tvBtn = findViewById(R.id.tv_btn);
        tvInfo = findViewById(R.id.tv_info);
        tvName = findViewById(R.id.tv_user_name);
        rvKing = findViewById(R.id.rv_king);
        rlMoney = findViewById(R.id.rl_down_money);
        rlMoney.setOnClickListener(this);
        tvBtn.setOnClickListener(this);
        rlServes.setOnClickListener(this);
        rlServesName.setOnClickListener(this);
        rlMes.setOnClickListener(this);
        rlUser.setOnClickListener(this);
        rlBack.setOnClickListener(this);
        // Profile request for the target user. The reply lands in onGetSuccess.
        mPresenter.getPeopleInfo(userId, SharedPrefsUtil.getUserInfo().getData().getCounselor_id());

        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Cuts extra fraction digits. For "12.345", the dot is at 2 and 6 - 1 - 2 = 3 > 2,
                // so the text becomes subSequence(0, 5) = "12.34". setText fires this watcher
                // again, but the shorter text passes, so it does not loop.
                if (s.toString().contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > digits) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + digits + 1);
                        etMoney.setText(s);
                        etMoney.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0.", and the cursor goes after it at position 2.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    etMoney.setText(s);
                    etMoney.setSelection(2);
                }

                // A leading zero may only be followed by a dot. "05" is cut back to "0", while
                // "0.5" is kept because its second character is ".".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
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
        mPresenter = new BookOrderPresent(BookOrderActivity.this);
    }

    @Override
    protected void onAntiShakeClick(View v) {
        switch (v.getId()) {
            case R.id.tv_btn:
                // Both a category and a name must be confirmed before submitting. The amount is
                // sent as typed and may be empty. The name id goes before the category id in the
                // argument list.
                if (servseTopId.equals("")) {
                    Toast.makeText(this, "请选择服务类别", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (servseDownId.equals("")) {
                    Toast.makeText(this, "请选择服务名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                mPresenter.getBookOrder(userId, SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), servseDownId, servseTopId, etMoney.getText().toString());
                break;
            case R.id.rl_serves:
                // Asks for the category list. The reply arrives in onGetNameSuccess, which builds
                // and shows the category popup.
                mPresenter.getName(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), "1");
                break;
            case R.id.rl_serves_name:
                if (servseTopId.equals("")) {
                    Toast.makeText(this, "请选择服务类别", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Asks for the names under the confirmed category. The reply arrives in
                // onGetMoneySuccess.
                mPresenter.getPrice(SharedPrefsUtil.getUserInfo().getData().getCounselor_id(), servseTopId);
                break;
            case R.id.rl_mes:
                finish();
                break;
            case R.id.fl_title_back:
                finish();
                break;
            case R.id.rl_down_money:
                // Copies the price of the confirmed name into the amount field. The text passes
                // through the watcher above, so a price with more than two fraction digits is
                // trimmed.
                etMoney.setText(tvMoney.getText().toString());
                break;
            case R.id.rl_user:
                // Passes the parsed userId, not the raw intent extra.
                Intent intent = new Intent(this, UserInfoActivity.class);
                intent.putExtra("id", userId);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onGetSuccess(PeopleInfoResult result) {
        tvName.setText(result.getData().getUser_show().getLc_name());
        // Only a null lc_content gets the placeholder text. An empty string is shown as it is.
        if (result.getData().getUser_show().getLc_content() == null) {
            tvInfo.setText("这个人很懒什么都没留下");
        } else {
            tvInfo.setText(result.getData().getUser_show().getLc_content());
        }

        Glide.with(this).load(result.getData().getUser_show().getLc_img()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivUser);
        // The adapter starts with a null list. Its count comes from setSize, and grade must be an
        // integer string or Integer.parseInt throws NumberFormatException.
        ItemTagKingAdapter adapter = new ItemTagKingAdapter(this, null);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        adapter.setSize(Integer.parseInt(result.getData().getUser_show().getGrade()));
        rvKing.setLayoutManager(manager);
        rvKing.setAdapter(adapter);
    }

    @Override
    public void onGetNameSuccess(ServseListResult result) {
        NamePop(result);
    }

    /**
     * Rebuilds listTop from the response every time, with every row unchecked (1). Only the tapped
     * row is set to 2. servseTopId keeps whatever was chosen before until Sure is pressed.
     */
    private void NamePop(ServseListResult result) {
        listTop.clear();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlAll.getLayoutParams());
        View inflate = LayoutInflater.from(this).inflate(R.layout.home_pop_new, null);
        // Full-screen popup centred over rlAll. Disabling clipping lets it extend past the screen
        // edges, and outside touches are allowed to dismiss it.
        PopupWindow popWindowBottom = new PopupWindow(inflate,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popWindowBottom.setClippingEnabled(false);
        popWindowBottom.setOutsideTouchable(true);
        popWindowBottom.showAtLocation(rlAll, Gravity.CENTER, 0, 0);
        TextView tvSelectorSure = inflate.findViewById(R.id.tv_selector_sure);
        TextView tvSelectorCancel = inflate.findViewById(R.id.tv_selector_cancel);
        // One unchecked row per entry in type_list, in response order.
        for (int i = 0; i < result.getData().getType_list().size(); i++) {
            ServseBean servseBean = new ServseBean();
            servseBean.setText(result.getData().getType_list().get(i).getC_title());
            servseBean.setId(result.getData().getType_list().get(i).getC_id());
            servseBean.setCheck(1);
            listTop.add(servseBean);
        }

        RecyclerView rv = inflate.findViewById(R.id.rv);
        PopAdapter adapter = new PopAdapter(BookOrderActivity.this, null);
        rv.setLayoutManager(new LinearLayoutManager(BookOrderActivity.this));
        rv.setAdapter(adapter);
        adapter.setList(listTop);
        // The id and title are stored when a row is tapped, and taken on when Sure is pressed.
        adapter.setClick((id, pos, title) -> {
            // Single choice: the tapped position gets 2 and every other row gets 1. The list is
            // then handed back to the adapter to redraw.
            for (int i = 0; i < listTop.size(); i++) {
                if (pos == i) {
                    listTop.get(i).setCheck(2);
                } else {
                    listTop.get(i).setCheck(1);
                }
            }
            chooseTopId = id;
            chooseTextTop = title;
            adapter.setList(listTop);
        });
        tvSelectorSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Takes the last tapped row. This can come from an earlier opening of the popup
                // if nothing was tapped this time.
                if (!chooseTopId.equals(servseTopId)) {
                    // The names belong to the category, so another category clears the chosen one.
                    servseDownId = chooseDownId = "";
                    chooseTextDown = chooseMoneyDown = null;
                    tvServseDown.setText("请选择");
                    tvServseDown.setTextColor(getResources().getColor(R.color.color737373));
                    tvMoney.setText("");
                }
                // From here, the name popup and submit use this category.
                servseTopId = chooseTopId;
                tvServseTop.setText(chooseTextTop);
                tvServseTop.setTextColor(getResources().getColor(R.color.color333333));
                popWindowBottom.dismiss();
            }
        });
        // Closes without touching the confirmed category or its label.
        tvSelectorCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (servseTopId.equals("")) {
                    servseTopId = "";
                }
                popWindowBottom.dismiss();
            }
        });
    }

    @Override
    public void onGetMoneySuccess(ServseListMoneyResult result) {
        MoneyPop(result);
    }

    @Override
    public void onGetBookSuccess(NullResult result) {
        Toast.makeText(this, "下单成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Builds the name popup from service_list, using the same layout and single-choice pattern as
     * NamePop. Sure moves the tapped id, name and price into the confirmed state and shows the
     * price in tvMoney. It does not change etMoney; tapping rl_down_money copies the price across.
     */
    private void MoneyPop(ServseListMoneyResult result) {
        listDown.clear();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(rlAll.getLayoutParams());
        View inflate = LayoutInflater.from(this).inflate(R.layout.home_pop_new, null);
        PopupWindow popWindowBottom = new PopupWindow(inflate,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        popWindowBottom.setClippingEnabled(false);
        popWindowBottom.setOutsideTouchable(true);
        popWindowBottom.showAtLocation(rlAll, Gravity.CENTER, 0, 0);
        TextView title = inflate.findViewById(R.id.tv_selector_title);
        // Only this popup retitles the header. The category popup keeps the layout's own title.
        title.setText("选择服务名称");
        TextView tvSelectorSure = inflate.findViewById(R.id.tv_selector_sure);
        TextView tvSelectorCancel = inflate.findViewById(R.id.tv_selector_cancel);
        // Each row carries its price, so Sure can show it without another request.
        for (int i = 0; i < result.getData().getService_list().size(); i++) {
            ServseMoneyBean servseBean = new ServseMoneyBean();
            servseBean.setText(result.getData().getService_list().get(i).getLc_title());
            servseBean.setId(result.getData().getService_list().get(i).getLc_id());
            servseBean.setMoney(result.getData().getService_list().get(i).getLc_price());
            servseBean.setCheck(1);
            listDown.add(servseBean);
        }

        RecyclerView rv = inflate.findViewById(R.id.rv);
        PopDownAdapter adapter = new PopDownAdapter(BookOrderActivity.this, null);
        rv.setLayoutManager(new LinearLayoutManager(BookOrderActivity.this));
        rv.setAdapter(adapter);
        adapter.setList(listDown);
        // The id, title and price are recorded when a row is tapped, and taken on when Sure is
        // pressed.
        adapter.setClick((id, pos, text, money) -> {
            for (int i = 0; i < listDown.size(); i++) {
                if (pos == i) {
                    listDown.get(i).setCheck(2);
                } else {
                    listDown.get(i).setCheck(1);
                }
            }
            chooseDownId = id;
            chooseTextDown = text;
            chooseMoneyDown = money;
            adapter.setList(listDown);
        });
        tvSelectorSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If nothing has been tapped since the category changed, chooseDownId is still "",
                // so servseDownId stays "" and submit remains blocked.
                servseDownId = chooseDownId;
                tvServseDown.setText(chooseTextDown);
                tvMoney.setText(chooseMoneyDown);
                tvServseDown.setTextColor(getResources().getColor(R.color.color333333));
                popWindowBottom.dismiss();
            }
        });
        // Closes without changing the confirmed name or the price shown.
        tvSelectorCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (servseDownId.equals("")) {
                    servseDownId = "";
                }
                popWindowBottom.dismiss();
            }
        });
    }

}
