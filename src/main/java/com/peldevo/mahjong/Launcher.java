/*
 * Unity activity that script code calls into for device helpers, payments, WeChat login and a room
 * id taken from a browser link. onCreate must run first, because it builds payManagement, the
 * QP2UNITY application reference and gameFrame, which the other methods use. Payment requests go
 * to PayManagement, and their results come back through onActivityResult, which routes them by
 * request code. Most device helpers delegate to GameFrame.
 */
package com.peldevo.mahjong;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.calvemex.gameframe.GameFrame;
import com.calvemex.mahjong.task.QP2UNITY;
import com.calvemex.pay.PayManagement;
import com.calvemex.pay.UnionPay;
import com.calvemex.pay.WeiXinPay;
import com.unity3d.player.UnityPlayerActivity;
import com.peldevo.mahjong.wxapi.WXEntryActivity;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class Launcher extends UnityPlayerActivity 
{	
	/**
	 * This is static, so it outlives this activity instance. A link with no RoomId sets it to "".
	 */
	public static String RoomId = "";
	
	private QP2UNITY qpwx2UNITY;
	private GameFrame gameFrame;
	private Vibrator mVibrator;
	private PayManagement payManagement;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		
		payManagement = new PayManagement();
		payManagement.init(this,savedInstanceState);
		// The cast requires the manifest's application class to be QP2UNITY; any other class
		// throws ClassCastException here.
		qpwx2UNITY = (QP2UNITY)this.getApplication();
		gameFrame = new GameFrame(this);
		
		Intent intent = this.getIntent();
		String action = intent.getAction();
		// Only a VIEW intent with data touches RoomId; any other launch leaves the static value
		// from an earlier instance.
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			if (null != uri) {
				RoomId = uri.getQueryParameter("RoomId");
				if (RoomId == null) RoomId = "";
				Log.e("---------从浏览器传过来的参数：", "-----RoomId:"+RoomId);
			}
		}
	}	
	
	public void ClickShake()
	{
        mVibrator = (Vibrator) getApplication().getSystemService(Service.VIBRATOR_SERVICE);  
        // The pattern alternates off and on times in milliseconds: wait 100, vibrate 10, wait 100,
        // vibrate 1000. The -1 plays it once without repeating.
        mVibrator.vibrate(new long[] {100,10,100,1000}, -1); 
	}	
		
	//检查包
	public int CheckHasInstallAPK(String packageName)
	{
		return gameFrame.checkHasInstallAPK(packageName);
	}	
	
	//唤起app
	public void LauchApp(String packageName,String startActivityName)
	{
		gameFrame.LauchApp(packageName,startActivityName);
	}	
	
	//安装APK
	public void InstallAPK(String dirFilePath)
	{
		gameFrame.InstallAPK(dirFilePath);
	}
	
	//拨打电话
	public void PhoneCall(String phoneNumber)
	{
		gameFrame.PhoneCall(phoneNumber);
	}
	
	//获取机型
	public String GetDeviceInfo()
	{
		return  gameFrame.GetDeviceInfo();
	}

	//wlan0的MAC地址，出错时改用IMEI
    public String GetMACAddress() {
        String strMacAddr = "";
        try {
            // 获取MAC地址
        	List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces()); 
        	for (NetworkInterface nif : interfaces) { 
        		// Only the interface named wlan0 is read; if none exists, the loop ends and "" is
        		// returned.
        		if (!nif.getName().equalsIgnoreCase("wlan0")) continue; 
        		
        		byte[] macBytes = nif.getHardwareAddress(); 
        		// A null hardware address returns this marker string directly instead of falling
        		// back to the device id.
        		if (macBytes == null ) { 
        			return "macBytesISnull"; 
        		}
        		StringBuilder res = new StringBuilder(); 
        		for ( byte b : macBytes) { 
        			// Each byte becomes two uppercase hex digits plus a colon, so six bytes give
        			// "AA:BB:CC:DD:EE:FF:" before the trailing colon is removed.
        			res.append(String.format("%02X:" ,b)); 
        		}
        		
        		if (res.length() > 0 ) { 
        			res.deleteCharAt(res.length() - 1 ); 
        		}
        		strMacAddr = res.toString(); 
        		break;
        	}
        } catch (Exception e) {
        	// This fallback runs only when the interface lookup throws; if it also throws, the
        	// empty string is returned.
        	try {
        		TelephonyManager m_TelephonyMgr = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);
        		strMacAddr = m_TelephonyMgr.getDeviceId();
        	} catch (Exception e2) {
        		// 取不到时返回空字符串
        	}
        }
        return strMacAddr;
    }		

	//设置支付宝
	public void SetAliPayInfo(String sPartner,String sSeller,String sPrivate){
		Log.v("MoonPay", "Call SetAliPayInfo On MainActivity~!!!");
		payManagement.SetPartnerInfo(sPartner, sSeller, sPrivate);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.v("MoonPay",
				"onActivityResult requestCode:" + requestCode
						+ " resultCode:" + resultCode);
		// Request code 10 goes to UnionPay and 0 to WeiXinPay; any other code is only logged.
		switch (requestCode) {
		case 10:
			UnionPay.onActivityResult(requestCode,resultCode,data);					
			break;
		case 0:
			WeiXinPay.onActivityResult(requestCode,resultCode,data);
			break;
		}
	}
	
	//支付宝支付
	public void RequestAlixPay(String id,String subject,String body,float price, String notify_url) {
		Log.v("MoonPay", "Call RequestAlixPay On MainActivity~!!!");
		Log.v("MoonPay",id+" "+subject+" "+body+" "+notify_url);
		payManagement.requestAlixPay(id,subject,body,price,notify_url);
	}	
	
	//银联支付
	public void RequestUnionPay(String sOrderId,String sTn,String sTitle,float cost)
	{
		Log.v("MoonPay", "Call RequestUnionPay On MainActivity~!!!");
		Log.v("MoonPay",sOrderId+" "+sTn+" "+sTitle);
		payManagement.requestUnionPay(sOrderId,sTn,sTitle,cost);
	}
	
	//微信支付
	public void RequestWeixinPay(String orderId,String name,float cost,String orderAmount, String mark, String notify_url,String businessID, String businessKey)
	{
		Log.v("MoonPay", "Call RequestWeixinPay On MainActivity~!!!");
		Log.v("MoonPay",orderId+" "+name+" "+orderAmount+" "+mark+" "+notify_url);
		payManagement.requestWeixinPay(orderId,name,cost,orderAmount,mark,notify_url,businessID,businessKey);		
	}
	
	//微信登陆
	public void	WeiXin(String Msg)
	{
		Log.i("-------打开微信-------",Msg);
		// The application is flagged before WXEntryActivity starts, and that activity receives Msg
		// under the extra key "Msg".
		qpwx2UNITY.ClickButton(true);
		Intent intent = new Intent(this, WXEntryActivity.class);
		intent.putExtra("Msg",Msg); 
		startActivity(intent);
	}
	
	//从浏览器链接获取的房间号
	public String GetRoomId(){
		Log.e("------------java","RoomId:"+RoomId);
		// Returns the static value set in onCreate, or "" when no link supplied one.
		return RoomId;
	}
}
