// Stand-in for the WeChat Open SDK: sendReq answers as when the user declines, starting
// <package>.wxapi.WXEntryActivity with errCode -4; handleIntent turns that into a SendAuth.Resp.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory
{
	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature)
	{
		return new IWXAPI() {
			public boolean sendReq(BaseReq req)
			{
				// Only SendAuth requests are accepted here and WeChat is never contacted, while
				// the real SDK opens the WeChat app for the request.
				SendAuth.Req auth = (SendAuth.Req) req;
				Log.i("WeChat", "sendReq scope=" + auth.scope + " state=" + auth.state);
				Intent intent = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity");
				context.startActivity(intent.putExtra("errCode", -4).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler)
			{
				if (!intent.hasExtra("errCode")) {
					return false;
				}
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = intent.getIntExtra("errCode", -1);
				resp.code = intent.getStringExtra("code");
				handler.onResp(resp);
				return true;
			}
		};
	}
}
