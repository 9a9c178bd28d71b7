/*
 * Shows a store screen whose data comes from two chained POST requests. onResumes sets state to 0
 * and requests the mall index. The shared responseHandler parses that reply into up to eight head
 * items that fill fixed header slots. It then sets state to 2 and requests a product list, whose
 * reply becomes the XListView adapter. Clicks on the header slots, list rows and "more" links open
 * detail or listing activities, passing a DataEntity as a Serializable extra. onCreateView must
 * run before onResumes, because the handler writes into the views that initView builds.
 */
package com.example.car.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.car.activity.SalesActivity;
import com.example.car.activity.ShopDetailsActivity;
import com.example.car.activity.ShoppingCarActivtiy;
import com.example.car.activity.ToolActivtiy;
import com.example.car.adapter.FragStoreAdapter;
import com.example.car.entity.FragStoreBean;
import com.example.car.untils.RushBuyCountDownTimerView;
import com.example.car.untils.SharePerUntils;
import com.example.car.untils.Tool;
import com.example.car.view.LoadingDialog;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.taldatec.yf.car.R;

import java.lang.reflect.Type;
import java.util.List;

import org.apache.http.Header;

public class FragStore extends BsFragment implements XListView.IXListViewListener,View.OnClickListener{
    /**
     * Single shared instance: getInstance creates it on the first call and returns the same object
     * on every later call.
     */
    private static FragStore store;
    private XListView mListview;
    private View view;
    /**
     * Product rows from the second (state 2) reply; list row positions are offset by two into this
     * list.
     */
    private List<FragStoreBean.DataEntity> listCon;
    private LoadingDialog dia;
    private LinearLayout layout1;
    private LinearLayout layoutCenp1;
    private LinearLayout layoutRight1;
    private LinearLayout layout2;
    private LinearLayout layout_top3;
    private LinearLayout layout_top4;
    private LinearLayout layout_top5;
    private LinearLayout layout_top6;
    private LinearLayout layoutColthing;
    /**
     * Head items from the first (state 0) reply: indexes 0 to 2 go to the sale slots and 3 to 7 to
     * the recommend slots.
     */
    List<FragStoreBean.DataEntity> dataBean;
    private LinearLayout layout;
    /**
     * Tells the shared response handler which request is in flight: 0 for the mall index, 2 for
     * the product list.
     */
    private int state;

    public static FragStore getInstance() {;
        if (store == null) {
            store = new FragStore();
        }
        return store;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        view =inflater.inflate(R.layout.frag_store, container, false);
        initView();
        return view;
    }

    /**
     * Restarts the two-step load; resetting state to 0 makes the next reply parse as index data,
     * even after an earlier load has reached state 2.
     */
    public void onResumes(){
        /**
         * 发送获取商城轮播的数据
         */
        state = 0;
        String url="http://www.carmall.example/api/AppData/MallIndex";
        cilent.post(url, responseHandler);
        // The handler dismisses this dialog on both success and failure, so each request chain
        // closes the dialog it opened.
        dia =new LoadingDialog(getActivity());
        dia.show("正在加载");
    }

    /**
     * Maps each head item to its slot by index; items past index 7 are ignored and missing items
     * leave later slots as inflated, e.g. five items fill the three sale slots plus layout2 and
     * layout_top3.
     */
    private void setViewCon() {
        if(dataBean==null){
            return;
        }
        for (int i=0;i<dataBean.size();i++){

            if(i==0){
                setContent(layout1,dataBean.get(0));
            }
            if(i==1){
                setContent(layoutCenp1,dataBean.get(1));
            }
            if(i==2){
                setContent(layoutRight1,dataBean.get(2));
            }
            if(i==3){
                setRecommendContent(layout2,dataBean.get(3));
            }
            if(i==4){
                setRecommendContent(layout_top3,dataBean.get(4));
            }
            if(i==5){
                setRecommendContent(layout_top4,dataBean.get(5));
            }
            if(i==6){
                setRecommendContent(layout_top5,dataBean.get(6));
            }
            if(i==7){
                setRecommendContent(layout_top6,dataBean.get(7));
            }

        }
    }
    private void initView() {
        // Replaces the view inflated in onCreateView, so the view onCreateView returns is this
        // one, with the header and listeners attached.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.frag_store, null);
        TextView tvRight = (TextView) view.findViewById(R.id.tv_right);
        tvRight.setBackgroundResource(R.drawable.shop_car);
        tvRight.setOnClickListener(this);
        view.findViewById(R.id.tv_left).setVisibility(View.INVISIBLE);
        TextView name = (TextView) view.findViewById(R.id.tv_content);
        layout = (LinearLayout) view.findViewById(R.id.layout_store);
        name.setText("特惠商城");
        mListview = (XListView) view.findViewById(R.id.mylistview);
        // Both pull gestures are off; onRefresh and onLoadMore only stop the list's indicators.
        mListview.setPullLoadEnable(false);
        mListview.setPullRefreshEnable(false);
        mListview.setVerticalScrollBarEnabled(false);
        mListview.setXListViewListener(this);
        // The three sale slots share the left item layout, which holds the countdown timer that
        // setContent looks up; the recommend slots use the right layouts.
        View left1 = LayoutInflater.from(getActivity()).inflate(R.layout.headview_item_left_fragstore, null);
        View LeftCen1 = LayoutInflater.from(getActivity()).inflate(R.layout.headview_item_left_fragstore, null);
        View LeftRight1 = LayoutInflater.from(getActivity()).inflate(R.layout.headview_item_left_fragstore, null);
        View left2 = LayoutInflater.from(getActivity()).inflate(R.layout.headview_item_right_fragstores, null);
        View top3 = LayoutInflater.from(getActivity()).inflate(R.layout.headview_item_right_fragstore, null);
        View top4 = LayoutInflater.from(getActivity()).inflate(R.layout.headview_item_right_fragstore, null);
        View top5 = LayoutInflater.from(getActivity()).inflate(R.layout.headview_item_right_fragstore, null);
        View top6 = LayoutInflater.from(getActivity()).inflate(R.layout.headview_item_right_fragstore, null);
        View headview = LayoutInflater.from(getActivity()).inflate(R.layout.headview_list_fragstore, null);
        layout1 = (LinearLayout) headview.findViewById(R.id.layout_fragstore_left1);
        layoutCenp1 = (LinearLayout) headview.findViewById(R.id.layout_fragstore_cen_left1);
        layoutRight1 = (LinearLayout) headview.findViewById(R.id.layout_fragstore_right_left1);
        layout2 = (LinearLayout) headview.findViewById(R.id.layout_fragstore_left2);
        layout_top3 = (LinearLayout) headview.findViewById(R.id.layout_fragstore_top3);
        layout_top4 = (LinearLayout) headview.findViewById(R.id.layout_fragstore_top4);
        layout_top5 = (LinearLayout) headview.findViewById(R.id.layout_fragstore_top5);
        layout_top6 = (LinearLayout) headview.findViewById(R.id.layout_fragstore_top6);
        layout_top3.addView(top3);
        layout_top4.addView(top4);
        layout_top5.addView(top5);
        layout_top6.addView(top6);
        layout1.addView(left1);
        layoutCenp1.addView(LeftCen1);
        layoutRight1.addView(LeftRight1);
        layout2.addView(left2);
        // The header is placed ahead of the data rows, which is why the click handler below
        // subtracts two from the position.
        mListview.addHeaderView(headview);

        headview.findViewById(R.id.layout_fragstore_top_more).setOnClickListener(this);
        layoutColthing = (LinearLayout) headview.findViewById(R.id.layout_fragstore_bottom_more);
        headview.findViewById(R.id.layout_fragstore_cen_more).setOnClickListener(this);
        layoutColthing.setOnClickListener(this);
        layout1.setOnClickListener(this);
        layoutCenp1.setOnClickListener(this);
        layoutRight1.setOnClickListener(this);
        layout2.setOnClickListener(this);
        layout_top3.setOnClickListener(this);
        layout_top4.setOnClickListener(this);
        layout_top5.setOnClickListener(this);
        layout_top6.setOnClickListener(this);
        mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions 0 and 1 are header rows; position 2 maps to listCon index 0, position
                // 5 to index 3.
                if(position>=2){
                    FragStoreBean.DataEntity bean = listCon.get(position-2);
                    Intent i= new Intent(getActivity(),ShopDetailsActivity.class);
                    Bundle b = new Bundle() ;
                    b.putSerializable("bean", bean);
                    i.putExtras(b);
                    startActivity(i);
                }
            }
        });
    }


    /**
     * 推荐商品设置界面
     * @param layout1
     * @param dataEntity
     */
    private void setRecommendContent(LinearLayout layout1, FragStoreBean.DataEntity dataEntity) {
        // Fills a recommend slot with name, new and old price, and logo; unlike setContent it sets
        // no tag and starts no timer. A new price of 99 shows as "￥99".
        TextView tvName = (TextView) layout1.findViewById(R.id.tv_fragstore_recommend_name);
        TextView tvPrice = (TextView) layout1.findViewById(R.id.tv_fragstore_recommend_price);
        TextView tvOldPrice = (TextView) layout1.findViewById(R.id.tv_fragstore_recommend_old_price);
        ImageView img = (ImageView) layout1.findViewById(R.id.img_fragstore_recommend_head);
        tvPrice.setText("￥"+dataEntity.getNewprice());
        tvName.setText(dataEntity.getProductname());
        tvOldPrice.setText("￥"+dataEntity.getOldprice());
        // The logo value is appended directly after the host, so it must begin with a path
        // separator for the URL to be valid.
        ImageLoader.getInstance().displayImage("http://www.carmall.example"+dataEntity.getLogo(), img, Tool.MyDisplayImageOptions());
    }

    /**
     * 特价产品和汽车用品的的设置
     * @param layout1
     * @param dataEntity
     */
    private void setContent(LinearLayout layout1,FragStoreBean.DataEntity dataEntity) {
        // Stores the item's id on the slot view itself, so it travels with the layout the listener
        // is attached to.
        layout1.setTag(dataEntity.getId());
        TextView tvName = (TextView) layout1.findViewById(R.id.tv_fragstore_headview_name);
        TextView tvPrice = (TextView) layout1.findViewById(R.id.tv_fragstore_headview_price);
        TextView tvOldPrice = (TextView) layout1.findViewById(R.id.tv_fragstore_headview_old_price);
        ImageView img = (ImageView) layout1.findViewById(R.id.img_fragstore_headview_head);
        RushBuyCountDownTimerView timerView = (RushBuyCountDownTimerView) layout1.findViewById(R.id.timerView);

        // A new Tool per call drives this slot's own timer view, so each of the three sale slots
        // counts down independently.
        Tool tool = new Tool();
        tool.setTimerView(timerView);
        String start = dataEntity.getSalesstardate();
        String end = dataEntity.getSalesenddate();
        String now = dataEntity.getNowdate();
        // The countdown starts only when a start date is present; a null or empty start leaves the
        // timer as inflated, while end and now are passed without a check.
        if(start!=null && !start.equals("")){
            tool.getCutTime(start,end,now);
        }

        tvPrice.setText("￥"+dataEntity.getNewprice());
        tvName.setText(dataEntity.getProductname());
        tvOldPrice.setText("￥"+dataEntity.getOldprice());
        ImageLoader.getInstance().displayImage("http://www.carmall.example"+dataEntity.getLogo(), img, Tool.MyDisplayImageOptions());
    }

    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * Loads nothing; it only ends the refresh and load-more animations so the list does not stay
     * in a loading state.
     */
    private void getData() {
        mListview.stopLoadMore();
        mListview.stopRefresh();
    }

    @Override
    public void onLoadMore() {
        getData();
    }

    @Override
    public void onClick(View clicked) {

        Intent in = new Intent();
        switch (clicked.getId()){
            case R.id.tv_right:
                SharePerUntils user = new SharePerUntils();
                long usertId = user.getUsertId(getActivity());
                // A stored user id of 0 is treated as not logged in, so the cart opens only for a
                // nonzero id.
                if(usertId!=0){
                    in.setClass(getActivity(),ShoppingCarActivtiy.class);
                    startActivity(in);
                }else{
                    Toast.makeText(getActivity(),"没有登录呢,先去登录吧",1000).show();;
                }
                break;
            // Each header slot maps to the same index that setViewCon used to fill it, so
            // StartDetails sends the item shown in that slot.
            case R.id.layout_fragstore_left1:
                StartDetails(0);
                break;
            case R.id.layout_fragstore_cen_left1:
                StartDetails(1);
                break;
            case R.id.layout_fragstore_right_left1:
                StartDetails(2);
                break;
            case R.id.layout_fragstore_left2:
                StartDetails(3);
                break;
            case R.id.layout_fragstore_top3:
                StartDetails(4);
                break;
            case R.id.layout_fragstore_top4:
                StartDetails(5);
                break;
            case R.id.layout_fragstore_top5:
                StartDetails(6);
                break;
            case R.id.layout_fragstore_top6:
                StartDetails(7);
                break;

            case R.id.layout_fragstore_top_more:
                in.setClass(getActivity(),SalesActivity.class);
                startActivity(in);
                break;
            // Both "more" links open the same listing, with state 1 and a fixed category name as
            // extras.
            case R.id.layout_fragstore_cen_more:
            case R.id.layout_fragstore_bottom_more:
                in.setClass(getActivity(),ToolActivtiy.class);
                in.putExtra("state",1);
                in.putExtra("name","服装");
                startActivity(in);
                break;

        }

    }

    /**
     * Opens the details of the n-th head item; the first three are sale items.
     * @param n
     */
    private void StartDetails(int n){
        Intent i= new Intent(getActivity(),ShopDetailsActivity.class);
        // Indexes 0 to 2 are the sale slots filled by setContent, so only those carry the "sale"
        // state extra.
        if(n==0 || n==1 || n==2){
            i.putExtra("state", "sale");
        }
        // Tapping a slot before the index reply arrives, or one beyond the returned items, opens
        // nothing.
        if(dataBean!=null && dataBean.size()>n){
            Bundle b = new Bundle() ;
            b.putSerializable("bean", dataBean.get(n));
            i.putExtras(b);
            startActivity(i);
        }
    }

    /**
     * One handler serves both requests; the state field, not the URL, decides how a reply is
     * parsed and what happens next.
     */
    AsyncHttpResponseHandler responseHandler = new AsyncHttpResponseHandler() {
        @Override
        public void onSuccess(int i, Header[] headers, byte[] bytes) {
            dia.dismiss();
            // Decodes the body with the platform default charset.
            String json=new String(bytes);
            Gson gson =new Gson();
            Log.i("","--json"+json);
            if(state==0){
                Type type = new TypeToken<FragStoreBean>() {}.getType();
                FragStoreBean obj = gson.fromJson(json, type);
                // Replaces the head items and redraws the slots right away, before the product
                // list is requested.
                dataBean = obj.getData();
                setViewCon();
                /**
                 * 获取店铺商品信息转台信息
                 */
                state =2;
                String listUrl="http://www.carmall.example/api/AppData/ProductIndex";
                // Reuses the shared params object, adding a category id to whatever it already
                // holds.
                params.put("categoryid","107");
                cilent.post(listUrl,params,responseHandler);
            }else if(state==2){
                Type type = new TypeToken<FragStoreBean>() {}.getType();
                FragStoreBean obj = gson.fromJson(json, type);
                listCon = obj.getData();
                // The adapter is set only when the reply's str is "1"; any other value leaves the
                // old adapter in place, although listCon has already been replaced and row clicks
                // read from it.
                if(obj.getStr().equals("1")){
                    FragStoreAdapter adapter = new FragStoreAdapter(getActivity(),listCon,0);
                    mListview.setAdapter(adapter);
                }
            }
        }

        @Override
        public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
            // Failure only closes the dialog; state is kept, so a failed index request leaves
            // state 0 and a failed list request leaves state 2 until onResumes runs again.
            dia.dismiss();
        }
    };
}
