/*
 * Shows a fixed table of thirteen insurance rows: twelve cover types plus a final not-deductible
 * row, each with a cover value and a price. On every row bind, fillListPrice rebuilds listprice
 * from the first element of either the finished-order list or the order-details list, chosen by
 * state. getView then reads the row's pair from listprice by position. Each constructor sets only
 * one of the two lists, so setState(2) must go with the finished-order constructor, and any other
 * state with the order-details one.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.car.activity.NoPaymentInsureActivity;
import com.example.car.entity.FinishOrderDetailsBean;
import com.example.car.entity.OrderDetailsBean;
import com.example.car.entity.OrderpayBean;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;

public class NoPayAdapter extends BaseAdapter{
	private Context context;
	private List<OrderDetailsBean.DataEntity> list;
	List<FinishOrderDetailsBean.DataEntity> lists;
	boolean res=false;
	/**
	 * 2 selects finished-order data; any other value selects order-details data.
	 */
	int state=0;
	/**
	 * Row labels in display order. Each index lines up with the pair that getdate appends at that
	 * index, and the last label pairs with mianpei.
	 */
	String []name={"机动车辆损失险","第三者责任险","盗抢险","车上人员责任险(司机)"
			,"车上人员责任险(乘客)","自燃损失险","玻璃单独破碎险","精神损害抚恤金责任险(三者险)","精神损害抚恤金责任险(车上人员)"
			,"机动车损失保险无法找到第三方特约险","指定修理厂险","发动机涉水损失险","不计免赔"};

	public void setState(int state) {
		this.state = state;
	}

	public NoPayAdapter(Context context,List<OrderDetailsBean.DataEntity> list) {
		this.context=context;
		this.list=list;
	}

	public NoPayAdapter(NoPaymentInsureActivity context,
			List<FinishOrderDetailsBean.DataEntity> data) {
		this.context=context;
		this.lists=data;
	}

	@Override
	public int getCount() {
		// This matches the label count. Both getdate overloads append exactly thirteen pairs after
		// a clear, so positions 0 to 12 are always present.
		return 13;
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
		ViewHolder viewHolder=null;
		if (convertView==null) {
			convertView=LayoutInflater.from(context).inflate(R.layout.item_list_nopay, null);
			viewHolder=new ViewHolder();
			convertView.setTag(viewHolder);
		}else {
			viewHolder=(ViewHolder) convertView.getTag();
		}
		// The whole thirteen-entry list is rebuilt for every row shown, so it reflects the current
		// state and source data at each bind.
		fillListPrice();
		viewHolder.tvname=(TextView) convertView.findViewById(R.id.tv_nopayadapter_name);
		TextView tvCon = (TextView) convertView.findViewById(R.id.tv_item_order_con);
		TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_item_order_price);
		viewHolder.tvname.setText(name[position]);
		// Rows 0 to 11 show the cover value and its total. Row 12 shows 是 when its flag is "1"
		// and 否 otherwise, and a null flag throws.
		if (position<12) {
			tvPrice.setText(listprice.get(position).getFildtotal());
			tvCon.setText(listprice.get(position).getFild());
		}else{
			if (listprice.get(position).getFild().equals("1")) {
				tvCon.setText("是");
			}else{
				tvCon.setText("否");
			}
			tvPrice.setText(listprice.get(position).getFildtotal());
			
		}
		return convertView;
	}
	public class ViewHolder{
		private TextView tvname,tvcon;
	}
	/**
	 * Holds the thirteen value and total pairs, cleared and refilled on each fillListPrice call.
	 */
	List<OrderpayBean> listprice=new ArrayList<OrderpayBean>();
	private void fillListPrice() {
		listprice.clear();
		// Only the first entry of the chosen list is read, so that list must hold at least one
		// order.
		if (state==2) {
			FinishOrderDetailsBean.DataEntity date=lists.get(0);
			getdate(date);
		}else {
			OrderDetailsBean.DataEntity date=list.get(0);
			getdate(date);
		}
	}
	/**
	 * Puts the twelve numbered field and total getters, then the mianpei pair, into listprice in
	 * row order. The order-details overload below does the same for the other bean type.
	 */
	private void getdate(FinishOrderDetailsBean.DataEntity date) {
		listprice.add(beandate(date.getField1(),date.getFieldtotal1()));
		listprice.add(beandate(date.getField2(),date.getFieldtotal2()));
		listprice.add(beandate(date.getField3(),date.getFieldtotal3()));
		listprice.add(beandate(date.getField4(),date.getFieldtotal4()));
		listprice.add(beandate(date.getField5(),date.getFieldtotal5()));
		listprice.add(beandate(date.getField6(),date.getFieldtotal6()));
		listprice.add(beandate(date.getField7(),date.getFieldtotal7()));
		listprice.add(beandate(date.getField8(),date.getFieldtotal8()));
		listprice.add(beandate(date.getField9(),date.getFieldtotal9()));
		listprice.add(beandate(date.getField10(),date.getFieldtotal10()));
		listprice.add(beandate(date.getField11(),date.getFieldtotal11()));
		listprice.add(beandate(date.getField12(),date.getFieldtotal12()));
		listprice.add(beandate(date.getMianpei(),date.getMianpeiprice()));
	}

	private void getdate(OrderDetailsBean.DataEntity date) {
		listprice.add(beandate(date.getField1(),date.getFieldtotal1()));
		listprice.add(beandate(date.getField2(),date.getFieldtotal2()));
		listprice.add(beandate(date.getField3(),date.getFieldtotal3()));
		listprice.add(beandate(date.getField4(),date.getFieldtotal4()));
		listprice.add(beandate(date.getField5(),date.getFieldtotal5()));
		listprice.add(beandate(date.getField6(),date.getFieldtotal6()));
		listprice.add(beandate(date.getField7(),date.getFieldtotal7()));
		listprice.add(beandate(date.getField8(),date.getFieldtotal8()));
		listprice.add(beandate(date.getField9(),date.getFieldtotal9()));
		listprice.add(beandate(date.getField10(),date.getFieldtotal10()));
		listprice.add(beandate(date.getField11(),date.getFieldtotal11()));
		listprice.add(beandate(date.getField12(),date.getFieldtotal12()));
		listprice.add(beandate(date.getMianpei(),date.getMianpeiprice()));
	}

	/**
	 * Wraps one value and its total in a new OrderpayBean.
	 */
	private OrderpayBean beandate(String field, String fieldtotal) {
		OrderpayBean beans=new OrderpayBean();
		beans.setFild(field);
		beans.setFildtotal(fieldtotal);
		return beans;
	}

}
