// Stand-in for the Alipay SDK's PayTask: logs the order it is handed and answers unpaid (6001, cancelled).
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask
{
	/**
	 * The activity is ignored here, while the real PayTask uses it to show Alipay's pay screen.
	 */
	public PayTask(Activity activity)
	{
	}

	public String pay(String payInfo, boolean isShowPayLoading)
	{
		Log.i("AliPay", payInfo);
		return "resultStatus={6001};memo={cancelled};result={}";
	}
}
