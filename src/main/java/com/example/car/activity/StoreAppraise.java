/*
 * Lets a member rate a shop with stars and text, then posts the review to the SupComments
 * endpoint. The shop id and name come from the launching intent's "id" and "name" extras, and the
 * member id and nickname come from SharePerUntils. The reply goes to the handler that
 * AsynHttpUntil.respon builds with code 7.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.taldatec.yf.car.R;

/**
 * 商户评价页面
 * 
 */
public class StoreAppraise extends BaseActivty implements View.OnClickListener{
 private EditText et;
 private RatingBar ratBar;
 private String supName;
 private String Appraiseurl;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storeappraise);
		initView();
	}
	private void initView() {
		TextView tvRight=(TextView) findViewById(R.id.tv_right);
		tvRight.setVisibility(View.INVISIBLE);
		TextView name=(TextView) findViewById(R.id.tv_content);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);
		name.setText("评价");
		//获取控件
		et=(EditText) findViewById(R.id.et_store_appraise);
		ratBar=(RatingBar) findViewById(R.id.rat_store);
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.bt_login:
			String con=et.getText().toString();
			// Only empty text blocks the submit; the star rating is sent whatever it is.
			if(con.equals("")){
				showToast("请输入评价内容");
			}else{
				float startNum=ratBar.getRating();//获取星级
				SharePerUntils share=new SharePerUntils();
				String state=getIntent().getStringExtra("state");
				//商家店铺id
				String supId=getIntent().getStringExtra("id");
				//商户名
				supName=getIntent().getStringExtra("name");
				long userId=share.getUsertId(this);
				String userName=share.getNickName(this);
				String num=String.valueOf(startNum);
				params.put("memid", userId);
				// Drops the last two characters of the float's text: a rating of 4.0 gives "4.0"
				// and sends "4", and 3.5 gives "3.5" and sends "3".
				params.put("star", num.substring(0, num.length()-2));
				params.put("contents", con);
				params.put("supid",supId);
				params.put("supname", supName);
				params.put("memname", userName);
				Appraiseurl="http://www.demoapp.example/api/AppData/SupComments";
				//提交
				cilent.post(Appraiseurl, params,new AsynHttpUntil().respon(7,this));
			}
			break;
		default:
			break;
		}
	}
}
