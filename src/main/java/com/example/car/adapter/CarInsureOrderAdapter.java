/*
 * Shows car-insurance orders as numbered text rows built from each order's creation date. The list
 * is supplied through setListData rather than the constructor.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.car.entity.CarInsureOrderBean;
import com.example.car.untils.Tool;
import com.taldatec.yf.car.R;

import java.util.List;

/**
 * 订单列表的适配器
 */
public class CarInsureOrderAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Must be set through setListData before the adapter is attached, because getCount calls
	 * size() on it.
	 */
	private List<CarInsureOrderBean.DataEntity> listData;

	public void setListData(List<CarInsureOrderBean.DataEntity> listData) {
		this.listData = listData;
	}

	public CarInsureOrderAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return listData.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the order entity.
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
					R.layout.item_list_myorder_carinsure, null);
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.tvCon = (TextView) convertView
				.findViewById(R.id.tv_adapter_time_carorder);
		// position + 1 is added as integers before concatenation, so row 0 reads "1." followed by
		// the label and the first result of Tool.SubString on crtdate with 8.
		viewholder.tvCon.setText(position + 1 + "." + "  车险订单   "
				+ new Tool().SubString(listData.get(position).getCrtdate(), 8));

		return convertView;
	}

	public class ViewHolder {
		public TextView tvCon;
	}
}
