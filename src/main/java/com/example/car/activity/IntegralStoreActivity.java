/*
 * Builds the points-store screen from two chained POST requests that share one response handler.
 * The `state` field tells the handler which reply it is parsing: 0 means banner data, 1 means the
 * product list. The banner branch fills parallel lists of image URLs and links, starts the
 * auto-playing carousel, and then switches `state` and posts the product request. The product
 * branch fills the grid through a reused adapter. Taps on a banner or grid item open a browser or
 * the detail screen, and the header buttons go back, open the rules page or open the exchange
 * screen.
 */
package com.example.car.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.example.car.adapter.IntegralStoreAdapter;
import com.example.car.entity.FragHomeImgBean;
import com.example.car.entity.IntegralStoreBean;
import com.example.car.untils.Tool;
import com.example.car.view.AutoPlayManager;
import com.example.car.view.ImageIndicatorView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class IntegralStoreActivity extends BaseActivty implements
        View.OnClickListener {

    private GridView grid;
    /**
     * Assigned only in the product branch of the handler; grid clicks index into it by position,
     * and the grid has no adapter until that same branch runs.
     */
    private List<IntegralStoreBean.DataEntity> listCon;
    /**
     * 轮播图链接
     */
    List<String> imgLinkList = new ArrayList<String>();

    /**
     * 轮播图
     */
    private ImageIndicatorView advPager;

    /**
     * 轮播图管理员
     */
    private AutoPlayManager autoBrocastManager;

    /**
     * 分配数据适配器
     */
    private IntegralStoreAdapter adapter;

    /**
     * 图片地址
     */
    List<String> imgList = new ArrayList<String>();

    /**
     * 页面标记：0 请求轮播图，1 请求商品
     */
    private int state;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integralstore);
        initView();
        // Must be 0 before the first post so the shared handler parses the first reply as banner
        // data.
        state = 0;
        String binnerUrl = "http://www.carmall.example/api/AppData/JFBanener";
        cilent.post(binnerUrl, responseHandler);
        // Each success or failure callback dismisses this dialog; the follow-up product request
        // runs without showing it again.
        dialog.show("正在加载");
    }

    private void initView() {
        findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.tv_integral_rule).setOnClickListener(this);
        findViewById(R.id.layout_integralstore_convert)
                .setOnClickListener(this);
        TextView tvcon = (TextView) findViewById(R.id.tv_content);
        tvcon.setText("积分商城");
        grid = (GridView) findViewById(R.id.integral_GridView);

        advPager = (ImageIndicatorView) findViewById(R.id.view_pager_integralstore);
        advPager.setEnabled(false);
        advPager.setFocusable(false);
        // The manager wraps the carousel view; initViewpager configures and starts it only after
        // banner data has arrived.
        autoBrocastManager = new AutoPlayManager(advPager);
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                String productId = listCon.get(position).getId();
                Intent in = new Intent(mContext, IntegralDetailsActivtiy.class);
                in.putExtra("id", productId);
                startActivity(in);

            }
        });
    }

    /**
     * 创建轮播图
     */
    private void initViewpager(List<String> advPics,
                               ImageIndicatorView indicator) {
        indicator.setupLayoutByDrawable(advPics);
        indicator.show();
        // 开启轮播功能：
        autoBrocastManager.setBroadcastEnable(true);
        // 设置轮播的周期：
        autoBrocastManager.setBroadcastTimeIntevel(3 * 1000, 3 * 1000);
        autoBrocastManager.loop();

        advPager.setOnItemClickListener(new ImageIndicatorView.OnItemClickListener() {

            @Override
            public void OnItemClick(View view, int curren) {
                // `curren` is the page index; imgLinkList was filled in the same loop order as the
                // image URLs, so the index selects the matching link.
                String itemUrl = imgLinkList.get(curren);
                // Any link containing "http" opens through ACTION_VIEW; any other value is treated
                // as a product id and sent as the "id" extra, the same way a grid tap does.
                if (itemUrl.contains("http")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    Uri content_url = Uri.parse(itemUrl);
                    intent.setData(content_url);
                    startActivity(intent);
                } else {

                    Intent in = new Intent(mContext,
                            IntegralDetailsActivtiy.class);
                    in.putExtra("id", itemUrl);
                    startActivity(in);

                }
            }
        });
    }

    /**
     * One instance serves both requests; the `state` field, not the URL, decides how a reply is
     * parsed.
     */
    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            dialog.dismiss();
            String json = new String(responseBody);
            Gson gson = new Gson();
            if (state == 0) {
                Type type = new TypeToken<FragHomeImgBean>() {
                }.getType();
                FragHomeImgBean bean = gson.fromJson(json, type);
                // Only a "str" of "1" counts as success. Otherwise the carousel is skipped, but
                // the product request below is still sent.
                if (bean.getStr().equals("1")) {
                    List<FragHomeImgBean.ImgEntity> list = bean.getData();
                    List<String> imgList = new ArrayList<String>();
                    if (list != null) {
                        for (int i = 0; i < list.size(); i++) {
                            // Image paths from the server are relative and get the host prepended,
                            // so "/a.jpg" becomes the host URL followed by "/a.jpg".
                            imgList.add("http://www.carmall.example"
                                    + list.get(i).getImgurl());

                            imgLinkList.add(list.get(i).getLinks());
                        }
                        initViewpager(imgList, advPager);
                    }

                }
                // Set before posting so the same handler takes the product branch when the next
                // reply arrives.
                state = 1;
                String productUrl = "http://www.carmall.example/api/AppData/JFProductIndex";
                cilent.post(productUrl, responseHandler);
            } else {
                Type type = new TypeToken<IntegralStoreBean>() {
                }.getType();
                IntegralStoreBean entity = gson.fromJson(json, type);
                if (entity.getStr().equals("1")) {
                    listCon = entity.getData();
                    // The adapter is created once and reused; each reply gives it the new list
                    // before it is attached to the grid.
                    if(adapter==null){
                        adapter = new IntegralStoreAdapter(
                                IntegralStoreActivity.this);
                    }

                    adapter.setListCon(listCon);
                    grid.setAdapter(adapter);
                    // Runs after setAdapter so the height calculation sees the newly supplied
                    // items.
                    Tool.setGridViewHeightBasedOnChildren(grid);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {
            // Only the dialog is dismissed here. If the banner request fails, the product request
            // is never sent, because only the success branch posts it.
            dialog.dismiss();
        }
    };

    @Override
    public void onClick(View view) {
        Intent in = new Intent();
        switch (view.getId()) {
            case R.id.tv_left:
                finish();
                break;
            case R.id.tv_integral_rule:// 积分规则
                in.setClass(mContext, ToolActivtiy.class);
                // ToolActivtiy receives the int extra "state" = 8 for the rules page.
                in.putExtra("state", 8);
                startActivity(in);
                break;
            case R.id.layout_integralstore_convert:// 我要兑换
                in.setClass(this, IntegralConvertActivity.class);
                startActivity(in);
                break;

            default:
                break;
        }
    }

}
