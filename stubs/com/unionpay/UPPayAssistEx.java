// Stand-in for the UnionPay SDK: starts UnionPay's pay screen (an app a test plays) for request code 10.
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx
{
	public static void startPay(Activity activity, String spId, String sysProvider, String tn, String mode)
	{
		activity.startActivityForResult(new Intent("com.unionpay.PAY").putExtra("tn", tn).putExtra("mode", mode), 10);
	}
}
