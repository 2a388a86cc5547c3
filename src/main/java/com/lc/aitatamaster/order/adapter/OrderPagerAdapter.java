package com.lc.aitatamaster.order.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lc.aitatamaster.order.fragment.OrderAllFragment;
import com.lc.aitatamaster.order.fragment.OrderFinishFragment;
import com.lc.aitatamaster.order.fragment.OrderNoPayFragment;
import com.lc.aitatamaster.order.fragment.OrderNoTalkFragment;

/**
 * Order pages: 0 all, 1 unpaid, 2 awaiting review, 3 finished.
 */
public class OrderPagerAdapter extends FragmentPagerAdapter {

    private final int mCount;

    public OrderPagerAdapter(FragmentManager fm, int count) {
        super(fm);
        mCount = count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 1:
                return new OrderNoPayFragment();
            case 2:
                return new OrderNoTalkFragment();
            case 3:
                return new OrderFinishFragment();
            default:
                return new OrderAllFragment();
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }
}
