/*
 * Binds redeemed-item records to rows that show a title, a formatted time, a negative points
 * amount, a logo and a status text, plus a checkbox driven by two adapter-wide flags. setDataList
 * must be called before the list is drawn, because getCount reads the list size directly. A
 * MyClick must be registered before any checkbox changes, because each row's listener forwards the
 * position, the checkbox and its new state to it. While isAll is true, each bind ticks its row's
 * checkbox; while it is false, each bind clears it.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.IntegralConvertBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class IntegralConvertdapter extends BaseAdapter {

	private Context context;
	/**
	 * Holds the reference passed to setDataList. getCount and getView read it on every call, so it
	 * must not be null when the list is shown.
	 */
	List<IntegralConvertBean.DataEntity> dataList;
	public int postion;
	private boolean isShow;
	private boolean isAll;

	public void setAll(boolean isAll) {
		this.isAll = isAll;
	}

	public void setDataList(List<IntegralConvertBean.DataEntity> dataList) {
		this.dataList = dataList;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public IntegralConvertdapter(Context context) {
		this.context = context;

	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position rather than the record, so code that needs the record reads it from
		// the list by index.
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
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_integralconvert, null);
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Views are looked up again on every bind, including reused rows, so the holder only
		// carries them within this call.
		viewholder.tvTime = (TextView) convertView.findViewById(R.id.tv_integraladapter_time);
		viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_integraladapter_name);
		viewholder.tvInt = (TextView) convertView.findViewById(R.id.tv_integraladapter_int);
		viewholder.tvState = (TextView) convertView.findViewById(R.id.tv_integraladapter_state);
		viewholder.img = (ImageView) convertView.findViewById(R.id.img_integraladapter);
		viewholder.ck = (CheckBox) convertView.findViewById(R.id.tv_activityintegral_go);
		
		viewholder.ck.setVisibility(isShow ? View.VISIBLE : View.GONE);
		// The checked state comes only from isAll on each bind; the adapter stores no per-row
		// tick, so a row's state is reset whenever it is rebound.
		if (isAll) {
			viewholder.ck.setChecked(true);
		} else {
			viewholder.ck.setChecked(false);

		}
		// position is final and captured here, so the callback reports the row this view was last
		// bound to; myclick is dereferenced without a check.
		viewholder.ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
                myclick.setMyClick(position, buttonView, isChecked);
			}
		});
		IntegralConvertBean.DataEntity dat = dataList.get(position);
		// The record id is stored on the checkbox tag, so the MyClick receiver can read it from
		// the view it is handed.
		viewholder.ck.setTag(dat.getId());
		viewholder.tvName.setText(dat.getTitle());
		viewholder.tvTime.setText(Tool.transformTime(dat.getCrtdate()));
		// For an integral of 50 the text becomes "-50" followed by the points unit.
		viewholder.tvInt.setText("-" + dat.getIntegral() + "积分");
		ImageLoader.getInstance().displayImage("http://www.carshop.example" + dat.getLogo(), viewholder.img, Tool.MyDisplayImageOptions());
		// State 0 shows the in-progress label; any other value shows the completed label.
		if (dat.getState()==0) {
			viewholder.tvState.setText("进行中");
		} else {
			viewholder.tvState.setText("已完成");
		}
		
		
		
		return convertView;
	}


	private MyClick myclick;
	
	public void setMyClick(MyClick myclick) {
		this.myclick = myclick;
	}
	public interface MyClick {
		public void setMyClick(int position, View v, boolean isCheck);
	}
	
	// viewholder复用控件
	public class ViewHolder {
		
		public TextView tvName;
		public CheckBox ck;
		public TextView tvTime;
		public TextView tvInt;
		public TextView tvState;
		public ImageView img;
	}

}
