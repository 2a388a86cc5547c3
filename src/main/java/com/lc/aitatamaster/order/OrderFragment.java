/*
 * Shows the order list as four fixed tabs over a ViewPager and lets other screens choose which
 * page is open. Tab taps and page swipes are wired in both directions, so the tab strip and the
 * pager stay in step. The page is chosen from AgentConstants.TYPE_TO_ORDER once the views are
 * built and again each time the fragment is shown after being hidden. change() does the same job
 * for a string value.
 */
package com.lc.aitatamaster.order;

import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseFragment;
import com.lc.aitatamaster.common.activity.DispatchActivity;
import com.lc.aitatamaster.order.adapter.OrderPagerAdapter;
import com.lc.aitatamaster.utils.AgentConstants;

/**
 * Order list screen with four tabs over a ViewPager. Other screens pick the visible page in one of
 * two ways: by calling change(), or by setting AgentConstants.TYPE_TO_ORDER before this fragment
 * is created or shown again.
 */
public class OrderFragment extends BaseFragment implements DispatchActivity.Change {

    private TabLayout mHeaderTl;
    private ViewPager mOrderVp;
    private String type;
    private String type1;

    @Override
    protected int bindContentLayout() {
        return R.layout.fragment_ask;
    }

    @Override
    protected void createPresenter() {

    }

    @Override
    protected void initContentChildView(@NonNull View parentView) {
        mHeaderTl = (TabLayout) parentView.findViewById(R.id.tb_title);
        mOrderVp = (ViewPager) parentView.findViewById(R.id.vp_order);
        prepareOrder();
        // The int is turned into a string so change() can map it. A value outside 0 to 3 matches
        // nothing, so the pager stays on page 0, where setting the adapter left it.
        change("" + AgentConstants.TYPE_TO_ORDER);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The shared constant is read again only on becoming visible, so a value set while this
        // fragment was hidden takes effect here. Values outside 0 to 3 keep the current page.
        if (!hidden) {
            if (AgentConstants.TYPE_TO_ORDER == 0) {
                mOrderVp.setCurrentItem(0);
            } else if (AgentConstants.TYPE_TO_ORDER == 1) {
                mOrderVp.setCurrentItem(1);
            } else if (AgentConstants.TYPE_TO_ORDER == 2) {
                mOrderVp.setCurrentItem(2);
            } else if (AgentConstants.TYPE_TO_ORDER == 3) {
                mOrderVp.setCurrentItem(3);
            }
        }
    }

    @Override
    protected void onAntiShakeClick(View v) {

    }

    private void prepareOrder() {

        // Tab labels read: all orders, awaiting payment, awaiting review, completed. Their order
        // must match pages 0 to 3.
        mHeaderTl.addTab(mHeaderTl.newTab().setText("全部订单"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("待付款"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("待评价"));
        mHeaderTl.addTab(mHeaderTl.newTab().setText("已完成"));
        mHeaderTl.setTabMode(TabLayout.MODE_FIXED);
        FragmentManager manager = getChildFragmentManager();
        // ViewPager raises any limit below 1 to 1, so neighbouring pages are still kept alive.
        mOrderVp.setOffscreenPageLimit(0);
        // The adapter receives the tab count, four here, so the tabs must be added before this
        // line.
        OrderPagerAdapter pagerAdapter = new OrderPagerAdapter(manager, mHeaderTl.getTabCount());
        mOrderVp.setAdapter(pagerAdapter);
        mOrderVp.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mHeaderTl));
        //TabLayout加载viewPager
        mHeaderTl.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mOrderVp.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }


    /**
     * Maps "0" to "3" onto pages 0 to 3; any other string, such as "4", is ignored and the current
     * page is kept. A null argument throws on equals.
     */
    @Override
    public void change(String type) {
        if (type.equals("0")) {
            mOrderVp.setCurrentItem(0);
        } else if (type.equals("1")) {
            mOrderVp.setCurrentItem(1);
        } else if (type.equals("2")) {
            mOrderVp.setCurrentItem(2);
        } else if (type.equals("3")) {
            mOrderVp.setCurrentItem(3);
        }
    }

}
