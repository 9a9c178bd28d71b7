/*
 * Confirms a points redemption for the product entry passed in as the "entity" extra. On open it
 * posts the member id to AddressDefault, and that reply fills the recipient, address and phone and
 * stores the address id in aid. Submitting checks that an address id exists and that the locally
 * stored points balance covers the product's cost, then posts member, product, address and points
 * to JFOrder. The shared handler tells the replies apart by state: 0, its default, for the
 * address, and 2, set on submit, for the order result. The order result's msg value is saved as
 * the new points balance before the screen closes.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.ConfirmOrderBean;
import com.example.car.entity.IntegralDetailsBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class IntegralOrderActivity extends BaseActivty implements View.OnClickListener{
    /**
     * The product chosen on the detail screen, read from the extras in initView.
     */
    private IntegralDetailsBean.DataEntity entity;
    private TextView tvAdress;
    private TextView tvPhone;
    private TextView tvPeople;
    /**
     * The default address id, null until an address reply with str "1" arrives; submitting is
     * refused while it is null or empty.
     */
    private String aid;
    private long userId;
    private int state;
    private SharePerUntils share;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_order);
        initView();
        share=new SharePerUntils();
        userId=new SharePerUntils().getUsertId(this);
        params.put("memid",userId);
        String url="http://www.shop-api.example/api/AppData/AddressDefault";
        // Sent while state is still 0, so this reply is parsed as the default address.
        cilent.post(url,params,responseHandler);
        dialog.show("正在加载");
    }

    private void initView() {
        TextView right = (TextView) findViewById(R.id.tv_right);
        right.setVisibility(View.INVISIBLE);
        TextView name = (TextView) findViewById(R.id.tv_content);
        TextView tvName = (TextView) findViewById(R.id.tv_order_name);
        TextView tvPrice = (TextView) findViewById(R.id.tv_order_price);
        TextView tvPayPrice = (TextView) findViewById(R.id.tv_order_payprice);
        ImageView img = (ImageView) findViewById(R.id.img_integral_order);
        tvAdress = (TextView) findViewById(R.id.tv_order_adress);
        tvPhone = (TextView) findViewById(R.id.tv_order_phone);
        tvPeople = (TextView) findViewById(R.id.tv_order_people);
        name.setText("确认订单");
        Button bt= (Button) findViewById(R.id.bt_login);
        bt.setText("提交订单");
        findViewById(R.id.tv_left).setOnClickListener(this);
        bt.setOnClickListener(this);
        // The screen expects to be started with an "entity" extra holding an
        // IntegralDetailsBean.DataEntity, as the detail screen supplies.
        entity= (IntegralDetailsBean.DataEntity) getIntent().getExtras().getSerializable("entity");
        ImageLoader.getInstance().displayImage("http://www.shop-api.example"+entity.getImg(),img,Tool.MyDisplayImageOptions());
        tvName.setText(entity.getTitle());
        // The points cost is shown twice: bare as the amount to pay, and with the 积分 suffix as the
        // price.
        tvPayPrice.setText(entity.getIntegral());
        tvPrice.setText(entity.getIntegral()+"积分");




    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.bt_login:
                // Makes the handler read the next reply as an order result.
                state=2;
                String jifen=entity.getIntegral();
                String pid=entity.getId();
                int userInt=share.getInteger(mContext);
                // The cost string is parsed as an int and compared with the stored balance. For
                // example, a cost of "500" with a balance of 320 shows the not-enough-points
                // toast, while a balance of 800 sends the order.
                int needInt=Integer.parseInt(jifen);
                // The address is checked before the points, so a missing address is reported
                // first.
                if(aid!=null&&!aid.equals("")){
                    if(userInt>=needInt){
                        String orderUrl="http://www.shop-api.example/api/AppData/JFOrder";
                        params.put("memid",userId);
                        params.put("pid",pid);
                        params.put("aid",aid);
                        params.put("jifen",jifen);
                        cilent.post(orderUrl,params,responseHandler);
                    }else {
                        showToast("积分不够，暂时无法兑换");
                    }

                }else {
                    showToast("请先去创建收货地址");
                }
            break;


        }
    }
    AsyncHttpResponseHandler responseHandler=new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            dialog.dismiss();
            String json=new String(responseBody);
            Gson gson=new Gson();
            if(state==0){

                Type type=new TypeToken<ConfirmOrderBean>(){}.getType();
                ConfirmOrderBean bean=gson.fromJson(json,type);
                if(bean.getStr().equals("1")){
                    ConfirmOrderBean.OrderEntity entity=bean.getData().get(0);
                    tvPeople.setText(entity.getName());
                    tvAdress.setText(entity.getAddress());
                    tvPhone.setText(entity.getTelphone());
                    aid=entity.getId();
                }
            }else {
                try {
                    JSONObject obj=new JSONObject(json);
                    if(obj.getInt("str")==1){
                        showToast("兑换成功");
                        // On success, msg carries the member's new points balance as an int; it is
                        // stored locally and the screen closes.
                        int msg=obj.getInt("msg");
                        share.setIntegral(mContext,msg);
                        finish();
                    }else {
                        // Any str other than 1 keeps the screen open with a retry message.
                        showToast("兑换失败，请稍后重试");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Failure only closes the dialog; aid and state keep their values.
            dialog.dismiss();
        }
    };
}
