/*
 * Shows a swipeable set of three full-screen guide images and, on the last one, reveals a view
 * that ends the guide. The images are built once into a list of ImageViews, which a PagerAdapter
 * attaches and detaches by position. Tapping the revealed view stores false under "isFirst", opens
 * DispatchActivity and finishes this screen.
 */
package com.lc.aitatamaster.common.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.base.BaseActivity;
import com.lc.aitatamaster.utils.SharedPrefsUtil;
import com.lc.aitatamaster.utils.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

public class GrideActivity extends BaseActivity {


    private List<View> list;
    private int[] imageId ;
    private ImageView iv;
    private int num = 0;

    @Override
    protected int bindContentLayout() {
        return R.layout.activity_gride;
    }

    @Override
    protected void initContentChildView() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorWhite,true);
        // The page count and the last-page check in onPageSelected both depend on this array
        // holding three images.
        imageId = new int[]{R.mipmap.vp_first_one, R.mipmap.vp_first_two, R.mipmap.vp_first_three};
        final View view = findViewById(R.id.view);
        RelativeLayout mRllAll = findViewById(R.id.rl_all);
        ViewPager viewpager = findViewById(R.id.vp_guide);
        list = new ArrayList<>();
        viewpager.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        viewpager.getMeasuredHeight();
        viewpager.getMeasuredWidth();
        // With three images, x % 3 gives 0, 1 and 2, so each page shows its own image in order;
        // FIT_XY stretches the image to fill the page.
        for (int x = 0; x < imageId.length; x++) {
            iv = new ImageView(this);
            iv.setImageResource(imageId[x % 3]);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            iv.setLayoutParams(params);
            list.add(iv);

        }

        // Each page view is created up front, so instantiateItem attaches the stored view and
        // returns it as its key, isViewFromObject matches by identity, and destroyItem detaches
        // that same view.
        viewpager.setAdapter(new PagerAdapter() {
            public int getCount() {
                return list.size();
            }

            public Object instantiateItem(ViewGroup container, final int position) {
                container.addView(list.get(position));
                return list.get(position);
            }

            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(list.get(position));
            }

            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            public void onPageSelected(int position) {
                num = position;
                // Index 2 is the last page while there are three images. Leaving that page hides
                // the view again, and returning to it sets a fresh click listener.
                if (position == 2) {
                    view.setVisibility(View.VISIBLE);
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Writes false under "isFirst" before starting DispatchActivity, and
                            // finish then removes the guide from the back stack.
                            SharedPrefsUtil.putValue("isFirst", false);
                            Intent intent = new Intent(GrideActivity.this, DispatchActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });

                } else {
                    view.setVisibility(View.GONE);
                }
            }

            public void onPageScrollStateChanged(int state) {
            }
        });


    }


    /**
     * No presenter is created for this screen.
     */
    @Override
    protected void createPresenter() {

    }

    /**
     * Nothing on this screen routes clicks here; the only click handling is the listener set on
     * the last page.
     */
    @Override
    protected void onAntiShakeClick(View view) {

    }
}
