/*
 * Renders review rows with a nickname or fallback label, a star rating, the review text, the
 * creation time, an avatar and up to three photos. The list is fixed by the constructor, and
 * getCount reads it directly. getView fills the fixed fields and then passes each photo slot to
 * setImage. setImage shows or hides each slot by its own url, so a reused row never keeps a stale
 * photo slot visible.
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

import com.example.car.entity.MorePraiseBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class MorePraiseAdapter extends BaseAdapter {

	private Context context;
	private List<MorePraiseBean.DataEntity> list;

	public MorePraiseAdapter(Context context,List<MorePraiseBean.DataEntity> list) {
		this.context = context;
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
		ViewHolder viewholder = null;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.comment_shop_details, null);
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder) convertView.getTag();
		}
		viewholder.CommImg = (ImageView) convertView.findViewById(R.id.img_comm_head);
		viewholder.CommImg1 = (ImageView) convertView.findViewById(R.id.img_comm_img1);
		viewholder.CommImg2 = (ImageView) convertView.findViewById(R.id.img_comm_img2);
		viewholder.CommImg3 = (ImageView) convertView.findViewById(R.id.img_comm_img3);
		viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_comm_name);
		viewholder.tvDes = (TextView) convertView.findViewById(R.id.tv_comm_des);
		viewholder.tvTime = (TextView) convertView.findViewById(R.id.tv_comm_time);
		// The container with this id is hidden on every bind.
		convertView.findViewById(R.id.layout_shopdetails_img).setVisibility(View.GONE);
		viewholder.rat = (RatingBar) convertView.findViewById(R.id.shop_ratingBar);
		MorePraiseBean.DataEntity dat = list.get(position);
		String username = dat.getNickname();
		// A null or empty nickname shows a fixed fallback label.
		if (username==null||username.equals("")) 
		{
			viewholder.tvName.setText("热心网友");
		}
		else
		{
			viewholder.tvName.setText(username);
		}
		String rat = dat.getScores();
		if (rat!=null&&!rat.equals("")) {
			// Progress is twice the score, so "3" gives 6. A non-numeric score throws
			// NumberFormatException. A null or empty score leaves the bar unchanged.
			viewholder.rat.setProgress(Integer.parseInt(rat)*2);
		}
		viewholder.tvDes.setText(dat.getContents());
		// The creation time is shown exactly as received.
		viewholder.tvTime.setText(dat.getCrtdate());
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.displayImage("http://www.carshop.example" + dat.getHeadimg(), viewholder.CommImg, Tool.MyDisplayImageOptions());
		// Each slot is handled on its own, so a review with only pimg1 shows one photo and hides
		// the other two.
		setImage(viewholder.CommImg1,imgLoader, dat.getPimg1());
		setImage(viewholder.CommImg2,imgLoader, dat.getPimg2());
		setImage(viewholder.CommImg3,imgLoader, dat.getPimg3());
		return convertView;
	}

	/**
	 * A null or empty url hides the view; a url shows it again on a reused row.
	 */
	private void setImage(ImageView img,ImageLoader imgLoader,String url) 
	{

		if (url==null||url.equals("")) 
		{
			img.setVisibility(View.GONE);
		}
		else
		{
			img.setVisibility(View.VISIBLE);
			imgLoader.displayImage("http://www.carshop.example" + url, img, Tool.MyDisplayImageOptions());
		}
	}

	// viewholder复用控件
	public class ViewHolder {

		private TextView tvName;
		private TextView tvDes;
		private TextView tvTime;
		private ImageView CommImg;
		private ImageView CommImg1;
		private ImageView CommImg2;
		private ImageView CommImg3;
		private RatingBar rat;
	}
}
