/*
 * Shows a dialog with scroll wheels for year and month, plus an optional day wheel, and reports
 * the chosen date to a listener when the confirm button is tapped. Callers start with with(),
 * chain setters on the returned builder, then call create(); the builder is also kept in a static
 * field. During onCreate the dialog inflates its layout, wires the wheels and buttons in initView,
 * then fills the wheels and sets the starting selection in setAxleData. Wheel listeners keep the
 * selected year, month and day fields current, and the confirm button passes them on.
 */
package com.lc.aitatamaster.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lc.aitatamaster.R;
import com.lc.aitatamaster.utils.DensityUtil;
import com.lc.aitatamaster.utils.LogUtil;
import com.lc.aitatamaster.widget.picker.WheelView;
import com.lc.aitatamaster.widget.picker.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 日期选择器
 */
public class SelectDateDialog extends AlertDialog {

  /**
   * Each with() call replaces this builder, and onCreate and every listener read settings through
   * it rather than through the config given to the constructor, so a dialog should be shown before
   * another with() call.
   */
  private static SelectorBuilder sBuilder;

  public static SelectorBuilder with(Context context) {
    sBuilder = new SelectorBuilder(context);
    return sBuilder;
  }

  private SelectDateDialog(SelectorConfig config) {
    super(config.context, config.themeId);
    // The date is used only when all three parts are set; leaving any at its -1 default, such as
    // setting year and month but not day, replaces all three with today's date.
    if (config.year < 0 || config.month < 0 || config.day < 0) {
      // set selected date is current date
      Calendar calendar = Calendar.getInstance();
      this.mSelectedYear = calendar.get(Calendar.YEAR);
      // Calendar.MONTH counts from zero, so adding 1 gives the 1 to 12 range used by every other
      // method here.
      this.mSelectedMonth = calendar.get(Calendar.MONTH) + 1;
      this.mSelectedDay = calendar.get(Calendar.DAY_OF_MONTH);
    } else {
      this.mSelectedYear = config.year;
      this.mSelectedMonth = config.month;
      this.mSelectedDay = config.day;
    }
    // These lists start empty and are filled only by setAxleData, and only when the day wheel is
    // enabled.
    mDay28Data = new ArrayList<>();
    mDay29Data = new ArrayList<>();
    mDay30Data = new ArrayList<>();
    mDay31Data = new ArrayList<>();
    this.setCancelable(config.cancelable);
    this.setCanceledOnTouchOutside(config.touchOutside);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view =
        LayoutInflater.from(sBuilder.mConfig.context).inflate(R.layout.dialog_selector_date, null);
    this.setContentView(view);
    // initView must run first because it assigns the wheel fields and adapters that setAxleData
    // fills.
    initView(view);
    setAxleData();
  }

  private View.OnClickListener mClickListener;

  private TextView mSureTv;
  private TextView mCancelTv;
  private TextView mTitleTv;

  private WheelView<String> mYearMv;
  private WheelView<String> mMonthMv;
  private WheelView<String> mDayMv;

  private int mSelectedYear;
  private int mSelectedMonth;
  private int mSelectedDay;

  private List<String> mDay28Data;
  private List<String> mDay29Data;
  private List<String> mDay30Data;
  private List<String> mDay31Data;

  private void initView(View view) {
    mTitleTv = view.findViewById(R.id.tv_selector_title);
    mSureTv = view.findViewById(R.id.tv_selector_sure);
    mCancelTv = view.findViewById(R.id.tv_selector_cancel);

    mYearMv = view.findViewById(R.id.wv_selector_year);
    mMonthMv = view.findViewById(R.id.wv_selector_month);
    mDayMv = view.findViewById(R.id.wv_selector_day);

    if (sBuilder.mConfig.title == null) {
      mTitleTv.setVisibility(View.GONE);
    } else {
      mTitleTv.setText(sBuilder.mConfig.title);
    }

    configWheel(0, mYearMv);
    configWheel(1, mMonthMv);
    // Without day control the day wheel gets no adapter or listener, and setAxleData hides it.
    if (sBuilder.mConfig.dayControl) configWheel(2, mDayMv);

    // One listener serves both buttons and tells them apart by view id.
    mClickListener =
        v -> {
          switch (v.getId()) {
            case R.id.tv_selector_sure:
              if (sBuilder.mConfig.listener != null) {
                if (sBuilder.mConfig.dayControl) {
                  sBuilder.mConfig.listener.selected(mSelectedYear, mSelectedMonth, mSelectedDay);
                } else {
                  // With the day wheel hidden, the day reported is -1.
                  sBuilder.mConfig.listener.selected(mSelectedYear, mSelectedMonth, -1);
                }
              }
              // The dialog closes on confirm whether or not a listener was set.
              if (isShowing()) dismiss();
              break;
            case R.id.tv_selector_cancel:
              if (isShowing()) dismiss();
              break;
            default:
              break;
          }
        };
    mCancelTv.setOnClickListener(mClickListener);
    mSureTv.setOnClickListener(mClickListener);
  }

  private void setAxleData() {
    List<String> yearData = new ArrayList<>();
    List<String> monthFitData = new ArrayList<>();
    // Years run from startYear up to the starting selected year inclusive, so that year is always
    // last; for example 1959 to 2024 gives 66 entries.
    for (int i = sBuilder.mConfig.startYear; i <= this.mSelectedYear; i++) {
      yearData.add(String.valueOf(i));
    }

    Map<String, List<String>> linkDataMap = new HashMap<>();
    // Months are zero-padded, "01" to "12"; the month listener parses them back to 1 to 12.
    for (int i = 1; i <= 12; i++) {
      if (i < 10) {
        monthFitData.add("0" + i);
      } else {
        monthFitData.add(String.valueOf(i));
      }
    }
    // Every year maps to the same month list instance.
    for (int i = 0; i < yearData.size(); i++) {
      linkDataMap.put(yearData.get(i), monthFitData);
    }
    mYearMv.setWheelData(yearData);
    mMonthMv.setWheelData(linkDataMap.get(yearData.get(mYearMv.getSelection())));

    // The year wheel is given the month wheel and the year-to-months map.
    mYearMv.join(mMonthMv);
    mYearMv.joinDatas(linkDataMap);
    if (sBuilder.mConfig.dayControl) {
      loadDay(mDay31Data, 31);
      loadDay(mDay30Data, 30);
      loadDay(mDay29Data, 29);
      loadDay(mDay28Data, 28);
      // This picks the day list for the starting month and year before any selection is applied.
      SwitchMonth();
      mDayMv.setVisibility(View.VISIBLE);
    } else {
      mDayMv.setVisibility(View.GONE);
    }
    // Selections are list indexes: year 2024 with startYear 1959 is index 65, month 3 is index 2,
    // and day 15 is index 14.
    mYearMv.setSelection(this.mSelectedYear - sBuilder.mConfig.startYear);
    mMonthMv.setSelection(this.mSelectedMonth - 1);
    mDayMv.setSelection(this.mSelectedDay - 1);
  }

  /**
   * Type 0 sets up the year wheel, 1 the month wheel and 2 the day wheel; only the year wheel
   * loops.
   */
  private void configWheel(int type, WheelView<String> wheelView) {
    wheelView.setWheelAdapter(new ArrayWheelAdapter<>(sBuilder.mConfig.context));
    switch (type) {
      case 0:
        wheelView.setLoop(true);
        wheelView.setExtraText(
            "年",
            ContextCompat.getColor(sBuilder.mConfig.context, R.color.color333333),
            DensityUtil.sp2px(sBuilder.mConfig.context, 14),
            DensityUtil.dp2px(sBuilder.mConfig.context, 25),
            true);
        wheelView.setOnWheelItemSelectedListener(
            (position, year) -> {
              this.mSelectedYear = Integer.parseInt(year);
              // After a year change the month wheel is set again to its current position.
              mMonthMv.setSelection(mMonthMv.getCurrentPosition());
              LogUtil.i("get current position ==> " + mMonthMv.getCurrentPosition());
            });
        break;
      case 1:
        wheelView.setLoop(false);
        wheelView.setExtraText(
            "月",
            ContextCompat.getColor(sBuilder.mConfig.context, R.color.color333333),
            DensityUtil.sp2px(sBuilder.mConfig.context, 14),
            DensityUtil.dp2px(sBuilder.mConfig.context, 15),
            true);
        wheelView.setOnWheelItemSelectedListener(
            (position, month) -> {
              this.mSelectedMonth = Integer.parseInt(month);
              // A month change reloads the day wheel with the list whose length fits that month.
              if (sBuilder.mConfig.dayControl) SwitchMonth();
            });
        break;
      case 2:
        wheelView.setLoop(false);
        wheelView.setExtraText(
            "日",
            ContextCompat.getColor(sBuilder.mConfig.context, R.color.color333333),
            DensityUtil.sp2px(sBuilder.mConfig.context, 14),
            DensityUtil.dp2px(sBuilder.mConfig.context, 15),
            true);
        wheelView.setOnWheelItemSelectedListener(
            (position, day) -> mSelectedDay = Integer.parseInt(day));
        break;
      default:
        break;
    }
    // Every wheel gets the same text size and colours, whatever its type.
    WheelView.WheelViewStyle style = new WheelView.WheelViewStyle();
    style.textSize = 14;
    style.textColor = ContextCompat.getColor(sBuilder.mConfig.context, R.color.color4D4D4D);
    style.selectedTextSize = 14;
    style.selectedTextColor = ContextCompat.getColor(sBuilder.mConfig.context, R.color.color333333);
    style.holoBorderColor = ContextCompat.getColor(sBuilder.mConfig.context, R.color.color333333);
    wheelView.setStyle(style);
  }

  /**
   * Appends zero-padded days "01" up to days without clearing the list first, so each list must be
   * loaded only once.
   */
  private void loadDay(List<String> data, int days) {
    for (int i = 1; i <= days; i++) {
      if (i < 10) data.add("0" + i);
      else data.add(String.valueOf(i));
    }
  }

  /**
   * February uses the Gregorian leap rule: 2024 and 2000 get 29 days, but 1900, divisible by 100
   * and not by 400, gets 28. A month outside 1 to 12 leaves the day wheel's data unchanged.
   */
  private void SwitchMonth() {
    if (1 == this.mSelectedMonth
        || 3 == this.mSelectedMonth
        || 5 == this.mSelectedMonth
        || 7 == this.mSelectedMonth
        || 8 == this.mSelectedMonth
        || 10 == this.mSelectedMonth
        || 12 == this.mSelectedMonth) {
      mDayMv.setWheelData(mDay31Data);
    } else if (4 == this.mSelectedMonth
        || 6 == this.mSelectedMonth
        || 9 == this.mSelectedMonth
        || 11 == this.mSelectedMonth) {
      mDayMv.setWheelData(mDay30Data);
    } else if (2 == this.mSelectedMonth) {
      // whether the current year is leap year
      if ((this.mSelectedYear % 4 == 0 && this.mSelectedYear % 100 != 0)
          || this.mSelectedYear % 400 == 0) {
        mDayMv.setWheelData(mDay29Data);
      } else {
        mDayMv.setWheelData(mDay28Data);
      }
    }
  }

  private static class SelectorConfig {
    private Context context;
    private SelectorListener listener;
    private int themeId = R.style.LoadingDialog;
    private String title = null;
    /**
     * -1 marks a part as unset, which makes the constructor fall back to today's date.
     */
    private int year = -1, month = -1, day = -1;
    private int startYear = 1959;
    private boolean dayControl = true;
    private boolean cancelable = false;
    private boolean touchOutside = false;
  }

  public static class SelectorBuilder {

    private SelectorConfig mConfig;

    /**
     * Builders are made through SelectDateDialog.with(), which also stores them in the static
     * field the dialog reads.
     */
    SelectorBuilder(Context context) {
      this.mConfig = new SelectorConfig();
      this.mConfig.context = context;
    }

    public SelectDateDialog create() {
      return new SelectDateDialog(this.mConfig);
    }

    /**
     * Drops this builder's config reference.
     */
    public void clear() {
      this.mConfig = null;
    }

    public SelectorBuilder setTitle(String title) {
      this.mConfig.title = title;
      return this;
    }

    /**
     * The year also sets the end of the year list, because years are listed only up to it.
     */
    public SelectorBuilder setInitialYear(int year) {
      this.mConfig.year = year;
      return this;
    }

    public SelectorBuilder setInitialMonth(int month) {
      this.mConfig.month = month;
      return this;
    }

    public SelectorBuilder setInitialDay(int day) {
      this.mConfig.day = day;
      return this;
    }

    public SelectorBuilder startYear(int startYear) {
      this.mConfig.startYear = startYear;
      return this;
    }

    /**
     * show day control
     * @param ctrl ctrl
     * @return Builder
     */
    public SelectorBuilder showDayControl(boolean ctrl) {
      this.mConfig.dayControl = ctrl;
      return this;
    }

    /**
     * set dialog theme
     *
     * @param themeId theme
     * @return Builder
     */
    public SelectorBuilder setThemeId(int themeId) {
      this.mConfig.themeId = themeId;
      return this;
    }

    /**
     * set back touch can cancel
     *
     * @param cancelable cancelable
     * @return Builder
     */
    public SelectorBuilder setCancelable(boolean cancelable) {
      this.mConfig.cancelable = cancelable;
      return this;
    }

    /**
     * set touch outside cancel
     *
     * @param touchOutside touch
     * @return Builder
     */
    public SelectorBuilder setTouchOutside(boolean touchOutside) {
      this.mConfig.touchOutside = touchOutside;
      return this;
    }

    /**
     * Despite its name, this listener is called when the confirm button is tapped, not when the
     * dialog is dismissed.
     */
    public SelectorBuilder onDismissListener(SelectorListener listener) {
      this.mConfig.listener = listener;
      return this;
    }
  }

  /**
   * Month is 1 to 12; day is -1 when the day wheel is turned off.
   */
  public interface SelectorListener {
    void selected(int year, int month, int day);
  }
}
