/*
 * Shows the replies in a comment thread. A reply row joins the replier's name, an optional
 * addressee, the content and the time into one span, and colors the name part. Rows for top-level
 * entries are left blank. Unlike the other adapters, getItem returns the entry itself.
 */
package com.example.car.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.car.entity.FriendPraiseBean;
import com.taldatec.yf.car.R;

import java.util.List;

public class TwoPraiseAdapter	extends BaseAdapter {

	private Context							con;
	private List<FriendPraiseBean.DataEntity>	listDate;
	private int state;
	public void setState(int state) {
		this.state = state;
	}

	public TwoPraiseAdapter(Context context,
			List<FriendPraiseBean.DataEntity> listDate) {
		con = context;
		this.listDate = listDate;
	}

	@Override
	public int getCount() {
		return listDate.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the entry rather than its index.
		return listDate.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder viewholder;
		if (convertView == null) {
			convertView = LayoutInflater.from(con).inflate(
					R.layout.item_list_twopraise, null);
			viewholder = new ViewHolder();
			convertView.setTag(viewholder);
		} else {
			viewholder = (ViewHolder)convertView.getTag();
		}
		if (listDate!=null) {
			FriendPraiseBean.DataEntity data = listDate.get(position);
			// Only replies (parentid other than "0") are filled in. Top-level entries clear the
			// row's name and text, which a recycled row may still hold.
			if (listDate!=null&&(!data.getParentid().equals("0"))) {
				viewholder.tvName = (TextView)convertView
						.findViewById(R.id.tv_twopraise_name);
				viewholder.tvCon = (TextView)convertView
						.findViewById(R.id.tv_praise_con);
				// An empty nickname is replaced by a fixed placeholder name; a null nickname
				// throws.
				String nick = data.getNickname();
				if (nick.equals("")) {
					viewholder.tvName.setText("悦行网友");
				}else{
					viewholder.tvName.setText(nick);
				}
				// Both ids are parsed as longs, so a non-numeric value throws
				// NumberFormatException. When they are equal, the second nickname goes after the
				// reply marker.
				if (Long.parseLong(data.getByreply())==Long.parseLong(data.getReviewer())) {
					String con = " 回复 "+data.getNickname1()+" "+data.getReviewscontents()+" "+data.getCrtdate();
					// setSpan reads the name written to tvName just above, so the name must be set
					// before this call.
					viewholder.tvCon.setText(setSpan(viewholder, con));
				}else{
					String con = " 回复 "+data.getReviewscontents()+" "+data.getCrtdate();
					viewholder.tvCon.setText(setSpan(viewholder,con));
				}
			}else{
				((TextView)convertView.findViewById(R.id.tv_twopraise_name)).setText("");
				((TextView)convertView.findViewById(R.id.tv_praise_con)).setText("");
			}
		}else{
			convertView.findViewById(R.id.tv_no_data).setVisibility(View.VISIBLE);
			convertView.findViewById(R.id.layout_praise).setVisibility(View.GONE);
		}

		return convertView;
	}

	// 将名字拼到回复内容前并着色，同时清空名字控件
	private CharSequence setSpan(ViewHolder viewholder,String con){
		// The name is read back from tvName and then cleared there, so it shows only once, at the
		// start of tvCon. For a four-character name, characters 0 to 4 of name plus content are
		// colored.
		String name = viewholder.tvName.getText().toString();
		viewholder.tvName.setText("");
		int start = 0;
		int end = name.length();
		Spannable word   =   new SpannableString(name+con);
		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the name from taking the
		// color.
		word.setSpan(new ForegroundColorSpan(Color.parseColor("#1c4fcc")), start, end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return word;
		
	}
	
	public class ViewHolder {
		private TextView tvName;
		private TextView tvCon;
	}
}
