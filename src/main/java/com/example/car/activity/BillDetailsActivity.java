/*
 * Shows one bill entry passed in the intent under "entity": its date, supplier name and amounts,
 * with each amount trimmed by subString and prefixed with the ￥ sign. A button opens StoreAppraise
 * with the supplier's id and name.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.car.entity.MyBillBean;
import com.taldatec.yf.car.R;

/**
 * 账单详情
 */
public class BillDetailsActivity extends BaseActivty implements View.OnClickListener {
	private MyBillBean.DataEntity.ListEntity entity;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billdetails);
		// Read before initView, which dereferences entity, so both the extras and the entry must
		// be present.
		entity = (MyBillBean.DataEntity.ListEntity) getIntent().getExtras().getSerializable("entity");
		initView();
	}

	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.tv_billdetails_gopraise).setOnClickListener(this);

		TextView name = (TextView) findViewById(R.id.tv_content);

		TextView tvTime = (TextView) findViewById(R.id.tv_billdetails_time);
		TextView tvSupname = (TextView) findViewById(R.id.tv_billdetails_supname);
		TextView tvPaymentAmount = (TextView) findViewById(R.id.tv_billdetails_PaymentAmount);
		TextView tvOriginalcost = (TextView) findViewById(R.id.tv_billdetails_Originalcost);
		TextView tvPaymentAmount2 = (TextView) findViewById(R.id.tv_billdetails_PaymentAmount2);
		TextView tvCostSavings = (TextView) findViewById(R.id.tv_billdetails_CostSavings);
		name.setText("详情");
		
		tvTime.setText(entity.getCrtdate());
		tvSupname.setText(entity.getSup_name());
		tvPaymentAmount.setText("￥"+subString(entity.getPaymentamount()));
		tvOriginalcost.setText("￥"+subString(entity.getOriginalcost()));
		// The paid amount is shown twice, in two separate views.
		tvPaymentAmount2.setText("￥"+subString(entity.getPaymentamount()));
		tvCostSavings.setText("￥"+subString(entity.getCostsavings()));
		
	}

	/**
	 * Drops the last five characters of the amount text.
	 */
	private String subString(String amount) {
		// For "12.3456789" (10 characters) the result is "12.34"; text shorter than five
		// characters makes substring throw StringIndexOutOfBoundsException.
		return amount.substring(0, amount.length()-5);
	}

	@Override
	public void onClick(View view) {

		switch (view.getId()) {
		case R.id.tv_billdetails_gopraise:
			Intent in = new Intent(this, StoreAppraise.class);
			// The receiving screen gets the supplier's id and name as the "id" and "name" extras.
			in.putExtra("id", entity.getSup_id());
			in.putExtra("name", entity.getSup_name());
			startActivity(in);
			break;
		case R.id.tv_left:
			finish();
			break;
		}

	}
}
