/*
 * Member certification form: a plate number and a driving-licence photo. Tapping the image sets
 * state to 1 and opens the inherited photo dialog. PhotoBaseActivity later delivers the chosen
 * picture through UpdateImgUI, which accepts it only while state is 1. Submit needs both inputs,
 * posts the photo string with an empty second image, and passes the reply to AsynHttpUntil.respon.
 */
package com.example.car.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.car.untils.AsynHttpUntil;
import com.example.car.untils.SharePerUntils;
import com.taldatec.yf.car.R;

public class UpGradeActivity extends PhotoBaseActivity implements View.OnClickListener{
	private EditText etNum;
	private ImageView img;
	private int state = 2;//2：未上传；1：正在选择驾驶证照片；0：已选好照片
	private String imgStr;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upgradevip);
		initView();
	}
	private void initView() {
		findViewById(R.id.tv_right).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_left).setOnClickListener(this);
		findViewById(R.id.bt_login).setOnClickListener(this);
		etNum = (EditText) findViewById(R.id.edit_upgrade_carnum);
		img = (ImageView) findViewById(R.id.img_upgradevip);
		img.setOnClickListener(this);
		TextView tvCon = (TextView) findViewById(R.id.tv_content);
		tvCon.setText("认证会员");
	}
	
	@Override
	public void UpdateImgUI(Bitmap b, String str) {// 照片选择完成
		// The state guard makes a photo callback that arrives when no selection was started leave
		// the image and imgStr unchanged.
		if (state == 1) {
			img.setImageBitmap(b);
			imgStr = str;
			state = 0;
		}
	}
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_upgradevip:
			state = 1;
			dialog.show();
			break;
		case R.id.bt_login:
			String car = etNum.getText().toString();
			if (car.equals("")) {
				showToast("请输入车牌号");
				return;
			}
			// imgStr stays null until the first accepted photo, so this checks the string rather
			// than state.
			if (imgStr == null) {
				showToast("请输入驾驶证照片");
				return;
			}
			SharePerUntils share = new SharePerUntils();
			long userid = share.getUsertId(this);
			String url = "http://www.portal.example/api/AppData/CertifiedMember";
			// The string from UpdateImgUI is sent as it is, and the second licence image is always
			// empty.
			params.put("DrivingLicenseImg1", imgStr);
			params.put("DrivingLicenseImg2", "");
			params.put("carnum", car);
			params.put("memid", userid);
			cilent.post(url, params, AsynHttpUntil.respon(6, this));
			
			break;
		case R.id.tv_left:
			finish();
			
			break;

		default:
			break;
		}
	}
}
