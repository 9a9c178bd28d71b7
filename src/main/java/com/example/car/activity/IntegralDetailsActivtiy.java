/*
 * Shows one points-redeemable product: posts its id, taken from the "id" extra, to JFProductDetail
 * and fills the price, image, HTML description, points cost and name from the first data entry of
 * the reply. That entry is kept in entity and passed as a serializable extra to
 * IntegralOrderActivity when the convert button is tapped. The description row opens ToolActivtiy
 * with state 7 and the same id.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.entity.IntegralDetailsBean;
import com.example.car.untils.Tool;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;

import org.apache.http.Header;

/**
 *积分商品详情
 */
public class IntegralDetailsActivtiy extends BaseActivty implements View.OnClickListener{
    private ImageView img;
    private WebView web;
    private TextView tvIntagral;
    private TextView tvprice;
    private String integral;
    private String id;
    /**
     * Holds the first data entry of the detail reply and stays null until a reply with str "1"
     * arrives.
     */
    private IntegralDetailsBean.DataEntity entity;
    private TextView tvProName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integraldetails);
        initView();
        id=getIntent().getStringExtra("id");
        String intDeUrl="http://www.shop-api.example/api/AppData/JFProductDetail";
        params.put("id",id);
        cilent.post(intDeUrl,params,responseHandler);
        dialog.show("正在加载");
    }

    private void initView() {
        TextView right = (TextView) findViewById(R.id.tv_right);
        TextView name = (TextView) findViewById(R.id.tv_content);
        tvIntagral = (TextView) findViewById(R.id.tv_integral_details_intagral);
        tvProName = (TextView) findViewById(R.id.tv_integral_details_proname);
        tvprice = (TextView) findViewById(R.id.tv_integral_details_price);
        img = (ImageView) findViewById(R.id.img_integral_details);
        web= (WebView) findViewById(R.id.web_integral_details);
        name.setText("产品详情");
        right.setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_inte_det_convert).setOnClickListener(this);
        findViewById(R.id.layout_shopdetails_describe).setOnClickListener(this);



    }

    @Override
    public void onClick(View v) {
        // One Intent is built per click, and each case sets its own target class and extras.
        Intent in=new Intent();
        switch (v.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_inte_det_convert:
                in.setClass(mContext,IntegralOrderActivity.class);
                Bundle b=new Bundle();
                // The whole product entry travels to the order screen, which reads it back under
                // the key "entity".
                b.putSerializable("entity",entity);
                in.putExtras(b);
                startActivity(in);
                break;
            case R.id.layout_shopdetails_describe:
                in.setClass(mContext, ToolActivtiy.class);
                in.putExtra("state", 7);
                in.putExtra("id",id);
                startActivity(in);
                break;

        }
    }

    AsyncHttpResponseHandler responseHandler=new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            dialog.dismiss();
            String json=new String(responseBody);
            Gson gson=new Gson();
            Type type=new TypeToken<IntegralDetailsBean>(){}.getType();
            IntegralDetailsBean bean=gson.fromJson(json,type);
           // Only str "1" fills the views. Any other value leaves them empty and entity null.
           if(bean.getStr().equals("1")){
               entity=bean.getData().get(0);
               tvprice.setText("价值"+entity.getPrice()+"元");
               // The image field is a path that gets the API host prepended.
               ImageLoader.getInstance().displayImage("http://www.shop-api.example"+entity.getImg(),img, Tool.MyDisplayImageOptions());
               // Renders the contents field as an HTML string in the WebView instead of loading it
               // as a URL.
               web.loadDataWithBaseURL(null,entity.getContents(),"text/html","utf-8",null);
               integral=entity.getIntegral();
               tvIntagral.setText(integral);
               tvProName.setText("商品名称 ："+entity.getTitle());

               // A product state of "1" hides the convert button, so it cannot be redeemed from
               // this screen.
               if(entity.getState().equals("1")){
                   findViewById(R.id.tv_inte_det_convert).setVisibility(View.GONE);
               }

           }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // Failure only closes the dialog, and no message is shown.
            dialog.dismiss();
        }
    };
}
