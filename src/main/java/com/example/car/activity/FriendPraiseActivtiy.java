/*
 * Shows one floor comment of a car-friend post, passed in as the serializable "entity" extra,
 * together with its replies, and lets the signed-in user reply to it. onCreate reads the entity,
 * initView fills the header and wires the listeners, and then the replies are requested with the
 * comment id. The one responseHandler serves both the reply-list request and reply posting, and
 * the state field decides how each response is parsed. Tapping the header or a reply sets parentId
 * and reviewer, which sendMess later sends as the reply target.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.adapter.TwoPraiseAdapter;
import com.example.car.entity.FriendConBean;
import com.example.car.entity.FriendPraiseBean;
import com.example.car.untils.EmojiFilter;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class FriendPraiseActivtiy extends BaseActivty implements XListView.IXListViewListener, View.OnClickListener {

	/**
	 * List view for the replies; pulling to refresh and to load more are both turned off in
	 * initView.
	 */
	private XListView mListview;
	private EditText edit;
	/**
	 * Replies being shown; it is replaced when the list is fetched and grows by one local row
	 * after each successful post.
	 */
	private List<FriendPraiseBean.DataEntity> listDate = new ArrayList<FriendPraiseBean.DataEntity>();
	/**
	 * The floor comment from the intent; the header, the default reply target and the fields of
	 * each posted row come from it.
	 */
	private FriendConBean.DataEntity.PinglunEntity friendEntity;
	/**
	 * 判断发表评论或获取评论内容：1：发表；其他：获取
	 */
	private int state = 0;
	/**
	 * Text of the last reply sent, kept so the success branch can build the local row without
	 * fetching again.
	 */
	private String etCon;
	/**
	 * Current reply target: parentId is sent as "parentId" and reviewer as "reply"; both start as
	 * the floor comment's id and member id.
	 */
	private String parentId;
	private String reviewer;
	/**
	 * Signed-in user id; 0 is treated as not signed in and sends the user to LoginActivity.
	 */
	private long userId;
	/**
	 * Nickname of the person being replied to; it is shown in the hint and stored on the local row
	 * as nickname1.
	 */
	private String ReplaytNickNmae;
	private int states;
	String reg = "^([a-z]|[A-Z]|[0-9]|[\u2E80-\u9FFF]){3,}|@(?:[\\w](?:[\\w-]*[\\w])?\\.)+[\\w](?:[\\w-]*[\\w])?|[wap.]{4}|[www.]{4}|[blog.]{5}|[bbs.]{4}|[.com]{4}|[.cn]{3}|[.net]{4}|[.org]{4}|[http://]{7}|[ftp://]{6}$";
	Pattern pattern = Pattern.compile(reg);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendpraise);
		friendEntity = (FriendConBean.DataEntity.PinglunEntity) getIntent().getExtras().getSerializable(
				"entity");
		initView();
		ReplaytNickNmae =friendEntity.getNickname();
		parentId = friendEntity.getId();
		edit.setHint("回复   " + friendEntity.getNickname());
		reviewer = friendEntity.getMemberid();
		// Request the replies under this floor comment; state is still 0, so onSuccess parses the
		// answer with Gson.
		params.put("id", parentId);
		String url = "http://www.carservice.example/api/AppData/Reply";
		cilent.post(url, params, responseHandler);
		dialog.show("正在加载");
	}

	/**
	 * 读取当前登录用户的id
	 */
	@Override
	protected void onStart() {
		// Read in onStart rather than onCreate so that the value is current again after returning
		// from LoginActivity.
		userId = new SharePerUntils().getUsertId(this);
		super.onStart();
	}

	/**
	 * 初始化控件
	 */
	private void initView() {
		TextView right = (TextView) findViewById(R.id.tv_right);
		right.setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_friend_praise).setVisibility(View.GONE);
		TextView name = (TextView) findViewById(R.id.tv_content);
		findViewById(R.id.tv_friend_send).setOnClickListener(this);
		edit = (EditText) findViewById(R.id.edit_next);
		mListview = (XListView) findViewById(R.id.mylistview_friend);
		mListview.setVerticalScrollBarEnabled(false);
		mListview.setPullLoadEnable(false);
		mListview.setPullRefreshEnable(false);
		mListview.setXListViewListener(this);
		TextView tvName = (TextView) findViewById(R.id.tv_frindpraise_name);
		TextView tvCon = (TextView) findViewById(R.id.tv_frindpraise_con);
		TextView tvTime = (TextView) findViewById(R.id.tv_frindpraise_time);
		TextView tvUserLev = (TextView) findViewById(R.id.tv_friendvip);
		ImageView headImage = (ImageView) findViewById(R.id.img_friendpraise_head);
		
		ImageLoader.getInstance().displayImage(
				"http://www.carservice.example" + friendEntity.getHeadimg(),
				headImage);
		tvCon.setText(friendEntity.getContents());
		String nName = friendEntity.getNickname();
		// An empty nickname shows the placeholder name instead.
		if (nName.equals("")) {
			tvName.setText("驾趣网友");
		} else {
			tvName.setText(nName);
		}
		String types = friendEntity.getUsertype();
		// User types "0" and "1" hide the VIP badge; any other value shows it.
		if (types.equals("0") || types.equals("1")) {
			tvUserLev.setVisibility(View.INVISIBLE);
		} else {
			tvUserLev.setVisibility(View.VISIBLE);

		}
		tvTime.setText(friendEntity.getCrtdate());
		// Tapping the header makes the floor comment the reply target again after a reply was
		// picked.
		findViewById(R.id.layout_friendpraise_top).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						edit.setHint("回复   "
								+ friendEntity.getNickname());

						parentId = friendEntity.getId();

						reviewer = friendEntity.getMemberid();
					}
				});
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The code treats position as one ahead of the listDate index: position 1 reads
				// index 0.
				FriendPraiseBean.DataEntity bean = listDate.get(position - 1);
				ReplaytNickNmae = bean.getNickname();
				edit.setHint("回复    " + ReplaytNickNmae);
				// The reply keeps the tapped reply's parentId, so it stays under the same parent,
				// and it is addressed to that reply's author.
				parentId = bean.getParentid();
				reviewer = bean.getReviewer();
			}
		});
		// Floor number from the "post" extra, 0 if absent.
		name.setText("第" + getIntent().getIntExtra("post", 0) + "楼");
		findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId,
					KeyEvent event) {
				// Any editor action from a guest opens the login screen; only IME_ACTION_DONE
				// sends. Returning false leaves the default handling to the keyboard.
				if (userId == 0) {
					Intent i = new Intent(FriendPraiseActivtiy.this,
							LoginActivity.class);
					startActivity(i);
				} else {
					if (actionId == EditorInfo.IME_ACTION_DONE) {
						sendMess();
					}
				}

				return false;
			}
		});
	}

	AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
		private TwoPraiseAdapter adapter;

		@Override
		public void onSuccess(int statusCode, Header[] headers,
				byte[] responseBody) {
			dialog.dismiss();
			String json = new String(responseBody);
			Log.i("", "--json" + json);
			// State 1 means this response answers sendMess; in its JSON, "str" equal to 1 means
			// the reply was accepted.
			if (state == 1) {
				try {
					JSONObject obj = new JSONObject(json);
					if (obj.getInt("str") == 1) {
						showToast("发布成功");
						tools.Keyboard(FriendPraiseActivtiy.this);
						// Builds the new row on the device from the sent text, the current user
						// and the current time, rather than fetching the list again.
						FriendPraiseBean.DataEntity bean = new FriendPraiseBean.DataEntity();
						bean.setReviewscontents(etCon);
						bean.setNickname1(ReplaytNickNmae);
						// 设置评论的父节点，方便跳转回复
						bean.setParentid(friendEntity.getId());
						bean.setByreply(friendEntity.getMemberid());
						bean.setReviewer(String.valueOf(userId));
						bean.setNickname(new SharePerUntils()
								.getNickName(FriendPraiseActivtiy.this));
						Tool tool = new Tool();
						bean.setCrtdate(tool.getSyitemTime());
						listDate.add(bean);
						adapter = new TwoPraiseAdapter(
								FriendPraiseActivtiy.this, listDate);
						mListview.setAdapter(adapter);
						Tool.setListViewHeightBasedOnChildren(mListview);

					} else {
						String cons = obj.getString("msg");
						showToast(cons);
					}

				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				Gson gson = new Gson();
				java.lang.reflect.Type type = new TypeToken<FriendPraiseBean>() {
				}.getType();
				FriendPraiseBean bean = gson.fromJson(json, type);
				// Any "str" other than "0" carries data; the first returned entry is removed
				// before display.
				if (!bean.getStr().equals("0")) {
					listDate = bean.getData();
					listDate.remove(0);
					adapter = new TwoPraiseAdapter(FriendPraiseActivtiy.this,
							listDate);
					mListview.setAdapter(adapter);
					Tool.setListViewHeightBasedOnChildren(mListview);
				}
			}

		}

		@Override
		public void onFailure(int statusCode, Header[] headers,
				byte[] responseBody, Throwable error) {
			dialog.dismiss();
		}
	};

	@Override
	public void onRefresh() {
		getData();

	}

	private void getData() {

		// Only stops the list's refresh and load indicators; no data is requested.
		mListview.stopLoadMore();
		mListview.stopRefresh();
	}

	@Override
	public void onLoadMore() {
		getData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_friend_send:
			if (userId == 0) {
				Intent i = new Intent(this, LoginActivity.class);
				startActivity(i);
			} else {
				sendMess();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 发送评论内容
	 */
	private void sendMess() {
		// Sets the flag before the text is checked, so onSuccess reads the responses that follow
		// as results of posting.
		state = 1;
		etCon = edit.getText().toString();

		// Empty text does nothing; text with emoji only shows a toast and stays in the field.
		if (!etCon.equals("")) {
			if (EmojiFilter.containsEmoji(etCon)){
				showToast("不支持表情输入");
			}else{
			// The field is cleared at once, and etCon keeps the text for the row added on success.
			edit.setText("");
			// The post id comes from the static field of FriendContentActivity, so that screen
			// must have set it.
			params.put("carfriendid", FriendContentActivity.carfriendId);
			params.put("reviewer", userId);
			params.put("contents", etCon);
			params.put("parentId", parentId);
			params.put("reply", reviewer);
			String praiseUrl = "http://www.carservice.example/api/AppData/Reviews";
			cilent.post(praiseUrl, params, responseHandler);
			}
		}

	}

}
