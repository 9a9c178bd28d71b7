/*
 * Shows one of three sub-lists of the first merchant record, chosen by state: 1 for benefits, 2
 * for activities, 3 for services. setState must be called before the list is drawn, because
 * getCount and getView read the stored record. States 1 and 2 inflate a text row whose views are
 * cached in the holder. State 3 inflates a recommendation layout and looks its views up on each
 * bind. Any other state gives zero rows.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.entity.MerBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

public class MerDetailsAdapter extends BaseAdapter {

	private Context context;
	private List<MerBean.DataEntity> list;
	private MerBean.DataEntity date;
	private int state;

	public void setState(int state, List<MerBean.DataEntity> list) {
		this.state = state;
		this.list = list;
		// Only element 0 is kept; an empty list throws IndexOutOfBoundsException here.
		date = list.get(0);
	}

	public MerDetailsAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// Each branch counts the sub-list for its state, and a null sub-list counts as zero rows.
		if (state == 3) 
		{
			if (date.getService()!=null) {
				return date.getService().size();
			}
			return 0;
		}
		else if (state == 1) 
		{
			if (date.getBenefit()!=null) {
				return date.getBenefit().size();

			}
			return 0;
		}
		else if(state == 2)
		{
			if (date.getActivity() != null) {	
				return date.getActivity().size();
			}
			return 0;
		}
		else
		{
			return 0;
		}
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
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// The layout is picked when a view is inflated, and the holder's fields are filled
			// only for states 1 and 2.
			if (state == 1 || state == 2) 
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_list_merdetails, null);
				viewHolder.tvCon = (TextView) convertView.findViewById(R.id.tv_mer_content);
				viewHolder.tvLayout = (LinearLayout) convertView.findViewById(R.id.layout_mer_adapter);
			} 
			else if (state == 3) 
			{
				convertView = LayoutInflater.from(context).inflate(R.layout.item_list_merdetails_recommend, null);
				
			}
			convertView.setTag(viewHolder);
		} 
		else 
		{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// Every state rebinds on every call. In state 3 the holder has no views set.
		if (state == 3) {
				// Service rows are filled on every bind, so a reused view shows its new service.
				MerBean.DataEntity.ServiceEntity ser = date.getService().get(position);
				TextView SerName = (TextView)convertView.findViewById(R.id.tv_merada_name);
				TextView SerPrice = (TextView)convertView.findViewById(R.id.tv_merada_price);
				SerName.setText(ser.getSup_name());
				// The second text joins the address and imgurl1 strings with nothing between them.
				SerPrice.setText(ser.getAddress()+ser.getImgurl1());
				ImageView img = (ImageView)convertView.findViewById(R.id.img_adapter_mer);
				// The service image comes from imgurl2 appended to the fixed host prefix.
				String imgurl = "http://www.carshop.example"+ser.getImgurl2();
				ImageLoader.getInstance().displayImage(imgurl, img,new Tool().MyDisplayImageOptions());
		} else if (state == 1) {
			MerBean.DataEntity.BenefitEntity ben = date.getBenefit().get(position);
			viewHolder.tvCon.setText(ben.getSup_name());
			// Clicking a benefit row calls getUsertId on a new SharePerUntils with the adapter's
			// context.
			viewHolder.tvLayout.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) {
					new SharePerUntils().getUsertId(context);
				}
			});
		} 
		else if(state == 2)
		{
			MerBean.DataEntity.ActivityEntity ben = date.getActivity().get(position);
			viewHolder.tvCon.setText(ben.getSup_name());
		}

		return convertView;
	}

	private long merid;

	public void setMerid(long merid) {
		this.merid = merid;
	}

	public class ViewHolder 
	{
		private TextView tvCon;
		private ImageView imgApprove;
		private LinearLayout tvLayout;
	}
}
