/*
 * Lists a user's orders for one order state, each row holding the order number, a nested ListView
 * of its line items and up to two action buttons. The state set through setState chooses the
 * action: 0 delete, 1 return, 2 confirm receipt, 4 show the return reason. It is also passed down
 * to the MyOrderNodeleteAdapter built for each row. Delete and receipt post to the server and
 * share responseHandler, which on success removes the order whose ID was stored in the id field at
 * click time. The pay button stores the order in MainActivity static fields before opening
 * PayAllActivity.
 */
package com.example.car.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.car.activity.MainActivity;
import com.example.car.activity.PayAllActivity;
import com.example.car.activity.ToolActivtiy;
import com.example.car.activity.TuiHuoActivity;
import com.example.car.entity.ConfirmOrderEntity;
import com.example.car.entity.MyorderEntity;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的订单为未删除状态一级列表适配器
 */
public class MyOrderOneAdapter extends BaseAdapter {

    private Activity context;
    private List<MyorderEntity.DataEntity> list;
    /**
     * Set by the hosting screen before the list is drawn; every row and click handler reads it.
     */
    private int state = 0;
    /**
     * Written by each action click and read later in responseHandler, so it holds the order of the
     * latest click; a second click before the reply arrives changes which order is removed.
     */
    private Long id;
    SharePerUntils share = new SharePerUntils();
    /**
     * Points carried by the order, sent as "jifen" when deleting.
     */
    private int jifen;
    private List<ConfirmOrderEntity> listConfirm = new ArrayList<>();

    public MyOrderOneAdapter(Activity context,
                             List<MyorderEntity.DataEntity> list) {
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewholder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_list_onemyorder, null);
            viewholder = new ViewHolder();
            convertView.setTag(viewholder);
        } else {
            viewholder = (ViewHolder) convertView.getTag();
        }
        viewholder.lv = (ListView) convertView.findViewById(R.id.lv_myorder);
        viewholder.tvOrder = (TextView) convertView.findViewById(R.id.tv_myorder_order);
        viewholder.tvConfirm = (TextView) convertView.findViewById(R.id.tv_order_pay);
        viewholder.pay = (TextView) convertView.findViewById(R.id.tv_order_state);
        MyorderEntity.DataEntity data = list.get(position);
        final String orderNUm = data.getOrderNum();
        final String price = data.getRealTotals();
        viewholder.tvOrder.setText("订单号  " + orderNUm);
        // The order ID is kept as a String so the pay click can cast the tag directly.
        viewholder.pay.setTag(String.valueOf(data.getID()));
        // The pay button appears only for orders in state 0.
        if (state == 0) {
            viewholder.pay.setVisibility(View.VISIBLE);
        } else {
            viewholder.pay.setVisibility(View.GONE);
        }
        if (state == 0) {
            viewholder.tvConfirm.setText("删除");
        } else if (state == 2) {
            viewholder.tvConfirm.setText("收货");
        } else if (state == 1) {
            viewholder.tvConfirm.setText("退货");
        } else if (state == 4) {
            viewholder.tvConfirm.setText("退货原因");
        } else {
            // States other than 0, 1, 2 and 4 hide the action button.
            viewholder.tvConfirm.setVisibility(View.GONE);
        }

        List<MyorderEntity.DataEntity.OrderDetailListEntity> detailList =
                data.getOrderDetailList();
        viewholder.tvConfirm.setTag(data);
        // A new child adapter is built on every bind and given the same state, so line items show
        // review buttons when the state is 3.
        MyOrderNodeleteAdapter adapter = new MyOrderNodeleteAdapter(context, detailList);
        adapter.setState(state);
        viewholder.lv.setAdapter(adapter);
        // 设置ListView的高度
        Tool.setListViewHeightBasedOnChildren(viewholder.lv);
        viewholder.tvConfirm.setOnClickListener(new View.OnClickListener() {

            // Created once per listener, so repeated clicks on the same row reuse it and overwrite
            // the same keys.
            RequestParams params = new RequestParams();
            AsyncHttpClient cilent = new AsyncHttpClient();

            @Override
            public void onClick(View v) {
                MyorderEntity.DataEntity entity = (MyorderEntity.DataEntity) v.getTag();
                id = entity.getID();

                // For state 0 the delete request sends the order id, the stored user id and the
                // order's points; state 2 sends only the id, and both replies go to
                // responseHandler.
                if (state == 0) {
                    jifen = entity.getIntegral();
                    long userId = share.getUsertId(context);
                    String delUrl = "http://www.carshop.example/api/AppData/DelOrders";
                    params.put("id", id);
                    params.put("memid", userId);
                    params.put("jifen", jifen);
                    cilent.post(delUrl, params,
                            responseHandler);
                } else if (state == 2) {
                    String delUrl = "http://www.carshop.example/api/AppData/OrderOver";
                    params.put("id", id);
                    cilent.post(delUrl, params, responseHandler);
                } else if (state == 1) {
                    Intent in = new Intent(context, TuiHuoActivity.class);
                    in.putExtra("id", id);
                    context.startActivity(in);
                } else if (state == 4) {
                    Intent in = new Intent(context, ToolActivtiy.class);
                    in.putExtra("id", id);
                    // ToolActivtiy gets state 9 together with the order id.
                    in.putExtra("state", 9);
                    context.startActivity(in);
                }
            }
        });

        viewholder.pay.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The order id and the "shop" marker are handed over through MainActivity static
                // fields; only the price goes as an intent extra.
                MainActivity.Orderid = (String) v.getTag();
                MainActivity.isPay = "shop";
                Intent in = new Intent(context, PayAllActivity.class);
                in.putExtra("price", price);
                context.startActivity(in);
            }
        });
        return convertView;
    }


    public class ViewHolder {
        private TextView tvOrder;
        private ListView lv;
        private TextView tvConfirm;
        private TextView pay;
    }

    // 处理删除订单、确认收货请求的返回结果，成功后从列表中移除该订单
    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
            String json = new String(arg2);
            try {
                JSONObject jsonObject = new JSONObject(json);

                // The result code is read from the "str" key and only 1 counts as success; any
                // other value leaves the list unchanged with no message, and a body that is not
                // JSON or lacks the key ends in the catch below.
                long code = jsonObject.getInt("str");
                if (code == 1) {
                    Toast.makeText(context, "请求成功", Toast.LENGTH_SHORT).show();
                    //执行刷新UI的方法
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getID() == id) {
                            list.remove(i);
                        }
                        MyOrderOneAdapter.this.notifyDataSetChanged();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
        }
    };
}
