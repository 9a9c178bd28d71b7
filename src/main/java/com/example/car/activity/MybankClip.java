/*
 * Lists the member's bank cards through MyBankClipAdapter under a fixed title, with a back button
 * and an entry that opens AddBankClipActivity to add a card. The adapter is created and attached
 * only once, in onCreate.
 */
package com.example.car.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.car.adapter.MyBankClipAdapter;
import com.taldatec.yf.car.R;

public class MybankClip extends BaseActivty implements View.OnClickListener{
	
	/**listview**/
	private ListView mListview;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybankclip);
		initView();
	}
	/**初始化控件**/
	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		//返回键
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.lyout_mybank_add).setOnClickListener(this);
		//标题
		TextView titletext =(TextView) findViewById(R.id.tv_content);
		titletext.setText("我的邮储卡");
		//listview
		mListview = (ListView) findViewById(R.id.bank_mylistview);
		MyBankClipAdapter adapter = new MyBankClipAdapter(this);
		mListview.setAdapter(adapter);
	}
	
	@Override
	public void onClick(View view) {
		// A new Intent is made on every click, and only the add entry uses it.
		Intent in = new Intent();
		switch (view.getId()) {
		case R.id.tv_left:
			finish();
			break;
		
		case R.id.lyout_mybank_add:
			/**跳到添加银行卡页面**/
			in.setClass(this, AddBankClipActivity.class);
			startActivity(in);
			break;
		}
	}
	
}
