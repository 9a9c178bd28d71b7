/*
 * Shows one shop product: it reads the product from the launching Intent, posts its id to the
 * ProductDetails endpoint, then fills the name, prices, freight, stock, image carousel and one
 * review from the reply. A single shared response handler reads the int field State to decide how
 * to parse each reply: 0 for details, 1 for add-to-cart, 2 for favourite and 3 for the cart count.
 * The flow is chained: a details reply sets State to 3 and requests the cart count, and returning
 * from the cart screen requests it again. Buy and add-to-cart first check login and, for promoted
 * items, the sale period.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.car.entity.ConfirmOrderEntity;
import com.example.car.entity.FragStoreBean;
import com.example.car.entity.ShopDetailsBean;
import com.example.car.untils.ShareContent;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.AutoPlayManager;
import com.example.car.view.ImageIndicatorView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页
 */
public class ShopDetailsActivity extends BaseActivty implements
		OnClickListener {
	private TextView tvName, tvPrice, tvShopCount, tvOldPrice, tvTime, tvSale,
			tvFreight;
	private ImageIndicatorView advPager;
	/**
	 * price is the unit price sent to the cart; allPrice is that price plus freight once details
	 * arrive; start and end hold the promotion dates as yyyy/MM/dd text.
	 */
	private String name, price, allPrice, start, end;
	private LinearLayout layoutPraise;
	/**
	 * A value of 0 is treated throughout as not logged in, and every cart, buy and favourite
	 * action checks it.
	 */
	private long userId;
	SharePerUntils share;
	private ImageView CommImg, CommImg1, CommImg2, CommImg3,shopCar,ball;
	private TextView CommName, CommNum, CommTime, CommDes, CommRate;
	private RatingBar ratBar;
	/**
	 * Product passed in under the "bean" extra; it may be null, in which case only the "id" extra
	 * identifies the product.
	 */
	private FragStoreBean.DataEntity Listbean;
	/**
	 * Holds the single order built from the details reply; it stays empty until that reply has
	 * been parsed, and it is what Buy passes on.
	 */
	private List<ConfirmOrderEntity> list = new ArrayList<ConfirmOrderEntity>();
	private AutoPlayManager autoBrocastManager;
	/**
	 * A non-null state extra marks the product as a time-limited promotion; its text value is
	 * never read.
	 */
	private String id, state;
	private Boolean isPay;
	/** 0,查看商品详情  1，加入购物车   2，收藏   3，购物车数量  */
	private int State;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shopdetails);
		share = new SharePerUntils();
		userId = share.getUsertId(this);
		// getExtras() must be non-null here, so the caller has to supply at least one extra.
		Listbean = (FragStoreBean.DataEntity) getIntent().getExtras().getSerializable("bean");
		initView();
		if (Listbean != null) {
			id = Listbean.getId();
		} else {
			id = getIntent().getStringExtra("id");
		}
		// In the promotion branch the sale dates come from Listbean, so a "state" extra is
		// expected to arrive together with a "bean" extra.
		state = getIntent().getStringExtra("state");
		if (state != null) {
			isPay = true;
			tvTime.setVisibility(View.VISIBLE);
			start = Listbean.getSalesstardate();
			end = Listbean.getSalesenddate();
			// An empty start date leaves tvTime visible but without the period text.
			if (!start.equals("")) {
				tvTime.setText("促销截止日期   " + Tool.transformTime(start) + " 至 "
						+ Tool.transformTime(end));
			}
		} else {
			isPay = false;
			tvTime.setVisibility(View.GONE);
		}
		// State still holds its default 0 at this point, so the handler parses this reply as
		// product details.
		params.put("id", id);
		String url = "http://www.autoshop.example/api/AppData/ProductDetails";
		cilent.post(url, params, responseHandler);
		dialog.show("正在加载");
	}

	/**
	 * Parses start, end and the server's current date from Listbean with the same yyyy/MM/dd
	 * pattern. It returns true only when now falls inside the period, with both end days included.
	 * It returns true as well when any of the three dates cannot be parsed.
	 */
	private Boolean isPay() {
		SimpleDateFormat da = new SimpleDateFormat("yyyy/MM/dd");
		Date dataStart = null, dataEnd = null, dataNow = null;
		try {
			dataStart = da.parse(start);
			dataEnd = da.parse(end);
			dataNow = da.parse(Listbean.getNowdate());
		} catch (ParseException e) {
			e.printStackTrace();
			// 活动日期读不出时不限制购买
			return true;
		}
		Boolean b;
		// Because all three dates are truncated to whole days, a sale whose end date equals today
		// still passes, while a start date one day after today fails.
		if (dataStart.getTime() > dataNow.getTime()) {
			showToast("活动还未开始呢");
			b = false;
		} else if (dataEnd.getTime() < dataNow.getTime()) {
			showToast("活动已结束");
			b = false;
		} else {
			b = true;
		}
		return b;
	}

	/**
	 * Binds the views, registers this activity as click handler, and inflates the review and
	 * carousel layouts into their containers. When a bean was passed in, it pre-fills the name and
	 * prices so they show before the network reply.
	 */
	private void initView() {
		final TextView name = (TextView) findViewById(R.id.tv_content_mer);
		tvName = (TextView) findViewById(R.id.tv_shopdetails_name);
		tvPrice = (TextView) findViewById(R.id.tv_shopdetails_price);
		tvOldPrice = (TextView) findViewById(R.id.tv_shopdetails_old_price);
		tvTime = (TextView) findViewById(R.id.tv_shopdetails_time);
		tvSale = (TextView) findViewById(R.id.tv_shopdetails_sale);
		tvShopCount = (TextView) findViewById(R.id.tv_shopcar_count);
		shopCar=(ImageView) findViewById(R.id.shopcars);
		tvFreight = (TextView) findViewById(R.id.tv_shopdetails_freight);
		
		final LinearLayout layoutView = (LinearLayout) findViewById(R.id.layout_shop_viewpager);
		final LinearLayout layoutComm = (LinearLayout) findViewById(R.id.layout_shop_comment);
		findViewById(R.id.tv_left_mer).setOnClickListener(this);
		findViewById(R.id.tv_shop_integral).setOnClickListener(this);
		findViewById(R.id.tv_shop_buy).setOnClickListener(this);
		shopCar.setOnClickListener(this);
		findViewById(R.id.tv_shop_car).setOnClickListener(this);
		findViewById(R.id.tv_right_mer_share).setOnClickListener(this);
		findViewById(R.id.tv_right_mer_coll).setOnClickListener(this);
		findViewById(R.id.layout_shopdetails_describe).setOnClickListener(this);
		// ------------初始化评论----------
		View viewComm = LayoutInflater.from(this).inflate(
				R.layout.comment_shop_details, null);
		findViewById(R.id.layout_shop_loadmore).setOnClickListener(this);
		// Name, text, time, avatar, photos and rating come from the inflated review view. The
		// praise rate, count and praise layout are looked up in the activity layout itself.
		CommName = (TextView) viewComm.findViewById(R.id.tv_comm_name);
		CommRate = (TextView) findViewById(R.id.tv_mer_praise_num);
		CommNum = (TextView) findViewById(R.id.tv_mer_praise);
		layoutPraise = (LinearLayout) findViewById(R.id.layout_praise);
		CommDes = (TextView) viewComm.findViewById(R.id.tv_comm_des);
		CommTime = (TextView) viewComm.findViewById(R.id.tv_comm_time);
		CommImg = (ImageView) viewComm.findViewById(R.id.img_comm_head);
		CommImg1 = (ImageView) viewComm.findViewById(R.id.img_comm_img1);
		CommImg2 = (ImageView) viewComm.findViewById(R.id.img_comm_img2);
		CommImg3 = (ImageView) viewComm.findViewById(R.id.img_comm_img3);
		ratBar = (RatingBar) viewComm.findViewById(R.id.shop_ratingBar);
		layoutComm.addView(viewComm);
		// ---------初始化标题-----------
		name.setText("商品详情");
		// --------初始化轮播图---------
		View view = LayoutInflater.from(this).inflate(
				R.layout.layout_viewpager, null);
		layoutView.addView(view);
		advPager = (ImageIndicatorView) view
				.findViewById(R.id.view_pager_golbal);
		// The pager is made non-interactive; slides advance only through autoBrocastManager, which
		// initViewpager starts once images arrive.
		advPager.setEnabled(false);
		advPager.setFocusable(false);
		autoBrocastManager = new AutoPlayManager(advPager);
		if (Listbean != null) {
			tvName.setText(Listbean.getProductname());
			price = Listbean.getNewprice();
			tvPrice.setText("￥" + price);
			tvOldPrice.setText("￥" + Listbean.getOldprice());
		}
	}

	@Override
	public void onClick(View arg0) {
		Intent in = new Intent();
		// Every branch shares the same empty Intent and fills in only the target and extras it
		// needs.
		switch (arg0.getId()) {
		case R.id.layout_shopdetails_describe:// 图文详情
			in.setClass(this, ToolActivtiy.class);
			in.putExtra("state", 6);
			in.putExtra("id", id);
			startActivity(in);
			break;
		case R.id.tv_shop_integral:// 积分规则
			in.setClass(this, ToolActivtiy.class);
			in.putExtra("state", 5);
			startActivity(in);
			break;
		case R.id.layout_shop_loadmore:// 更多评论
			in.setClass(this, MorePraiseActivtiy.class);
			in.putExtra("id", id);
			startActivity(in);
			break;
		// Request code 0 is what onActivityResult checks in order to refresh the cart badge after
		// returning.
		case R.id.shopcars:
			if (userId != 0) {
				in.setClass(mContext, ShoppingCarActivtiy.class);
				startActivityForResult(in, 0);
			} else {
				showToast("没有登录呢,先去登录吧");
			}
			break;
		case R.id.tv_shop_buy:// 购买
			// For a promotion, isPay() must pass before the login check; it shows its own toast
			// when it fails.
			if (state != null) {
				if (isPay()) {
					if (userId != 0) {
						in.setClass(this, ConfirmOrderActivity.class);
						Bundle b = new Bundle();
						// The list is sent as a Serializable bundle extra, so it carries whatever
						// the details reply put in it, possibly nothing yet.
						b.putSerializable("bean", (Serializable) list);
						in.putExtras(b);
						in.putExtra("name", "shop");
						startActivity(in);
					} else {
						showToast("没有登录呢，先去登录吧");
					}
				}
			} else {
				if (userId != 0) {
					in.setClass(this, ConfirmOrderActivity.class);
					Bundle b = new Bundle();
					b.putSerializable("bean", (Serializable) list);
					in.putExtras(b);
					in.putExtra("name", "shop");
					startActivity(in);
				} else {
					showToast("没有登录呢，先去登录吧");
				}
			}
			break;
		case R.id.tv_shop_car:// 加入购物车
			// Set before the checks so that the reply to the AddShopCar post is handled by the
			// add-to-cart branch.
			State = 1;
			if (state != null) {
				if (isPay()) {
					String addUrl = "http://www.autoshop.example/api/AppData/AddShopCar";
					if (userId != 0) {
						// The same inherited params object is reused for every request, and these
						// keys are added to whatever it already holds.
						params.put("memid", userId);
						params.put("pid", id);
						params.put("price", price);
						cilent.post(addUrl, params, responseHandler);
					} else {
						showToast("没有登录呢，先去登录吧");
					}
				}
			} else {
				String addUrl = "http://www.autoshop.example/api/AppData/AddShopCar";
				if (userId != 0) {
					params.put("memid", userId);
					params.put("pid", id);
					params.put("price", price);
					cilent.post(addUrl, params, responseHandler);
				} else {
					showToast("没有登录呢，先去登录吧");
				}
			}

			break;
		case R.id.tv_left_mer:// 返回
			finish();
			break;
		case R.id.tv_right_mer_coll:// 收藏
			if (userId != 0) {
				// types 2 is sent with the product id as supid to the CollectionSup endpoint.
				State = 2;
				params.put("supid", id);
				params.put("memid", userId);
				params.put("types", 2);
				String url = "http://www.autoshop.example/api/AppData/CollectionSup";
				cilent.post(url, params, responseHandler);
			} else {
				showToast("没有登录呢，先去登录吧");
			}
			break;
		case R.id.tv_right_mer_share:
			ShareImg();
			break;
		}
	}

	/**
	 * Registers the sharing helper and then shares a web link that carries this product's id.
	 */
	private void ShareImg() {
		ShareContent.register(this);
		String shareUrl = "http://www.autoshop.example/WebApp/Supshare?id=" + id;
		ShareContent.shareContents(mContext, shareUrl);
	}

	/**
	 * Shared by every request on this screen; ratio and count live in the handler, so a value
	 * survives between replies.
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		private float ratio;
		private int count;

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			dialog.dismiss();
			String json = new String(arg2);
			Gson gson = new Gson();
			// State must be set before each post, because it is the only thing that tells this
			// method which endpoint answered.
			switch (State) {
			case 0:// 商品详情
				Type type = new TypeToken<ShopDetailsBean>() {
				}.getType();
				ShopDetailsBean shopBean = gson.fromJson(json, type);
				// Only the first data entry is used, and only when str is "1"; otherwise the
				// fields keep their pre-filled values, but the cart-count request below still goes
				// out.
				if (shopBean.getStr().equals("1")) {
					ShopDetailsBean.DataEntity entity = shopBean.getData().get(0);
					List<String> imgList = new ArrayList<String>();
					name = entity.getProductname();
					ConfirmOrderEntity order = new ConfirmOrderEntity();
					// Image paths come back relative and are prefixed with the host; all three are
					// added even when empty.
					imgList.add("http://www.autoshop.example" + entity.getImg1());
					imgList.add("http://www.autoshop.example" + entity.getImg2());
					imgList.add("http://www.autoshop.example" + entity.getImg3());
					tvName.setText(name);
					initViewpager(imgList, advPager);
					String frieght = entity.getFreight();
					allPrice = entity.getNewprice();
					// price keeps the unit price for add-to-cart, while allPrice may have freight
					// added below.
					price = allPrice;
					tvPrice.setText("￥" + allPrice);
					tvOldPrice.setText("￥" + entity.getOldprice());
					order.setNewprice(allPrice);
					// Empty freight means free shipping and stores "0". Otherwise both values must
					// be integer strings: newprice "100" with freight "10" gives allPrice "110".
					if (frieght.equals("")) {
						tvFreight.setText("运费: 免运费");
						order.setFreight("0");
					} else {
						tvFreight.setText("运费: " + frieght);
						int f = Integer.parseInt(frieght);
						allPrice = String.valueOf(Integer.parseInt(allPrice) + f);
						order.setFreight(frieght);
					}
					order.setProductname(name);
					order.setId(id);
					order.setLogo(entity.getLogo());
					order.setCounts("1");
					list.add(order);
					tvSale.setText("库存: " + entity.getStocknum() + "    销售: "
							+ entity.getSalesnum());
					// 好评计算
					String score = entity.getScores();
					String num = entity.getPecount();
					// ratio is the total score over the maximum (reviewers times 5), as a percent
					// rounded to one decimal. For example, score 43 from 10 reviewers gives 43 /
					// 50 * 100 = 86.0. An empty score leaves ratio at its previous value.
					if (!score.equals("")) {
						ratio = Float.parseFloat(score) / (Long
								.parseLong(num) * 5l) * 100;
						DecimalFormat df = new DecimalFormat("####.#", new DecimalFormatSymbols(Locale.US));
						ratio = Float.parseFloat(df.format(ratio));
					}
					CommRate.setText("好评  " + ratio + "%  ");
					// With no reviewers, the praise block is swapped for the no-praise view, but
					// the review fields below are still filled.
					if (num.equals("0")) {
						layoutPraise.setVisibility(View.GONE);
						findViewById(R.id.tv_shop_nopraise).setVisibility(
								View.VISIBLE);
					}
					CommNum.setText(num + "人");
					CommDes.setText(entity.getContents());
					CommTime.setText(entity.getCrtdate());
					String nickName = entity.getNickname();
					if (nickName.equals("")) {
						CommName.setText("驾友汇网友");
					} else {
						CommName.setText(nickName);
					}
					ImageLoader imgLoader = ImageLoader.getInstance();
					imgLoader.displayImage("http://www.autoshop.example"
							+ entity.getHeadimg(), CommImg,
							Tool.MyDisplayImageOptions());
					setImage(CommImg1, imgLoader, entity.getPimg1());
					setImage(CommImg2, imgLoader, entity.getPimg2());
					setImage(CommImg3, imgLoader, entity.getPimg3());
					// The review score is doubled for the progress value, so a score of 4 becomes
					// progress 8.
					String rat = entity.getPscores();
					if (!rat.equals("")) {
						ratBar.setProgress(Integer.parseInt(rat) * 2);
					}
					// A product state of "1" hides the pay layout; any other value shows it.
					if (entity.getState().equals("1")) {
						findViewById(R.id.layout_pay).setVisibility(View.GONE);
					} else {
						findViewById(R.id.layout_pay).setVisibility(
								View.VISIBLE);
					}
				}
				// 获取购物车商品数量
				State = 3;
				// The reply to this request arrives with State 3 and only updates the cart badge.
				String shopCarUrl = "http://www.autoshop.example/api/AppData/MyShopCarCount";
				params.put("memid", userId);
				cilent.post(shopCarUrl, params, responseHandler);
				break;
			case 1:// 加入购物车
			// Add-to-cart and favourite replies share parsing: the server message is always
			// toasted, and str equal to 1 means success.
			case 2:// 商品收藏
				try {
					JSONObject obj = new JSONObject(json);
					long mark = obj.getInt("str");
					String con = obj.getString("msg");
					showToast(con);
					if (mark == 1) {
						if (State == 1) {
							tvShopCount.setVisibility(View.VISIBLE);
							// The badge text must already hold an integer, normally set by an
							// earlier cart-count reply, so that it can be incremented. After a
							// count of 0 it becomes visible again showing 1.
							int C = (Integer.parseInt(tvShopCount.getText()
									.toString()) + 1);
							tvShopCount.setText(String.valueOf(C));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			case 3:// 购物车数量
				try {
					JSONObject obj = new JSONObject(json);
					// The count arrives in the "msg" field; 0 writes "0" and hides the badge so
					// that a later add-to-cart can increment from it.
					count = obj.getInt("msg");
					if(count!=0){
						tvShopCount.setText(String.valueOf(count));
					}else{
						tvShopCount.setText("0");	
						tvShopCount.setVisibility(View.INVISIBLE);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}

		// An empty path hides that review photo; any other path is loaded from the host with the
		// shared display options.
		private void setImage(ImageView img, ImageLoader imgLoader, String url) {
			if (url.equals("")) {
				img.setVisibility(View.GONE);
			} else {
				imgLoader.displayImage("http://www.autoshop.example" + url, img,
						Tool.MyDisplayImageOptions());
			}
		}

		// Only closes the loading dialog; State keeps its value and no message is shown.
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
			dialog.dismiss();
		}
	};

	/**
	 * @Description: 初始化图片
	 * @param advPicss
	 */
	private void initViewpager(List<String> advPicss,
			ImageIndicatorView advPager2) {
		// Rebuilds the carousel from the URL list and starts auto-play, with both interval
		// arguments set to 3000 milliseconds.
		advPager2.setupLayoutByDrawable(advPicss);
		advPager2.show();
		autoBrocastManager.setBroadcastEnable(true);
		autoBrocastManager.setBroadcastTimeIntevel(3 * 1000, 3 * 1000);
		autoBrocastManager.loop();
	}
	@Override
	protected void onActivityResult(int arg0, int arg1, Intent arg2) {
		super.onActivityResult(arg0, arg1, arg2);
		// Request code 0 comes only from the shopcars click, so the badge is refreshed after the
		// cart screen closes, whatever its result code.
		if(arg0==0){
			State=3;
			String shopCarUrl = "http://www.autoshop.example/api/AppData/MyShopCarCount";
			params.put("memid", userId);
			cilent.post(shopCarUrl, params, responseHandler);
		}
	}
}
