/*
 * Collects unrelated helpers: input checks, server-time parsing and formatting, dialing, image
 * encoding and loader options, hiding the keyboard, and sizing list and grid views inside scroll
 * views. Most are static. SubString, Phone, Keyboard, getYearMont and the countdown pair need an
 * instance, and getCutTime only works after setTimerView has given it the view to drive.
 */
package com.example.car.untils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.io.ByteArrayOutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 常用工具: 校验, 时间, 拨号, 图片, 列表高度
 */
public class Tool {
	/** 服务器时间格式, 如 2015/8/20 0:00:00 */
	private static final String SERVER_TIME = "yyyy/MM/dd HH:mm:ss";
	/**
	 * Null until setTimerView; getCutTime calls start on it.
	 */
	private RushBuyCountDownTimerView timerView;

	/** 手机号码 */
	public static boolean isPhoneNumberRight(Context con, String phone) {
		// Eleven digits: a 1, then 3 to 9, then nine more.
		return phone.matches("^1[3-9]\\d{9}$");
	}

	/** 18位身份证: 出生日期和校验位 */
	public static boolean IDCardValidate(String id) throws ParseException {
		if (!id.matches("^\\d{17}[\\dXx]$")) {
			return false;
		}
		// Characters 7 to 14 hold the birth date as yyyyMMdd.
		String birth = id.substring(6, 14);
		SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
		Date date = format.parse(birth);
		// Formatting back catches dates the lenient parser rolls over, e.g. 20150230 becomes
		// 20150302 and no longer matches; birth dates after now fail too.
		if (!format.format(date).equals(birth) || date.after(new Date())) {
			return false;
		}
		int[] weight = { 7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2 };
		int sum = 0;
		for (int i = 0; i < 17; i++) {
			sum += (id.charAt(i) - '0') * weight[i];
		}
		// The remainder of the weighted sum indexes the check table, e.g. remainder 2 requires X;
		// a lower-case x is accepted too.
		return "10X98765432".charAt(sum % 11) == Character.toUpperCase(id.charAt(17));
	}

	public static boolean isEmail(String email) {
		return email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
	}

	/** 去掉末尾n个字符, 如 ("2015/8/20 0:00:00", 8) 为 "2015/8/20" */
	public String SubString(String s, int n) {
		// An n larger than the length throws StringIndexOutOfBoundsException.
		return s.substring(0, s.length() - n);
	}

	/** 拨号 */
	public void Phone(String number, Context con) {
		// ACTION_DIAL only fills in the dialer; the user still places the call.
		con.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	/** 图片压缩后转为Base64上传 */
	public static String Bitmap2StrByBase64(Bitmap bit) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// JPEG at quality 60 gives a smaller upload; Base64.DEFAULT also breaks the output into
		// lines.
		bit.compress(Bitmap.CompressFormat.JPEG, 60, bos);
		return Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
	}

	public static DisplayImageOptions MyDisplayImageOptions() {
		// RGB_565 uses two bytes per pixel and no alpha, half the memory of ARGB_8888.
		return new DisplayImageOptions.Builder().cacheInMemory(true)
				.cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public void setTimerView(RushBuyCountDownTimerView timerView) {
		this.timerView = timerView;
	}

	/** 倒计时: 未开始的到开始时间, 已开始的到结束时间 */
	public void getCutTime(String start, String end, String now) {
		SimpleDateFormat format = new SimpleDateFormat(SERVER_TIME);
		try {
			long nowTime = format.parse(now).getTime();
			long startTime = format.parse(start).getTime();
			// Before the start, the target is the start time; otherwise it is the end time. With
			// now 10:00 and start 12:00 the result is 7200 s; past the end, max clamps the count
			// to 0.
			long target = nowTime < startTime ? startTime : format.parse(end).getTime();
			timerView.start(Math.max(0, (target - nowTime) / 1000));
		} catch (ParseException e) {
			// A time that doesn't match the format leaves the view as it was.
			e.printStackTrace();
		}
	}

	/** 隐藏软键盘 */
	public void Keyboard(Activity act) {
		InputMethodManager imm = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The decor view's token works whichever view has the focus.
		imm.hideSoftInputFromWindow(act.getWindow().getDecorView().getWindowToken(), 0);
	}

	/** ScrollView中的ListView按内容设置高度 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int height = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View item = adapter.getView(i, null, listView);
			// measure(0, 0) is an UNSPECIFIED spec, so each row takes its natural height.
			item.measure(0, 0);
			height += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: three rows of 100 px with a 2 px divider give 304.
		params.height = height + listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
		listView.setLayoutParams(params);
	}

	/** ScrollView中的GridView按行设置高度 */
	public static void setGridViewHeightBasedOnChildren(GridView gridView) {
		ListAdapter adapter = gridView.getAdapter();
		if (adapter == null) {
			return;
		}
		// A column count below 1 is treated as one column.
		int columns = Math.max(1, gridView.getNumColumns());
		int height = 0;
		// Only the first item of each row is measured, on the assumption that a row's items share
		// one height; 7 items in 3 columns measure items 0, 3 and 6.
		for (int i = 0; i < adapter.getCount(); i += columns) {
			View item = adapter.getView(i, null, gridView);
			item.measure(0, 0);
			// Spacing goes above each row but the first: three 200 px rows with 10 px spacing give
			// 620.
			height += item.getMeasuredHeight() + (i > 0 ? gridView.getVerticalSpacing() : 0);
		}
		ViewGroup.LayoutParams params = gridView.getLayoutParams();
		params.height = height;
		gridView.setLayoutParams(params);
	}

	/** 当前年月 yyyy-MM */
	public String getYearMont() {
		return new SimpleDateFormat("yyyy-MM").format(new Date());
	}

	/** 保留两位小数 */
	public static float formatFloat(float f) {
		// Rounds half up at two places, e.g. 3.14159 gives 314.159, then 314, then 3.14.
		return Math.round(f * 100) / 100f;
	}

	/** 服务器时间转为 yyyy-MM-dd */
	public static String transformTime(String time) {
		try {
			// Parsing stops after the date, so "2015/8/20 0:00:00" gives "2015-08-20"; a failure
			// returns the input unchanged.
			return new SimpleDateFormat("yyyy-MM-dd").format(new SimpleDateFormat("yyyy/MM/dd").parse(time));
		} catch (ParseException e) {
			return time;
		}
	}

	/** 当前时间 yyyy-MM-dd HH:mm:ss */
	public static String getSyitemTime() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static int getScreenWidth(Activity act) {
		return act.getResources().getDisplayMetrics().widthPixels;
	}

	/** yyyy-M-d 转为毫秒 */
	public static long setTimeMM(String time) {
		try {
			// Single-digit months and days parse too; the result is local midnight, or 0 on
			// failure.
			return new SimpleDateFormat("yyyy-MM-dd").parse(time).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/** 保险到期日: 起保日加一年减一天, yyyy-MM-dd */
	public static String getTime(String start) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		try {
			Calendar c = Calendar.getInstance();
			c.setTime(format.parse(start));
			// The year is added before the day is taken off: 2015-03-01 gives 2016-02-29. A bad
			// date gives an empty string.
			c.add(Calendar.YEAR, 1);
			c.add(Calendar.DAY_OF_MONTH, -1);
			return format.format(c.getTime());
		} catch (ParseException e) {
			return "";
		}
	}
}
