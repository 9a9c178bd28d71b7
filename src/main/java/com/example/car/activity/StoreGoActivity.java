/*
 * Takes a shop-joining request (shop name, phone, legal representative and description) and posts
 * it to the SupJoinAsk endpoint. Submit checks the four fields in order, toasts about the first
 * empty one, and posts only when all four are filled. The reply goes to the AsynHttpUntil handler
 * with code 7.
 */
package com.example.car.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.car.untils.AsynHttpUntil;
import com.taldatec.yf.car.R;

/**
 * 店铺入驻
 * 
 */
public class StoreGoActivity extends BaseActivty implements View.OnClickListener{
	private EditText etName,etPhone,etPerson,etDes;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_storego);
		initView();
	}
	private void initView() {
		TextView tvRight=(TextView) findViewById(R.id.tv_right);
		tvRight.setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);
		etName=(EditText) findViewById(R.id.edit_store_name);
		// The etPerson field holds the legal representative named in the toast for an empty person
		// field.
		etPerson=(EditText) findViewById(R.id.et_stotr_person);
		etPhone=(EditText) findViewById(R.id.et_stotr_phone);
		etDes=(EditText) findViewById(R.id.edit_activity_des);
		TextView content=(TextView) findViewById(R.id.tv_content);
		content.setText("商户入驻");
	}
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.tv_left:
			finish();
			break;
		case R.id.bt_login:
			//确定
			String name=etName.getText().toString();
			String phone=etPhone.getText().toString();
			String person=etPerson.getText().toString();
			String des=etDes.getText().toString();
			if(name.equals("")){
				showToast("请输入店铺名称");
			}else if(phone.equals("")){
				showToast("请输入电话");
			}else if(person.equals("")){
				showToast("请输入法人代表");
			}else if(des.equals("")){
				showToast("请输入店铺描述");
			}else{
				String url="http://www.demoapp.example/api/AppData/SupJoinAsk";
				// The keys map as follows: person goes to contacts, name to supname, phone to tel
				// and des to descption.
				params.put("contacts", person);
				params.put("supname", name);
				params.put("tel", phone);
				params.put("descption", des);
				cilent.post(url, params, new AsynHttpUntil().respon(7, this));
			}
			break;
		default:
			break;
		}
	}
}
