/*
 * Shows store reviews from a list supplied at construction. Each row gets the reviewer's name,
 * date, star rating, text and a head image that ImageLoader loads from a server path.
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

import com.example.car.entity.StoreAppraiseBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class StorePraiseAdapter	extends BaseAdapter {

	private Context							context;
	private List<StoreAppraiseBean.DataEntity>	list;

	public StorePraiseAdapter(Context con,
			List<StoreAppraiseBean.DataEntity> list) {
		context = con;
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
		// The holder is reused with the view, but its fields are looked up again on every bind.
		ViewHolder viewholder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.comment_shop_details, null);
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder)convertView.getTag();
		}
		viewholder.tvName = (TextView)convertView
				.findViewById(R.id.tv_comm_name);
		viewholder.tvDes = (TextView)convertView.findViewById(R.id.tv_comm_des);
		viewholder.tvTime = (TextView)convertView
				.findViewById(R.id.tv_comm_time);
		viewholder.img = (ImageView)convertView.findViewById(R.id.img_comm_head);
		
		// The image area is hidden on every row.
		convertView.findViewById(R.id.layout_shopdetails_img).setVisibility(View.GONE);
		viewholder.rat = (RatingBar)convertView.findViewById(R.id.shop_ratingBar);
		StoreAppraiseBean.DataEntity bean = list.get(position);
		String username = bean.getNickname();
		// A null or empty nickname is replaced by a fixed placeholder name.
		if (username==null||username.equals("")) {
			viewholder.tvName.setText("悦行网友");
		}else{
			viewholder.tvName.setText(username);
		}
		viewholder.tvTime.setText(bean.getEvaluatedate());
		String start = bean.getStarlevel();
		// The star level is doubled into progress, so "4" becomes 8. An empty value leaves the bar
		// unchanged, so a recycled row can still show an earlier review's rating. A null value
		// throws.
		if (!start.equals("")) {
			viewholder.rat.setProgress(Integer.parseInt(start)*2);
		}
		viewholder.tvDes.setText(bean.getEvaluatedesc());
		String img = bean.getHeadimg();
		// The head image path is appended to a fixed host prefix and loaded with the shared
		// display options.
		ImageLoader.getInstance().displayImage("http://www.autoservice.example"+img, viewholder.img,Tool.MyDisplayImageOptions());
		return convertView;
	}

	public class ViewHolder {
		private TextView	tvName;
		private TextView	tvDes;
		private TextView	tvTime;
		private ImageView	img;
		private RatingBar rat;
	}
}
