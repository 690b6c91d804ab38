/*
 * Connects the game to three payment SDKs and reports their results to Unity's GameManager object.
 * init must run first, because it stores the Activity that every SDK call uses. SetPartnerInfo
 * must come before Alipay requests, since its values go into the order string and its key signs
 * it. The Alipay path builds the order, signs it, hands it to PayTask on a new thread and sends
 * back resultStatus. UnionPay and WeChat requests go to their helpers, whose answers come back
 * later through the activity's onActivityResult.
 */
package com.calvemex.pay;

import android.app.Activity;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.calvemex.mahjong.task.QP2UNITY;
import com.unity3d.player.UnityPlayer;

import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class PayManagement
{
	private Activity activity;
	private String partner;
	private String seller;
	private String privateKey;
	
	public void init(Activity activity, Bundle savedInstanceState)
	{
		this.activity = activity;
	}
	
	public void SetPartnerInfo(String partner, String seller, String privateKey)
	{
		this.partner = partner;
		this.seller = seller;
		this.privateKey = privateKey;
	}
	
	//支付宝支付，结果的resultStatus发给Unity
	public void requestAlixPay(String id, String subject, String body, float price, String notify_url)
	{
		final String payInfo;
		try {
			String orderInfo = getOrderInfo(id, subject, body, price, notify_url);
			// The Base64 signature is URL-encoded so that its '+', '/' and '=' travel as %2B, %2F
			// and %3D.
			payInfo = orderInfo + "&sign=\"" + URLEncoder.encode(sign(orderInfo), "UTF-8") + "\"&sign_type=\"RSA\"";
		} catch (Exception e) {
			// 未设置商户信息或私钥无法签名
			Log.e("MoonPay", "AliPay sign fail:" + e);
			UnityPlayer.UnitySendMessage(QP2UNITY.UNITY_OBJECT, "AliPayResult", "fail");
			return;
		}
		// PayTask.pay blocks until the payment screen closes, so it runs off the calling thread,
		// and the Unity message is sent from this background thread.
		new Thread(new Runnable() {
			public void run() {
				String result = new PayTask(activity).pay(payInfo, true);
				Log.v("MoonPay", "AliPay result:" + result);
				// For "resultStatus={6001};memo={...}" the start is 0+14=14 and the first '}' is
				// at 18, which gives "6001".
				String status = result.substring(result.indexOf("resultStatus={") + 14, result.indexOf("}"));
				UnityPlayer.UnitySendMessage(QP2UNITY.UNITY_OBJECT, "AliPayResult", status);
			}
		}).start();
	}
	
	private String getOrderInfo(String id, String subject, String body, float price, String notify_url)
	{
		return "partner=\"" + partner + "\"&seller_id=\"" + seller + "\"&out_trade_no=\"" + id
				+ "\"&subject=\"" + subject + "\"&body=\"" + body + "\"&total_fee=\"" + price
				+ "\"&notify_url=\"" + notify_url + "\"&service=\"mobile.securitypay.pay\""
				+ "&payment_type=\"1\"&_input_charset=\"utf-8\"&it_b_pay=\"30m\"";
	}
	
	//RSA私钥(PKCS8, base64)签名
	private String sign(String content) throws Exception
	{
		Signature signature = Signature.getInstance("SHA1withRSA");
		// A null key (SetPartnerInfo never called) or bytes that are not a PKCS#8 RSA key throw
		// here, and requestAlixPay reports that to Unity as "fail".
		signature.initSign(KeyFactory.getInstance("RSA").generatePrivate(
				new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT))));
		signature.update(content.getBytes("UTF-8"));
		// NO_WRAP keeps line breaks out of the signature that is placed inside the quoted sign
		// value.
		return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
	}
	
	public void requestUnionPay(String sOrderId, String sTn, String sTitle, float cost)
	{
		UnionPay.startPay(activity, sTn);
	}
	
	public void requestWeixinPay(String orderId, String name, float cost, String orderAmount, String mark, String notify_url, String businessID, String businessKey)
	{
		WeiXinPay.startPay(activity, orderId, name, orderAmount, mark, notify_url, businessID, businessKey);
	}
}
