/*
 * Builds the home screen: a pull-to-refresh list of nearby merchants, with a header holding a
 * banner carousel, a news ticker and a grid of shortcuts. Each location fix starts a chain of POST
 * requests. One shared response handler reads the state field to know which reply has come and, in
 * most branches, sets the next state and posts the next request: geocoding, then merchant list,
 * then banners, then news. The last fix's latitude, longitude and city go into static fields that
 * other fragments read. An EventBus "red" event toggles and persists a badge.
 */
package com.example.car.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.example.car.activity.CarIntroduceActivty;
import com.example.car.activity.DialActivity;
import com.example.car.activity.LoginActivity;
import com.example.car.activity.MerchantDetailsActivity;
import com.example.car.activity.MyActivity;
import com.example.car.activity.PublicGridActivity;
import com.example.car.activity.SearchActivity;
import com.example.car.activity.ToolActivtiy;
import com.example.car.adapter.Gridadapter;
import com.example.car.adapter.HomeAdapter;
import com.example.car.adapter.MyPagerAdapter;
import com.example.car.adapter.NullAdapter;
import com.example.car.entity.FragHomeImgBean;
import com.example.car.entity.FragHomeNearbyBean;
import com.example.car.entity.FragHomeNews;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.AutoPlayManager;
import com.example.car.view.ImageIndicatorView;
import com.example.car.view.XListView;
import com.example.car.view.fraghomeItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class FragHome extends BsFragment implements XListView.IXListViewListener,
		View.OnClickListener {
	/**
	 * Written as strings by each location fix and read by FragClip; null until the first fix.
	 */
	public static String lat;// 纬度
	public static String lon;// 经度
	private XListView mListView;
	private RequestParams params;
	private HomeAdapter listAdapter;
	private List<FragHomeNearbyBean.NearbyEntity> listNearby;
	private AsyncHttpClient cilent;
	private View view;
	private LinearLayout layoutTitle;
	private AutoPlayManager autoBrocastManager;

	private static FragHome home;
	private TextView tvCity;
	public static String city;
	public static String adress;
	/**
	 * Set only when the geocoded city matches one of three fixed names; otherwise it keeps its
	 * previous value, 0 at first.
	 */
	public static int tvCityId;
	public View binnerview;
	private fraghomeItem vp;
	private TextView tvNews;
	private TextView tvRed;
	private ImageIndicatorView advPager;
	/**
	 * Tick counter for the news ticker; it only grows.
	 */
	private int index = 0;
	/**
	 * Tells the shared responseHandler which reply comes next: 2 geocoding, 1 merchant list, 0
	 * banners, 3 news. It must be set before each post.
	 */
	private int state;
	/**
	 * Set to 1 while a refresh is running and reset to 0 four seconds later by a background
	 * thread.
	 */
	private int isReq = 0;
	private SharePerUntils share;
	long userId;
	/**
	 * 0 until the news timer has started, then 9, so later news replies do not schedule a second
	 * timer.
	 */
	private int tiemState;

	public  static FragHome getInstance() {
		if (home == null) {
			home = new FragHome();
		}
		return home;
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.frag_home, container, false);
		cilent = new AsyncHttpClient();
		params = new RequestParams();
		// Paired with the unregister in onDestroy; needed for the "red" subscriber below.
		EventBus.getDefault().register(this);
		share = new SharePerUntils();
		InitView();
		// 定位
		mLocationClient = new LocationClient(getActivity()
				.getApplicationContext()); // 声明LocationClient类
		mLocationClient.registerLocationListener(myListener); // 注册监听函数
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		mLocationClient.setLocOption(option);
		// Each fix calls myListener, which starts the request chain.
		mLocationClient.start();
		return view;
	}

	@Override
	public void onStart() {
		super.onStart();
		// Read again on every onStart so a login made in another screen is seen; 0 means logged
		// out.
		userId = share.getUsertId(getActivity());
	}

	private void InitView() {
		mListView = (XListView) view.findViewById(R.id.mylistview);
		view.findViewById(R.id.layout_fraghome_my).setOnClickListener(this);
		view.findViewById(R.id.layout_fraghme_city).setOnClickListener(this);
		layoutTitle = (LinearLayout) view.findViewById(R.id.layout_fraghme_city);
		tvCity = (TextView) view.findViewById(R.id.tv_fraghme_city);
		editSearch = (TextView) view
				.findViewById(R.id.edittext_fraghome_edits);
		editSearch.setOnClickListener(this);
		binnerview = LayoutInflater.from(getActivity()).inflate(
				R.layout.list_binner, null);
		tvNews = (TextView) binnerview.findViewById(R.id.tv_fraghome_news);
		tvRed = (TextView) view.findViewById(R.id.fraghome_red);
		tvNews.setOnClickListener(this);
		tvNews.requestFocusFromTouch();
		// The banner header is added before any adapter is set, and it is not selectable.
		mListView.addHeaderView(binnerview, null, false);
		mListView.setVerticalScrollBarEnabled(false);
		mListView.setPullLoadEnable(false);
		mListView.setPullRefreshEnable(true);
		mListView.setXListViewListener(this);
		binnerview.findViewById(R.id.layout_fraghome_nearby)
				.setOnClickListener(this);
		NullAdapter adapter = new NullAdapter();
		// A placeholder adapter lets the header show before merchant data arrives; the state 1
		// reply replaces it.
		mListView.setAdapter(adapter);

		advPager = (ImageIndicatorView) binnerview
				.findViewById(R.id.view_pagers);
		advPager.setEnabled(false);
		advPager.setFocusable(false);
		// A persisted 1 shows the badge; any other value hides it.
		int reb=share.getIsRed(getActivity());
		if(reb==1){
			tvRed.setVisibility(View.VISIBLE);
		}else{
			tvRed.setVisibility(View.INVISIBLE);
		}
		
		autoBrocastManager = new AutoPlayManager(advPager);

		/**
		 * gridview
		 */
		vp = (fraghomeItem) binnerview.findViewById(R.id.viewpager);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Two rows come before the data, so position 2 maps to listNearby index 0.
				FragHomeNearbyBean.NearbyEntity entity = listNearby.get(position - 2);
				Intent i = new Intent(getActivity(),
						MerchantDetailsActivity.class);
				// The entity id is a string and is parsed to long here; a non-numeric id throws
				// NumberFormatException.
				i.putExtra("id", Long.parseLong(entity.getId()));
				String sup_type = entity.getSup_type();
				i.putExtra("state", sup_type);
				startActivity(i);
			}
		});
		View view1 = LayoutInflater.from(getActivity()).inflate(
				R.layout.frame_date1, null);
		// Cleared so that recreating the view does not add a second grid page.
		viewList.clear();
		viewList.add(view1);
		GridView v1 = (GridView) view1.findViewById(R.id.grid1);

		v1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View itemView,
					int position, long id) {
				// Uses the shared field in, so besides the state set here it also carries the lon,
				// lat and adress extras that the geocoding step put on it.
				switch (position) {
				case 0:
					in.setClass(getActivity(), PublicGridActivity.class);
					in.putExtra("state", 2);
					startActivity(in);
					break;
				case 1:
					in.setClass(getActivity(), PublicGridActivity.class);
					in.putExtra("state", 4);
					startActivity(in);
					break;
				case 2:
					// The car shortcut needs a logged-in user; the others open without a check.
					if(userId==0){
						Toast.makeText(getActivity(), "请先登录" ,1000).show();
					}else{
						in.setClass(getActivity(), CarIntroduceActivty.class);
						startActivity(in);
					}
					
					break;
				case 3:
					in.setClass(getActivity(), ToolActivtiy.class);
					in.putExtra("state", 0);
					startActivity(in);
					break;
				case 4:
					in.setClass(getActivity(), PublicGridActivity.class);
					in.putExtra("state", 8);
					startActivity(in);
					break;
				case 5:
					in.setClass(getActivity(), PublicGridActivity.class);
					in.putExtra("state", 5);
					startActivity(in);
					break;
				case 6:
					in.setClass(getActivity(), PublicGridActivity.class);
					in.putExtra("state", 12);
					startActivity(in);
					break;
				case 7:
					in.setClass(getActivity(), DialActivity.class);
					startActivity(in);
					break;

				}

			}
		});
		v1.setAdapter(new Gridadapter(getActivity(), 0));

		vp.setAdapter(new MyPagerAdapter(viewList));

	}

	List<String> imgLinkList = new ArrayList<>();

	// 加载广告图片
	private void initViewpager(List<String> advPicss) {

		// Expects full image URLs, built in the banner branch from the server's relative paths.
		advPager.setupLayoutByDrawable(advPicss);
		advPager.show();
		autoBrocastManager.setBroadcastEnable(true);
		// Both the delay and the interval are 3000 ms, so slides change every three seconds.
		autoBrocastManager.setBroadcastTimeIntevel(3 * 1000, 3 * 1000);
		autoBrocastManager.loop();
		advPager.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {

			@SuppressLint("DefaultLocale")
			@Override
			public void OnItemClick(View view, int position) {
				// Only a non-empty link containing "http" opens a VIEW intent; any other banner
				// does nothing on click.
				if (imgLinkList.get(position) != null
						&& !imgLinkList.get(position).equals("")) {
					Intent intent = new Intent();
					intent.setAction("android.intent.action.VIEW");
					String post = imgLinkList.get(position);
					if (post.contains("http")) {
						Uri content_url = Uri.parse(post);
						intent.setData(content_url);
						getActivity().startActivity(intent);

					}
				}
			}
		});
	}

	/**
	 * One handler serves every request in the chain, so replies are told apart only by state at
	 * the moment each reply arrives.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@SuppressLint({ "DefaultLocale", "ShowToast" })
		@SuppressWarnings({ "unused", "unchecked" })
		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			// Closes the loading dialog shown in onReceiveLocation, whichever request finished.
			dialog.dismiss();
			String json = new String(responseBody);
			Gson gson = new Gson();
			if (state == 0) {
				Type type = new TypeToken<FragHomeImgBean>() {
				}.getType();
				FragHomeImgBean bean = gson.fromJson(json, type);
				// A str of "0" skips the carousel, but the chain still goes on to the news
				// request.
				if (!bean.getStr().equals("0")) {
					List<FragHomeImgBean.ImgEntity> list = bean.getData();
					List<String> imgList = new ArrayList<>();
					if (list != null) {
						for (int i = 0; i < list.size(); i++) {
							imgList.add("http://www.autoportal.example"
									+ list.get(i).getImgurl());
							// Links are added in the same loop as the images, so a link shares its
							// banner's position.
							imgLinkList.add(list.get(i).getLinks());
						}
						Log.i("", "--imgList" + imgList.size());
						initViewpager(imgList);
					}
				}
				state = 3;
				String url = "http://www.autoportal.example/api/AppData/NewsList";
				cilent.post(url, responseHandler);

			} else if (state == 1) {

				Type type = new TypeToken<FragHomeNearbyBean>() {
				}.getType();
				FragHomeNearbyBean bean = gson.fromJson(json, type);
				// Only a str of "1" replaces the list adapter; in either case the next step is the
				// banner request.
				if (bean.getStr().equals("1")) {
					listNearby = bean.getData();
					listAdapter = new HomeAdapter(getActivity(), 0);
					listAdapter.setmListNearby(listNearby);
					mListView.setAdapter(listAdapter);
				}
				state = 0;
				String url = "http://www.autoportal.example/api/AppData/Banner";
				cilent.post(url, responseHandler);
			} else if (state == 2) {
				try {
					JSONObject json2 = new JSONObject(json);
					String string = json2.getString("str");
					if (string.equals("1")) {
						city = json2.getString("city");
						adress = json2.getString("address");
						in.putExtra("lon", lon);
						in.putExtra("lat", lat);
						in.putExtra("adress", adress);
						// A blank city shows a fixed default name in the title bar.
						if (city.equals("")) {
							tvCity.setText("西安市");
						} else {
							tvCity.setText(city);
						}
						if (city.equals("西安市")) {
							tvCityId = 297;
						} else if (city.equals("咸阳市")) {
							tvCityId = 298;
						} else if (city.equals("宝鸡市")) {
							tvCityId = 305;
						}
					}
					String url = "http://www.autoportal.example/api/AppData/SupList";
					state = 1;
					// params is shared and never cleared, so cityid stays in it and is also sent
					// with later geocoding posts. A JSONException above skips this request and
					// ends the chain.
					params.put("lng", lon);
					params.put("lat", lat);
					params.put("cityid", tvCityId);
					cilent.post(url, params, responseHandler);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (state == 3) {
				Type type = new TypeToken<FragHomeNews>() {
				}.getType();
				FragHomeNews bean = gson.fromJson(json, type);
				// Rebuilt on every news reply, so the ticker always shows the latest titles.
				newsList = new ArrayList<>();
				List<FragHomeNews.NewsDate> newsListCon = bean.getData();
				if (bean.getStr().equals("1")) {
					if(newsListCon!=null){
						for (int i = 0; i < newsListCon.size(); i++) {
							newsList.add(newsListCon.get(i).getTitle());
						}
						Timertask timertask = new Timertask();
						Timer timer = new Timer();
						// Schedules the ticker only once: every 4000 ms from now on, with no
						// initial delay.
						if (tiemState == 0) {
							timer.schedule(timertask, 0, 4000);
							tiemState = 9;
						}
					
					}
				}
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			dialog.dismiss();
			// getActivity is null once the fragment is detached, and then the toast is skipped.
			if (getActivity() != null) {
				Toast.makeText(getActivity(), "数据请求失败", 1000).show();
			}
		}

	};

	@Override
	public void onRefresh() {
		// Reloads only when no merchant list has loaded yet and no refresh began in the last four
		// seconds.
		if (listNearby == null && isReq == 0) {
			isReq = 1;
			// Without a fix, a new location client is started and its fix runs the whole chain.
			if (lon == null || lon.equals("")) {
				mLocationClient = new LocationClient(getActivity()
						.getApplicationContext()); // 声明LocationClient类
				mLocationClient.registerLocationListener(myListener); // 注册监听函数
				LocationClientOption option = new LocationClientOption();
				option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
				option.setOpenGps(true);// 打开gps
				option.setCoorType("bd09ll"); // 设置坐标类型
				mLocationClient.setLocOption(option);
				mLocationClient.start();

			} else {
				if (imgLinkList.size() > 0) {
					state = 3;
				}
				String url = "http://www.autoportal.example/api/AppData/SupList";
				// Joins the chain at the merchant list with cityid 297, then goes on through
				// banners and news.
				state = 1;
				params.put("lng", lon);
				params.put("lat", lat);
				params.put("cityid", 297);
				cilent.post(url, params, responseHandler);
			}
			// Releases the isReq guard after four seconds, whether or not the requests have
			// finished.
			new Thread(new Runnable() {
				@Override
				public void run() {
					try {
						Thread.sleep(4000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					isReq = 0;
				}
			}).start();
		}
		// Stops the refresh and load-more indicators at once, without waiting for the requests.
		getData();
	}

	private int isRed;

	@SuppressWarnings("unused")
	@Subscriber(tag = "red")
	public void name(int i) {
		if(i==1){
			tvRed.setVisibility(View.VISIBLE);
			isRed = 1;
		}else{
			tvRed.setVisibility(View.INVISIBLE);
			isRed = 2;
		}
		share.setIsRed(getActivity(), isRed);
	}
	@Override
	public void onClick(View clicked) {
		Intent intent = new Intent();
		switch (clicked.getId()) {
		case R.id.edittext_fraghome_edits:
			intent.setClass(getActivity(), SearchActivity.class);
			startActivity(intent);
			break;
		case R.id.layout_fraghome_my:
			// A logged-out user is sent to LoginActivity with an extra named state; a logged-in
			// user goes to MyActivity.
			if(userId==0){
				intent.setClass(getActivity(), LoginActivity.class);
				intent.putExtra("state", "state");
			}else{
				intent.setClass(getActivity(), MyActivity.class);
			}
			startActivityForResult(intent, 0);
			break;
		case R.id.tv_fraghome_news:
			intent.setClass(getActivity(), PublicGridActivity.class);
			intent.putExtra("state", 15);
			startActivity(intent);
			break;
		case R.id.layout_fraghome_nearby:
			// Does the same as grid position 4, using the shared intent field in.
			in.setClass(getActivity(), PublicGridActivity.class);
			in.putExtra("state", 8);
			startActivity(in);
			break;
		}
	}

	private void getData() {
		mListView.stopLoadMore();
		mListView.stopRefresh();
	}

	@Override
	public void onDestroy() { // 结束后关闭定位
		// Stops the client stored in the field now, which is the one from the latest onRefresh if
		// it made one.
		mLocationClient.stop();
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	@Override
	public void onLoadMore() {
		getData();

	}

	/**
	 * Replaced each time onRefresh starts a new client.
	 */
	public LocationClient mLocationClient = null;

	public BDLocationListener myListener = new MyLocationListenner();

	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Receive Location
			lat = String.valueOf(location.getLatitude());
			lon = String.valueOf(location.getLongitude());
			// Set before the post so the reply goes to the geocoding branch; the loading dialog is
			// shown once the request is queued.
			state = 2;
			Log.i("", "--lat" + lat + "lon" + lon);
			String url = "http://www.autoportal.example/api/AppData/Geocoding";
			params.put("lng", lon);
			params.put("lat", lat);
			cilent.post(url, params, responseHandler);
			dialog.show("正在加载");
		}
	}

	/**
	 * Shared intent reused by the grid, by the nearby link and by the geocoding step, so extras
	 * build up on it.
	 */
	Intent in = new Intent();
	List<String> newsList;
	private TextView editSearch;

	@SuppressLint("HandlerLeak")
	private Handler mhandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 0X111 is the message Timertask sends; the timer starts only after newsList has been
			// filled.
			if (msg.what == 0X111 && newsList.size() > 0) {
				index++;
				// For example, with five titles, ticks 1 and 2 show titles 1 and 2, then index % 3
				// cycles 0, 1, 2. With three titles, ticks 1 and 2 show title 2. With two titles,
				// every tick shows title 1.
				if (index >= 3 && newsList.size() >= 3) {
					tvNews.setText(newsList.get(index % 3));
				} else {
					if (newsList.size() <= 3) {
						tvNews.setText(newsList.get(0));
						if(newsList.size()>=2){
							tvNews.setText(newsList.get(1));
							if(newsList.size()>2){
								tvNews.setText(newsList.get(2));
							}
						}
						
					}else{
						tvNews.setText(newsList.get(index));
					}
					
				}
			}
		}
	};

	class Timertask extends TimerTask {

		@Override
		public void run() {
			// Runs on the Timer thread and only sends a message, so the TextView is changed by
			// mhandler and not by this thread.
			mhandler.sendEmptyMessage(0X111);
		}
	}

	/**
	 * Pages for the shortcut pager; InitView fills it with one grid page.
	 */
	List<View> viewList = new ArrayList<>();
	

}
