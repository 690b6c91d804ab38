/*
 * Starts UnionPay for a transaction number and relays its answer to Unity; the answer reaches the
 * host activity's onActivityResult.
 */
package com.calvemex.pay;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.calvemex.mahjong.task.QP2UNITY;
import com.unionpay.UPPayAssistEx;
import com.unity3d.player.UnityPlayer;

public class UnionPay
{
	//"00"正式环境，"01"测试环境
	private static final String mMode = "00";
	
	public static void startPay(Activity activity, String tn)
	{
		UPPayAssistEx.startPay(activity, null, null, tn, mMode);
	}
	
	//银联的结果：success、fail、cancel
	public static void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Only the pay_result extra decides the outcome, so null data or a missing extra is
		// reported as "fail".
		String payResult = data == null ? null : data.getStringExtra("pay_result");
		Log.v("MoonPay", "UnionPay pay_result:" + payResult);
		UnityPlayer.UnitySendMessage(QP2UNITY.UNITY_OBJECT, "UnionPayResult", payResult == null ? "fail" : payResult);
	}
}
