/*
 * Lets the user pick a birth date on three cyclic wheels (year from 1950 to the current year,
 * month 1 to 12, and day) and shows the resulting age and star sign. onCreate reads the starting
 * values from the intent, turns the year extra into a calendar year, builds the wheels and calls
 * refreshDisplay. refreshDisplay rebuilds the day wheel for the chosen month and formats birthDate
 * as yyyy-MM-dd from the wheel positions. It then gets the age text from calcAge and the sign from
 * getHoroscope. The confirm button sends the computed age and sign through AlbumController, and
 * SettingAgeCallback finishes the page on a status of 1 or otherwise shows the server's text.
 */
package com.eltalin.momo.controller.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.momo.R;
import com.eltalin.momo.controller.base.BaseActivity;
import com.eltalin.momo.model.AlbumController;
import com.eltalin.momo.model.callback.UserCenterResultListener;
import com.eltalin.momo.model.entry.StatusResult;
import com.eltalin.momo.util.ToastUtil;
import com.eltalin.xys.view.wheelview.WheelScrollListener;
import com.eltalin.xys.view.wheelview.WheelView;
import com.eltalin.xys.view.wheelview.adapter.NumberWheelAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.litepal.util.LogUtil;

/**
 * <p>设置年龄页面</p>
 * <p>包含设置年龄的控制逻辑和显示逻辑</p>
 * <p>此页面主要角色：WheelView</p>
 * <p>可以通过WheelView可以更改年，月，日</p>
 */
@SuppressLint("SimpleDateFormat")
public class SettingAgeActivity extends BaseActivity implements View.OnClickListener {
	private TextView ageView;// 用于显示用户的年龄
	private TextView horoscopeView;// 用于显示用户的星座
	private LinearLayout wheelArea;// 用于管理wheelview
	/**
	 * month is zero-based, 0 for January; createDatePicker adds 1 before using it.
	 */
	int year = 1996, month = 0;// 用于记录年，月
	private int day = 1;// 用于记录天
	private String birthDate, horoscope;// 用于记录生日，星座
	private AlbumController dataLoader = new AlbumController(new SettingAgeCallback());
	WheelScrollListener wheelListener = new SettingAgeWheelListener(this);
	WheelView yearWheel,monthWheel;
	private WheelView dayWheel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_age);
		customCommonActionBar("年龄设置");
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			year = bundle.getInt("year");
			month = bundle.getInt("month");
			day = bundle.getInt("day");
			horoscope = bundle.getString("horoscope");
		}
		// The extra is subtracted from the current year, so the field ends up holding the current
		// year minus that value; with no extras the default 1996 is subtracted the same way.
		year = Calendar.getInstance().get(Calendar.YEAR)-year;
		bindViews();
		refreshDisplay();
	}

	/**
	 * 初始化页面组件
	 */
	private void bindViews() {
		findViewById(R.id.actionbar_common_back).setOnClickListener(this);
		findViewById(R.id.setage_confirm).setOnClickListener(this);
		ageView = (TextView) this.findViewById(R.id.setting_age_age);
		horoscopeView = (TextView) this.findViewById(R.id.settting_age_horoscope);
		wheelArea = (LinearLayout) this.findViewById(R.id.choose_age_wheel_area);
		wheelArea.addView(this.createDatePicker());
	}

	/**
	 * 便利方法，启动设置年龄页面
	 */
	public static void start(Context cxt, int year, int month, int day, String horoscope) {
		Intent intent = new Intent(cxt, SettingAgeActivity.class);
		intent.putExtra("year", year);
		intent.putExtra("month", month);
		intent.putExtra("day", day);
		intent.putExtra("horoscope", horoscope);
		cxt.startActivity(intent);
	}

	/**
	 * 创建一个日期选择器
	 */
	private View createDatePicker() {
		int curYear = Calendar.getInstance().get(Calendar.YEAR);
		int birthYear = year;
		int curMonthNum = month + 1;
		int curDay = this.day;
		View view = this.getLayoutInflater().inflate(R.layout.wheel_date_picker, null);
		yearWheel = (WheelView) view.findViewById(R.id.year);
		NumberWheelAdapter yearAdapter = new NumberWheelAdapter(
				SettingAgeActivity.this, 1950, curYear);
		yearAdapter.setLabel("年");
		yearWheel.setViewAdapter(yearAdapter);
		yearWheel.setCyclic(true);
		yearWheel.addWheelListener(wheelListener);
		monthWheel = (WheelView) view.findViewById(R.id.month);
		NumberWheelAdapter monthAdapter = new NumberWheelAdapter(
				SettingAgeActivity.this, 1, 12, "%02d");
		monthAdapter.setLabel("月");
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(true);
		monthWheel.addWheelListener(wheelListener);
		// The day wheel must be assigned before updateDayWheel, which sets its adapter through the
		// dayWheel field.
		dayWheel = (WheelView) view.findViewById(R.id.day);
		updateDayWheel(birthYear, curMonthNum);
		dayWheel.setCyclic(true);
		dayWheel.addWheelListener(wheelListener);
		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);
		// Wheel positions are zero-based offsets: the year index is the year minus 1950, so 1996
		// sits at 46, and month and day are each shifted down by 1.
		yearWheel.setCurrentItem(birthYear - 1950);
		monthWheel.setCurrentItem(curMonthNum - 1);
		dayWheel.setCurrentItem(curDay - 1);
		return view;
	}

	/**
	 * 刷新页面
	 */
	final void refreshDisplay() {
		// This passes the month shown on the month wheel, 1 to 12, and the year field, which the
		// wheel listener keeps in step with the year wheel.
		updateDayWheel(year, monthWheel.getCurrentItem() + 1);
		// The year term is int addition done before the string concatenation, so year index 46
		// gives 1996, not 461950; month index 2 becomes 03 and day index 9 becomes 10.
		birthDate = yearWheel.getCurrentItem() + 1950 + "-"+ (monthWheel.getCurrentItem() + 1<10 ? ("0" + (monthWheel.getCurrentItem() + 1)) : (monthWheel.getCurrentItem() + 1))+ "-"
				+ (dayWheel.getCurrentItem() + 1<10 ? ("0" + (dayWheel.getCurrentItem() + 1)) : dayWheel.getCurrentItem() + 1);
		ageView.setText(calcAge(birthDate)+"岁");
		horoscope = getHoroscope(monthWheel.getCurrentItem() + 1,
				dayWheel.getCurrentItem() + 1);
		horoscopeView.setText(horoscope);
	}

	/**
	 * 获取某年某月的天数
	 */
	private int daysInMonth(int year, int month) {
		// Leap years are decided by year % 4 alone: 1996 gives February 29 days and 1997 gives 28.
		boolean isLeapYear = false;
		switch (year % 4) {
		case 0:
			isLeapYear = true;
			break;
		default:
			break;
		}
		// Months not listed below (4, 6, 9 and 11) keep 30 days; month is 1-based here.
		int days = 30;
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			days = 31;
			break;
		case 2:
			days = (isLeapYear ? 29 : 28);
			break;
		}
		return days;
	}

	/**
	 * 更新天的数据
	 */
	private void updateDayWheel(int year, int month) {
		// A fresh adapter replaces the old one each time, so the day range follows the chosen year
		// and month, e.g. 1 to 29 for February 1996.
		NumberWheelAdapter dayAdapter = new NumberWheelAdapter(
				this, 1, daysInMonth(year, month), "%02d");
		dayAdapter.setLabel("日");
		dayWheel.setViewAdapter(dayAdapter);
	}

	/**
	 * 判断日期是否合法，从而计算当前日期的年龄
	 */
	@SuppressLint("UseValueOf")
	public static final String calcAge(String date_str) {
		String age_total = "0";
		try {
			if (TextUtils.isEmpty(date_str))
				return age_total;
			SimpleDateFormat dfs = new SimpleDateFormat("yyyy-MM-dd");
			Date birthDay = dfs.parse(date_str);
			// Formatting today and parsing it back drops the time of day, so both dates sit at
			// midnight and the difference is in whole days.
			Date current = dfs.parse(dfs.format(new Date()));
			// A birth date after today yields "0", just as an empty or unparsable string does.
			if (birthDay.getTime() > current.getTime())
				return age_total;
			// Adds 1 so the birth day itself counts: dates 3650 days apart give 3651, and 3651 /
			// 365 is about 10.003, which formats as 10.00 and becomes 10.
			long time = (current.getTime() - birthDay.getTime()) / (24L * 60L * 60L * 1000L) + 1L;
			float y = (float)time / 365f;
			DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
			String age = df.format(y);
			if (TextUtils.isEmpty(age))
				return age_total;
			// intValue truncates, so 9.99 years still reads as 9.
			return String.valueOf(new Double(age).intValue());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return age_total;
	}

	/**
	 * 根据月和日计算星座
	 */
	public String getHoroscope(int month, int day) {
		// Thirteen names, so December dates from day 22 on can use index 12 and wrap back to
		// Capricorn.
		String[] astro = new String[] { "摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
				"双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座" };
		// Each entry is the first day, in that month, of the next sign: in month 3, day 20 is
		// below 21 and gives astro[2] 双鱼座, while day 21 gives astro[3] 白羊座.
		int[] arr = new int[] { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 };
		return day < arr[month - 1] ? astro[month - 1] : astro[month];
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;
		case R.id.setage_confirm:
			LogUtil.e("lol"+year);
			LogUtil.e("llol"+calcAge(birthDate));
			// Sends the age, parsed back from the string calcAge returns, rather than the date,
			// together with the sign last computed by refreshDisplay.
			dataLoader.updateBirthInfo(Integer.parseInt(calcAge(birthDate)), horoscope);
			break;
		}
	}
	
    private class SettingAgeCallback extends UserCenterResultListener{
		@Override
		public void onPhoneVerified(StatusResult result) {
			if(result!=null){
				if(result.getStatus()!=1){
					ToastUtil.showToast(result.getContent());
					return;
				}
				finish();
			}
		}
    }
}
