/*
 * Builds a WeChat PayReq from the fixed app and merchant ids, signs it with the given key and
 * sends it through the IWXAPI. Constructing the object is the whole payment step. Each
 * construction overwrites the static OrderNumber, so only the latest order is kept.
 */
package com.example.car.untils;

import android.app.Activity;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 微信支付: 生成商户订单号, 签名后调起微信; 结果由微信回到 wxapi.WXPayEntryActivity
 */
public class WeiPay {
	public static final String APP_ID = "YOUR_WX_APP_ID";
	/** 商户号 */
	private static final String MCH_ID = "YOUR_WX_MCH_ID";
	/** 当前支付的商户订单号, 支付成功后上报 */
	public static String OrderNumber;

	/**
	 * price 元, body 商品描述, key 商户API密钥. 商品描述和金额(分)属于微信统一下单,
	 * 那是本应用之外的服务, 这里以商户订单号作预支付单号.
	 */
	public WeiPay(IWXAPI api, Activity act, String price, String body, String key) {
		// Fourteen timestamp digits plus an unpadded 0–9999 make the number 15 to 18 characters
		// long.
		OrderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + new Random().nextInt(10000);
		api.registerApp(APP_ID);
		PayReq req = new PayReq();
		req.appId = APP_ID;
		req.partnerId = MCH_ID;
		req.prepayId = OrderNumber;
		req.packageValue = "Sign=WXPay";
		// Masking with Long.MAX_VALUE clears the sign bit, so the nonce is a non-negative decimal.
		req.nonceStr = String.valueOf(new Random().nextLong() & Long.MAX_VALUE);
		req.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
		// Fields are joined in ASCII order of their names, the key is appended last, and the MD5
		// of the whole is the sign.
		req.sign = md5("appid=" + req.appId + "&noncestr=" + req.nonceStr + "&package=" + req.packageValue
				+ "&partnerid=" + req.partnerId + "&prepayid=" + req.prepayId + "&timestamp=" + req.timeStamp
				+ "&key=" + key);
		api.sendReq(req);
	}

	private static String md5(String s) {
		try {
			StringBuilder hex = new StringBuilder();
			for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes())) {
				// %02X prints a byte unsigned, two upper-case characters each, 32 for the digest.
				hex.append(String.format("%02X", b));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		}
	}
}
