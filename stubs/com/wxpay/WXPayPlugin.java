// Stand-in for the WeChat pay SDK: starts its pay screen (an app a test plays) for request code 0.
package com.wxpay;

import android.app.Activity;
import android.content.Intent;

public class WXPayPlugin
{
	public static void pay(Activity activity, String payInfo)
	{
		activity.startActivityForResult(new Intent("com.wxpay.PAY").putExtra("payInfo", payInfo), 0);
	}
}
