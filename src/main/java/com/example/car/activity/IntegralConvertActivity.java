/*
 * Shows the member's redemption records as a paged list fetched from OrderRecord with the member
 * id and a page index, and lets the user check rows, or all rows, and send their ids to DelOrder.
 * One response handler serves both requests, and the state field picks how a reply is read: 0 (its
 * default, and the value onLoadMore sets) parses a page of IntegralConvertBean records and appends
 * it to dateList, while 1 reads a msg/str delete result. Checked rows are tracked twice: idList
 * holds record ids for the server, and postLists holds list positions for local removal. Tapping a
 * row opens IntegralDetailsActivtiy with that record's product id.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.car.adapter.IntegralConvertdapter;
import com.example.car.entity.IntegralConvertBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换记录
 */
public class IntegralConvertActivity extends BaseActivty implements View.OnClickListener, XListView.IXListViewListener {

    private XListView mListview;

    /**
     * True while the delete bar is shown and the adapter is told to show its checkboxes.
     */
    private Boolean isShow = false;

    private long userId;
    private TextView right;
    private RelativeLayout layoutDelete;
    private TextView tvAll;
    /**
     * True while select-all is on; any single checkbox toggle resets it to false.
     */
    private Boolean isAll = false;
    private IntegralConvertdapter Subadapter;
    /**
     * The same list instance is handed to the adapter, so pages appended here and rows removed
     * here are what the adapter draws.
     */
    private List<IntegralConvertBean.DataEntity> dateList;
    private String conurl;
    /**
     * 1-based page index sent as pageindex; incremented once per load-more.
     */
    private int requestNum=1;
    /**
     * Chooses how the shared handler parses the next reply: 1 for a delete result, anything else
     * for a page of records.
     */
    private int state;
    /**
     * Record ids of checked rows, taken from each checkbox tag and joined with commas for the
     * delete request.
     */
    List<String> idList = new ArrayList<String>();
    /**
     * List positions of checked rows, used to drop those rows from dateList once a delete is sent.
     */
    ArrayList<ItemPosition> postLists = new ArrayList<ItemPosition>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mypost);
        initView();
        // The list must exist and be bound to the adapter before the first reply arrives, because
        // the handler appends to it.
        dateList=new ArrayList<>();
        Subadapter.setDataList(dateList);
        userId=new SharePerUntils().getUsertId(mContext);
        conurl="http://www.shop-api.example/api/AppData/OrderRecord";
        params.put("memid",userId);
        params.put("pageindex",requestNum);
        // The first page is requested while state is still 0, so its reply is parsed as records.
        cilent.post(conurl,params,responseHandler);
        dialog.show("正在加载");
    }

    private void initView() {
        findViewById(R.id.tv_left).setOnClickListener(this);
        findViewById(R.id.layout_right).setOnClickListener(this);
        TextView name = (TextView) findViewById(R.id.tv_content);
        right = (TextView) findViewById(R.id.tv_right);
        right.setBackgroundResource(R.drawable.activity_delete_adress);
        layoutDelete = (RelativeLayout) findViewById(R.id.layout_activitypost_delete);
        layoutDelete.setVisibility(View.GONE);
        tvAll = (TextView) findViewById(R.id.tv_activitypost_all);
        findViewById(R.id.layout_activitypost_all).setOnClickListener(this);
        findViewById(R.id.tv_activitypost_del).setOnClickListener(this);
        mListview = (XListView) findViewById(R.id.mylistview);
        mListview.setPullRefreshEnable(false);
        mListview.setVerticalScrollBarEnabled(false);
        mListview.setXListViewListener(this);

        Subadapter = new IntegralConvertdapter(this);

        name.setText("兑换记录");
        Subadapter.setMyClick(new IntegralConvertdapter.MyClick() {
            @Override
            public void setMyClick(int postion, View v, boolean isChecked) {
                tvAll.setBackgroundResource(R.drawable.no_read);
                isAll = false;
                if (!isChecked) {
                    // Drops every stored entry for this position.
                    for (int i = 0; i < postLists.size(); i++) {
                        if (postLists.get(i).getPosition() == postion) {
                            postLists.remove(i);
                        }
                    }
                    // The checkbox tag carries the record id string, and remove(Object) drops the
                    // first equal id.
                    idList.remove(v.getTag());
                    ((CheckBox) v).setChecked(false);

                } else {
                    postLists.add(new ItemPosition(postion));
                    idList.add((String) v.getTag());
                    ((CheckBox) v).setChecked(true);
                }
                if (postLists.size() == dateList.size()) {
                    tvAll.setBackgroundResource(R.drawable.read);
                }
            }
        });
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long rowId) {

                Intent in=new Intent(mContext, IntegralDetailsActivtiy.class);
                // position is offset by one because of the list header
                String id=dateList.get(position-1).getProductid();
                in.putExtra("id",id);
                startActivity(in);

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_activitypost_all:
                // Turning select-all on adds every loaded record's id to idList, and the adapter's
                // setAll flag drives the checked look of the rows. Turning it off clears both
                // selection lists.
                if (!isAll) {
                    isAll = true;

                    Subadapter.setAll(isAll);
                    for (int i = 0; i < dateList.size(); i++) {
                        idList.add(dateList.get(i).getId());
                    }
                    tvAll.setBackgroundResource(R.drawable.read);
                } else {
                    isAll = false;
                    Subadapter.setAll(isAll);
                    idList.clear();
                    postLists.clear();
                    tvAll.setBackgroundResource(R.drawable.no_read);
                }
                // Re-setting the adapter makes every row redraw with the new flag.
                mListview.setAdapter(Subadapter);
                break;
            case R.id.tv_activitypost_del:

                // Joins the ids with commas and no trailing separator. For example, ids "12" and
                // "15" give "12,15". An empty result means nothing is selected.
                String file = "";
                for (int i = 0; i < idList.size(); i++) {

                    if (i == 0) {
                        file += idList.get(i);
                    } else {

                        file += "," + idList.get(i);
                    }
                }
                if (file.equals("")) {
                    showToast("请选择删除的内容");
                } else {

                    String url = "http://www.shop-api.example/api/AppData/DelOrder";
                    // Makes the handler read the reply as a delete result instead of a page.
                    state=1;
                    params.put("orderid", file);
                    cilent.post(url, params, responseHandler);
                    // The positions are sorted with SortComparator before removal by index. Each
                    // remove shifts the rows after it down by one, so the order of removal decides
                    // which rows go.
                    Comparator comp = new SortComparator();
                    Collections.sort(postLists, comp);
                    for (int i = 0; i < postLists.size(); i++) {
                        int p = postLists.get(i).getPosition();
                        // The local rows are removed right after the request is sent, without
                        // waiting for the reply. The handler then rebinds the adapter to this
                        // list.
                        dateList.remove(p);
                    }
                    postLists.clear();
                }


                break;
            case R.id.tv_left:
                finish();
                break;
            case R.id.layout_right:
                // Toggles edit mode: the delete bar and the adapter's checkbox display switch
                // together.
                if (isShow) {
                    isShow = false;
                    layoutDelete.setVisibility(View.GONE);
                    Subadapter.setShow(isShow);
                } else {
                    isShow = true;
                    layoutDelete.setVisibility(View.VISIBLE);
                    Subadapter.setShow(isShow);
                }
                mListview.setAdapter(Subadapter);
                break;
            default:
                break;


        }
    }

    @Override
    public void onRefresh() {
        getData();
    }

    @Override
    public void onLoadMore() {
        // Asks for the next page and resets state to 0 so the reply is appended as records.
        requestNum++;
        state=0;
        conurl="http://www.shop-api.example/api/AppData/OrderRecord";
        params.put("memid",userId);
        params.put("pageindex",requestNum);
        cilent.post(conurl,params,responseHandler);
        // Stops the load-more indicator at once, without waiting for the reply.
        getData();
    }

    private void getData() {
        mListview.stopLoadMore();
        mListview.stopRefresh();
    }
    AsyncHttpResponseHandler responseHandler=new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
            dialog.dismiss();
            // The body is decoded with the platform default charset.
            String json=new String(responseBody);
            Gson gson=new Gson();

            if(state==1){
                try {
                    JSONObject obj=new JSONObject(json);
                    String cons=obj.getString("msg");
                    Toast.makeText(IntegralConvertActivity.this,cons,Toast.LENGTH_SHORT).show();
                    // The server's msg text is toasted whatever the result. Only str 1 rebinds the
                    // list to the already-trimmed dateList.
                    if(obj.getInt("str")==1){

                        Subadapter.setDataList(dateList);
                        mListview.setAdapter(Subadapter);
                        Subadapter.notifyDataSetChanged();
                        // When no rows remain or select-all was on, the delete button, the list
                        // and the delete bar are all hidden.
                        if(dateList.size()==0||isAll){
                            right.setVisibility(View.INVISIBLE);
                            mListview.setVisibility(View.GONE);
                            layoutDelete.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }else {
                Type type=new TypeToken<IntegralConvertBean>(){}.getType();
                IntegralConvertBean entity=gson.fromJson(json,type);
                // str "1" means the reply carries records. Any other value means there is nothing
                // to show.
                if(entity.getStr().equals("1")){
                    List<IntegralConvertBean.DataEntity> listCon=entity.getData();
                    // A page of 10 or more enables pull-to-load-more, and fewer marks the last
                    // page. For example, 7 records disable it.
                    if(listCon.size()>=10){
                        mListview.setPullLoadEnable(true);
                    }else {
                        mListview.setPullLoadEnable(false);
                    }
                    // Pages accumulate: each page is appended, never replaced.
                    dateList.addAll(listCon);
                    Subadapter.setDataList(dateList);
                    mListview.setAdapter(Subadapter);

                }else {
                    // With no records, the delete button is hidden so edit mode cannot be entered.
                    showToast("暂无兑换记录");
                    right.setVisibility(View.INVISIBLE);
                }
            }
        }

        @Override
        public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            // A failed request only closes the dialog; the list and the state value are left as
            // they were.
            dialog.dismiss();
        }
    };
}
