/*
 * Backs a merchant review list with one row per FragStoreBean entry. Each row uses the
 * comment_shop_details layout, and a ViewHolder is attached as the view tag. getView looks up the
 * name, description, time, head image, three image slots and rating bar on every bind and stores
 * them in the holder before returning the row.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.car.entity.FragStoreBean;
import com.taldatec.yf.car.R;

import java.util.List;

/**
 *商家评价adapter
 */
public class ShopPraiseAdapter extends BaseAdapter {
	private Context context;
	private List<FragStoreBean.DataEntity> list;
	private int state;

	public ShopPraiseAdapter(Context context, List<FragStoreBean.DataEntity> list, int state) {
		super();
		this.context = context;
		this.list = list;
		this.state = state;
	}

	@Override
	public int getCount() {
		// The row count follows the list passed to the constructor, which must not be null.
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
		// A new view gets a fresh holder set as its tag. A recycled view returns the holder stored
		// earlier, and its fields are then reassigned from the same view.
		ViewHolder viewholder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.comment_shop_details, null);
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_comm_name);
		viewholder.tvDes = (TextView) convertView.findViewById(R.id.tv_comm_des);
		viewholder.tvTime = (TextView) convertView.findViewById(R.id.tv_comm_time);
		viewholder.img = (ImageView) convertView.findViewById(R.id.img_comm_head);
		viewholder.Img1 = (ImageView) convertView.findViewById(R.id.img_comm_img1);
		viewholder.Img2 = (ImageView) convertView.findViewById(R.id.img_comm_img2);
		viewholder.Img3 = (ImageView) convertView.findViewById(R.id.img_comm_img3);
		viewholder.rat = (RatingBar) convertView.findViewById(R.id.shop_ratingBar);
		return convertView;
	}

	private float ratio;
	public class ViewHolder{
		private TextView tvName;
		private TextView tvDes;
		private TextView tvTime;
		private ImageView img;
		private ImageView Img1;
		private ImageView Img2;
		private ImageView Img3;
		private RatingBar rat;

	}
}
