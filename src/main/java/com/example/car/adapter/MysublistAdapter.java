/*
 * Renders one section of a merchant detail: a title row followed by one row per entry in the first
 * merchant's service, benefit, activity or nearby-station list, chosen by the mode given at
 * construction. setList must be called before the list asks for its count, and only the element at
 * index 0 of that list is read. Each position gets a freshly inflated view, with no recycling.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.car.entity.MerBean;
import com.taldatec.yf.car.R;

import java.util.List;

public class MysublistAdapter extends BaseAdapter{
	private final Context context;
	/**
	 * Selects the section: 0 prices, 1 benefits, 2 activities, 3 nearby stations.
	 */
	private final int stata;
	private List<MerBean.DataEntity> list;

	public MysublistAdapter(Context context,int stata) {
		this.context=context;
		this.stata=stata;
	}

	public void setList(List<MerBean.DataEntity> list) {
		this.list=list;
	}

	@Override
	public int getCount() {
		// The count is the chosen sub-list size plus one for the title row, so three services give
		// four rows. Any mode above 2 counts the station list.
		return stata==0?list.get(0).getService().size()+1:(stata==1?list.get(0).getBenefit().size()+1:
			(stata==2?list.get(0).getActivity().size()+1:list.get(0).getSuplist().size()+1));
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View subview = null;
		switch (stata) {
		case 0://价格
			if (position==0) {
				subview = LayoutInflater.from(context).inflate(R.layout.commtittle, null);
				TextView tv= (TextView) subview.findViewById(R.id.tittle);
				tv.setText("价格");
			}else{
				// position-1 skips the title row, so position 1 maps to the first service.
				MerBean.DataEntity.ServiceEntity ser=list.get(0).getService().get(position-1);
				subview = LayoutInflater.from(context).inflate(R.layout.img_t_img, null);
				TextView con=(TextView) subview.findViewById(R.id.itg_content);
				// Each price row reads as the name, then "：  ￥", then the address value, then
				// "/升".
				con.setText(ser.getSup_name()+":  ￥"+ser.getAddress()+"/升");
			}
			break;

		case 1://福利
			if (position==0) {
				subview = LayoutInflater.from(context).inflate(R.layout.commtittle, null);
				TextView tv= (TextView) subview.findViewById(R.id.tittle);
				tv.setText("商家福利");
			}else{
				MerBean.DataEntity.BenefitEntity benfit=list.get(0).getBenefit().get(position-1);
				subview = LayoutInflater.from(context).inflate(R.layout.t_t_img, null);
				// Benefit rows make the image visible and put the name in ttg_tv. Activity rows
				// use the same layout but write to ttg_content.
				subview.findViewById(R.id.ttg_img).setVisibility(View.VISIBLE);
				TextView con=(TextView) subview.findViewById(R.id.ttg_tv);
				con.setText(benfit.getSup_name());
			}
			break;

		case 2://活动
			if (position==0) {
				subview = LayoutInflater.from(context).inflate(R.layout.commtittle, null);
				TextView tv= (TextView) subview.findViewById(R.id.tittle);
				tv.setText("商家活动");
			}else{
				MerBean.DataEntity.ActivityEntity ben=list.get(0).getActivity().get(position-1);
				subview = LayoutInflater.from(context).inflate(R.layout.t_t_img, null);

				TextView con=(TextView) subview.findViewById(R.id.ttg_content);
				con.setText(ben.getSup_name());

			}
			break;
		case 3://附近加油站
			if (position==0) {
				subview = LayoutInflater.from(context).inflate(R.layout.commtittle, null);
				TextView tv= (TextView) subview.findViewById(R.id.tittle);
				tv.setText("附近加油站");
			}else{
				MerBean.DataEntity.SuplistEntity entity = list.get(0).getSuplist().get(position-1);
				subview = LayoutInflater.from(context).inflate(R.layout.item_list_refuldetails, null);
				TextView tvName = (TextView) subview.findViewById(R.id.tv_adapterreful_name);
				TextView tvDis = (TextView) subview.findViewById(R.id.tv_adapterreful_dis);
				TextView tvAdress = (TextView) subview.findViewById(R.id.tv_adapterreful_adress);
				TextView tvWeal = (TextView) subview.findViewById(R.id.tv_adapterreful_weal);
				
				tvName.setText(entity.getSup_name());
				// Distance shows the descption value with a km suffix, and the benefit count comes
				// from imgurl2.
				tvDis.setText(entity.getDescption() + " km");
				tvAdress.setText(entity.getAddress());
				tvWeal.setText(entity.getImgurl2() + "个福利");
			}
			break;
		default:
			break;
		}
		return subview;
	}

}
