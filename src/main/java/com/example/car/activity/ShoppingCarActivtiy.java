/*
 * Shows the member's shopping cart, lets them tick rows while a running total is kept, deletes
 * rows, and passes the ticked rows on to order confirmation. The cart is requested in onCreate and
 * again in onRestart. One response handler serves both the load and the delete, and picks its
 * branch from the state field: 0 for a load, 1 once a delete has been sent. listBean holds the
 * server rows and list holds the ticked rows as ConfirmOrderEntity; sum rebuilds both list and the
 * total from each row's check flag, while the single-row callback adjusts them from the total
 * currently shown.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.car.adapter.ShoppingcarAdapter;
import com.example.car.entity.ConfirmOrderEntity;
import com.example.car.entity.ShopCarBean;
import com.example.car.untils.SharePerUntils;
import com.example.car.view.XListView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.taldatec.yf.car.R;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购物车页面
 * 
 */
public class ShoppingCarActivtiy extends BaseActivty implements View.OnClickListener,XListView.IXListViewListener{
   private XListView mListview;
   private ShoppingcarAdapter adapter;
   private TextView tvAll,tvAllPrice;
   /**
    * True when every row is ticked; the select-all click flips it, and the single-row callback
    * keeps it in step with list.
    */
   private Boolean isAll=false;
   /**
    * Last computed total, which is also the value written into the total label.
    */
   int price=0;
   /**
    * Index into listBean of the row whose delete request is in flight; the delete reply removes
    * that index.
    */
   private int delPosition;
   private List<ShopCarBean.DataEntity> listBean;
   private RelativeLayout layout;
   private long userId;
   /**
    * Tells the shared responseHandler what kind of reply to expect: 0 parses a cart list, any
    * other value parses a delete result.
    */
   private int state=0;
   private Boolean isCheck=false;
   /**
    * Ticked rows converted for checkout; this is what the checkout button hands to
    * ConfirmOrderActivity.
    */
   private List<ConfirmOrderEntity> list=new 	ArrayList<ConfirmOrderEntity>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shoppingcar);
		initView();
		// The member id is kept in a field because onRestart posts it again without rereading
		// preferences.
		userId=new SharePerUntils().getUsertId(this);
		params.put("memid", userId);
		String url="http://www.demoapp.example/api/AppData/MyShopCar";
		cilent.post(url, params, responseHandler);
		dialog.show("正在加载");
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		//重新获取数据
		state=0;
		params.put("memid", userId);
		String url="http://www.demoapp.example/api/AppData/MyShopCar";
		cilent.post(url, params, responseHandler);
		dialog.show("正在加载");
		// The single-row callback parses this label as the base for its next change, so it must
		// restart at 0 together with the cleared list.
		tvAllPrice.setText("总额:0");
		//把之前选中的全部清空
		list.clear();
	}
  //初始化控件
	private void initView() {
		mListview=(XListView) findViewById(R.id.shopcar_mylistview);
		TextView name=(TextView) findViewById(R.id.tv_content);
		tvAll=(TextView) findViewById(R.id.tv_shop_all);
		tvAllPrice=(TextView) findViewById(R.id.tv_shop_price);
		layout=(RelativeLayout) findViewById(R.id.ralative_layout);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.layout_shop_all).setOnClickListener(this);
		findViewById(R.id.tv_shop_go).setOnClickListener(this);
		TextView tvRight=(TextView)findViewById(R.id.tv_right);
		tvRight.setVisibility(View.INVISIBLE);
		name.setText("购物车");
        // Pull refresh and load-more are off, and the listener only stops their spinners.
        mListview.setPullLoadEnable(false);
        mListview.setPullRefreshEnable(false);
        mListview.setVerticalScrollBarEnabled(false);
        mListview.setXListViewListener(this);
        adapter=new ShoppingcarAdapter(this);
		//单项的监听
		adapter.setMyClick(new ShoppingcarAdapter.MyClick() {
			@Override
			public void setMyClick(View view,boolean isChecked) {
				isCheck=isChecked;
				ShopCarBean.DataEntity data=(ShopCarBean.DataEntity) view.getTag();
				int pr=Integer.parseInt(data.getPrices());
				int c=Integer.parseInt(data.getCounts());
				// The old total is read back from the label. For example, with "总额:100", price 20
				// and count 2, ticking gives 140 and unticking gives 60.
				int tvp=Integer.parseInt(tvAllPrice.getText().toString().replace("总额:",""));
				if(!isChecked){
					// Unticking drops the checkout entry whose id equals this row's product id.
					for (int i = 0; i < list.size(); i++) {
						if(list.get(i).getId().equals(data.getProductid())){
							list.remove(i);
						}
					}
					price=tvp-pr*c;
				}else{
					list.add(order(data));
					price=pr*c+tvp;
				}
				tvAllPrice.setText("总额:"+price);
				// All rows count as ticked when the checkout list has as many entries as the cart
				// has rows.
				if(list.size()==listBean.size()){
					//如果数量和集合的数量相等,那说明是已经全选
					tvAll.setBackgroundResource(R.drawable.read);
					isAll=true;
				}else{
					tvAll.setBackgroundResource(R.drawable.no_read);
					isAll=false;
				}
			}
		});
		adapter.setDelCilk(new ShoppingcarAdapter.DeleteCilck() {
			@Override
			public void DeleteCilcks(View view, int position) {
				// Marks the next reply as a delete result for responseHandler.
				state=1;
				// The delete view's tag carries the cart entry id as a String, and it is sent as
				// cid.
				String id=(String)view.getTag();
				delPosition=position;
				params.put("cid", id);
				String delurl="http://www.demoapp.example/api/AppData/DelMyShopCar";
				cilent.post(delurl, params, responseHandler);
			}
		});
		//接口回调获取数量变化的价格
		adapter.setSetPrice(new ShoppingcarAdapter.SetPrice() {
			// The price and state arguments are ignored; after a quantity change the total and the
			// list are rebuilt from every row's flag and count.
			@Override
			public void setPrice(String price,int state) {
				sum();
			}
		});
		//listview点击事件
		mListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The list header takes position 0, so tapping the first cart row gives position
				// 1, which reads listBean index 0.
				String productId=listBean.get(position-1).getProductid();//position-1因为第一项给了下拉刷新
				Intent in=new Intent(mContext,ShopDetailsActivity.class);
				in.putExtra("id", productId);
				startActivity(in);
			}
			
		});
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.layout_shop_all:
			// Toggles select-all by setting every row's check flag to 0 or 1 and telling the
			// adapter.
			if(isAll){
				isAll=false;
				adapter.setAll(isAll);
				tvAll.setBackgroundResource(R.drawable.no_read);
				//取消所有选中
				for (int i = 0; i < listBean.size(); i++) {
					ShopCarBean.DataEntity data=listBean.get(i);
					data.setCheck(0);//表示未选中
				}
			}else{
				isAll=true;
				adapter.setAll(isAll);
				tvAll.setBackgroundResource(R.drawable.read);
				for (int i = 0; i < listBean.size(); i++) {
					ShopCarBean.DataEntity data=listBean.get(i);
					data.setCheck(1);//表示被选中
				}
			}
			// Runs after the flags are set, so that list and the total match the new selection.
			sum();
			//刷新数据
			mListview.setAdapter(adapter);
			break;
		case R.id.tv_shop_go:
			// Checkout needs at least one ticked row; otherwise only a toast is shown.
			if(list.size()>=1){
				Intent in=new Intent(this,ConfirmOrderActivity.class);
				Bundle b=new Bundle();
				// The list is an ArrayList, so it can be stored in the Bundle as a Serializable.
				b.putSerializable("bean",(Serializable) list);
				in.putExtras(b);
				in.putExtra("name", "shopcar");
				startActivity(in);
			}else{
				showToast("请选择商品");
			}
			break;
		default:
			break;
		}
	}
	//按勾选的行和它们现在的数量重算总额和要结算的商品
	private void sum() {
		price=0;
		list.clear();
		for (ShopCarBean.DataEntity data : listBean) {
			if(data.getCheck()==1){
				price+=Integer.parseInt(data.getPrices())*Integer.parseInt(data.getCounts());
				list.add(order(data));
			}
		}
		tvAllPrice.setText("总额:"+price);
	}
	//购物车的一行作为要结算的商品
	private ConfirmOrderEntity order(ShopCarBean.DataEntity data) {
		ConfirmOrderEntity order=new ConfirmOrderEntity();
		order.setNewprice(data.getPrices());
		order.setProductname(data.getProductname());
		order.setId(data.getProductid());
		order.setFreight(data.getFreight());
		order.setLogo(data.getLogo());
		order.setCounts(data.getCounts());
		return order;
	}
	@Override
	public void onRefresh() {
			getData();
	}
	@Override
	public void onLoadMore() {
		getData();
	}
	//停止加载和刷新
	private void getData() {

		mListview.stopLoadMore();
		mListview.stopRefresh();
	}
	AsyncHttpResponseHandler responseHandler= new AsyncHttpResponseHandler() {

		@Override
		public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
			dialog.dismiss();
			String json=new String(responseBody);
			Gson gson=new Gson();
			if(state==0){
				Type type=new TypeToken<ShopCarBean>(){}.getType();
				ShopCarBean bean=gson.fromJson(json, type);
				// A str of "1" means the cart loaded. Any other value replaces the layout's
				// children with the empty-cart background.
				if(bean.getStr().equals("1")){
					//设置各控件可见
					mListview.setVisibility(View.VISIBLE);
					findViewById(R.id.layout_shop).setVisibility(View.VISIBLE);
					listBean=bean.getData();
					adapter.setListBean(listBean);
					mListview.setAdapter(adapter);
				}else{
					layout.removeAllViews();
					layout.setBackgroundResource(R.drawable.no_car);
				}
			}else{
				// For a delete, str 1 removes the row at delPosition, refreshes the adapter and
				// recomputes the total; the server's msg is toasted whatever the result.
				try {
					JSONObject obj=new JSONObject(json);
					String con=obj.getString("msg");
					if (obj.getInt("str") ==1) {
						listBean.remove(delPosition);
					    adapter.notifyDataSetChanged();
					    sum();
					}
					showToast(con);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	
		@Override
		public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
			dialog.dismiss();
			// Only a failed cart load shows the empty-cart background; a failed delete only
			// dismisses the dialog.
			if(state==0){
				layout.removeAllViews();
				layout.setBackgroundResource(R.drawable.no_car);
			}
		}
	};
}
