/*
 * Renders comment rows with a nickname or a fallback label, a star rating, a description, a date
 * and an avatar image. The list is fixed by the constructor, and getCount reads it directly. Every
 * bind looks up the views again and hides the photo container, so these rows never show comment
 * photos.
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

import com.example.car.entity.MerMorePraiseBean;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class MerMorePraiseAdapter extends BaseAdapter {

	private Context context;
	private List<MerMorePraiseBean.morePinglun> list;

	public MerMorePraiseAdapter(Context context,List<MerMorePraiseBean.morePinglun> list) {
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
		// The photo container is hidden on every bind, whatever the record holds.
		convertView.findViewById(R.id.layout_shopdetails_img).setVisibility(View.GONE);
		viewholder.rat = (RatingBar) convertView.findViewById(R.id.shop_ratingBar);
		MerMorePraiseBean.morePinglun dat = list.get(position);
		String username = dat.getNickName();
		// A null or empty nickname shows a fixed fallback label instead.
		if (username==null||username.equals("")) 
		{
			viewholder.tvName.setText("热心网友");
		}
		else
		{
			viewholder.tvName.setText(username);
		}
		String rat = dat.getStarlevel();
		// The rating bar progress is twice the star level, so "4" gives 8. A non-numeric level
		// throws NumberFormatException. A null or empty level skips the call and leaves the bar's
		// current progress.
		if (rat!=null&&!rat.equals("")) {
			viewholder.rat.setProgress(Integer.parseInt(rat)*2);
		}
		viewholder.tvDes.setText(dat.getEvaluateDesc());
		// A date written with a T between date and time is shown with a space there instead; a
		// null date throws.
		viewholder.tvTime.setText(dat.getEvaluateDate().replace("T", " "));
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.displayImage("http://www.carshop.example" + dat.getHeadImg(), viewholder.CommImg, Tool.MyDisplayImageOptions());
		return convertView;
	}

	/**
	 * A null or empty url hides the view; any other url is loaded after the fixed host prefix.
	 */
	private void setImage(ImageView img,ImageLoader imgLoader,String url) 
	{

		if (url==null||url.equals("")) 
		{
			img.setVisibility(View.GONE);
		}
		else
		{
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
