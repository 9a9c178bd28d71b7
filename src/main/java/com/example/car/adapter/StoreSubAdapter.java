/*
 * Shows either plain messages or bookings, depending on the state passed at construction. In
 * message mode a row shows only the message body. In booking mode a row shows name, project, phone
 * and time, plus two buttons tagged "id,position". onClick posts that id with type 1 or 2. The
 * handler from responseHandler removes the tapped entry once the server reports success, then
 * refreshes the list.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.example.car.entity.StoreInformBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldatec.yf.car.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class StoreSubAdapter	extends BaseAdapter implements View.OnClickListener{

	private Context							context;
	private List<StoreInformBean.DataEntity>	list;
	/**
	 * Fixed at construction; 0 selects message mode and any other value selects booking mode.
	 */
	private int state;
	/**
	 * In booking mode, a value of 0 leaves the buttons layout as it is and any other value hides
	 * it; nothing here makes it visible again, so a hidden layout stays hidden on a reused row.
	 */
	private int subState;
	public StoreSubAdapter(Context con,int state,List<StoreInformBean.DataEntity> list) {
		context = con;
		this.state = state;
		this.list = list;
	}
	
	public void setSubState(int subState) {
		this.subState = subState;
	}
	
	public void setList(List<StoreInformBean.DataEntity> list) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_store_subscribe, null);
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder)convertView.getTag();
		}
		// The holder keeps its views, but they are looked up again on every bind.
		viewholder.tvName = (TextView)convertView
				.findViewById(R.id.tv_store_inform_name);
		viewholder.tvCon = (TextView)convertView
				.findViewById(R.id.tv_store_inform);
		viewholder.tvPhone = (TextView)convertView
				.findViewById(R.id.tv_store_phone);
		viewholder.tvTime = (TextView)convertView
				.findViewById(R.id.tv_store_time);
		StoreInformBean.DataEntity dataEntity = list.get(position);
		// In this mode the name and the buttons are hidden, and the phone and time views are not written.
		if (state==0) {
			viewholder.tvName.setVisibility(View.GONE);
			viewholder.tvCon.setText(dataEntity.getMsgbody());
			convertView.findViewById(R.id.layout_cancel).setVisibility(View.GONE);
		}else {
			viewholder.tvName.setText("姓名: "+dataEntity.getUsername());
			viewholder.tvCon.setText("预约项目: "+dataEntity.getBespeakprj());
			viewholder.tvPhone.setText("联系电话: "+dataEntity.getTelphone());
			String time = dataEntity.getBespeakdate();
			// The last three characters of the booking date are dropped, so "10:30:00" becomes
			// "10:30"; a value shorter than three characters throws.
			viewholder.tvTime.setText("预约时间: "+time.substring(0, time.length()-3));
			
			if (subState!=0) {
				convertView.findViewById(R.id.layout_cancel).setVisibility(View.GONE);
			}
			TextView tv1 = (TextView)convertView.findViewById(R.id.tv_store_cancel1);
			// Both buttons get the same tag, for example "42,3", meaning id 42 at position 3 when
			// the row was bound.
			tv1.setTag(dataEntity.getId()+","+position);
			tv1.setOnClickListener(this);
			
			TextView tv2 = (TextView)convertView.findViewById(R.id.tv_store_cancel2);
			tv2.setTag(dataEntity.getId()+","+position);
			tv2.setOnClickListener(this);
			
			
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		AsyncHttpClient cilent = new AsyncHttpClient();
		RequestParams para = new RequestParams();
		String url = "http://www.autoservice.example/api/AppData/ModifyBespeak";
		String con = (String) v.getTag();
		String[] parts = con.split(",");
		String cId = parts[0];
		// The index from the tag picks the entry now, and the handler keeps that entry object
		// rather than the index.
		StoreInformBean.DataEntity row = list.get(Integer.parseInt(parts[1]));
		switch (v.getId()) {
		case R.id.tv_store_cancel1:
			para.put("id", cId);
			// Types 1 and 2 differ only in the value sent; the reply is handled the same way.
			para.put("types", 1);
			cilent.post(url, para, responseHandler(row));
			break;

		case R.id.tv_store_cancel2:
			para.put("id", cId);
			para.put("types", 2);
			cilent.post(url, para, responseHandler(row));
			break;
		}
	}
	public class ViewHolder {
		/**
		 * 姓名
		 */
		private TextView	tvName;
		/**
		 * 消息内容
		 */
		private TextView	tvCon;
		/**
		 * 联系电话
		 */
		private TextView	tvPhone;
		/**
		 * 预约时间
		 */
		private TextView	tvTime;
	}
	
	/**
	 * Each tap gets its own handler, which removes the booking that was tapped, wherever it is
	 * in the list when the reply comes.
	 */
	AsyncHttpResponseHandler	responseHandler(final StoreInformBean.DataEntity row) {
		return new AsyncHttpResponseHandler() {
		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String str = new String(arg2);
			try {
				JSONObject object = new JSONObject(str);
				// Only a "str" value of 1 shows the toast and removes the row; a missing key or a
				// bad body throws a JSONException, which is caught.
				if (object.getInt("str")==1) {
					Toast.makeText(context, "成功", 1000).show();
					// List.remove(Object) removes the first element equal to the captured entry,
					// so earlier removals that shift indexes do not affect which row goes.
					list.remove(row);
					notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// A failed request changes nothing, so the booking stays in the list.
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
		}
	};
	}

}
