/*
 * Lists the content strings of a DescoverChooseEntity list, one row each, for a popup. The list is
 * supplied through setmItemList and counts as empty until then. In modes 1 and 2 the first row
 * gets the textview_city drawable as its background, and all other rows are transparent. The
 * background is set on every bind, so a recycled row does not keep a highlight.
 */
package com.example.car.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.entity.DescoverChooseEntity;
import com.taldatec.yf.car.R;

import java.util.List;

public class PopListAdapter extends BaseAdapter {

    private Context mContext;
    private List<DescoverChooseEntity> mItemList;
    private LayoutInflater mInflater;
    private int state;

    public void setmItemList(List<DescoverChooseEntity> mItemList) {
        this.mItemList = mItemList;
    }
    
    private int selectedPosition;

	///设置默认选中项 
    public void clearSelection(int position) {
    	selectedPosition = position;
    }
    
    public PopListAdapter(Activity context,  int mode) {
        this.mContext = context;
        this.mInflater = LayoutInflater.from(mContext);
        this.state =  mode;
    }

    public int getCount() {
        // A list not yet set gives zero rows rather than failing.
        return mItemList != null ? mItemList.size() : 0;
    }

    public Object getItem(int position) {
        return mItemList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
        	holder = new ViewHolder();
            convertView =  LayoutInflater.from(mContext).inflate(R.layout.pop_item, null);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCity = (TextView) convertView.findViewById(R.id.pop_tv);
        holder.layouts = (LinearLayout) convertView.findViewById(R.id.layout_pop);
        DescoverChooseEntity item = mItemList.get(position);
        holder.tvCity.setText(item.getContent());
        // Because && binds tighter than ||, this reads as (mode 1 and position 0) or (mode 2 and
        // position 0).
        if ((state == 1) && position == 0 || (state == 2) && position == 0) {
        	holder.layouts.setBackgroundResource(R.drawable.textview_city);
		}else {
			holder.layouts.setBackgroundColor(Color.TRANSPARENT);
		}
        return convertView;
    }

	class ViewHolder {
		public LinearLayout layouts;
		public TextView tvCity;
	}

}
