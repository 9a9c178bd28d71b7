/*
 * Backs a list of shipping addresses where each row shows contact details and offers set-default,
 * delete and edit actions. Set-default and delete post to the server asynchronously and update the
 * list locally right away. Set-default records the tapped row in clickPosition and switches state
 * to 3, which makes highlighting follow local taps instead of each bean's own state. Edit opens
 * AddAdressActivity for a result with the row's bean. All rows share one HTTP client and one
 * RequestParams, so keys such as memid stay set on later requests.
 */
package com.example.car.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.activity.AddAdressActivity;
import com.example.car.activity.AdressActivity;
import com.example.car.entity.AdressBean;
import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;
import com.taldatec.yf.car.R;

import java.util.List;

// 地址列表适配器
public class AdressAdapter extends BaseAdapter {
	/**
	 * Held as an Activity because the edit action needs startActivityForResult.
	 */
	private Activity context;
	private List<AdressBean.DataEntity> list;
	/**
	 * -1 means no row has been chosen as default in this adapter yet.
	 */
	private int clickPosition = -1;

	public AdressAdapter(AdressActivity adressActivity,
			List<AdressBean.DataEntity> list) {
		context = adressActivity;
		this.list = list;
	}

	AsyncHttpClient cilent = new AsyncHttpClient();
	RequestParams params = new RequestParams();
	/**
	 * 0 until the first set-default tap, then 3 for the rest of the adapter's life.
	 */
	private int state = 0;
	private long userId;

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the address bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private int cilk = 0;

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_adressactivity, null);
			holder = new ViewHolder();
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.tvName = (TextView) convertView
				.findViewById(R.id.tv_adressadapter_name);
		holder.tvPhone = (TextView) convertView
				.findViewById(R.id.tv_adressadapter_phone);
		holder.tvCode = (TextView) convertView
				.findViewById(R.id.tv_adressadapter_code);
		holder.tvAdress = (TextView) convertView
				.findViewById(R.id.tv_adressadapter_adress);
		holder.layoutDelete = (LinearLayout) convertView
				.findViewById(R.id.layout_adress_delete);
		holder.tvDefault = (TextView) convertView
				.findViewById(R.id.rb_address_default);

		final AdressBean.DataEntity bean = list.get(position);
		holder.tvName.setText(bean.getName());
		holder.tvPhone.setText(bean.getTelphone());
		holder.tvCode.setText(bean.getZipcode());
		holder.tvAdress.setText(bean.getProname() + " " + bean.getCityname()
				+ " " + bean.getDisname() + " " + bean.getAddress());
		holder.layoutDelete.setTag(position);
		final int itemPosition = position;

		// Re-read from preferences on every getView call and sent as memid by the set-default
		// request.
		userId = new SharePerUntils().getUsertId(context);
		final ViewHolder viewHolder = holder;
		convertView.findViewById(R.id.layout_address_default)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						params.put("memid", userId);
						params.put("id", list.get(itemPosition).getId());
						String url = "http://www.shop-server.example/api/AppData/ShoppingAddressDefault";
						cilent.post(url, params,
								new AsynHttpUntil().respon(10, context));
						// After state becomes 3, the redraw highlights only the tapped row. For
						// example, after a tap on row 2, rows 0, 1 and 3 show no_read whatever
						// their server state.
						clickPosition = itemPosition;
						state = 3;
						viewHolder.tvDefault.setTag(itemPosition);
						notifyDataSetChanged();
					}
				});

		if (state == 3) {
			if (clickPosition == position) {
				holder.tvDefault.setBackgroundResource(R.drawable.read);
			} else {
				holder.tvDefault.setBackgroundResource(R.drawable.no_read);
			}
		} else {
			if (bean.getState().equals("1")) {
				holder.tvDefault.setBackgroundResource(R.drawable.read);
			} else {
				holder.tvDefault.setBackgroundResource(R.drawable.no_read);
			}
		}
		holder.layoutDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				params.put("id", list.get(itemPosition).getId());
				String url = "http://www.shop-server.example/api/AppData/DelShoppingAddress";
				cilent.post(url, params,
						new AsynHttpUntil().respon(10, context));
				// When the deleted row is the default, either on the server or from a local tap,
				// clickPosition moves past any index. With 5 rows it becomes 13, so no row stays
				// highlighted once state is 3.
				if (list.get(itemPosition).getState().equals("1")) {
					clickPosition = list.size() + 8;
				} else {
					if (itemPosition == clickPosition) {
						clickPosition = list.size() + 8;
					}
				}
				// Removed locally without waiting for the server reply, and the positions of later
				// rows shift down by one.
				list.remove(itemPosition);
				notifyDataSetChanged();
			}
		});
		convertView.findViewById(R.id.layout_adress_edit).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent in = new Intent(context,
								AddAdressActivity.class);
						// Sends the marker "aa" and the serialized bean. The result returns to the
						// hosting activity with request code 0.
						in.putExtra("state", "aa");
						Bundle b = new Bundle();
						b.putSerializable("entity", list.get(itemPosition));
						in.putExtras(b);
						context.startActivityForResult(in, 0);
					}
				});
		/*
		 * 编辑界面 同地址时增加界面
		 */
		return convertView;
	}

	public class ViewHolder {
		private TextView tvName;
		private TextView tvPhone;
		private TextView tvCode;
		private TextView tvAdress;
		private LinearLayout layoutDelete;
		private TextView tvDelete;
		private TextView tvDefault;
	}
}
