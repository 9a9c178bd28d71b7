/*
 * Shows one car-friend topic with its images, like count and comment list, and lets the signed-in
 * member like it or add a comment. onCreate posts the topic id and member id, and every reply,
 * whether for the topic detail, a like or a new comment, arrives at the single responseHandler.
 * The state field records which reply is expected: 0 for the detail load, 1 after sendMess posts a
 * comment, 3 after a like is posted. The header view built in initView is filled from the detail
 * reply, whose comment list backs FriendContentAdapter. Liking and commenting need a nonzero
 * userId, which onStart refreshes; otherwise LoginActivity opens.
 */
package com.example.car.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.example.car.adapter.FriendContentAdapter;
import com.example.car.adapter.NullAdapter;
import com.example.car.entity.FriendConBean;
import com.example.car.entity.FriendConBean.DataEntity.PinglunEntity;
import com.example.car.entity.FriendConBean.DataEntity.ZanEntity;
import com.example.car.entity.FriendConBean.DataEntity.ZhutiEntity;
import com.example.car.untils.EmojiFilter;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.XListView;
import com.example.car.view.XListView.IXListViewListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 车友圈内容
 */
public class FriendContentActivity extends BaseActivty implements OnClickListener, IXListViewListener {
	private TextView tvNiceName;
	private TextView tvTitle;// 标题
	private TextView tvTime;
	private TextView tv4s;// 4S店分享
	private TextView content;
	private ImageView img;// 头像
	private ImageView img1;// 用户分享的照片
	private ImageView img2;
	private ImageView img3;
	private List<PinglunEntity> listPrise;// 评论的list
	private FriendContentAdapter adapter;// 评论的适配器
	private XListView mListview;
	private TextView allPraise;// 所有的赞
	private LinearLayout layoutImg;
	private SharePerUntils share;
	/**
	 * Member id read from preferences in onStart; 0 means nobody is signed in, and then the like
	 * and comment actions open LoginActivity instead.
	 */
	private long userId;
	/**
	 * Chooses how onSuccess parses the next reply: 1 for a posted comment, 3 for a like, any other
	 * value for the topic detail. It is set just before each post and not reset afterwards.
	 */
	private int state = 0;
	/**
	 * replayId is the topic author's member id, sent as "reply" with each comment; etCon keeps the
	 * last text sent so the success branch can build the local comment from it.
	 */
	private String replayId, etCon;
	private EditText edit;
	/**
	 * Stays null until a detail reply sets it; "1" means this member has already liked the topic.
	 */
	private String isZan;// 是否已经赞过
	public static String carfriendId;

	String reg = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";
	Pattern pattern = Pattern.compile(reg);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendconten);
		share = new SharePerUntils();
		initView();
		// This local only feeds the detail request; the field of the same name is assigned in
		// onStart.
		long userId = share.getUsertId(this);
		carfriendId = getIntent().getStringExtra("id");
		// state is still 0 here, so onSuccess parses this reply as the topic detail.
		params.put("id", carfriendId);
		params.put("memid", userId);
		String friendUrl = "http://www.carapp.example/api/AppData/ThemeDetails";
		cilent.post(friendUrl, params, responseHandler);
		// The dialog is dismissed in both onSuccess and onFailure.
		dialog.show("正在加载");

	}

	private void initView() {
		edit = (EditText) findViewById(R.id.edit_next);
		// 返回的点击事件
		findViewById(R.id.tv_left).setOnClickListener(this);
		// 点赞的点击事件
		findViewById(R.id.tv_friend_praise).setOnClickListener(this);
		// 提交的点击事件
		findViewById(R.id.tv_friend_send).setOnClickListener(this);
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		((TextView) findViewById(R.id.tv_content)).setText("车友圈");
		mListview = (XListView) findViewById(R.id.mylistview_friend);
		mListview.setVerticalScrollBarEnabled(false);
		// Pull actions are switched off, and the listener callbacks only stop the indicators.
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setXListViewListener(this);
		mListview.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(FriendContentActivity.this,FriendPraiseActivtiy.class);
				// Positions 0 and 1 are skipped. Position p opens comment p-2 and passes p-1 as
				// "post", so position 2 opens the first comment with post 1.
				if (position >= 2) {
					PinglunEntity friendEntity = listPrise.get(position - 2);
					intent.putExtra("post", position - 1);
					Bundle bundle = new Bundle();
					bundle.putSerializable("entity", friendEntity);
					intent.putExtras(bundle);
					startActivity(intent);
				}

			}
		});

		// The list item layout is reused as the topic header: its counter row is hidden and the
		// praise-number view becomes an author badge.
		View haedView = LayoutInflater.from(this).inflate(
				R.layout.item_list_fragfriend, null);
		img = (ImageView) haedView.findViewById(R.id.img_friend_head);// 头像
		tvNiceName = (TextView) haedView.findViewById(R.id.tv_friend_nickname);// 昵称
		tvTime = (TextView) haedView.findViewById(R.id.tv_friend_crtdate);
		tvTitle = (TextView) haedView.findViewById(R.id.tv_friend_title);
		tv4s = (TextView) haedView.findViewById(R.id.tv_fragfriend_4s);
		content = (TextView) haedView.findViewById(R.id.tv_fragfriend_content);
		layoutImg = (LinearLayout) haedView.findViewById(R.id.layout_img);
		img1 = (ImageView) haedView.findViewById(R.id.img_friend_img1);
		img2 = (ImageView) haedView.findViewById(R.id.img_friend_img2);
		img3 = (ImageView) haedView.findViewById(R.id.img_friend_img3);
		layoutImg.setOnClickListener(this);
		img1.setOnClickListener(this);
		img2.setOnClickListener(this);
		img3.setOnClickListener(this);
		haedView.findViewById(R.id.layout_fragfriendnumber).setVisibility(
				View.INVISIBLE);
		TextView tvPraiseNum = (TextView) haedView
				.findViewById(R.id.tv_fragfriend_praisenum);
		content.setMaxLines(100);
		tvPraiseNum.setText("楼主");
		tvPraiseNum.setTextSize(10);
		tvPraiseNum.setTextColor(Color.WHITE);
		tvPraiseNum.setPadding(10, 2, 10, 2);
		tvPraiseNum.setBackgroundColor(Color.parseColor("#1c4fcc"));
		allPraise = (TextView) haedView.findViewById(R.id.tv_fragfriend_praise);
		allPraise.setVisibility(View.VISIBLE);
		adapter = new FriendContentAdapter(this);
		// Added before setAdapter is ever called, which older Android versions require for header
		// views.
		mListview.addHeaderView(haedView);
		edit.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The sign-in check comes first, so any editor action from a signed-out user opens
				// login. Returning false leaves the editor's default handling in place.
				if (userId == 0) {
					Intent intent = new Intent(FriendContentActivity.this,LoginActivity.class);
					startActivityForResult(intent, 0);
				} else {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						sendMess();
					}
				}
				return false;
			}
		});
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Re-read on every start, so after returning from LoginActivity the new member id is used.
		userId = share.getUsertId(this);
	}

	/**
	 * 响应网络数据
	 */
	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		// These hold values from the detail reply: zanNum is kept so a later successful like can
		// show the count plus one, and imgList gathers the image paths.
		private List<ZanEntity> listZan;
		private String zanNum;
		private ArrayList<String> imgList;
		private String nick;

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			dialog.dismiss();
			String json = new String(responseBody);
			Log.i("", "--json" + json);
			// A single handler serves three requests, so the state set by the caller decides how
			// the body is read.
			if (state == 1) {
				try {
					JSONObject obj = new JSONObject(json);
					// "str" 1 marks success, and "msg" then carries the new comment's id;
					// otherwise "msg" is shown as the error text.
					if (obj.getInt("str") == 1) {
						showToast("发布成功");
						tools.Keyboard(FriendContentActivity.this);
						PinglunEntity bean = new PinglunEntity();
						// The comment is built locally from stored profile data rather than
						// reloaded. Its usertype is "2" when the stored user type is "2", and "0"
						// otherwise.
						String types = share.getUser(mContext).equals("2") ? "2" : "0";
						String id = obj.getString("msg");
						bean.setId(id);
						String headimg = share.getheadImg(mContext);
						bean.setHeadimg(headimg);
						bean.setContents(etCon);
						bean.setUsertype(types);
						Tool tool = new Tool();
						bean.setCrtdate(tool.getSyitemTime());
						bean.setNickname(share.getNickName(FriendContentActivity.this));
						bean.setMemberid(userId + "");
						// listPrise is null when the detail had no comments and NullAdapter was
						// set, so the first comment creates the list and installs the real
						// adapter.
						if (listPrise == null) {
							listPrise = new ArrayList<FriendConBean.DataEntity.PinglunEntity>();
							listPrise.add(bean);
							adapter.setListContent(listPrise);
							mListview.setAdapter(adapter);
						} else {
							listPrise.add(bean);
							adapter.notifyDataSetChanged();
						}
					} else {
						String cons = obj.getString("msg");
						showToast(cons);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (state == 3) {// 点赞
				try {
					JSONObject obj = new JSONObject(json);
					String cons = obj.getString("msg");
					showToast(cons);
					// The count is computed from the loaded value, so with zanNum "4" the label
					// reads "5  人赞过"; isZan and zanNum keep their loaded values.
					if (obj.getLong("str") == 1) {
						int num = Integer.parseInt(zanNum);
						allPraise.setText(num + 1 + "" + "  人赞过");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Gson gson = new Gson();
				Type type = new TypeToken<FriendConBean>() {}.getType();
				FriendConBean date = gson.fromJson(json, type);
				// Only the first data entry and its first topic entry are read.
				if (date.getStr().equals("1")) {
					// 主题内容
					ZhutiEntity zhuti = date.getData().get(0).getZhuti().get(0);
					nick = zhuti.getNickname();
					// An empty nickname falls back to a fixed default label.
					if (nick.equals("")) {
						tvNiceName.setText("本站网友");
					} else {
						tvNiceName.setText(nick);
					}
					tvTime.setText(zhuti.getCrtdate());
					tvTitle.setText(zhuti.getTitle());
					content.setText(zhuti.getContents());
					replayId = zhuti.getMemberid();
					String types = zhuti.getUsertype();
					// The 4S badge is hidden for usertype "0" or "1" and shown for any other
					// value.
					if (types.equals("0") || types.equals("1")) {
						tv4s.setVisibility(View.INVISIBLE);
					} else {
						tv4s.setVisibility(View.VISIBLE);
					}
					String cImg = "http://www.carapp.example" + zhuti.getHeadimg();
					ImageLoader.getInstance().displayImage(cImg, img);
					String Simg1 = zhuti.getCarfriendimg1();
					// Non-empty image paths are appended in order, and the same list becomes the
					// tag of all three image views for startImg.
					imgList = new ArrayList<String>();
					// An empty first image hides the whole image row; setImg makes it visible
					// again if a second or third image exists.
					if (Simg1.equals("")) {
						layoutImg.setVisibility(View.GONE);
					} else {
						imgList.add(Simg1);
						ImageLoader.getInstance().displayImage("http://www.carapp.example" + Simg1, img1);
					}
					// 判断第二张图片
					String Simg2 = zhuti.getCarfriendimg2();
					setImg(Simg2, img2);
					// 判断第三张图片
					String Simg3 = zhuti.getCarfriendimg3();
					setImg(Simg3, img3);
					listZan = date.getData().get(0).getZan();
					// The like count comes from the id of the first zan entry; "0" shows the
					// no-likes text instead.
					zanNum = listZan.get(0).getId();
					if (!zanNum.equals("0")) {
						allPraise.setText(zanNum + "" + "  人赞过");
					} else {
						allPraise.setText("还没有人赞呢");
					}
					listPrise = date.getData().get(0).getPinglun();
					if (listPrise != null) {
						adapter.setListContent(listPrise);
						mListview.setAdapter(adapter);
					} else {
						NullAdapter nulladapte = new NullAdapter();
						mListview.setAdapter(nulladapte);
					}
					img1.setTag(imgList);
					img2.setTag(imgList);
					img3.setTag(imgList);
					// isZan is assigned last, so like clicks are ignored until a detail reply has
					// been fully processed.
					isZan = date.getData().get(0).getIszan().get(0).getId();
				}
			}
		}

		/**
		 * 判断图片是否存在
		 * 
		 * @param url
		 * @param img
		 */
		private void setImg(String url, ImageView img) {
			// An empty path makes the view INVISIBLE, so it keeps its space in the row; otherwise
			// the path is added to imgList and the row is shown.
			if (url.equals("")) {
				img.setVisibility(View.INVISIBLE);
			} else {
				imgList.add(url);
				layoutImg.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage("http://www.carapp.example" + url, img);
			}
		}

		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			// A failed request only closes the dialog; state and the views stay as they were.
			dialog.dismiss();

		}
	};

	@Override
	public void onClick(View v) {
		// The intent is used only by the two login branches.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.tv_left: // 返回
			finish();
			break;
		case R.id.img_friend_img1: // 第一张的图片
			startImg(0, img1);
			break;
		case R.id.img_friend_img2: // 第2张的图片
			startImg(1, img2);
			break;
		case R.id.img_friend_img3: // 第3张的图片
			startImg(2, img3);
			break;
		case R.id.tv_friend_praise: // 点赞的点击事件
			String name = share.getNickName(this);
			if (userId == 0) {
				intent.setClass(this, LoginActivity.class);
				startActivityForResult(intent, 0);
			} else if (isZan != null) {// 主题未加载时不点赞
				if (isZan.equals("1")) {
					showToast("已经点过赞了");
				} else {
					// The like request sends the topic id, the member id and the stored nickname;
					// state 3 makes onSuccess read the reply as a like result.
					params.put("id", carfriendId);
					params.put("memid", userId);
					params.put("memname", name);
					String praiseUrl = "http://www.carapp.example/api/AppData/CarZan";
					state = 3;
					cilent.post(praiseUrl, params, responseHandler);
				}

			}
			break;
		case R.id.tv_friend_send: // 点击提交
			if (userId == 0) {
				intent.setClass(this, LoginActivity.class);
				startActivityForResult(intent, 0);
			} else {
				sendMess();
			}
			break;
		}
	}

	private void startImg(int position, View view) {

		Intent intent = new Intent(this, ImageShowerActivity.class);
		// The tag is the shared imgList, and position is fixed per view as 0, 1 or 2. The viewer
		// opens only when the list is non-empty.
		ArrayList<String> imgurl = (ArrayList<String>) view.getTag();
		intent.putStringArrayListExtra("urls", imgurl);
		intent.putExtra("position", position);
		if (imgurl != null && imgurl.size() > 0) {
			startActivity(intent);
		}

	}

	/**
	 * 发布内容
	 */
	private void sendMess() {
		etCon = edit.getText().toString();
		if (!etCon.equals("")) {
			// state becomes 1 even when the text contains emoji; in that case a toast is shown and
			// nothing is posted.
			state = 1;
			if (EmojiFilter.containsEmoji(etCon)) {
				showToast("不支持表情输入");
			} else {
				// The input is cleared before posting; etCon still holds the text for the success
				// branch.
				edit.setText("");
				params.put("carfriendid", carfriendId);// 主题id
				params.put("reviewer", userId);// 评论人ID
				params.put("contents", EmojiFilter.filterEmoji(etCon));// 评论内容
				params.put("parentId", 0);
				params.put("reply", replayId);// 楼主id
				String praiseUrl = "http://www.carapp.example/api/AppData/Reviews";
				cilent.post(praiseUrl, params, responseHandler);
			}
		} else {
			showToast("请输入内容");
		}
	}

	@Override
	public void onRefresh() {
		getData();
	}

	@Override
	public void onLoadMore() {
		getData();
	}

	private void getData() {
		// Both indicators are stopped right away; no data is fetched.
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

	InputFilter emojiFilter = new InputFilter() {
		Pattern emoji = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

		@Override
		public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
			// Returning "" drops the whole inserted chunk when any character in it matches, while
			// null accepts the input as typed.
			Matcher emojiMatcher = emoji.matcher(source);
			if (emojiMatcher.find()) {
				return "";
			}
			return null;
		}
	};

}
