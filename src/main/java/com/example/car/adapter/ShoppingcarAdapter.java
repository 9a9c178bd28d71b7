/*
 * Binds shopping-cart rows from a list of ShopCarBean.DataEntity to item views and sends quantity
 * changes to a server. For each row, getView stores the tag "id,count,price" on the add and minus
 * buttons. The adapter's own onClick parses that tag and posts the new count. A per-request
 * ResponseHandler then updates the matching entry, reports the price and direction through
 * SetPrice and refreshes the list. Deleting a row and changing a checkbox are passed out through
 * the DeleteCilck and MyClick callbacks. The list and the callbacks must be set before rows are
 * shown or tapped.
 */
package com.example.car.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.example.car.entity.ShopCarBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.taldatec.yf.car.R;

import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingcarAdapter extends BaseAdapter implements View.OnClickListener {
	private Context	context;
	private String id;
	private List<ShopCarBean.DataEntity> listBean;
	private boolean isAll;
	public int postion;
	private int num = 1;
	/**
	 * Holds the last checkbox state sent to MyClick.
	 */
	private Boolean isChecked = true;
	private int state;
	private String price;
	/**
	 * These four row views are reassigned on every getView call, so they hold only the most
	 * recently bound row; click handling reads the tapped view instead.
	 */
	private TextView tvDel;
	private TextView tvAdd;
	private TextView tvCut;
	private TextView tvNum;
	private SetPrice setPrice;
	/**
	 * @param context
	 *            接收上下文
	 */
	public ShoppingcarAdapter(Context context) {
		this.context = context;
	}

	public void setDelCilk(DeleteCilck delCilk) {
		this.delCilk = delCilk;
	}

	public void setListBean(List<ShopCarBean.DataEntity> listBean) {
		this.listBean = listBean;
	}

	public void setAll(boolean isAll) {
		this.isAll = isAll;
	}

	@Override
	public int getCount() {
		// setListBean must have been called first, or this call fails on a null list.
		return listBean.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the index itself, not the entry.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_list_shoppingcar, null);
		}
		// No view holder is used, so every bind looks up each child view again, including on
		// recycled rows.
		tvAdd = (TextView) convertView.findViewById(R.id.tv_shop_adds);
		tvAdd.setOnClickListener(this);
		tvCut = (TextView) convertView.findViewById(R.id.tv_shop_cut);
		tvCut.setOnClickListener(this);
		tvDel = (TextView) convertView.findViewById(R.id.tv_shop_delate);
		tvNum = (TextView) convertView.findViewById(R.id.tv_shop_price);

		final ShopCarBean.DataEntity data = listBean.get(position);
		TextView tvName = (TextView) convertView
				.findViewById(R.id.tv_shopcar_name);
		TextView tvPrice = (TextView) convertView
				.findViewById(R.id.tv_shopcar_money);
		tvName.setText(data.getProductname());
		tvPrice.setText("￥" + data.getPrices());
		String id = data.getId();
		// The add and minus tags share the format "id,count,price", for example "17,2,30.00";
		// onClick splits it on commas, so the count part must parse as an int.
		String tag = id+","+data.getCounts()+","+data.getPrices();
		tvNum.setText(data.getCounts());
		tvDel.setTag(id);
		tvAdd.setTag(tag);
		tvCut.setTag(tag);
		// A new listener is set on each bind, so a recycled row reports the position it was last
		// bound to.
		tvDel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				delCilk.DeleteCilcks(v, position);
			}
		});
		final CheckedTextView ck = (CheckedTextView) convertView
				.findViewById(R.id.item_ck_shop);
		ck.setTag(data);
		ck.setChecked(isAll);
		// A flag of 1 checks the box and any other value clears it, replacing the isAll value set
		// just above.
		int check = data.getCheck();
		if (check == 1) {
			ck.setChecked(true);
		} else {
			ck.setChecked(false);
		}
		ck.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Boolean Checked = ((CheckedTextView) v).isChecked();
				ck.toggle();
				ShopCarBean.DataEntity data = (ShopCarBean.DataEntity) v.getTag();
				if (Checked) {
					data.setCheck(0);
					isChecked = true;
				} else {
					data.setCheck(1);
					isChecked = false;
				}
				isChecked = ((CheckedTextView) v).isChecked();
				myclick.setMyClick(v, isChecked);
			}
		});
		return convertView;
	}

	// 回调是否全选
	private MyClick myclick;

	public void setSetPrice(SetPrice setPrice) {
		this.setPrice = setPrice;
	}

	public interface MyClick {
		public void setMyClick(View v, boolean isAll);
	}
	public interface SetPrice{
		public void setPrice(String price,int state);
	}
	
	//回调删除方法
	private DeleteCilck delCilk;
	public interface DeleteCilck{
		public void DeleteCilcks(View v,int position);
	}
	
	public void setMyClick(MyClick myclick) {
		this.myclick = myclick;
	}

	@Override
	public void onClick(View v) {
		RequestParams para = new RequestParams();
		AsyncHttpClient cilent = new AsyncHttpClient();
		String url = "http://www.autoservice.example/api/AppData/ModifyMyShopCar";
		// The tag was set in getView; only the add and minus buttons use this listener.
		String str = (String) v.getTag();
		String[] split = str.split(",");
		// Kept in fields until the request's own ResponseHandler copies id, price, num and state,
		// so a later tap on another row does not change what an earlier reply updates.
		id = split[0];
		price = split[2];
		num = Integer.parseInt(split[1]);
		para.put("id", id);
		switch (v.getId()) {
		case R.id.tv_shop_cut:
			// A minus tap at count 1 sends nothing, so this path never takes a count below 1; with
			// tag "17,3,30" it posts counts 2 with state 0.
			if (num>1) {
				state = 0;
				num --;
				para.put("counts", num);
				cilent.post(url, para, new ResponseHandler());
			}
			break;

		case R.id.tv_shop_adds:
			// State 1 marks an increase; with tag "17,2,30" it posts counts 3.
			state = 1;
			num ++;
			para.put("counts", num);
			cilent.post(url, para, new ResponseHandler());
			break;
		}
	}

	/**
	 * Its field initializers run when it is constructed in onClick, after id, price, num and state
	 * have been updated for that tap.
	 */
	class ResponseHandler extends AsyncHttpResponseHandler {
		private String id = ShoppingcarAdapter.this.id, price = ShoppingcarAdapter.this.price;
		private int num = ShoppingcarAdapter.this.num, state = ShoppingcarAdapter.this.state;

		@Override
		public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
			String str = new String(arg2);
			try {
				JSONObject object = new JSONObject(str);
				// Only a reply whose "str" value is 1 changes the list; a missing key throws a
				// JSONException, which is caught, and the list stays as it was.
				int code = object.getInt("str");
				if (code==1) {
					// Every entry whose id matches gets the new count, and the row shows it after
					// notifyDataSetChanged.
					for (int i = 0; i < listBean.size(); i++) {
						if (id.equals(listBean.get(i).getId())) {
							listBean.get(i).setCounts(String.valueOf(num));
						}
					}
					// Passes the unit price from the tag with 0 for a decrease or 1 for an
					// increase; the receiver decides how to apply it to a total.
					setPrice.setPrice(price,state);
					notifyDataSetChanged();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		/**
		 * A failed request changes nothing, so the row keeps its old count.
		 */
		@Override
		public void onFailure(int arg0, Header[] arg1, byte[] arg2,
				Throwable arg3) {
		}
	}
	
}
