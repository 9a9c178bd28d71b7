/*
 * Binds a list of bill entries to rows of item_list_mybillactivity, each showing a supplier name
 * and a payment amount prefixed with a yen sign. getView inflates a row only when no recycled view
 * is passed in. It keeps a ViewHolder in the row's tag and reads the entry at the same index from
 * the list given to the constructor.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.car.entity.MyBillBean;
import com.taldatec.yf.car.R;

import java.util.List;

/**
 * 我的账单
 */
public class MyBillAdapter extends BaseAdapter {

    private Context context;
    List<MyBillBean.DataEntity.ListEntity> list;

    public MyBillAdapter(Context context, List<MyBillBean.DataEntity.ListEntity> list) {
        this.list = list;
        this.context = context;
    }

    @Override
    public int getCount() {
        // The list passed to the constructor must be non-null; its size is the row count.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself rather than the entry; callers that need the data read it from
        // the list.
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
                    R.layout.item_list_mybillactivity, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.tvName = (TextView) convertView.findViewById(R.id.tv_mybill_adater_name);
        viewholder.tvPayment = (TextView) convertView.findViewById(R.id.tv_mybill_adater_pay);
        MyBillBean.DataEntity.ListEntity bean = list.get(position);
        viewholder.tvName.setText(bean.getSup_name());
        String pay = bean.getPaymentamount();
        // Drops the last five characters of the amount string, so "12.0000" is shown as "￥12"; an
        // amount shorter than five characters makes substring throw.
        viewholder.tvPayment.setText("￥" + pay.substring(0, pay.length() - 5));
        return convertView;
    }


    public class ViewHolder {
        private TextView tvPayment;
        private TextView tvName;

    }
}
