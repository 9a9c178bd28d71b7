/*
 * Lists store payment records from a list given through setList, which must be called before
 * display. Each row shows the payer's name, the time, the amount paid and the original price.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.car.entity.StoreRecordBean;
import com.taldatec.yf.car.R;

import java.util.List;

public class StoreRecordAdapter	extends BaseAdapter {

	private Context							context;
	private List<StoreRecordBean.DataEntity>	list;
	/**
	 * This private field is never assigned in this class, so it keeps its default of 0.
	 */
	private int state;
	public StoreRecordAdapter(Context con) {
		context = con;
	}

	public void setList(List<StoreRecordBean.DataEntity> list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			// The row layout is inflated only when state is 0, which is what the field holds.
			if (state==0) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_store_record, null);
			}
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder)convertView.getTag();
		}
		viewholder.tvName = (TextView)convertView
				.findViewById(R.id.tv_storerecord_name);
		viewholder.tvTime = (TextView)convertView
				.findViewById(R.id.tv_storerecord_tiem);
		viewholder.tvpay = (TextView)convertView
				.findViewById(R.id.tv_storerecord_pay);
		viewholder.tvSave = (TextView)convertView
				.findViewById(R.id.tv_storerecord_save);
		StoreRecordBean.DataEntity bean = list.get(position);
		String pay = bean.getPaymentamount();
		String nickName = bean.getNickname();
		// An empty nickname is replaced by a fixed placeholder name; a null nickname throws.
		if (nickName.equals("")) {
			viewholder.tvName.setText("悦行网友");
		}else{
			viewholder.tvName.setText(nickName);
		}
		viewholder.tvTime.setText(bean.getCrtdate());
		// The last five characters of the amount are dropped, so a nine-character value shows its
		// first four characters; a value shorter than five characters throws.
		viewholder.tvpay.setText("￥"+pay.substring(0, pay.length()-5));
		String save = bean.getOriginalcost();
		// The original cost is trimmed the same way and wrapped in parentheses after a label.
		viewholder.tvSave.setText("(原价 "+save.substring(0, save.length()-5)+")");
		return convertView;
	}

	public class ViewHolder {
		/**
		 * 用户名
		 */
		private TextView	tvName;
		/**
		 * 时间
		 */
		private TextView	tvTime;
		/**
		 * 实付
		 */
		private TextView	tvpay;
		/**
		 * 原价
		 */
		private TextView	tvSave;
	}
}
