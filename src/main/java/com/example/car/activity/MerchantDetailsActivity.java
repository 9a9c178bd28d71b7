/*
 * Shows one merchant's detail page. onCreate reads the merchant id and a numeric page state from
 * the Intent, builds the fixed views in initView, and posts a detail request. The JSON reply to
 * that request drives the rest of the page. responseHandler parses the reply into MerBean and
 * fills the header, the rating, the 4s membership label, the membership tiers and up to two
 * comments, then calls setadapter to build the list sections and starts the image carousel. The
 * same handler serves the collect request, and the mSate field tells the two kinds of reply apart.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.car.adapter.HomeAdapter;
import com.example.car.adapter.MerDetailsAdapter;
import com.example.car.entity.MerBean;
import com.example.car.entity.MerBean.DataEntity;
import com.example.car.entity.MerBean.DataEntity.MemberrightsEntity;
import com.example.car.entity.MerBean.DataEntity.MemlistEntity;
import com.example.car.entity.MerBean.DataEntity.SupEntity;
import com.example.car.entity.MerBean.DataEntity.SuplistEntity;
import com.example.car.entity.MerBean.pinglun;
import com.example.car.fragment.FragHome;
import com.example.car.untils.ShareContent;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.AutoPlayManager;
import com.example.car.view.ImageIndicatorView;
import com.example.car.view.Map;
import com.example.car.view.PhoneView;
import com.example.car.view.PopWindow;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class MerchantDetailsActivity extends mapBaseActivtiy implements  OnClickListener {

	/**
	 * Page variant parsed from the "state" extra: initView shows the repair-order button for 10
	 * and the 4s membership row for 6, and hides both otherwise.
	 */
	private int state = 0;
	private TextView tvName,tvAdress,tvDescription ,tv4sName;
	private RatingBar ratbar;
	private List<DataEntity> dataService;
	/**
	 * First element of dataService, set in onSuccess; setadapter and getList read it, so they can
	 * only run after a detail reply has been parsed.
	 */
	private MerBean.DataEntity mEntity; 
	/**
	 * Logged-in user id from SharePerUntils; every login-gated action treats 0 as not logged in.
	 */
	private long userId;
	/**
	 * Chooses how responseHandler reads a reply: 0 for the detail request sent from onCreate, 1
	 * once the collect button is pressed; no code sets it back to 0.
	 */
	private int mSate;
	private TextView tvVip1,tvVip2,tvVip3,tvExpertvip,tvCommonvip,tvPrimaryvip;
	/**
	 * Starts as the "id" extra (0 if absent) and is replaced by the server's merchant id once the
	 * reply arrives.
	 */
	private long Merid;
	private String merName;
	private LinearLayout tvShake,layoutPraise,layoutPraise1,layoutPraise2;
	private String phoneNum;
	private String adress;
	private AutoPlayManager autoBrocastManager;
	/**
	 * onSuccess appends exactly three carousel URLs per detail reply.
	 */
	List<String> imgList = new ArrayList<String>();// 图片路径
	private ImageIndicatorView advPager;// viewpager
	/**
	 * Raw 4s membership status from the reply; stays null when the reply has no membership list,
	 * and the tv_novip_name click treats null like "0".
	 */
	private String Vip4sState;
	SharePerUntils share; 

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_merchantdetails); 
		// The caller must pass "state" as a numeric String extra; Integer.parseInt throws
		// NumberFormatException on null or non-numeric text.
		state = Integer.parseInt(getIntent().getStringExtra("state"));
		Merid = getIntent().getLongExtra("id", 0);
		share = new SharePerUntils();
		userId = share.getUsertId(this);
		initView();
		mSate = 0;
		AsyncHttpClient client = new AsyncHttpClient();
		RequestParams params = new RequestParams();
		params.put("id", Merid);
		params.put("memid", userId);
		params.put("lng", FragHome.lon);
		params.put("lat", FragHome.lat);
		// A city id of 0 is replaced before sending, and the new value is written back to the
		// shared static PopWindow.cityId, so other readers see it too.
		if (PopWindow.cityId==0) {
			PopWindow.cityId = 297;
		}
		params.put("cityid",PopWindow.cityId);
		String url = "http://www.autoshop.example/api/AppData/SuppliersDetail";
		// The post is asynchronous; the reply arrives in responseHandler while mSate is still 0,
		// and the loading dialog is dismissed there.
		client.post(url, params, responseHandler);
		dialog.show("正在加载");

	}
	
	/**
	 * Builds the four list sections from the parsed reply, so it must run only after mEntity and
	 * dataService are set.
	 */
	private void setadapter() {
		//商家福利
		LinearLayout layoutWeal = (LinearLayout) findViewById(R.id.layout_weal);
		//商家活动
		LinearLayout layoutActivity = (LinearLayout) findViewById(R.id.layout_activity);
		//商家推荐
		LinearLayout layoutRecommend = (LinearLayout) findViewById(R.id.layout_recommend);
		//附近商家
		LinearLayout layoutNearby = (LinearLayout) findViewById(R.id.layout_nearby);
		
		View list = LayoutInflater.from(this).inflate(R.layout.layout_listview,
				null);
		// tvShake must be taken from the first inflated view before getList(layoutWeal, 1) runs,
		// because that call makes it visible and sets its click listener.
		tvShake = (LinearLayout) list.findViewById(R.id.layout_mer_picture);
		//商家福利
		layoutWeal.addView(list);
		getList(layoutWeal,1);
		
		//商家活动
		View lists = LayoutInflater.from(this).inflate(R.layout.layout_listview,
				null);
		layoutActivity.addView(lists);
		getList(layoutActivity,2);
		
		//商家推荐
		View listRec = LayoutInflater.from(this).inflate(R.layout.layout_listview,
				null);
		layoutRecommend.addView(listRec);
		getList(layoutRecommend,3);
		
		//附近商家
		View listNearby = LayoutInflater.from(this).inflate(R.layout.layout_listview,
				null);
		layoutNearby.addView(listNearby);
		ListView lvs = (ListView) layoutNearby.findViewById(R.id.lv_merdetals);
		TextView tvNearby = (TextView) layoutNearby.findViewById(R.id.tv_mer_title);
		// Without a supplier list, the nearby section's title is hidden and no adapter or click
		// listener is attached.
		if (mEntity.getSuplist() != null) {
			tvNearby.setText("附近商家");
			HomeAdapter listAdapter = new HomeAdapter(this,3);
			listAdapter.setList(dataService);
			lvs.setAdapter(listAdapter);
			Tool.setListViewHeightBasedOnChildren(lvs);
			lvs.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View arg1,
						int arg2, long arg3) {
					// The clicked position is used directly as an index into mEntity.getSuplist().
					SuplistEntity entity = mEntity.getSuplist().get(arg2);
					Intent i=new Intent(MerchantDetailsActivity.this, MerchantDetailsActivity.class);
					i.putExtra("id", Long.parseLong(entity.getId()));
					String sup_type = entity.getSup_type();
					// sup_type is passed as a String because onCreate reads "state" with
					// getStringExtra and parses it.
					i.putExtra("state",sup_type);
					startActivity(i);
				}
			});
		} else {
			tvNearby.setVisibility(View.GONE);
		}
		
	}

	/**
	 * 初始化控件
	 */
	private void initView() {

		findViewById(R.id.tv_left_mer).setOnClickListener(this);
		findViewById(R.id.tv_merdetail_phone).setOnClickListener(this);
		findViewById(R.id.tv_more_praise).setOnClickListener(this);
		TextView tvApprove = (TextView) findViewById(R.id.tv_mer_approve);
		layoutPraise = (LinearLayout) findViewById(R.id.layout_praise);
		layoutPraise1 = (LinearLayout) findViewById(R.id.layout_praise1);
		layoutPraise2 = (LinearLayout) findViewById(R.id.layout_praise2);
		tvApprove.setOnClickListener(this);
		TextView tvUpgrade=(TextView) findViewById(R.id.tv_mer_upgrade);
		tvUpgrade.setOnClickListener(this);
		findViewById(R.id.tv_right_mer_coll).setOnClickListener(this);
		tvPrimaryvip = (TextView)findViewById(R.id.tv_mer_primaryvip);
		tvPrimaryvip.setOnClickListener(this);
		tvExpertvip = (TextView)findViewById(R.id.tv_mer_expertvip);
		tvExpertvip.setOnClickListener(this); 
		tvCommonvip = (TextView)findViewById(R.id.tv_mer_commonvip);
		tvCommonvip.setOnClickListener(this); 
		 
		findViewById(R.id.tv_right_mer_share).setOnClickListener(this);

		// 如果不是普通用户则不能申请vip
		int type =share.getUserlevel(this);
		// Levels 2 and 3 see only the upgrade button, level 4 sees neither button, and any other
		// level sees only the approve button.
		if (type == 2 || type == 3 || type == 4) {
			tvApprove.setVisibility(View.INVISIBLE);
			if (type == 4) {
				tvApprove.setVisibility(View.INVISIBLE);
				tvUpgrade.setVisibility(View.INVISIBLE);
			}
		} else {
			tvUpgrade.setVisibility(View.INVISIBLE);
		}
		
		TextView tvMendOrder = (TextView) findViewById(R.id.tv_mend_order);
		tvMendOrder.setOnClickListener(this);

		tv4sName = (TextView) findViewById(R.id.tv_novip_name);
		findViewById(R.id.tv_record).setOnClickListener(this);
		tvVip1 = (TextView) findViewById(R.id.tv_merdetails_vip1);
		tvVip2 = (TextView) findViewById(R.id.tv_merdetails_vip2);
		tvVip3 = (TextView) findViewById(R.id.tv_merdetails_vip3);
		ratbar = (RatingBar) findViewById(R.id.merdetail_ratingBar);
		tvName = (TextView) findViewById(R.id.tv_merdeta_name);
		tvAdress = (TextView) findViewById(R.id.tv_merdeta_adress);
		tvAdress.setOnClickListener(this);
		tvDescription = (TextView) findViewById(R.id.tv_merdeta_descri);
		findViewById(R.id.tv_mer_subscribe).setOnClickListener(this);
		// 4s会员店标示
		LinearLayout layoutNoVip = (LinearLayout) findViewById(R.id.layout_novip_mer);
		LinearLayout layoutView = (LinearLayout) findViewById(R.id.layout_mer_viewpager);
		LinearLayout layoutInform = (LinearLayout) findViewById(R.id.layout_inform);
		 
		View view = LayoutInflater.from(this).inflate(R.layout.layout_viewpager,
				null);
		layoutView.addView(view);
		// For example, state 6 shows the 4s membership row, hides the rating bar and makes the
		// membership label clickable.
		if (state == 10) {
			layoutInform.setVisibility(View.GONE);
			layoutNoVip.setVisibility(View.GONE);
			layoutNoVip.setVisibility(View.GONE);
			tvMendOrder.setVisibility(View.VISIBLE);
		} else if (state == 6) {
			tvMendOrder.setVisibility(View.GONE);
			layoutNoVip.setVisibility(View.VISIBLE);
			ratbar.setVisibility(View.GONE);
			tv4sName.setOnClickListener(this);
		} else {
			tvMendOrder.setVisibility(View.GONE);
			layoutNoVip.setVisibility(View.GONE);

		}

		// 广告栏
		advPager = (ImageIndicatorView) view.findViewById(R.id.view_pager_golbal);
		advPager.setEnabled(false);
		advPager.setFocusable(false);
		// The manager only wraps the pager here; initViewpager enables and starts the rotation
		// once the image URLs are known.
		autoBrocastManager = new AutoPlayManager(advPager);
	}

	/**
	 * Section code i selects the source: 1 is benefits, 2 is activities and 3 is services. A
	 * section whose data is null has its title row hidden.
	 */
	private void getList(LinearLayout layout,final int i) {
		ListView lv = (ListView) layout.findViewById(R.id.lv_merdetals);
		TextView title = (TextView) layout.findViewById(R.id.tv_mer_title);
		LinearLayout layouts = (LinearLayout) layout
				.findViewById(R.id.layout_mer_title);
		if (i == 1) {
			if (mEntity.getBenefit() != null) {
				title.setText("商家福利");
				layout.findViewById(R.id.tv_mer_con).setVisibility(View.VISIBLE);
				layout.findViewById(R.id.tv_shake).setVisibility(View.VISIBLE);
				// Shaking is offered only when benefits exist, and the click still requires a
				// non-zero userId.
				tvShake.setVisibility(View.VISIBLE);
				tvShake.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						if (userId == 0) {
							showToast("先去登录吧");
						} else {
							Intent i = new Intent(MerchantDetailsActivity.this,
									ShakeActivity.class);
							i.putExtra("id", Merid);
							startActivity(i);
						}
					}
				});
			} else {
				layouts.setVisibility(View.GONE);
			}
		} else if (i == 2) {
			if (mEntity.getActivity() != null) {
				layouts.setVisibility(View.VISIBLE);
				title.setText("商家活动");
			} else {
				layouts.setVisibility(View.GONE);
			}
		} else if (i == 3) {
			if (mEntity.getService() != null) {
				layouts.setVisibility(View.VISIBLE);
				title.setText("商家推荐");
			} else {
				layouts.setVisibility(View.GONE);
			}
		}
		// The adapter is attached even when the section's title row was hidden.
		getadapter(i,lv);
		lv.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// Clicks in the benefit list (i == 1) do nothing; the other two lists index their
				// row from dataService.get(0), the same object as mEntity.
				if (i == 3) {
					Intent in = new Intent(mContext, PublicGridActivity.class);
					in.putExtra("state", 20);
					in.putExtra("id", Long.parseLong(dataService.get(0).getService().get(arg2).getId()));
					startActivity(in);
				} else if (i == 2) {
					Intent in = new Intent(mContext, MerActivity.class);
					in.putExtra("con", dataService.get(0).getActivity().get(arg2).getSup_name());
					startActivity(in);
				}
			}
		});
	}

	// 设置适配器
	private void getadapter(int i,ListView lv) {
		// The adapter gets the merchant id first, then the section code and data after it is
		// attached to the list.
		MerDetailsAdapter adapter = new MerDetailsAdapter(this);
		adapter.setMerid(Merid);
		lv.setAdapter(adapter);
		adapter.setState(i, dataService);
		// Runs after setState, so the height it sets is based on the rows the adapter now holds.
		Tool.setListViewHeightBasedOnChildren(lv);
	}

	// 设置广告栏
	private void initViewpager(List<String> advPicss, ImageIndicatorView advPager2) {

		// Loads the collected URLs into the pager and then starts automatic rotation.
		advPager2.setupLayoutByDrawable(advPicss);
		advPager2.show();
		// 开启轮播
		autoBrocastManager.setBroadcastEnable(true);
		// Both intervals are 3 * 1000 = 3000 milliseconds.
		autoBrocastManager.setBroadcastTimeIntevel(3 * 1000, 3 * 1000);
		autoBrocastManager.loop();
	}

	@Override
	public void onClick(View arg0) {
		// Rereading the id on every click picks up a login made after onCreate ran.
		userId = share.getUsertId(this);
		Intent in = new Intent();
		switch (arg0.getId()) {
		case R.id.tv_left_mer:
			finish();
			break;
		case R.id.tv_mer_upgrade:
			if (userId != 0) {
				in.setClass(this, MyVipActivity.class);
				in.putExtra("state", 0);
				startActivity(in);
			} else {
				showToast("没有登录呢，先去登录吧");
			}
			break;
		case R.id.tv_mer_approve:
			if (userId != 0) {
				in.setClass(this, MyVipActivity.class);
				startActivity(in);
			} else {
				showToast("没有登录呢，先去登录吧");
			}
			break;
		// The type values 0, 1 and 2 sent by the three tier buttons match the codes that
		// getVipName maps to tier names.
		case R.id.tv_mer_commonvip:
			in.setClass(this, PublicGridActivity.class);
			in.putExtra("state", 18);
			in.putExtra("id", Merid);
			in.putExtra("type", 0); 
			startActivity(in);
			break;
		case R.id.tv_mer_primaryvip:
			in.setClass(this, PublicGridActivity.class);
			in.putExtra("state", 18);
			in.putExtra("id", Merid);
			in.putExtra("type", 1); 
			startActivity(in);
			break;
		case R.id.tv_mer_expertvip:
			in.setClass(this, PublicGridActivity.class);
			in.putExtra("state", 18);
			in.putExtra("id", Merid);
			in.putExtra("type", 2); 
			startActivity(in);
			break;
		case R.id.tv_merdetail_phone:
			// phoneNum stays null until a detail reply with supplier data has arrived.
			new PhoneView().initPhone(this, phoneNum);
			break;
		case R.id.tv_mend_order:
			getSub(in);
			break;
		case R.id.tv_mer_subscribe:
			getSub(in);
			break;
		case R.id.tv_merdeta_adress: // 地图查看 地点
			// endLon and endLat are filled from the supplier entry in onSuccess, so the map needs
			// a detail reply first.
			Map map = new Map(this,endLon,endLat,adress);
			map.map();
			break;
		case R.id.tv_novip_name:
			if (userId != 0) {
				in.setClass(this, ToolActivtiy.class);
				// A null or "0" state invites applying, so the application screen opens; "1"
				// and "2" only show a toast, and other values do nothing.
				if (Vip4sState == null || Vip4sState.equals("0")) {
					in.putExtra("state", 2);
					in.putExtra("id", Merid);
					in.putExtra("name", merName);
					// Request code 0 is the one onActivityResult checks for.
					startActivityForResult(in, 0);
				} else {
					if (Vip4sState.equals("1")) {
						showToast("正在审核中，请耐心等待");
					} else if (Vip4sState.equals("2")) {
						showToast("已经是4s会员了");
					}
				}  
			} else {
				showToast("没有登录呢，先去登录吧");
			}
			break;
		case R.id.tv_record: // 维修保养记录
			if (userId != 0) {
				in.setClass(this, ToolActivtiy.class);
				in.putExtra("state", 3);
				in.putExtra("id", Merid);
				in.putExtra("name", merName);
				startActivity(in);
			} else {
				showToast("没有登录呢，先去登录吧");
			}
			break;
		case R.id.tv_more_praise:
			in.setClass(mContext, MerMorePraiseActivtiy.class);
			in.putExtra("id", Merid);
			startActivity(in);
			 
			break;
		case R.id.tv_right_mer_coll:
			if (userId != 0) {
				// Switching mSate before posting makes responseHandler read this reply as a
				// message and show its "msg" field.
				mSate = 1;
				// These params and cilent are class fields, not the locals created in onCreate.
				params.put("supid", Merid);
				params.put("memid", userId);
				params.put("types", 1);
				String url = "http://www.autoshop.example/api/AppData/CollectionSup";
				cilent.post(url, params, responseHandler);
			} else {
				showToast("没有登录呢，先去登录吧");
			}
			 
			break;
		case R.id.tv_right_mer_share:
			ShareImg();
			break;
		default:
			break;
		}
	}
	/**
	 * Shared by the repair-order and subscribe buttons; both open PublicGridActivity with state 17
	 * for this merchant.
	 */
	private void getSub(Intent in) {
		if (userId != 0) {
			in.setClass(this, PublicGridActivity.class);
			in.putExtra("state", 17);
			in.putExtra("id", Merid);
			startActivity(in);
		} else {
			showToast("没有登录呢，先去登录吧");
		}
	}
	private void ShareImg() {
		// Registers sharing for this activity before sharing a link built from the current Merid.
		ShareContent.register(this);
		String shareUrl = "http://www.autoshop.example/WebApp/Supshare?id=" + Merid;
		ShareContent.shareContents(mContext, shareUrl);
	}

	/**
	 * 返回回调
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent arg2) {
		// Only result code 3 on request 0 updates the label; Vip4sState keeps its earlier value.
		if (requestCode == 0 && resultCode == 3){
			tv4sName.setText("正在审核中");
		}
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			dialog.dismiss();
			// new String(byte[]) decodes with the platform default charset.
			String json = new String(arg2);
			Log.i("", "--json" + json);
			Gson gson = new Gson();
			 
			if (mSate == 1) {
				try {
					JSONObject obj = new JSONObject(json);
					String msg = obj.getString("msg");
					showToast(msg);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (mSate == 0) {
				Type type = new TypeToken<MerBean>() {
				}.getType();
				MerBean Data = gson.fromJson(json, type);
				// When str is "0", the page is left unfilled; the loading dialog has already been
				// dismissed.
				if (!Data.getStr().equals("0")) {
					dataService = Data.getData();
					mEntity = dataService.get(0);
					//获取商家
					List<SupEntity> listSup = mEntity.getSup();
					if (listSup != null) {
						// Only the first supplier entry is used.
						SupEntity dataSUP = listSup.get(0);
						merName = dataSUP.getSup_name();
						adress = dataSUP.getAddress();
						endLat = dataSUP.getLatitude();
						endLon = dataSUP.getLongitude();
						endadress = adress;
						
						tvAdress.setText(adress);
						tvName.setText(merName);
						String des = dataSUP.getDescption().trim();
						tvDescription.setText(setSpan(des));
						String grade = dataSUP.getGrade();
						if (grade != null && !grade.equals("")) {
							// Grade "4" sets progress 8; an empty or null grade leaves the bar
							// unchanged.
							ratbar.setProgress(Integer.parseInt(grade)*2);
						}
						phoneNum = dataSUP.getShopphone();
						// From here on, clicks and sharing use the server's id rather than the
						// Intent extra.
						Merid = Long.parseLong(dataSUP.getId());
						
						// Each image path is appended to the site host, so a missing path still
						// adds an entry to the list.
						imgList.add("http://www.autoshop.example" + dataSUP.getImgurl1());
						imgList.add("http://www.autoshop.example" + dataSUP.getImgurl2());
						imgList.add("http://www.autoshop.example" + dataSUP.getImgurl3());
					}
					
					List<MemlistEntity> m4sEntity = Data.getData().get(0).getMem();
					List<pinglun> pinglun = Data.getData().get(0).getPinglun();
					setPingLun(pinglun);
					if (m4sEntity != null) { //是否为4s会员
						// Status "0" shows the apply label, "1" shows under review, and any other
						// value shows vip; a null list also shows the apply label.
						Vip4sState = m4sEntity.get(0).getId();
						if (Vip4sState.equals("0")){
							tv4sName.setText("申请4s会员");
						} else if (Vip4sState.equals("1")){
							tv4sName.setText("正在审核中");
						} else {
							tv4sName.setText("vip会员");
						}
					} else {
						tv4sName.setText("申请4s会员");
					}
					
					// 商家会员
					List<MemberrightsEntity> menEntity = Data.getData().get(0).getMemberrights();

					if (menEntity==null || menEntity.size() < 1) {
						findViewById(R.id.layout_mer_vip).setVisibility(View.GONE);
					} else {
						// Each pass uses fixed indices 0, 1 and 2, so every pass writes the same
						// text. One entry fills one slot, two entries fill two, and three or more
						// fill three, ignoring any entries after the third.
						for (int i = 0; i < menEntity.size(); i++) {
							String one = getVipName(menEntity.get(0).getSup_name());
							setVipCon(one, menEntity.get(0));
							if (menEntity.size() == 2) {
								String two = getVipName(menEntity.get(1).getSup_name());
								setVipCon(two, menEntity.get(1));
							} else if (menEntity.size() != 1) {
								String two = getVipName(menEntity.get(1).getSup_name());
								setVipCon(two, menEntity.get(1));
								String three = getVipName(menEntity.get(2).getSup_name());
								setVipCon(three, menEntity.get(2));
							}
						} 
					}
					
					// The lists need mEntity and dataService, and the carousel needs imgList
					// filled above, so both calls come last.
					setadapter();

					initViewpager(imgList, advPager);

				}
			}
		}

		/**
		 * 评论
		 */
		private void setPingLun(List<pinglun> pinglun1) {
			// At most two comments are shown; a null or empty list hides the whole praise section.
			if (pinglun1 !=null && pinglun1.size() > 0) {
				View ping1 = LayoutInflater.from(mContext).inflate(R.layout.comment_shop_details, null);
				layoutPraise1.addView(ping1);
				if (pinglun1.size() == 1) {
					setpinglunCon(layoutPraise1,pinglun1.get(0));
				}
				if (pinglun1.size() >= 2) {
					View ping2 = LayoutInflater.from(mContext).inflate(R.layout.comment_shop_details, null);
					layoutPraise2.addView(ping2);
					// With two or more comments, each one is filled into its own container.
					setpinglunCon(layoutPraise1,pinglun1.get(0));
					setpinglunCon(layoutPraise2,pinglun1.get(1));
				}
			} else {
				layoutPraise.setVisibility(View.GONE);
			}
		}
		
		/**
		 * 评论具体赋值
		 */
		private void setpinglunCon(LinearLayout ping,pinglun entity) {
			// Views are looked up inside the given container, which holds the inflated comment
			// layout.
			ImageView CommImg = (ImageView) ping.findViewById(R.id.img_comm_head);
			TextView tvName = (TextView) ping.findViewById(R.id.tv_comm_name);
			TextView tvDes = (TextView) ping.findViewById(R.id.tv_comm_des);
			TextView tvTime = (TextView) ping.findViewById(R.id.tv_comm_time);
			RatingBar rat = (RatingBar) ping.findViewById(R.id.shop_ratingBar);
			ping.findViewById(R.id.layout_shopdetails_img).setVisibility(View.GONE);
			
			// An empty or null name falls back to a fixed anonymous label.
			String username = entity.getSup_name();
			if (username != null && !username.equals("")){ 
				tvName.setText(username);
			} else {
				tvName.setText("车尚生活网友");
			}
			String rats = entity.getImgurl3();
			if (rat != null && rats != null && !rats.equals("") ){
				// The comment rating is read from getImgurl3 and doubled, so "3" gives progress 6.
				rat.setProgress(Integer.parseInt(rats)*2);
			}
			tvDes.setText(entity.getImgurl1());
			
			tvTime.setVisibility(View.GONE);
			// The avatar path from getAddress is appended to the site host.
			ImageLoader .getInstance().displayImage("http://www.autoshop.example"+entity.getAddress(), CommImg,Tool.MyDisplayImageOptions());
		}
		
		/**
		 * 商家会员具体内容的赋值
		 */
		private void setVipCon(String one, MemberrightsEntity men) {
			// The text slot is picked by level name; the address comes from the same entry.
			if (one.equals("普通会员")) {
				tvCommonvip.setVisibility(View.VISIBLE);
				tvVip1.setText(one + ": " + men.getAddress());
			} else if (one.equals("认证会员")) {
				tvVip2.setText(one + ": " + men.getAddress());
				tvPrimaryvip.setVisibility(View.VISIBLE);
			} else if (one.equals("高级会员")) {
				tvVip3.setText(one + ": " + men.getAddress());
				tvExpertvip.setVisibility(View.VISIBLE);
			}
		}

		/**
		 * 商家简介文字改变大小
		 */
		private CharSequence setSpan(String des) {

			int start = 0;
			// Characters 0 to 4 are the four-character label and the following space; the span
			// covers them because end is exclusive.
			int end = 5;
			Spannable word = new SpannableString("商家简介 :  " + des);
			// The one-argument AbsoluteSizeSpan takes its size in pixels.
			word.setSpan(new AbsoluteSizeSpan(26), start, end,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			return word;
		}

		/**
		 * 获得商家会员状态
		 */
		private String getVipName(String i) {
			String con;
			// Codes "0" and "1" map to the first two tier names, and any other code maps to the
			// top tier; setVipCon matches on these exact names.
			if (i.equals("0")) {
				con = "普通会员";
			} else if (i.equals("1")) {
				con = "认证会员";
			} else {
				con = "高级会员";
			}
			return con;
		}

		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			// A failed request hides the whole merchant layout and shows a retry message in its
			// place.
			dialog.dismiss();
			TextView tv = (TextView) findViewById(R.id.tv_no_data);
			tv.setText("加载失败了，稍后重试吧");
			tv.setVisibility(View.VISIBLE);
			findViewById(R.id.layout_mer).setVisibility(View.GONE);
		}
	};
	
	
	// -----------------------------友盟分享-------------------------

		SnsPostListener mSnsPostListener = new SnsPostListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				// Status code 200 counts as a successful share; any other code is shown in a toast
				// and logged.
				if (stCode == 200) {
					showToast("分享成功");
				} else {
					showToast("分享失败 : error code : " + stCode);
					Log.i("", " 分享失败 : error code : " + stCode);
				}
			}
		};

}
