/*
 * Shows one member's bills for a chosen year and month, in two tabs: a detail list and a
 * per-category breakdown with a pie chart and totals. Every request goes through the shared params
 * and client to one responseHandler, which reads the state field when the reply arrives to decide
 * whether to parse a MyBillBean or a MyBillTypeBean, so state must be set before each post.
 * onCreate asks for the current month's detail list. Picking a different month sends a "Birthday"
 * event to name(int), which returns to the details tab and reloads. Tapping a detail row opens
 * BillDetailsActivity with that row's entity.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.example.car.adapter.MyBillAdapter;
import com.example.car.adapter.MyBillTypeAdapter;
import com.example.car.entity.MyBillBean;
import com.example.car.entity.MyBillTypeBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.PopWindow;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Legend;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class MyBillActivity extends BaseActivty implements View.OnClickListener {
	private TextView tvYear;// 年月
	private PieChart mChart;// 饼状图控件
	/**
	 * Labels for the pie slices; setData cycles through these two entries by index modulo their
	 * count, so five categories take entries 0, 1, 0, 1, 0.
	 */
	protected String[] mParties = { "", ""};
	private TextView TVFormer, TVSave, tvAllpay, tvPaymentAmountCounts; // 原价、节省、总支出、账单支出总额

	private ListView listview_details;
	private List<MyBillBean.DataEntity> mList;
	private LinearLayout layout_details, layout_type;
	/**
	 * Also tells responseHandler how to parse the next reply: 0 as the detail list, anything else
	 * as category totals.
	 */
	private int state = 0;// 0代表明细列表,1代表分类统计
	/**
	 * time is the current year-month, read once in onCreate; year and month are the parts sent
	 * with bill requests, and SubString overwrites them.
	 */
	private String time, year, month;
	private long userId;
	/**
	 * Ten slice colors, filled in onCreate; the same list goes to the pie data set and to the
	 * category list adapter.
	 */
	ArrayList<Integer> colors = new ArrayList<Integer>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybill);
		EventBus.getDefault().register(this);
		colors.add(Color.BLUE);
		colors.add(Color.BLACK);
		colors.add(Color.parseColor("#ff8000"));
		colors.add(Color.CYAN);
		colors.add(Color.GRAY);
		colors.add(Color.MAGENTA);
		colors.add(Color.RED);
		colors.add(Color.YELLOW);
		colors.add(Color.DKGRAY);
		colors.add(Color.WHITE);
		initPieChart();
		initView();
		// SubString writes into tvYear, so initView must run before this.
		time = new Tool().getYearMont();
		SubString(time);
		userId = new SharePerUntils().getUsertId(MyBillActivity.this);
		// First request asks for page 1 of this member's bills for the current month; state is
		// still 0, so the reply is parsed as the detail list.
		params.put("pageindex", 1);
		params.put("memid", userId);
		params.put("year", year);
		params.put("mouth", month);
		String yearUrl = "http://www.carshop.example/api/AppData/MyBill";
		cilent.post(yearUrl, params, responseHandler);
		dialog.show("正在加载");
	}

	@SuppressWarnings("deprecation")
	private void initPieChart() {
		mChart = (PieChart) findViewById(R.id.chart1);
	}

	/**
	 * 判断是哪月
	 * */
	private void SubString(String time) {
		// Needs at least seven characters laid out as four year digits, one separator and two
		// month digits, as in "YYYY-MM"; a shorter string throws StringIndexOutOfBoundsException.
		year = time.substring(0, 4);
		month = time.substring(5, 7);
		// 显示当前月份
		tvYear.setText(year + "-" + month);

	}

	private void initView() {
		findViewById(R.id.tv_left).setOnClickListener(this);
		// 年月
		tvYear = (TextView) findViewById(R.id.tv_mybill_year);
		tvPaymentAmountCounts=(TextView) findViewById(R.id.tv_mybill_PaymentAmountCounts);
		// 选择年月
		findViewById(R.id.layout_bill_times).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						// The picker writes its choice into tvYear; the activity learns of it
						// through the "Birthday" event handled in name(int).
						PopWindow pop = new PopWindow();
						pop.setNoDay(2);
						pop.setCon(MyBillActivity.this);
						pop.setTvChangeContent(tvYear);
						pop.showYearView();
					}
				});
		((TextView) findViewById(R.id.tv_content)).setText("我的账单");

		tvAllpay = (TextView) findViewById(R.id.tv_activitybill_alls);// 总支出
		TVFormer = (TextView) findViewById(R.id.tv_mybill_former);
		TVSave = (TextView) findViewById(R.id.tv_mybill_save);
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);

		RadioGroup rdioGroup = (RadioGroup) findViewById(R.id.rg_activitybill);// 明细和图表选项
		layout_details = (LinearLayout) findViewById(R.id.layout_activityBill_details);
		layout_type = (LinearLayout) findViewById(R.id.layout_activityBill_type);
		layout_type.setVisibility(View.GONE);
		listview_details = (ListView) findViewById(R.id.listview_activitymubill);
		rdioGroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup arg0, int arg1) {
						switch (arg1) {
						case R.id.rb_details:

							// Only visibility changes here; the detail list keeps the data from
							// the last bill request, and nothing is fetched again.
							state = 0;
							layout_details.setVisibility(View.VISIBLE);
							layout_type.setVisibility(View.GONE);
							break;
						case R.id.rb_type:

							// Set before posting so the shared handler parses the reply as
							// category totals. The params object still holds pageindex, year and
							// month from the last bill request, so the totals cover the month on
							// screen.
							state = 1;
							params.put("memid", userId);
							String url = "http://www.carshop.example/api/AppData/MyPaymentAmount";
							cilent.post(url, params, responseHandler);
							layout_details.setVisibility(View.GONE);
							layout_type.setVisibility(View.VISIBLE);
							break;
						}
					}
				});

		// 设置listview详情点击事件
		listview_details.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent i = new Intent(MyBillActivity.this,
						BillDetailsActivity.class);
				// Rows index straight into the first DataEntity's list, the same list that
				// onSuccess hands to MyBillAdapter.
				MyBillBean.DataEntity.ListEntity entity = mList.get(0).getList().get(position);
				Bundle b = new Bundle();
				b.putSerializable("entity", entity);
				i.putExtras(b);

				startActivity(i);
			}
		});

	}
	List<MyBillTypeBean.TypeEntity> listType;
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {

			dialog.dismiss();
			String json = new String(arg2);
			Gson gson = new Gson();
			if (state == 0) {
				Type type = new TypeToken<MyBillBean>() {
				}.getType();
				MyBillBean bean = gson.fromJson(json, type);
				// A str of "0" means no bills; the list is hidden, but mList keeps whatever it
				// held before.
				if (bean.getStr().equals("0")) {
					showToast("没有账单的相关数据");
					listview_details.setVisibility(View.GONE);
				} else {
					listview_details.setVisibility(View.VISIBLE);
					mList = bean.getData();
					// Uses the first count entry of the first data entry and drops its last three
					// characters, so "150.00" is shown as "￥150".
					String allPay = mList.get(0).getCount().get(0)
							.getPaymentamount();
					tvPaymentAmountCounts.setText("￥"+allPay.substring(0, allPay.length()-3));
					MyBillAdapter adapter = new MyBillAdapter(MyBillActivity.this,mList.get(0).getList());
					listview_details.setAdapter(adapter);
				}
			} else {
				Type type = new TypeToken<MyBillTypeBean>() {
				}.getType();

				MyBillTypeBean bean = gson.fromJson(json, type);
				if (!bean.getStr().equals("0")) {
					listType = bean.getData();
					initPie();
					// Sums all three amounts over every category with Float.parseFloat; a field
					// that is not numeric throws NumberFormatException inside the callback.
					float all = 0, formar = 0, save = 0;
					for (int i = 0; i < listType.size(); i++) {
						all += Float.parseFloat(listType.get(i)
								.getPaymentamount());
						formar += Float.parseFloat(listType.get(i)
								.getOriginalcost());
						save += Float.parseFloat(listType.get(i)
								.getCostsavings());
					}
					ListView lvType = (ListView) findViewById(R.id.lv_mybill_type);
					MyBillTypeAdapter adapter = new MyBillTypeAdapter(
							MyBillActivity.this, listType);
					adapter.setColors(colors);
					lvType.setAdapter(adapter);
					Tool.setListViewHeightBasedOnChildren(lvType);
					tvAllpay.setText("￥" + String.valueOf(all));
					TVFormer.setText("￥" + formar);
					TVSave.setText("￥" + save);
				} else {
					layout_type.setVisibility(View.GONE);
					showToast("没有账单的相关数据");
				}
			}
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			dialog.dismiss();
		}
	};

	/**
	 * 依据账单数据生成饼状图
	 * */
	private void initPie() {
		mChart.setHoleColor(Color.rgb(235, 235, 235));
		mChart.setHoleRadius(60f);
		mChart.setDescription("");
		mChart.setDrawYValues(true);
		mChart.setDrawCenterText(true);
		mChart.setDrawHoleEnabled(true);
		mChart.setTouchEnabled(false);
		mChart.setRotationAngle(0);
		mChart.setDrawXValues(true);
		mChart.setRotationEnabled(true);
		mChart.setUsePercentValues(false);
		mChart.setCenterText("总支出");
		// One x label per category, all taken from mParties.
		setData(listType.size() - 1, 100);
		mChart.animateXY(1500, 1500);
		Legend l = mChart.getLegend();
		l.setPosition(Legend.LegendPosition.BELOW_CHART_CENTER);
		l.setXEntrySpace(7f);
		l.setYEntrySpace(5f);
	}

	private void setData(int count, float range) {
		float all = 0f;
		ArrayList<Entry> yVals1 = new ArrayList<Entry>();
		// IMPORTANT: In a PieChart, no values (Entry) should have the same
		// xIndex (even if from different DataSets), since no values can be
		// drawn above each other.
		for (int i = 0; i < listType.size(); i++) {
			// The first pass gets the grand total so the second pass can turn each payment into a
			// share of it.
			all += Float.parseFloat(listType.get(i).getPaymentamount());
		}
		for (int i = 0; i < listType.size(); i++) {
			float payment = Float
					.parseFloat(listType.get(i).getPaymentamount());
			// A zero payment still adds an entry, so slice i stays category i. If every payment is
			// zero, this branch is never taken, so the division never sees a zero total. Example:
			// payments 40 and 60 give a total of 100 and raw shares 0.4 and 0.6, which pass
			// through Tool.formatFloat before being scaled by 100.
			if (payment != 0) {
				float share = Tool.formatFloat(payment / all);
				yVals1.add(new Entry(share * 100f, i));
			} else {
				yVals1.add(new Entry(0f, i));
			}

		}

		ArrayList<String> xVals = new ArrayList<String>();
		for (int i = 0; i < count + 1; i++) {
			xVals.add(mParties[i % mParties.length]);
		}
		PieDataSet set1 = new PieDataSet(yVals1, "");
		set1.setSliceSpace(3f);
		set1.setColors(colors);
		PieData data = new PieData(xVals, set1);
		mChart.setData(data);
		// Clears any highlight left over from the previous data set before the redraw.
		mChart.highlightValues(null);
		mChart.invalidate();

		mChart.getLegend().setTextColor(Color.WHITE);
	}

	@Subscriber(tag = "Birthday")
	public void name(int i) {
		// Clicking rb_details switches back to the details tab, but the checked-change listener
		// fires only when the checked button actually changes, so state is also set directly
		// below.
		findViewById(R.id.rb_details).performClick();
		state = 0;
		// An empty value or "null-0" counts as no choice: no request is sent, and the header goes
		// back to the month stored in time.
		if (!PopWindow.Brithday.equals("")
				&& !PopWindow.Brithday.equals("null-0")) {
			SubString(PopWindow.Brithday);
			params.put("pageindex", 1);
			params.put("memid", userId);
			params.put("year", year);
			params.put("mouth", month);
			String yearUrl = "http://www.carshop.example/api/AppData/MyBill";
			cilent.post(yearUrl, params, responseHandler);
		} else {
			// 设置当前时间
			MyBillActivity.this.SubString(time);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_left:
			finish();
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate.
		EventBus.getDefault().unregister(this);
	}
}
