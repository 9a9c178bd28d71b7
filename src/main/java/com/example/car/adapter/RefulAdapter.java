/*
 * Builds a four-row outer list in which each row holds a nested ListView. Each nested list is
 * driven by a MysublistAdapter whose mode equals the row's position, and all of them share the
 * same merchant list. Once its adapter is set, each nested list is passed to
 * Tool.setListViewHeightBasedOnChildren.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.example.car.entity.MerBean;
import com.example.car.untils.Tool;
import com.taldatec.yf.car.R;

import java.util.List;

public class RefulAdapter extends BaseAdapter {
	private final Context context;
	private List<MerBean.DataEntity> list;

	public RefulAdapter(Context context, List<MerBean.DataEntity> list) {
		this.context=context;
		this.list=list;
	}

	@Override
	public int getCount() {
		// Four rows, one for each MysublistAdapter mode from 0 to 3, so the switch below covers
		// every position.
		return 4;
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
		// Every call creates a new row and a new nested adapter; convertView is never reused.
		View mview=LayoutInflater.from(context).inflate(R.layout.item, null);
		ListView sublist=(ListView) mview.findViewById(R.id.sub_list);
		MysublistAdapter subadapter = null;
		switch (position) {
		case 0:
			 subadapter=new MysublistAdapter(context, 0);
			break;
		case 1:
			 subadapter=new MysublistAdapter(context, 1);
			break;
		case 2:
			 subadapter=new MysublistAdapter(context, 2);
			break;
		case 3:
			subadapter = new MysublistAdapter(context, 3);
			break;
		}
		subadapter.setList(list);
		sublist.setAdapter(subadapter);
		Tool.setListViewHeightBasedOnChildren(sublist);
		return mview;
	}

}
