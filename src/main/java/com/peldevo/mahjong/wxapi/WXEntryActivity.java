/*
 * Runs the WeChat login across two launches of the same activity. When the game has set QP2UNITY's
 * click flag, onCreate clears it, sends an auth request that carries the Msg extra as its state,
 * and finishes. WeChat's later launch finds the flag cleared and goes through handleIntent to
 * onResp, which sends the code or the error code to Unity and finishes.
 */
package com.peldevo.mahjong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calvemex.mahjong.task.QP2UNITY;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.unity3d.player.UnityPlayer;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler
{
	public static final String APP_ID = "wx0000000000000000";
	
	private IWXAPI api;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, APP_ID, false);
		QP2UNITY app = (QP2UNITY)getApplication();
		if (app.isClickButton) {
			//Launcher.WeiXin打开：向微信请求授权
			app.ClickButton(false);
			SendAuth.Req req = new SendAuth.Req();
			req.scope = "snsapi_userinfo";
			req.state = getIntent().getStringExtra("Msg");
			api.sendReq(req);
			finish();
		} else {
			//微信带着回答打开
			api.handleIntent(getIntent(), this);
		}
	}
	
	@Override
	protected void onNewIntent(Intent intent)
	{
		super.onNewIntent(intent);
		// setIntent makes getIntent() return this newest intent.
		setIntent(intent);
		api.handleIntent(intent, this);
	}
	
	//授权成功发code，否则发错误码
	@Override
	public void onResp(BaseResp resp)
	{
		Log.i("WeiXin", "onResp errCode:" + resp.errCode);
		// Only errCode 0 reads a login code, and it treats the response as a SendAuth.Resp.
		String msg = resp.errCode == 0 ? ((SendAuth.Resp)resp).code : String.valueOf(resp.errCode);
		UnityPlayer.UnitySendMessage(QP2UNITY.UNITY_OBJECT, "WeiXinLoginResult", msg);
		finish();
	}
}
