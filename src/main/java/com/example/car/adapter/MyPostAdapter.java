/*
 * Drives a list whose layout and data source depend on the mode passed to the constructor. Modes 1
 * and 2 bind subscription entries from dataList, modes 0 and 4 bind post entries from
 * postDataList, and mode 5 inflates a conversion row without binding data. Callers must supply the
 * list that matches the mode, through setDataList or SetPostDataList, before the list first asks
 * for its count. A MyClick listener must be registered before any checkbox can change, because
 * each checkbox change is passed to it with the row position. The isShow and isAll flags are read
 * on each bind, so a change to them shows once the list redraws.
 */
package com.example.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.PostBean;
import com.example.car.entity.SubscribeBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class MyPostAdapter extends BaseAdapter {
	private Context context;
	// 判断显示listView的哪个item
	private int state;
	List<SubscribeBean.DataEntity> dataList;
	List<PostBean.DataEntity> postDataList;
	/**
	 * When true, each row shows its checkbox; otherwise the checkbox is gone from the layout.
	 */
	private boolean isShow;
	/**
	 * Every bind checks all boxes when this is true and clears them when it is false, so a single
	 * box's state does not outlive a rebind.
	 */
	private boolean isAll;

	public void setAll(boolean isAll) {
		this.isAll = isAll;
	}

	public void setDataList(List<SubscribeBean.DataEntity> dataList) {
		this.dataList = dataList;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public MyPostAdapter(Context context, int state) {
		this.context = context;
		this.state = state;
	}

	@Override
	public int getCount() {
		// For states other than 1 and 2, postDataList must be non-null, including state 5, which
		// binds no post data.
		return (state == 1 || state == 2) ? dataList.size() : postDataList
				.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold hold = null;
		if (convertView == null) {
			if (state == 0 || state == 4) {
				// The layout is chosen only when a view is first inflated. A position equal to the
				// post count gets the load-more footer layout instead of a post row, and recycled
				// views keep whichever layout they were given.
				if (postDataList.size() == position) {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.xlistview_loadmore, null);
				} else {
					convertView = LayoutInflater.from(context).inflate(
							R.layout.item_list_postactivity, null);
				}
			} else if (state == 2 || state == 1) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_list_subscribeactivity, null);
			} else if (state == 5) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_list_integralconvert, null);
			}
			hold = new ViewHold();
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}
		TextView tvTime = (TextView) convertView
				.findViewById(R.id.tv_mypostadapter_time);
		TextView tvName = (TextView) convertView
				.findViewById(R.id.tv_mypostadapter_name);
		// These lookups run on every bind, for new and recycled views alike, so the holder does
		// not cache them.
		CheckBox ck = (CheckBox) convertView.findViewById(R.id.item_ck);
		ck.setVisibility(isShow ? View.VISIBLE : View.GONE);
		if (isAll) {
			ck.setChecked(true);
		} else {
			ck.setChecked(false);
		}
		ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The position passed here is the one captured for this bind, and the view is the
				// checkbox itself.
				myclick.setMyClick(position, buttonView, isChecked);
			}
		});

		if (state == 1 || state == 2) {
			SubscribeBean.DataEntity bean = dataList.get(position);
			if (state == 2) {
				// Mode 2 tags the checkbox with the entry's cid and shows the date unchanged. Mode
				// 1 tags it with the id instead, so a listener that reads the tag gets a different
				// key in each mode.
				ck.setTag(bean.getCid());
				tvTime.setText(bean.getBespeakdate());
			} else {
				String time = bean.getBespeakdate();
				// Drops the last three characters, so a value ending in 10:30:00 shows as 10:30.
				tvTime.setText(time.substring(0, time.length() - 3));
				ck.setTag(bean.getId());
				TextView tvState = (TextView) convertView
						.findViewById(R.id.tv_activitypost_states);
				tvState.setVisibility(View.VISIBLE);
				String ss = bean.getStatus();
				// Status 0 leaves the label empty, 1 shows done, and any other value shows
				// expired.
				if (ss.equals("0")) {
					tvState.setText("");
				} else if (ss.equals("1")) {
					tvState.setText("完成");
				} else {
					tvState.setText("已过期");
				}

			}
			hold.imageView = (ImageView) convertView
					.findViewById(R.id.img_mypostadapter_head);
			// The logo path is appended to a fixed host prefix to form the full image address.
			String imgurl = "http://www.carservice.example" + bean.getLogoimg();
			ImageLoader.getInstance().displayImage(imgurl, hold.imageView,
					new Tool().MyDisplayImageOptions());
			tvName.setText(bean.getSup_name());
		} else if (state == 0 || state == 4) {
			PostBean.DataEntity bean = postDataList.get(position);
			// Post rows tag the checkbox with the post id, and the title fills the name field.
			ck.setTag(bean.getId());
			tvTime.setText(bean.getCrtdate());
			tvName.setText(bean.getTitle());
		}
		// State 4 is a post row whose time text is restyled.
		if (state == 4) {
			tvTime.setTextColor(Color.BLACK);
			tvTime.setTextSize(13);
		}
		return convertView;
	}

	class ViewHold {
		TextView textView;
		ImageView imageView;
	}

	/**
	 * Receives each checkbox change with the row position; set it through setMyClick before any
	 * row can be toggled.
	 */
	private MyClick myclick;
	
	private MyRightClick myrclick;

	public void setMyClick(MyClick myclick) {
		this.myclick = myclick;
	}
	
	public void setMyRClick(MyRightClick myclick){
		this.myrclick = myclick;
	}

	public interface MyClick {
		public void setMyClick(int position, View v, boolean ischecked);
	}
	
	public interface MyRightClick {
		public void setMyClick(int position, View v);
	}

	/**
	 * Supplies the rows for modes 0, 4 and 5. The list is kept by reference and not copied.
	 */
	public void SetPostDataList(List<PostBean.DataEntity> data) {
		this.postDataList = data;
	}
}
