/*
 * Lists points records, one IntegralBean.DataEntity per row, reusing the item_list_news layout.
 * Each row shows the record's description joined with its points, and the formatted creation time.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.car.entity.IntegralBean;
import com.example.car.untils.Tool;
import com.taldatec.yf.car.R;

import java.util.List;

public class IntegralAdapter extends BaseAdapter {
    private List<IntegralBean.DataEntity> list;
    private Context context;

    public IntegralAdapter(Context c, List<IntegralBean.DataEntity> list) {
        this.context = c;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null, since the count is read from it
        // directly.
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
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_list_news, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        IntegralBean.DataEntity d = list.get(position);
        viewholder.tvName =(TextView) convertView.findViewById(R.id.tv_integral);
        viewholder.tvTime =(TextView) convertView.findViewById(R.id.tv_integral_tiem);
        // Description and points are joined with no space, so contents 签到 and integral 5 give
        // 签到5积分.
        viewholder.tvName.setText(d.getContents() + d.getIntegral() + "积分 ");
        // crtdate goes through Tool.transformTime, the same formatter the store list uses for
        // promotion end times.
        viewholder.tvTime.setText(Tool.transformTime(d.getCrtdate()));

        return convertView;
    }

    public class ViewHolder {
        public TextView tvName;
        public TextView tvTime;
    }
}
