/*
 * Shows the signed-in user's points history one page at a time, with a title button that opens
 * IntegralStoreActivity. onCreate posts the member id and page 1, and responseHandler appends each
 * returned page to list and rebuilds the adapter. Pulling to load more is turned on only after a
 * page of at least 10 entries; onLoadMore then asks for the next page through the same shared
 * params and handler.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.car.adapter.IntegralAdapter;
import com.example.car.entity.IntegralBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

public class IntegralActivity extends BaseActivty implements XListView.IXListViewListener {

    private long userid;
    private String intUrl;
    private XListView mListview;
    /**
     * Page number to request, starting at 1; onLoadMore raises it before each further request.
     */
    private int requestNum = 1;
    /**
     * All entries received so far, gathered across pages.
     */
    List<IntegralBean.DataEntity> list;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral);
        list=new ArrayList<IntegralBean.DataEntity>();
        initView();
        userid = new SharePerUntils().getUsertId(this);
        params.put("memid", userid);
        intUrl = "http://www.carservice.example/api/AppData/IntegralDetails";
        params.put("pageindex", requestNum);
        cilent.post(intUrl, params, responseHandler);
        dialog.show("正在加载");
    }
    private void initView() {
        ((TextView) findViewById(R.id.tv_right)).setText("积分商城");
        findViewById(R.id.tv_right).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(IntegralActivity.this, IntegralStoreActivity.class));
            }
        });
        ((TextView) findViewById(R.id.tv_content)).setText("积分记录");
        mListview = (XListView) findViewById(R.id.mylistview);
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
            dialog.dismiss();
            String json = new String(responseBody);
            Gson gson = new Gson();
            java.lang.reflect.Type type = new TypeToken<IntegralBean>() {
            }.getType();
            IntegralBean Data = gson.fromJson(json, type);
            // Only "str" equal to "1" carries entries.
            if (Data.getStr().equals("1")) {
                List<IntegralBean.DataEntity> lists = Data.getData();
                // A page of at least 10 entries is taken to mean that more may follow: 10 entries
                // turn load-more on, 7 turn it off.
                if (lists.size() >= 10) {
                    mListview.setPullLoadEnable(true);
                } else {
                    mListview.setPullLoadEnable(false);
                }
                // New entries are appended, so earlier pages stay in the list that the new adapter
                // gets.
                list.addAll(lists);
                IntegralAdapter adapter=new IntegralAdapter(IntegralActivity.this,list);
                mListview.setAdapter(adapter);

            } else {
                showToast("暂无数据");
                // An empty answer on a later page ends paging; on page 1 only the toast is shown.
                if (requestNum !=1) {
                    mListview.setPullLoadEnable(false);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            dialog.dismiss();
        }
    };


    @Override
    public void onRefresh() {
        // Refresh only stops the indicators; no data is fetched again.
        getData();
    }

    @Override
    public void onLoadMore() {
        requestNum++;
        // Overwrites "pageindex" in the shared params, and memid stays as set in onCreate.
        params.put("pageindex", requestNum);
        cilent.post(intUrl, params, responseHandler);
        dialog.show("正在加载");
        // Stops the load indicator right away, before the response arrives; the dialog shows
        // loading instead.
        getData();
    }

    private void getData() {
        mListview.stopLoadMore();
        mListview.stopRefresh();
    }
}
