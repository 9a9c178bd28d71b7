/*
 * Builds a fixed ten-row menu, taking each row's label and icon from two parallel arrays by
 * position. Each row shows either a big or a small side text, depending on its position. A red
 * marker is shown on the first row only when setState has set state to 1.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taldatec.yf.car.R;

public class MyAdapter extends BaseAdapter {

	private Context context;
	/**
	 * name and img are indexed by the same position, so both arrays must keep the same length and
	 * order; getCount uses name.length.
	 */
	private String[] name = new String[] {"我的消息", "我的账单","我的钱包", "我的会员卡", "我的预约", "我的帖子","我的专属4S", "认证成为4S工程师", "商户入驻","邀请好友" };
	/**
	 * Defaults to 9, so no marker shows until setState(1) is called.
	 */
	private int state = 9;

	public void setState(int state) {
		this.state = state;
	}

	private int[] img = new int[] { R.drawable.mybill,R.drawable.mybill, R.drawable.mymoney,
			R.drawable.vip, R.drawable.mysubscribe, R.drawable.mypost,
			R.drawable.my4s, R.drawable.myapprove, R.drawable.mystorego,
			R.drawable.myfriend };

	public MyAdapter(Context con) {
		context = con;
	}

	@Override
	public int getCount() {
		return name.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (convertView == null) {
			viewholder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_activtiymy, null);
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_activitymy_content);
		viewholder.tvRed = (TextView) convertView.findViewById(R.id.my_red);
		viewholder.img = (ImageView) convertView.findViewById(R.id.img_activitymy_picture);
		viewholder.tvName.setText(name[position]);
		// The icon is set as the background resource, not the image source.
		viewholder.img.setBackgroundResource(img[position]);
		viewholder.tvBig = (TextView) convertView.findViewById(R.id.tv_adaptermy_big);
		viewholder.tvSmall = (TextView) convertView.findViewById(R.id.tv_adaptermy_small);

		// Of the ten rows, positions 0, 1, 2 and 8 show the small text and hide the big one.
		if (position == 0 || position == 1 || position == 8 || position == 10||position==2||position==12) {
			viewholder.tvBig.setVisibility(View.GONE);
			viewholder.tvSmall.setVisibility(View.VISIBLE);
		} else if (position == 12) {
			viewholder.tvBig.setVisibility(View.GONE);
			viewholder.tvSmall.setVisibility(View.GONE);
		} else {
			// Every other row shows the big text and hides the small one.
			viewholder.tvBig.setVisibility(View.VISIBLE);
			viewholder.tvSmall.setVisibility(View.GONE);
		}
		// The marker is set on every bind, so a reused view loses it unless it is row 0 with state
		// 1. INVISIBLE keeps its space in the layout.
		if (position==0&&state==1) {
			viewholder.tvRed.setVisibility(View.VISIBLE);
		}
		else
		{
			viewholder.tvRed.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	// viewholder复用控件
	public class ViewHolder {

		public TextView tvName;
		public ImageView img;
		public TextView tvRed;
		public TextView tvBig;
		public TextView tvSmall;
	}
}
