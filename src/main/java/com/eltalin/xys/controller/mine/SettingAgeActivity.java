/*
 * Lets the user pick a birth date on three wheels, shows the resulting age and horoscope, and
 * sends both to the server. onCreate reads the start extras into the year, month and day fields,
 * builds the wheels from them, then calls updateAgeText. Every wheel change calls that method too;
 * it rereads all three wheels, rebuilds the day wheel for the month, and stores birthDate and
 * horoscope. The confirm button recomputes the whole-year age from birthDate and passes it with
 * horoscope to FocusPresenter. AgeUpdateCallback closes the screen when the reply status is 1 and
 * otherwise toasts the reply content.
 */
package com.eltalin.xys.controller.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.eltalin.xys.R;
import com.eltalin.xys.controller.base.BaseActivity;
import com.eltalin.xys.model.FocusPresenter;
import com.eltalin.xys.model.callback.ResultCallback;
import com.eltalin.xys.model.entry.StatusResult;
import com.eltalin.xys.util.ToastUtil;
import com.eltalin.xys.view.wheelview.OnWheelChangedListener;
import com.eltalin.xys.view.wheelview.WheelView;
import com.eltalin.xys.view.wheelview.adapter.NumericWheelAdapter;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.litepal.util.LogUtil;

@SuppressLint("SimpleDateFormat")
public class SettingAgeActivity extends BaseActivity implements
		View.OnClickListener {
	WheelView yearWheel;
	WheelView monthWheel;
	/**
	 * Defaults used when no extras arrive. createPickerView selects month item month and day item
	 * day - 1, so month works as a zero-based wheel index and day as a one-based day number.
	 */
	int year = 1996;
	int month = 0;
	private int day = 1;
	private String dayLabel, monthLabel, yearLabel;
	private String yearSuffix;// 年后面的后缀
	private String title;
	private TextView ageText;
	private TextView horoscopeText;
	private LinearLayout wheelArea;
	private WheelView dayWheel;
	/**
	 * Holds the last "yyyy-MM-dd" string built by updateAgeText; the confirm button reads it.
	 */
	private String birthDate;
	private String horoscope;
	/**
	 * Built during field initialisation, so the callback is attached before any request can be
	 * sent.
	 */
	private FocusPresenter ageRequest = new FocusPresenter(
			new AgeUpdateCallback());

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_setting_age);
		title = getResources().getString(R.string.activity_setting_age_title);
		customCommonActionBar(title);
		// Without extras the field defaults stay; with extras, a missing key yields 0 from
		// Bundle.getInt.
		Bundle data = getIntent().getExtras();
		if (data != null) {
			year = data.getInt("year");
			month = data.getInt("month");
			day = data.getInt("day");
			horoscope = data.getString("horoscope");
		}
		Calendar c = Calendar.getInstance();
		int years = c.get(Calendar.YEAR);
		year = years - year;
		// initViews must run before updateAgeText, which reads the wheels and writes to ageText
		// and horoscopeText.
		initViews();
		updateAgeText();
	}

	private void initViews() {
		dayLabel = getResources().getString(R.string.activity_setting_age_day);
		monthLabel = getResources()
				.getString(R.string.activity_setting_age_month);
		yearLabel = getResources()
				.getString(R.string.activity_setting_age_year);
		yearSuffix = getResources().getString(
				R.string.activity_register_years);
		findViewById(R.id.actionbar_common_back).setOnClickListener(this);
		findViewById(R.id.setage_confirm).setOnClickListener(this);
		ageText = (TextView) findViewById(R.id.setting_age_age);
		horoscopeText = (TextView) findViewById(R.id.settting_age_horoscope);
		wheelArea = (LinearLayout) findViewById(R.id.choose_age_wheel_area);
		// The picker is built in code and appended to the wheel area, so the wheel fields are set
		// only after this call.
		wheelArea.addView(createPickerView());
	}

	/**
	 * Packs the date parts and horoscope under the same keys that onCreate reads back.
	 */
	public static void start(Context context, int year, int month, int day,
			String horoscope) {
		Intent starter = new Intent(context, SettingAgeActivity.class);
		starter.putExtra("year", year);
		starter.putExtra("month", month);
		starter.putExtra("day", day);
		starter.putExtra("horoscope", horoscope);
		context.startActivity(starter);
	}

	/**
	 * All three wheels share this listener. Year and month changes update their fields, while a
	 * day change matches neither branch but still refreshes the text. Example: year index 46 sets
	 * year to 1996, and month index 0 sets month to 1.
	 */
	OnWheelChangedListener wheelListener = new OnWheelChangedListener() {
		public void onChanged(WheelView wheel, int oldValue, int newValue) {
			/*
			 * 年份年龄设置
			 */
			if (wheel == yearWheel) {
				year = newValue + 1950;
			} else if (wheel == monthWheel) {
				month = newValue + 1;
			}
			updateAgeText();
		}
	};

	/**
	 * Year items run from 1950 to the current year, so an item index equals year - 1950; month and
	 * day items are 1-based numbers shown with two digits.
	 */
	private View createPickerView() {
		int defaultYear = Calendar.getInstance().get(Calendar.YEAR);
		int currentYear = this.year;
		int currentMonth = this.month + 1;
		int currentDay = this.day;
		// Inflate the date picker layout
		View view = getLayoutInflater().inflate(R.layout.wheel_date_picker,
				null);

		// Year wheel
		yearWheel = (WheelView) view.findViewById(R.id.year);
		NumericWheelAdapter yearManager = new NumericWheelAdapter(
				this, 1950, defaultYear);
		yearManager.setLabel(yearLabel);
		yearWheel.setViewAdapter(yearManager);
		yearWheel.setCyclic(true);
		yearWheel.addChangingListener(wheelListener);

		// month wheel
		monthWheel = (WheelView) view.findViewById(R.id.month);
		NumericWheelAdapter monthAdapter = new NumericWheelAdapter(this, 1,
				12, "%02d");
		monthAdapter.setLabel(monthLabel);
		monthWheel.setViewAdapter(monthAdapter);
		monthWheel.setCyclic(true);
		monthWheel.addChangingListener(wheelListener);

		// day wheel
		dayWheel = (WheelView) view.findViewById(R.id.day);
		// This has to come after dayWheel is assigned, because updateDayWheel sets that wheel's
		// adapter; the day count follows the starting year and month.
		updateDayWheel(currentYear, currentMonth);
		dayWheel.setCyclic(true);
		dayWheel.addChangingListener(wheelListener);

		// 设置显示项的个数
		yearWheel.setVisibleItems(7);
		monthWheel.setVisibleItems(7);
		dayWheel.setVisibleItems(7);
		// set current value
		yearWheel.setCurrentItem(currentYear - 1950);
		monthWheel.setCurrentItem(currentMonth - 1);
		dayWheel.setCurrentItem(currentDay - 1);

		return view;
	}

	/**
	 * Refreshes the day wheel, the birth date, the age and the horoscope from
	 * the wheels.
	 */
	final void updateAgeText() {
		// Rebuilds the day adapter on every refresh so the day wheel lists 28 to 31 entries for
		// the chosen month; the day count uses the year field, not the year wheel.
		updateDayWheel(year, monthWheel.getCurrentItem() + 1);
		StringBuilder builder = new StringBuilder();
		// Month and day are zero-padded so the string matches the yyyy-MM-dd pattern that
		// calculateAge parses; for example, wheel items 2 and 4 give "-03-05".
		builder.append(yearWheel.getCurrentItem() + 1950);
		builder.append("-");
		if (monthWheel.getCurrentItem() + 1 < 10) {
			builder.append("0");
			builder.append(monthWheel.getCurrentItem() + 1);
		} else {
			builder.append(monthWheel.getCurrentItem() + 1);
		}
		builder.append("-");
		if (dayWheel.getCurrentItem() + 1 < 10) {
			builder.append("0");
			builder.append(dayWheel.getCurrentItem() + 1);
		} else {
			builder.append(dayWheel.getCurrentItem() + 1);
		}
		birthDate = builder.toString();
		ageText.setText(calculateAge(birthDate) + yearSuffix);
		horoscope = getHoroscope(monthWheel.getCurrentItem() + 1,
				dayWheel.getCurrentItem() + 1);
		horoscopeText.setText(horoscope);
	}

	// 得到某月的天数
	private int getDaysInMonth(int year, int month) {
		// Months not listed in the switch (4, 6, 9, 11) keep 30 days. February gets 29 whenever
		// year % 4 == 0 and 28 otherwise.
		int days = 30;
		boolean leapYear = (year % 4 == 0);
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
			days = leapYear ? 29 : 28;
		}
		return days;
	}

	/**
	 * Installs a fresh adapter numbered 1..days with the day label; for example, month 2 in a year
	 * divisible by 4 gives 1..29.
	 */
	private void updateDayWheel(int year, int month) {
		int days = getDaysInMonth(year, month);
		NumericWheelAdapter dayAdapter = new NumericWheelAdapter(this, 1,
				days, "%02d");
		dayAdapter.setLabel(dayLabel);
		dayWheel.setViewAdapter(dayAdapter);
	}

	/**
	 * 计算年龄
	 * 
	 * @param birthDate
	 *            生日
	 * @return String
	 * 
	 */
	@SuppressLint("UseValueOf")
	public static final String calculateAge(String birthDate) {

		// Returns "0" for null or empty input, for a birthday after today, and for a string that
		// fails to parse.
		String ret = "0";
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			if (TextUtils.isEmpty(birthDate)) {
				return ret;
			} else {
				Date birthday = format.parse(birthDate);
				// Formatting and then parsing today drops the time of day, so both dates are at
				// midnight and their difference is a whole number of days.
				Date now = format.parse(format.format(new Date()));
				if (birthday.getTime() > now.getTime()) {
					return ret;
				} else {
					long interval = (now.getTime() - birthday.getTime())
							/ (1000 * 60 * 60 * 24);
					DecimalFormat df = new DecimalFormat("0.00",
							DecimalFormatSymbols.getInstance(Locale.US));
					// The value is rounded to two decimals first and then truncated by intValue.
					// Example: 729 days gives 730 / 365 = "2.00", so age 2; 728 days gives 1.997,
					// which also rounds to "2.00" and yields 2. Locale.US keeps '.' as the
					// separator so new Double can parse the text.
					String age = df.format((float) (interval + 1) / 365);
					if (TextUtils.isEmpty(age)) {
						return ret;
					} else {
						Double ageDouble = new Double(age);
						return String.valueOf(ageDouble.intValue());
					}
				}
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return ret;
		}
	}

	/**
	 * 根据年、月、日获得星座
	 * 
	 * @param month
	 * @param day
	 * @return String
	 */
	public String getHoroscope(int month, int day) {
		String star = "";
		// Each entry is the day of a month from which the next horoscope applies; the array is
		// indexed by month - 1.
		int[] array = { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 };
		// The array has thirteen entries: index 12 repeats the index-0 resource, so late-December
		// dates wrap around to the same horoscope as early January.
		String[] starArr = { getResources().getString(
				R.string.activity_setting_age_mo),
				getResources().getString(
						R.string.activity_setting_age_bottle),
				getResources().getString(
						R.string.activity_register_pisces),
				getResources()
						.getString(R.string.activity_setting_age_sheep),
				getResources().getString(
						R.string.activity_setting_age_cattle),
				getResources().getString(
						R.string.activity_setting_age_shuang),
				getResources().getString(
						R.string.activity_setting_age_juxie),
				getResources().getString(
						R.string.activity_setting_age_lion),
				getResources().getString(R.string.activity_setting_age_nu),
				getResources()
						.getString(R.string.activity_setting_age_cheng),
				getResources()
						.getString(R.string.activity_setting_age_xie),
				getResources().getString(
						R.string.activity_setting_age_horse),
				getResources().getString(R.string.activity_setting_age_mo) };
		// Example: month 3, day 10 is below 21, so the index is 2; month 3, day 25 gives index 3.
		// Month 12, day 25 is not below 22, so the index is 12.
		int num = month;
		if (day < array[month - 1]) {
			num -= 1;
		}
		star = starArr[num];
		return star;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.actionbar_common_back:
			finish();
			break;
		case R.id.setage_confirm:
			LogUtil.e("lol" + year);
			LogUtil.e("llol" + calculateAge(birthDate));
			// calculateAge returns either "0" or the digits of a non-negative int, so parseInt
			// receives a number here; birthDate is first set by updateAgeText during onCreate.
			int ages = Integer.parseInt(calculateAge(birthDate));
			ageRequest.requestUpdateAge(ages, horoscope);
			break;
		default:
			break;
		}
	}

	private class AgeUpdateCallback extends ResultCallback {
		@Override
		public void requestUpdateAgeResult(StatusResult result) {
			// A null result is ignored and the screen stays open.
			if (result != null) {
				if (result.getStatus() != 1) {
					ToastUtil.show(result.getContent());
				} else {
					finish();
				}
			}
		}
	}
}
