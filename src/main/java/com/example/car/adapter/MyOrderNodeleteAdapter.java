/*
 * Renders the line items of one order, each with product logo, name, price times count and, for
 * state 3, a review button. The parent order adapter sets the order state through setState before
 * attaching, and that state is the same for every row. The adapter itself is the click listener
 * for two views per row, the review text and the row layout. onClick tells them apart by view id
 * and reads the data each one carries in its tag.
 */
package com.example.car.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.car.activity.MyOrderAppraise;
import com.example.car.activity.ShopDetailsActivity;
import com.example.car.entity.MyorderEntity;
import com.example.car.untils.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.util.List;

/**
 * 我的订单为未删除状态二级列表适配器
 */
public class MyOrderNodeleteAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<MyorderEntity.DataEntity.OrderDetailListEntity> list;
    /**
     * Written for each row in getView and read right after, so it holds the review state of the
     * item bound last.
     */
    private int praiseState;
    /**
     * Order-list state shared by all rows; only the value 3 changes how rows look here.
     */
    private int state = 0;

    public MyOrderNodeleteAdapter(Context context,
                                  List<MyorderEntity.DataEntity.OrderDetailListEntity> list) {
        this.context = context;
        this.list = list;
    }


    public void setState(int state) {
        this.state = state;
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
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_list_nodelmyorder, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.img = (ImageView) convertView.findViewById(R.id.img_order_head);
        viewholder.tv = (TextView) convertView.findViewById(R.id.tv_myorder_name);
        viewholder.tv_con = (TextView) convertView.findViewById(R.id.tv_adapter_time_order);
        viewholder.tvPraise = (TextView) convertView.findViewById(R.id.tv_myorder_gopraise);
        viewholder.layout = (LinearLayout) convertView.findViewById(R.id.layout_adapter_order);
        MyorderEntity.DataEntity.OrderDetailListEntity data = list.get(position);
        // In state 3 the button reads "去评价" when the item's state is 0 and "已评价" otherwise; in
        // other states it is INVISIBLE, so it still keeps its space in the layout.
        if (state == 3) {
            viewholder.tvPraise.setVisibility(View.VISIBLE);
            praiseState = data.getState();
            if (praiseState == 0) {
                viewholder.tvPraise.setText("去评价");
            } else {
                viewholder.tvPraise.setText("已评价");
            }
        } else {
            viewholder.tvPraise.setVisibility(View.INVISIBLE);
        }
        // The review view carries the whole item and the layout carries only the product id;
        // onClick casts each tag back to those types, so the product id must be a String.
        viewholder.tvPraise.setTag(data);
        viewholder.layout.setTag(data.getProductID());
        viewholder.tvPraise.setOnClickListener(this);
        viewholder.layout.setOnClickListener(this);
        viewholder.tv.setText(data.getProductName());
        viewholder.tv_con.setText("￥" + String.valueOf(data.getPrice()) + "          x  "
                + data.getCounts());
        // The item's logo path is appended to a fixed host prefix, and Tool.MyDisplayImageOptions
        // supplies the loader options.
        ImageLoader.getInstance().displayImage("http://www.carshop.example" + data.getLogo(),
                viewholder.img, Tool.MyDisplayImageOptions());
        return convertView;
    }

    @Override
    public void onClick(View v) {
        Intent in = new Intent();
        switch (v.getId()) {
            case R.id.tv_myorder_gopraise:
                MyorderEntity.DataEntity.OrderDetailListEntity entity =
                        (MyorderEntity.DataEntity.OrderDetailListEntity) v.getTag();
                in.setClass(context, MyOrderAppraise.class);
                // The review screen receives the item's review state, product id and item ID as
                // "state", "id" and "odmid".
                in.putExtra("state", entity.getState());
                in.putExtra("id", entity.getProductID());
                in.putExtra("odmid", entity.getID());
                context.startActivity(in);
                break;
            case R.id.layout_adapter_order:
                in.setClass(context, ShopDetailsActivity.class);
                String id = (String) v.getTag();
                // The product screen receives only the product id read back from the layout's tag.
                in.putExtra("id", id);
                context.startActivity(in);
                break;
        }
    }

    public class ViewHolder {
        private TextView tv;
        private TextView tv_con;
        private ImageView img;
        private TextView tvPraise;
        private LinearLayout layout;
        private TextView tvConfirm;
    }

}
