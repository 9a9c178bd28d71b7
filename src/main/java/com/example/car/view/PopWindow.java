/*
 * Builds the app's pop-up pickers: single-list drop-downs, a city chooser, a two-list city and
 * district chooser, a year/month/day wheel picker and a calendar dialog. Each show method inflates
 * a layout, stores the new PopupWindow in mpw (or the Dialog in dialog), and its click listeners
 * later dismiss that field, write the picked text into a TextView and store the picked id in
 * static fields here or on Approve4sActivity. showYearView needs setCon and setTvChangeContent
 * first, and the list and city pickers also write into tvChangeContent. The wheel picker's
 * listeners share birthday, datas, noDay, defult and laterYears.
 */
package com.example.car.view;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.byl.datepicker.wheelview.OnWheelScrollListener;
import com.byl.datepicker.wheelview.WheelView;
import com.byl.datepicker.wheelview.adapter.NumericWheelAdapter;
import com.example.car.activity.Approve4sActivity;
import com.example.car.adapter.PopListAdapter;
import com.example.car.entity.DescoverChooseEntity;
import com.example.car.untils.Tool;
import com.taldatec.yf.car.R;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.EventBus;

public class PopWindow {
	/**
	 * Listeners dismiss whatever this field holds when they run, so opening a second pop-up before
	 * picking in the first means the first's listener dismisses the second.
	 */
	private PopupWindow mpw;
	private Dialog dialog;
	private Activity con;
	private TextView tvChangeContent, tvEndTime;
	/**
	 * birthday ("yyyy-MM") and datas (day of month) are written only by scrollListener; until a
	 * wheel scroll finishes they stay null and 0, which the confirm button sees as "null-0".
	 */
	private String birthday;
	private int datas; // 日历
	/**
	 * Static, so every instance shares it; it holds the id of the last item picked in initOrderPop
	 * or showCityPOp.
	 */
	public static int cityId;
	private WheelView year;
	private WheelView month;
	private WheelView day;
	private NumericWheelAdapter numericWheelAdapter;
	/**
	 * Static result of the last confirmed showYearView or showStoreTime pick, read by subscribers
	 * after the "Birthday" event.
	 */
	public static String Brithday;
	private PopListAdapter mpo;
	List<DescoverChooseEntity> dates;
	/**
	 * These are not reassigned in this class, so the day wheel opens with the 31 days of January
	 * 1996 until a scroll rebuilds it; mMonth is 0-based.
	 */
	private int mYear = 1996;
	private int mMonth = 0;
	private int mDay = 1;
	private int months;
	/**
	 * Read by position: characters 0-4 year, 5-7 month, 8-10 day. showYearView overwrites it with
	 * Tool.getSyitemTime() when it starts.
	 */
	private String defult = Tool.getSyitemTime();
	/**
	 * Any nonzero value hides the day wheel and cuts the confirmed text to its first 7 characters,
	 * "yyyy-MM".
	 */
	private int noDay = 0;
	/** 年滚轮在今年之后多出的年数，大于0时可选今天以后的日期 */
	int laterYears = 0;

	public void setDefult(String defult) {
		this.defult = defult;
	}

	/**
	 * 是否隐藏日滚轮，=0 时显示
	 * 
	 * @param noDay
	 */
	public void setNoDay(int noDay) {
		this.noDay = noDay;
	}

	public void setDates(List<DescoverChooseEntity> listdata) {
		this.dates = listdata;
	}

	/**
	 * 有结束时间的控件设置
	 * 
	 * @param tvEndTime
	 */
	public void setTvEndTime(TextView tvEndTime) {
		this.tvEndTime = tvEndTime;
	}

	public void setCon(Activity con) {
		this.con = con;
	}

	public void setTvChangeContent(TextView tvChangeContent) {
		this.tvChangeContent = tvChangeContent;
	}

	/**
	 * Names and ids are parallel arrays: getdate pairs them by index and walks the name array, so
	 * an id array shorter than its name array throws ArrayIndexOutOfBoundsException.
	 */
	String[] city1 = { "新城区", "碑林区", "莲湖区", "灞桥区", "未央区", "雁塔区", "阎良区", "临潼区","长安区", "蓝田县", "周至县", "户县", "高陵县", };
	int[] city1_id1 = { 2320, 2321, 2322, 2323, 2324, 2325, 2326, 2327, 2328, 2329, 2330, 2331, 2332 };
	String[] city2 = { "秦都区", "杨陵区", "渭城区","三原县", "泾阳县", "乾县", "礼泉县", "永寿县", "彬县", "长武县","旬邑县", "淳化县", "武功县", "兴平市"};
	int[] city2_id = { 2333, 2334, 2335, 2336, 2337, 2338, 2339, 2340, 2341,2342, 2343, 2344, 2345, 2346 };
	String[] city3 = { "渭滨区", "金台区", "陈仓区", "凤翔县", "岐山县", "扶风县","眉县", "陇县", "千阳县", "麟游县", "凤县", "太白县" };
	int[] city3_id = { 2411, 2412, 2413, 2414, 2415, 2416, 2417, 2418, 2419,2420, 2421, 2422 };

	String[] papers = { "身份证", "驾驶证" };
	int[] papers_id = { 0, 1 };

	String[] sex = { "男", "女" };
	int[] sex_id = { 1, 2 };

	String[] city = { "西安市", "咸阳市" };
	int[] city_id = { 297, 298 };

	String[] discount = { "5", "6", "7", "7.5", "8", "8.5", "8.8", "9" };
	/**
	 * Every element is 0, so a discount pick sets cityId to 0.
	 */
	int[] discount_id= new int[8];

	/**
	 * The mode i picks the list: 5 documents, 6 sexes, 7 cities, 8 the list from setDates, 9
	 * discounts; any other value shows an empty list. Modes 4, 5, 6, 7 and 9 drop below
	 * tvChangeContent, the rest below layoutToday. The con parameter shadows the field.
	 */
	public void initOrderPop(final int i, Activity con, LinearLayout layoutToday) {
		List<DescoverChooseEntity> dates = new ArrayList<DescoverChooseEntity>();
		if (i == 5) {
			dates = getdate(papers_id, papers);
		} else if (i == 6) {
			dates = getdate(sex_id, sex);
		} else if (i == 7) {
			dates = getdate(city_id, city);
		} else if (i == 8) {
			dates = this.dates;
		} else if (i == 9) {
			dates = getdate(discount_id, discount);
		}
		View pop = con.getLayoutInflater().inflate(R.layout.pop_list, null);
		PopListAdapter mpo = new PopListAdapter(con, 0);
		mpo.setmItemList(dates);

		ListView mlv = (ListView) pop.findViewById(R.id.list_pop);
		mlv.setAdapter(mpo);
		// One third of the screen width, e.g. 1080 px gives 360 px.
		mpw = new PopupWindow(pop, (Tool.getScreenWidth(con) / 3),
				LayoutParams.WRAP_CONTENT, true);
		mpw.setFocusable(true);
		mpw.update();
		// A non-null background lets outside touches dismiss the window on older platform
		// versions.
		mpw.setBackgroundDrawable(new BitmapDrawable());
		mpw.setOutsideTouchable(true);
		mlv.setVerticalScrollBarEnabled(true);
		if (i == 4 || i == 5 || i == 6 || i == 7||i == 9) {
			mpw.showAsDropDown(tvChangeContent, 0, 0);
		} else {
			mpw.showAsDropDown(layoutToday, 0, 0);
		}
		mlv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mpw.dismiss();
				DescoverChooseEntity value = (DescoverChooseEntity) parent
						.getItemAtPosition(position);
				TextView c = (TextView) view.findViewById(R.id.pop_tv);
				String picked = c.getText().toString();
				tvChangeContent.setText(picked);
				 // The id comes from the entity, not the text; picking the second sex sets cityId
				 // to 2.
				 cityId = value.getId();
				 if(i==9){
				   // Only discount picks post the int 1 under the tag "userCilp".
				   EventBus.getDefault().post(1, "userCilp");
				 }
			}
		});
	}

	/**
	 * 城市选择
	 * 
	 * @param con
	 * @param layout
	 */
	public void showCityPOp(Activity con, LinearLayout layout) {
		List<DescoverChooseEntity> dates = new ArrayList<DescoverChooseEntity>();
		DescoverChooseEntity bean = new DescoverChooseEntity();
		bean.setId(297);
		bean.setContent("西安市");
		dates.add(bean);
		DescoverChooseEntity bean1 = new DescoverChooseEntity();
		bean1.setId(298);
		bean1.setContent("咸阳市");
		dates.add(bean1);
		DescoverChooseEntity bean2 = new DescoverChooseEntity();
		bean2.setId(305);
		bean2.setContent("宝鸡市");
		dates.add(bean2);
		View pop = con.getLayoutInflater().inflate(R.layout.fraghome_citypop,
				null);
		mpw = new PopupWindow(pop, Tool.getScreenWidth(con),
				LayoutParams.WRAP_CONTENT, true);
		mpw.setFocusable(true);
		mpw.update();
		mpw.setBackgroundDrawable(new BitmapDrawable());
		mpw.setOutsideTouchable(true);
		mpw.showAsDropDown(layout, 0, 0);

		// Each city TextView carries its id as an Integer tag, which setClick's listener casts
		// back.
		TextView tv1 = (TextView) pop.findViewById(R.id.tv_city1);
		tv1.setTag(297);
		setClick(tv1);
		TextView tv2 = (TextView) pop.findViewById(R.id.tv_city2);
		tv2.setTag(298);
		setClick(tv2);
		TextView tv3 = (TextView) pop.findViewById(R.id.tv_city3);
		tv3.setTag(305);
		setClick(tv3);
	}

	/**
	 * Dismisses mpw, copies the view's text into tvChangeContent and sets cityId from the tag, so
	 * the tag must be an Integer or the cast throws.
	 */
	private void setClick(final TextView tv) {
		tv.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mpw.dismiss();
				String name = tv.getText().toString();
				cityId = (Integer) view.getTag();
				tvChangeContent.setText(name);
			}
		});
	}

	/**
	 * City picked in the left list of showApprovesCityPOp; it starts as the first city, matching
	 * the district list shown at first, and prefixes the district text.
	 */
	String CityChanged = "西安市";

	/**
	 * 日期 年月日
	 */
	public void showYearView() {

		View pop = con.getLayoutInflater().inflate(R.layout.person_pop, null);
		mpw = new PopupWindow(pop, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		final int norYear = Calendar.getInstance().get(Calendar.YEAR);
		int curYear = mYear;
		int curMonth = mMonth + 1;
		int mDay = this.mDay;
		defult = Tool.getSyitemTime();

		pop.findViewById(R.id.no).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mpw.dismiss();
			}
		});

		pop.findViewById(R.id.yes).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				mpw.dismiss();
				// datas is an int, so the day has no leading zero: "2020-03" with day 5 gives
				// "2020-03-5".
				String YearMOnth = birthday + "-" + String.valueOf(datas);

				// "null-0" means no wheel scroll has finished, so the default date from getYear is
				// used as is.
				if (YearMOnth.equals("null-0")) {
					YearMOnth = getYear();
					tvChangeContent.setText(getYear());
				} else {
					// The window is already dismissed at this point. Unless the year wheel runs past
					// this year, a date later than getYear() shows the toast and returns, leaving
					// the text and Brithday unchanged.
					long check = Tool.setTimeMM(YearMOnth);
					long now = Tool.setTimeMM(getYear());
					if (check > now && laterYears == 0) {
						Toast.makeText(con, "请选择正确时间", 1000).show();
						return;
					} else {
						tvChangeContent.setText(YearMOnth);
					}
				}
				// With noDay set, "2024-05-17" shows as "2024-05"; Brithday still gets the full
				// string.
				if (noDay != 0) {
					tvChangeContent.setText(YearMOnth.substring(0, 7));
				}
				Brithday = YearMOnth;
				// Subscribers get only the int 1 under the tag "Birthday" and must read the static
				// Brithday.
				EventBus.getDefault().post(1, "Birthday");
				if (tvEndTime != null) {
					tvEndTime.setVisibility(View.VISIBLE);
					// Only pickers given an end-time view via setTvEndTime reveal it with the
					// derived end time.
					tvEndTime.setText("0时起至" + Tool.getTime(YearMOnth) + "  24时止");
				}
			}

			// Assuming defult starts with "yyyy-MM-dd", copies those parts back out, e.g.
			// "2024-05-17 10:30" gives "2024-05-17".
			private String getYear() {
				int defulrYear = Integer.parseInt(defult.substring(0, 4));
				String defults = defult.substring(8, 10).replace("", "");
				String defultsM = defult.substring(5, 7).replace("", "");
				return defulrYear + "-" + defultsM + "-" + defults;
			}
		});
		year = (WheelView) pop.findViewById(R.id.year);
		// Years run from 1950 to this year plus laterYears; with laterYears 0 a future date is
		// rejected on confirm.
		numericWheelAdapter = new NumericWheelAdapter(con, 1950, norYear + laterYears);
		numericWheelAdapter.setLabel("年");
		year.setViewAdapter(numericWheelAdapter);
		year.setCyclic(false);// 是否可循环滑动
		year.addScrollingListener(scrollListener);
		if ("".equals(defult)) {
			defult = Tool.getSyitemTime();
		}
		int defulrYear = Integer.parseInt(defult.substring(0, 4));
		// Starts on the default's year, e.g. default year 2024 selects index 74.
		year.setCurrentItem(defulrYear - 1950);
		// day
		day = (WheelView) pop.findViewById(R.id.day);
		// The day wheel is built from mYear/mMonth, not the default date, so it opens with 31
		// entries whatever the default month; the selected item is the default day minus 1.
		if (noDay == 0) {
			initDay(curYear, curMonth);
			day.setCyclic(false);// 是否可循环滑动
			day.addScrollingListener(scrollListener);
			String defults = defult.substring(8, 10);
			int dMon = Integer.parseInt(defults);
			day.setCurrentItem(dMon - 1);
		} else {
			day.setVisibility(View.GONE);
		}
		// month
		month = (WheelView) pop.findViewById(R.id.month);
		// Twelve entries shown as two digits, "01" to "12".
		numericWheelAdapter = new NumericWheelAdapter(con, 1, 12, "%02d");
		numericWheelAdapter.setLabel("月");
		month.setViewAdapter(numericWheelAdapter);
		month.setCyclic(false);// 是否可循环滑动
		month.addScrollingListener(scrollListener);

		String defults = defult.substring(5, 7);
		int dMon = Integer.parseInt(defults);
		month.setCurrentItem(dMon - 1);

		year.setVisibleItems(7);// 设置显示行数
		month.setVisibleItems(7);
		if (noDay == 0) {
			day.setVisibleItems(7);
		}

		mpw.setFocusable(true);
		mpw.update();
		mpw.setBackgroundDrawable(new BitmapDrawable());
		mpw.setOutsideTouchable(true);
		// Shown at the bottom centre of the window holding tvChangeContent.
		mpw.showAtLocation(tvChangeContent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	// 滑动监听
	OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
		private String age;

		@Override
		public void onScrollingStarted(WheelView wheel) {
		}

		@Override
		public void onScrollingFinished(WheelView wheel) {
			int n_year = year.getCurrentItem() + 1950;
			int n_month = month.getCurrentItem() + 1;
			if (noDay == 0) {
				initDay(n_year, n_month);
			}
			// Month is zero-padded, e.g. index 2 gives "1996-03".
			birthday = (year.getCurrentItem() + 1950)
					+ "-"
					+ (month.getCurrentItem() + 1 < 10 ? "0"
							+ (month.getCurrentItem() + 1) : month
							.getCurrentItem() + 1);
			// The day is zero-padded and then parsed back to an int, so datas loses the padding.
			String data = ((day.getCurrentItem() + 1) < 10 ? "0"
					+ (day.getCurrentItem() + 1) : day.getCurrentItem() + 1)
					+ "";
			datas = Integer.parseInt(data);
			// Clamps a day that no longer fits: day 31 with the month moved to April becomes 30,
			// and day 30 in February of a year not divisible by 4 becomes 28.
			if (n_month == 2) {
				if (datas > getDay(n_year, n_month)) {
					datas = getDay(n_year, n_month);
				}
			} else if (n_month == 4 || n_month == 6 || n_month == 9
					|| n_month == 11) {
				if (datas > 30) {
					datas = 30;
				}
			}
		}
	};

	/**
	 * Age in whole years from a "yyyy-MM-dd" string. Returns "0" for an empty string, a date after
	 * today or a parse failure. Both dates are parsed at midnight and the day gap gets 1 added
	 * before dividing by 365; a gap of 7299 days gives 7300 / 365 = "20.00", truncated to "20".
	 */
	public static final String calculateDatePoor(String birthday) {
		String yearString = "0";
		if (!TextUtils.isEmpty(birthday)) {
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			try {
				Date birthdayDate = sdf.parse(birthday);
				String currTimeStr = sdf.format(new Date());
				Date currDate = sdf.parse(currTimeStr);
				if (birthdayDate.getTime() > currDate.getTime()) {
				} else {
					long age = (currDate.getTime() - birthdayDate.getTime())
							/ (60 * 1000 * 60 * 24) + 1;
					String year = new DecimalFormat("0.00").format(age / 365f);
					if (!TextUtils.isEmpty(year)) {
						yearString = String
								.valueOf(new Double(year).intValue());
					}

				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return yearString;
	}

	/**
	 * 设置日的数据
	 */
	private void initDay(int year, int month) {
		NumericWheelAdapter numericWheelAdapter = new NumericWheelAdapter(con, 1, getDay(year, month), "%02d");
		numericWheelAdapter.setLabel("日");
		day.setViewAdapter(numericWheelAdapter);
	}

	/**
	 * 传入年月
	 * 
	 * @param year
	 * @param month
	 * @return
	 */
	private int getDay(int year, int month) {
		int day = 30;
		boolean flag = false;
		switch (year % 4) {
		case 0:
			flag = true;
			break;
		default:
			flag = false;
			break;
		}
		switch (month) {
		case 1:
		case 3:
		case 5:
		case 7:
		case 8:
		case 10:
		case 12:
			day = 31;
			break;
		case 2:
			day = flag ? 29 : 28;
			break;
		default:
			day = 30;
		}
		return day;
	}

	// 处理数据
	private List<DescoverChooseEntity> getdate(int[] city_id, String[] city) {
		List<DescoverChooseEntity> city1_list = new ArrayList<DescoverChooseEntity>();
		for (int i = 0; i < city.length; i++) {
			DescoverChooseEntity bean1_list = new DescoverChooseEntity();
			bean1_list.setId(city_id[i]);
			bean1_list.setContent(city[i]);
			city1_list.add(bean1_list);
		}
		return city1_list;
	}

	/**
	 * Left list shows three cities with adapter mode 1, right list their districts with mode 2,
	 * starting with the first city's districts. Picking a city swaps the right list, and picking a
	 * district writes the combined text and the district id.
	 */
	public void showApprovesCityPOp(Activity con, LinearLayout layout) {
		List<DescoverChooseEntity> dates = new ArrayList<DescoverChooseEntity>();
		DescoverChooseEntity bean = new DescoverChooseEntity();
		bean.setId(297);
		bean.setContent("西安市");
		dates.add(bean);
		DescoverChooseEntity bean1 = new DescoverChooseEntity();
		bean1.setId(298);
		bean1.setContent("咸阳市");
		dates.add(bean1);
		DescoverChooseEntity bean2 = new DescoverChooseEntity();
		bean2.setId(305);
		bean2.setContent("宝鸡市");
		dates.add(bean2);
		// 自定义布局
		View pop = con.getLayoutInflater().inflate(
				R.layout.fraghome_cityapprovepop, null);
		mpo = new PopListAdapter(con, 1);
		mpo.setmItemList(dates);

		final ListView mlv = (ListView) pop.findViewById(R.id.lv_city_right);
		final ListView mlv_left = (ListView) pop.findViewById(R.id.lv_city_left);
		mlv_left.setAdapter(mpo);
		// From here mpo refers to the right-hand adapter, which the left list's listener refills.
		mpo = new PopListAdapter(con, 2);
		mpo.setmItemList(getdate(city1_id1, city1));
		mlv.setAdapter(mpo);
		mpw = new PopupWindow(pop, Tool.getScreenWidth(con),
				LayoutParams.WRAP_CONTENT, true);
		mpw.setFocusable(true);
		mpw.update();
		mpw.setBackgroundDrawable(new BitmapDrawable());
		mpw.setOutsideTouchable(true);
		mlv.setVerticalScrollBarEnabled(true);
		mpw.showAsDropDown(layout, 0, 0);

		mlv_left.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Gives the clicked row the highlight background and clears it on every other
				// visible row; the city name and Approve4sActivity.cityId are set from the clicked
				// item.
				for (int i = 0; i < parent.getCount(); i++) {
					LinearLayout item = (LinearLayout) parent.getChildAt(i)
							.findViewById(R.id.layout_pop);
					DescoverChooseEntity value = (DescoverChooseEntity) parent
							.getItemAtPosition(position);
					TextView c = (TextView) view.findViewById(R.id.pop_tv);
					CityChanged = c.getText().toString();
					Approve4sActivity.cityId = value.getId();
					if (position == i) {
						item.setBackgroundResource(R.drawable.textview_city);
					} else {
						item.setBackgroundResource(0);
					}
				}
				// Positions 0, 1 and 2 map to the three district arrays, matching the order of the
				// left list.
				if (position == 1) {
					mpo.setmItemList(getdate(city2_id, city2));
				} else if (position == 0) {
					mpo.setmItemList(getdate(city1_id1, city1));
				} else if (position == 2) {
					mpo.setmItemList(getdate(city3_id, city3));
				}
				mpo.notifyDataSetChanged();
				mpo.clearSelection(position);
				mlv_left.setSelection(position);
			}
		});
		// 区县选择回调
		mlv.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				mpw.dismiss();
				DescoverChooseEntity value = (DescoverChooseEntity) parent
						.getItemAtPosition(position);
				TextView c = (TextView) view.findViewById(R.id.pop_tv);
				String picked = c.getText().toString();
				// Text reads province, city and district separated by three spaces each.
				tvChangeContent.setText("陕西省   " + CityChanged + "   "
						+ picked);
				Approve4sActivity.areaId = value.getId();
			}
		});
	}

	/**
	 * 日期选择对话框
	 * 
	 * @param con
	 * @param tvTime
	 */
	public void showStoreTime(Activity con, final TextView tvTime) {

		// 自定义布局
		View popView = LayoutInflater.from(con).inflate(
				R.layout.store_datapicker, null);
		DatePicker datePicker = (DatePicker) popView
				.findViewById(R.id.datePicker);
		final Calendar calendar = Calendar.getInstance();
		int year = calendar.get(Calendar.YEAR);
		int monthOfYear = calendar.get(Calendar.MONTH);
		int dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);
		datePicker.init(year, monthOfYear, dayOfMonth,
				new OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year,
							int monthOfYear, int dayOfMonth) {
						// The picker only updates this Calendar; the date is read when confirm is
						// pressed.
						calendar.set(year, monthOfYear, dayOfMonth);
					}
				});
		popView.findViewById(R.id.date_sure).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				SimpleDateFormat formatDate=new SimpleDateFormat("yyyy-MM-dd");
				Brithday=formatDate.format(calendar.getTime());
				tvTime.setText(Brithday);
				// Refers to the dialog field, which is assigned further down before show, so it is
				// set by the time a button can be clicked.
				dialog.dismiss();
			}
		});
		popView.findViewById(R.id.date_no).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		dialog = new Dialog(con, R.style.myActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setCancelable(false);
		dialog.getWindow().setContentView(popView);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams p = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		p.height = LayoutParams.WRAP_CONTENT;
		p.width = LayoutParams.MATCH_PARENT;
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

}
