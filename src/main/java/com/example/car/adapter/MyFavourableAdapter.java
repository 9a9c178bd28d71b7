/*
 * Lists discount entries, each row showing a supplier name, a creation date and a validity range.
 * The list is not a constructor parameter, so setListCon must be called before the adapter is
 * attached, because getCount reads its size directly. getView reuses recycled rows through a
 * ViewHolder kept in the row tag and fills the three text views from the entry at the given
 * position.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.car.entity.MyFavourableBean;
import com.example.car.untils.Tool;
import com.taldatec.yf.car.R;

import java.util.List;

/**
 * 我的优惠
 */
public class MyFavourableAdapter extends BaseAdapter {

    private Context context;
    private List<MyFavourableBean.DataEntity> listCon;

    /**
     * Replaces the reference only; the caller must call notifyDataSetChanged for a list already on
     * screen to redraw.
     */
    public void setListCon(List<MyFavourableBean.DataEntity> listCon) {
        this.listCon = listCon;
    }

    public MyFavourableAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        // Throws if setListCon has not been called yet, since listCon starts out null.
        return listCon.size();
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
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_list_myfavourable, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_myfavour_name);
        viewholder.tvTime = (TextView) convertView.findViewById(R.id.tv_myfavour_time);
        viewholder.tvAllTime = (TextView) convertView.findViewById(R.id.tv_myfavour_allname);
        MyFavourableBean.DataEntity data = listCon.get(position);
        viewholder.tvName.setText(data.getSup_name());
        viewholder.tvTime.setText(data.getCrtdate());
        Tool tools = new Tool();
        // The start and end validity strings each go through Tool.SubString with 8 and are joined
        // with " - " into one text.
        viewholder.tvAllTime.setText(tools.SubString(data.getValiditystar(), 8) + " - "
                + tools.SubString(data.getValidityend(), 8));
        return convertView;
    }


    public class ViewHolder {
        private TextView tvAllTime;
        private TextView tvName;
        private TextView tvTime;
        private TextView tvGo;

    }

}
