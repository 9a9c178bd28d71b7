/*
 * Binds shop items to rows showing a title, a remark, a points value and a logo image. setListCon
 * must be called before the list is drawn, since getCount reads the list size directly. Each bind
 * looks up the row's views again and fills them from the record at that position.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.IntegralStoreBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class IntegralStoreAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Set by setListCon and read by getCount and getView; the adapter keeps the reference it was
	 * given.
	 */
	List<IntegralStoreBean.DataEntity> listCon;

	public void setListCon(List<IntegralStoreBean.DataEntity> listCon) {
		this.listCon = listCon;
	}

	public IntegralStoreAdapter(Context context) {
		this.context = context;

	}

	@Override
	public int getCount() {
		return listCon.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position instead of the record; callers index the list themselves.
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
					R.layout.item_list_activityintegralstore, null);
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		// Lookups run on every bind, so the holder fields are refreshed even for reused rows.
		viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_integralStore_name);
		viewholder.tvCon = (TextView) convertView.findViewById(R.id.tv_integralStore_con);
		viewholder.tvIntegral = (TextView) convertView.findViewById(R.id.tv_integralStore_integral);
		viewholder.img = (ImageView) convertView.findViewById(R.id.img_integralStore);
		IntegralStoreBean.DataEntity dat = listCon.get(position);
		viewholder.tvName.setText(dat.getTitle());
		viewholder.tvCon.setText(dat.getRemark());
		viewholder.tvIntegral.setText(dat.getIntegral());
		// The logo path is appended to a fixed host prefix, and the image loader fetches and shows
		// it asynchronously with the shared display options.
		ImageLoader.getInstance().displayImage("http://www.carshop.example" + dat.getLogo(), viewholder.img, Tool.MyDisplayImageOptions());
		
		return convertView;
	}

	// viewholder复用控件
	public class ViewHolder {
		
		public TextView tvName;
		public TextView tvCon;
		public TextView tvIntegral;
		public ImageView img;
	}
}
