/*
 * Shows three message rows, using the system layout for state 0 and the post layout for state 1.
 * Each row has a checkbox whose visibility follows isShow and whose checked state follows isAll.
 * Taps are forwarded to a registered MyClick with the row position. In state 0, the load-more text
 * is visible exactly when the checkboxes are hidden.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.taldatec.yf.car.R;

/**
 * 消息列表适配器
 *
 */
public class MessDetailsAdapter extends BaseAdapter {

	private Context context;
	public int postion;
	private boolean isShow;
	private boolean isAll;
	private int state;

	public void setAll(boolean isAll) {
		this.isAll = isAll;
	}

	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}

	public MessDetailsAdapter(Context context, int state) {
		this.context = context;
		this.state = state;
	}

	@Override
	public int getCount() {
		// The row count is always three, independent of any data.
		return 3;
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
		// A view is inflated only once; a reused view is set up again for this row.
		if (convertView == null) {
			if (state == 0) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_list_mess_system, null);
			} else if (state == 1) {
				convertView = LayoutInflater.from(context).inflate(
						R.layout.item_list_mess_post, null);
			}
		}
		if (state == 0) {
			TextView goNext = (TextView) convertView
					.findViewById(R.id.tv_loadmore);
			// The load-more text is the inverse of isShow: it is hidden while the checkboxes are
			// shown.
			goNext.setVisibility(isShow ? View.GONE : View.VISIBLE);
		}
		CheckBox ck = (CheckBox) convertView.findViewById(R.id.item_ck_system);
		// The previous listener is removed before setChecked, so these programmatic changes do not
		// fire a callback with the old row's position.
		ck.setOnCheckedChangeListener(null);
		ck.setVisibility(isShow ? View.VISIBLE : View.GONE);
		ck.setChecked(false);
		if (isAll) {
			ck.setChecked(true);
		} else {
			ck.setChecked(false);

		}
		// Attached after the state is set, so only later user changes reach myclick, which must be
		// registered.
		ck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,boolean isChecked) {
				myclick.setMyClick(position, buttonView, isChecked);
			}
		});
		return convertView;
	}

	private MyClick myclick;

	public interface MyClick {
		public void setMyClick(int position, View v, boolean isCheck);
	}

	public void setMyClick(MyClick myClick) {
		this.myclick = myClick;
	}

	public interface MyRightClick {
		public void setMyClick(int position, View v);
	}

}
