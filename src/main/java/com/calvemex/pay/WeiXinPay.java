/*
 * Builds a signed WeChat pay request and relays its answer to Unity. startPay sorts the
 * parameters, signs them with md5 and the merchant key, and hands the string to WXPayPlugin; the
 * outcome later arrives through onActivityResult.
 */
package com.calvemex.pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.calvemex.mahjong.task.QP2UNITY;
import com.unity3d.player.UnityPlayer;
import com.wxpay.WXPayPlugin;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

public class WeiXinPay
{
	public static void startPay(Activity activity, String orderId, String name, String orderAmount, String mark, String notify_url, String businessID, String businessKey)
	{
		// TreeMap keeps its keys in alphabetical order, so the string always reads attach, body,
		// mch_id, notify_url, out_trade_no, total_fee, each followed by '&'.
		TreeMap<String, String> params = new TreeMap<String, String>();
		params.put("out_trade_no", orderId);
		params.put("body", name);
		params.put("total_fee", orderAmount);
		params.put("attach", mark);
		params.put("notify_url", notify_url);
		params.put("mch_id", businessID);
		StringBuilder payInfo = new StringBuilder();
		for (Map.Entry<String, String> param : params.entrySet()) {
			payInfo.append(param.getKey()).append('=').append(param.getValue()).append('&');
		}
		// The trailing '&' lets key= and sign= be appended directly. The merchant key enters only
		// the hash and never the string that is sent.
		String sign = md5(payInfo + "key=" + businessKey);
		WXPayPlugin.pay(activity, payInfo + "sign=" + sign);
	}
	
	//按key排序的参数加上key=businessKey，MD5后转大写
	private static String md5(String content)
	{
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
			// %032X pads with zeros to 32 upper-case hex digits, so a digest that starts with a
			// zero byte still gives the full length.
			return String.format("%032X", new BigInteger(1, digest));
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	
	//微信的结果：0成功，-1失败，-2取消
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Null data or a missing errCode extra reports -1.
		int errCode = data == null ? -1 : data.getIntExtra("errCode", -1);
		Log.v("MoonPay", "WeiXinPay errCode:" + errCode);
		UnityPlayer.UnitySendMessage(QP2UNITY.UNITY_OBJECT, "WeixinPayResult", String.valueOf(errCode));
	}
}
