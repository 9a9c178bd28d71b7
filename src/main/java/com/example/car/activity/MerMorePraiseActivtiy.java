/*
 * Lists reviews for a merchant whose id arrives as the long "id" extra. onCreate posts it as
 * "supid" to the review endpoint. Every successful reply with "str" equal to "1" replaces the list
 * adapter with a fresh one holding that reply's rows, and any other value shows a no-data toast.
 * onLoadMore adds "id" and an incremented "pageindex" and posts to a second endpoint through the
 * same handler. Both refresh callbacks stop the list's indicators right away instead of waiting
 * for a reply.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.car.adapter.MerMorePraiseAdapter;
import com.example.car.entity.MerMorePraiseBean;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class MerMorePraiseActivtiy extends BaseActivty implements
        XListView.IXListViewListener {

    private XListView mListview;
    /**
     * Starts at 1 and is incremented before each load-more post, so the first load-more asks for
     * page 2.
     */
    private int requestNum = 1;
    private String Moreurl;
    private long id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_store);
        initView();
        // Defaults to 0 when the extra is absent, and 0 is then sent as "supid".
        id = getIntent().getLongExtra("id", 0);
        params.put("supid", id);
        Moreurl = "http://www.carmall.example/api/AppData/SupPinglun";
        cilent.post(Moreurl, params, responseHandler);
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_right)).setVisibility(View.INVISIBLE);

        ((TextView) findViewById(R.id.tv_content)).setText("商品评价");
        mListview = (XListView) findViewById(R.id.mylistview);
        // Both pull gestures are turned off here, although the listener below is still registered.
        mListview.setPullLoadEnable(false);
        mListview.setPullRefreshEnable(false);
        mListview.setVerticalScrollBarEnabled(false);

        mListview.setXListViewListener(this);

        findViewById(R.id.tv_left).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {

        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

            String json = new String(responseBody);
            Gson gson = new Gson();
            Type type = new TypeToken<MerMorePraiseBean>() {
            }.getType();
            MerMorePraiseBean shopBean = gson.fromJson(json,
                    type);
            // A successful reply builds a new adapter from only its own rows, so the earlier rows
            // are replaced rather than appended.
            if (shopBean.getStr().equals("1")) {
                List<MerMorePraiseBean.morePinglun> list = shopBean.getData();
                MerMorePraiseAdapter adapter = new MerMorePraiseAdapter(
                        mContext, list);
                mListview.setAdapter(adapter);
            } else {
                showToast("暂无数据");
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                              Throwable error) {


        }
    };

    @Override
    public void onRefresh() {
        getData();
    }

    private void getData() {
        // Stops both indicators as soon as it is called, before any reply arrives.
        mListview.stopLoadMore();
        mListview.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        requestNum++;
        params.put("id", id);
        params.put("pageindex", requestNum);
        Moreurl = "http://www.carmall.example/api/AppData/ProductEvaluate";
        cilent.post(Moreurl, params, responseHandler);
        dialog.show("正在加载");
        getData();
    }

}
