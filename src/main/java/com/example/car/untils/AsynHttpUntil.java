/*
 * Builds a response handler for submit-style requests; the caller picks the follow-up through code
 * and passes the screen that shows the toast and may be closed.
 */
package com.example.car.untils;

import android.app.Activity;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;
import org.simple.eventbus.EventBus;

/**
 * 提交类请求的通用回调: 读取 str/msg, 提示 msg, str为1时按 code 处理:
 * 4 找回密码, 7 评价/优惠券/入驻/消费: 关闭页面;
 * 13 修改密码/收货地址: 返回2(地址列表刷新)并关闭;
 * 5 申请高级会员, 6 申请认证会员: 记下审核中的等级(3/1)并关闭;
 * 14 4S工程师认证: 记下审核中(1)并关闭;
 * 9 签到: 通知"red"状态4(积分加5);
 * 10 删除/默认地址, 12 收藏/更换手机: 只提示
 */
public class AsynHttpUntil {

	public static AsyncHttpResponseHandler respon(final int code, final Activity act) {
		return new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int status, Header[] headers, byte[] body) {
				try {
					JSONObject obj = new JSONObject(new String(body));
					// The msg toast is shown before the status check, so it also appears on
					// failure; a missing msg or str throws and skips everything after.
					Toast.makeText(act, obj.getString("msg"), Toast.LENGTH_SHORT).show();
					// getString turns a numeric 1 into "1" as well, so either form passes; a code
					// with no case below gets only the toast.
					if (!obj.getString("str").equals("1")) {
						return;
					}
					switch (code) {
					case 5:
					case 6:
						new SharePerUntils().setUserId(act, 0, null, code == 5 ? "3" : "1", "", "");
						act.finish();
						break;
					case 9:
						EventBus.getDefault().post(4, "red");
						break;
					case 13:
						// No break: code 13 sets result 2 and then falls into the finish shared
						// with codes 4 and 7.
						act.setResult(2);
					case 4:
					case 7:
						act.finish();
						break;
					case 14:
						new SharePerUntils().setUserType(act, "1");
						act.finish();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int status, Header[] headers, byte[] body, Throwable error) {
				Toast.makeText(act, "数据请求失败", Toast.LENGTH_SHORT).show();
			}
		};
	}
}
