package com.lc.aitatamaster.widget.window;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lc.aitatamaster.R;
import com.lc.aitatamaster.utils.AgentUtil;
import com.lc.aitatamaster.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择地址
 */
@SuppressLint("InflateParams")
public class SelectAddressWindow extends PopupWindow {
    /**
     * Everything is shown and dismissed through mPopupWindow, which shares mContentView. This
     * PopupWindow only overrides showAtLocation to open it.
     */
    private Context mContext;
    private TextView mTypeTv;
    private View mContentView;
    private PopupWindow mPopupWindow;
    private ListView mAddressLv;
    private AreaListener mListener;
    private Window mWindow;

    // 已选择的省市区
    private View mProvinceCode;
    private View mCityCode;
    private View mAreaCode;
    private TextView mProvinceTv;
    private TextView mCityTv;
    private TextView mAreaTv;

    private List<AddressEntity.Province> mProvinces = new ArrayList<>();
    private List<String> mData = new ArrayList<>();
    private AddressAdapter mAdapter;
    /**
     * 0 picks a province, 1 a city, 2 a county. It decides what a list tap selects.
     */
    private int mStep = 0;

    /**
     * Positions in mProvinces, its city list and that city's county list, -1 until chosen. A
     * chosen area id makes showAtLocation restore the whole selection.
     */
    private int mProvinceId = -1;
    private int mCityId = -1;
    private int mAreaId = -1;

    @SuppressLint("PrivateResource")
    public SelectAddressWindow(Activity context, AreaListener listener) {
        mContext = context;
        // This window's alpha is used to dim the screen behind the popup.
        mWindow = context.getWindow();
        mListener = listener;

        // 获取布局
        LayoutInflater inflater = LayoutInflater.from(context);
        mContentView = inflater.inflate(R.layout.win_selector_address, null);
        setContentView(mContentView);

        //创建popWindow
        mPopupWindow = new PopupWindow(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.AreaPopupWindow);
        // On older Android versions, outside-touch dismissal works only when a background is set.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable());
        //设置可以获取焦点
        mPopupWindow.setFocusable(true);
        //设置可以触摸弹出框以外的区域
        mPopupWindow.setOutsideTouchable(true);
        //设置可触摸
        mPopupWindow.setTouchable(true);
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Restores full opacity however the popup is closed.
        mPopupWindow.setOnDismissListener(() -> setBackGroundLevel(1.0f));

        //刷新状态
        mPopupWindow.update();

        initView();
        initListener();
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        mTypeTv = mContentView.findViewById(R.id.tv_address_type);
        mAddressLv = mContentView.findViewById(R.id.lv_address);
        mProvinceCode = mContentView.findViewById(R.id.vi_code_province);
        mCityCode = mContentView.findViewById(R.id.vi_code_city);
        mAreaCode = mContentView.findViewById(R.id.vi_code_area);
        mProvinceTv = mContentView.findViewById(R.id.tv_value_province);
        mCityTv = mContentView.findViewById(R.id.tv_value_city);
        mAreaTv = mContentView.findViewById(R.id.tv_value_area);

        String fileStr = AgentUtil.getFileFromAssets(mContext, "areas.json");

        if (fileStr == null || fileStr.length() == 0) {
            Toast.makeText(mContext, "拉取数据失败！", Toast.LENGTH_SHORT).show();
        } else {
            AddressEntity entity = new Gson().fromJson(fileStr, AddressEntity.class);
            mProvinces = entity.province;

            mAdapter = new AddressAdapter();
            // Also makes these names mData, which tap positions index into. mData must always
            // match what the list shows.
            mAdapter.setValues(getProvinceData());
            mAddressLv.setAdapter(mAdapter);
        }


        mAddressLv.setOnItemClickListener((parent, view, position, id) -> {
            if (mStep == 0) {
                // Maps the tapped name back to its position. The first entry with that name wins.
                // If none matches, the previous id stays.
                String province = mData.get(position);
                for (int i = 0; i < mProvinces.size(); i++) {
                    if (mProvinces.get(i).classname.equals(province)) {
                        mProvinceId = i;
                        break;
                    }
                }

                mProvinceCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mProvinceTv.setText(province);

                mStep = 1;
                mTypeTv.setText(mContext.getString(R.string.text_view_selector_address_city));
                // Replaces mData before the next tap is handled.
                mAdapter.setValues(getCityData(mProvinceId));
            } else if (mStep == 1) {
                String city = mData.get(position);
                List<AddressEntity.City> cities = mProvinces.get(mProvinceId).city;
                for (int i = 0; i < cities.size(); i++) {
                    if (cities.get(i).classname.equals(city)) {
                        mCityId = i;
                        break;
                    }
                }

                mCityCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mCityTv.setText(city);

                mStep = 2;
                mTypeTv.setText(mContext.getString(R.string.text_view_selector_address_area));
                mAdapter.setValues(getAreaData(mProvinceId, mCityId));
            } else if (mStep == 2) {
                String area = mData.get(position);
                List<AddressEntity.County> counties = mProvinces.get(mProvinceId).city.get(mCityId).county;
                for (int i = 0; i < counties.size(); i++) {
                    if (counties.get(i).classname.equals(area)) {
                        mAreaId = i;
                        break;
                    }
                }

                mAreaCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mAreaTv.setText(area);

                // Only the county tap reports a result and closes the popup. Without a listener a
                // toast shows and the popup stays open.
                if (mListener != null) {
                    mListener.response(mProvinces.get(mProvinceId).classname,
                            mProvinces.get(mProvinceId).city.get(mCityId).classname, area);

                    mPopupWindow.dismiss();
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.text_view_selector_address_city),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void initListener() {
        // Clears all three levels and restarts at step 0. The stored ids remain until new taps
        // overwrite them, but the county is forgotten so an unfinished pick is not restored.
        mProvinceTv.setOnClickListener(v -> {
            mAreaId = -1;
            mProvinceCode.setBackgroundResource(R.drawable.code_shape_address_empty);
            mCityCode.setBackgroundResource(R.drawable.code_shape_address_empty);
            mAreaCode.setBackgroundResource(R.drawable.code_shape_address_empty);

            mProvinceTv.setText(R.string.text_view_selector_address_province);
            mCityTv.setText(R.string.text_view_selector_address_city);
            mAreaTv.setText(R.string.text_view_selector_address_area);
            mStep = 0;
            mTypeTv.setText(R.string.text_view_selector_address_province);
            mAdapter.setValues(getProvinceData());
        });

        mCityTv.setOnClickListener(v -> {
            // The city header works only once a province is chosen. Otherwise it prompts for a
            // province.
            if (mStep > 0) {
                mAreaId = -1;
                mCityCode.setBackgroundResource(R.drawable.code_shape_address_empty);
                mAreaCode.setBackgroundResource(R.drawable.code_shape_address_empty);
                mCityTv.setText(R.string.text_view_selector_address_city);
                mAreaTv.setText(R.string.text_view_selector_address_area);
                mStep = 1;
                mTypeTv.setText(R.string.text_view_selector_address_city);
                mAdapter.setValues(getCityData(mProvinceId));
            } else {
                Toast.makeText(mContext, mContext.getString(R.string.text_view_selector_address_province),
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds the names shown in the list and makes them mData. If an exception occurs, the names
     * collected so far are kept.
     */
    private List<String> getProvinceData() {
        List<String> data = new ArrayList<>();
        try {
            for (AddressEntity.Province province : mProvinces) {
                data.add(province.classname);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mData = data;
        return data;
    }

    /**
     * provinceIndex is a position in mProvinces.
     */
    private List<String> getCityData(int provinceIndex) {
        List<String> data = new ArrayList<>();
        try {
            for (AddressEntity.City city : mProvinces.get(provinceIndex).city) {
                data.add(city.classname);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mData = data;
        return data;
    }

    /**
     * provinceIndex indexes mProvinces, cityIndex indexes that province's cities.
     */
    private List<String> getAreaData(int provinceIndex, int cityIndex) {
        List<String> data = new ArrayList<>();
        try {
            for (AddressEntity.County county : mProvinces.get(provinceIndex).city.get(cityIndex).county) {
                data.add(county.classname);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mData = data;
        return data;
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        if (mPopupWindow != null) {

            LogUtil.i("省份ID = " + mProvinceId + " 城市ID = " + mCityId + " 地区ID = " + mAreaId);

            // Restores the last complete selection at step 2. The list keeps the values it last
            // showed.
            if (mAreaId != -1) {
                mProvinceCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mCityCode.setBackgroundResource(R.drawable.code_shape_address_full);
                mAreaCode.setBackgroundResource(R.drawable.code_shape_address_full);

                mProvinceTv.setText(mProvinces.get(mProvinceId).classname);
                mCityTv.setText(mProvinces.get(mProvinceId).city.get(mCityId).classname);
                mAreaTv.setText(mProvinces.get(mProvinceId).city.get(mCityId).county.get(mAreaId).classname);

                mStep = 2;
                mTypeTv.setText(mContext.getString(R.string.text_view_selector_address_area));
            } else {
                mProvinceCode.setBackgroundResource(R.drawable.code_shape_address_empty);
                mCityCode.setBackgroundResource(R.drawable.code_shape_address_empty);

                mProvinceTv.setText(R.string.text_view_selector_address_province);
                mCityTv.setText(R.string.text_view_selector_address_city);
                mStep = 0;
                mTypeTv.setText(R.string.text_view_selector_address_province);
                mAdapter.setValues(getProvinceData());
            }

            // Dims the screen behind to 30% before showing. The dismiss listener undoes this.
            setBackGroundLevel(0.3f);
            mPopupWindow.showAtLocation(parent, gravity, x, y);
        }
    }

    /**
     * 设置屏幕透明度
     */
    private void setBackGroundLevel(float level) {
        WindowManager.LayoutParams params = mWindow.getAttributes();
        params.alpha = level;
        mWindow.setAttributes(params);
    }

    private class AddressAdapter extends BaseAdapter {
        private LayoutInflater mInflater;
        private List<String> mValues;

        AddressAdapter() {
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Every level change scrolls the list back to the top.
         */
        void setValues(List<String> values) {
            this.mValues = values;
            this.notifyDataSetChanged();
            mAddressLv.setSelection(0);
        }

        @Override
        public int getCount() {
            // With no values set, the list shows no rows.
            return mValues == null ? 0 : mValues.size();
        }

        @Override
        public Object getItem(int position) {
            return mValues.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Rows are recycled, and each row keeps its holder in the view tag.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_selector_address, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else
                holder = (ViewHolder) convertView.getTag();

            holder.valueTv.setText(mValues.get(position));
            return convertView;
        }

        class ViewHolder {
            TextView valueTv;

            ViewHolder(View v) {
                valueTv = v.findViewById(R.id.tv_area_name);
            }
        }
    }

    public interface AreaListener {
        /**
         * 响应函数
         *
         * @param province 省
         * @param city     市
         * @param area     区县
         */
        void response(String province, String city, String area);
    }

}
