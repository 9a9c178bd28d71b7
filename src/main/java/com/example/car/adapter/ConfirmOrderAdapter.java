/*
 * Renders each order line for a confirmation screen with product name, price, logo image and
 * quantity. The list is fixed at construction.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.ConfirmOrderEntity;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class ConfirmOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Read directly by getView, and changes to it appear after notifyDataSetChanged.
	 */
	List<ConfirmOrderEntity> list;

	public ConfirmOrderAdapter(Context context, List<ConfirmOrderEntity> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the entity.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_confim_order, null);
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// The row views are looked up again on every call, even when a recycled holder exists.
		viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_order_name);
		viewholder.price= (TextView) convertView.findViewById(R.id.tv_order_price);
		viewholder.count=(TextView) convertView.findViewById(R.id.tv_order_count);
		viewholder.img=(ImageView) convertView.findViewById(R.id.tv_order_img);
		
		ConfirmOrderEntity entiy=list.get(position);
		viewholder.tvName.setText(entiy.getProductname());
		// The price is shown as returned by the entity, behind a yuan sign.
		viewholder.price.setText("￥"+entiy.getNewprice());
		// The logo is treated as a path relative to the shop host and loaded asynchronously
		// through the shared ImageLoader with Tool's display options.
		ImageLoader.getInstance().displayImage("http://www.shop-server.example" + entiy.getLogo(), viewholder.img, Tool.MyDisplayImageOptions());
		// Quantity is shown as "x " followed by the count, for example "x 3".
		viewholder.count.setText("x "+entiy.getCounts());
		return convertView;
	}

	public class ViewHolder {
		public TextView tvName, tvWeal, price,count;
		public ImageView img;
	}
}
