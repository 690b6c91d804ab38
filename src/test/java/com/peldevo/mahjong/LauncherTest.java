package com.peldevo.mahjong;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.net.wifi.*;
import android.os.*;
import android.telephony.*;
import android.util.Base64;

import com.calvemex.mahjong.task.QP2UNITY;
import com.calvemex.xzdd122.*;
import com.peldevo.mahjong.wxapi.WXEntryActivity;
import com.unity3d.player.UnityPlayer;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import java.io.File;
import java.net.*;
import java.security.*;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest
{
	private Launcher launcher;

	@Before
	public void setUp()
	{
		Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("mahjong://room?RoomId=8812"));
		// setup() runs create, start and resume, so the activity's startup, including reading the
		// link, has finished before any test runs.
		launcher = Robolectric.buildActivity(Launcher.class, link).setup().get();
	}

	/**
	 * Returns the Unity messages in the order they were sent, each formatted by the UnityPlayer
	 * stub as object.method(message), for example GameManager.AliPayResult(6001).
	 */
	private static List<String> unity()
	{
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg);
		}
		return messages;
	}

	@Test
	public void startsFromBrowserLinkWithRoomId()
	{
		assertEquals("8812", launcher.GetRoomId());
		assertTrue(launcher.getApplication() instanceof QP2UNITY);
		assertSame(launcher, UnityPlayer.currentActivity);
	}

	@Test
	public void clickShakeVibratesPatternOnce()
	{
		launcher.ClickShake();
		ShadowVibrator vibrator = shadowOf((Vibrator) launcher.getSystemService(Context.VIBRATOR_SERVICE));
		// The pattern starts with a delay and then alternates on and off: wait 100 ms, vibrate 10
		// ms, pause 100 ms, vibrate 1000 ms. Repeat -1 means it plays once.
		assertArrayEquals(new long[] {100, 10, 100, 1000}, vibrator.getPattern());
		assertEquals(-1, vibrator.getRepeat());
	}

	@Test
	public void checkHasInstallAPK()
	{
		PackageInfo info = new PackageInfo();
		info.packageName = "com.other.game";
		// Only com.other.game is registered, so getPackageInfo succeeds for it and throws
		// NameNotFoundException for any other name, giving 1 and 0.
		shadowOf(launcher.getPackageManager()).installPackage(info);
		assertEquals(1, launcher.CheckHasInstallAPK("com.other.game"));
		assertEquals(0, launcher.CheckHasInstallAPK("com.not.there"));
	}

	@Test
	public void lauchAppStartsItsActivity()
	{
		launcher.LauchApp("com.other.game", "com.other.game.Main");
		// flattenToShortString drops the package prefix from a class inside that package, so
		// com.other.game.Main prints as com.other.game/.Main.
		assertEquals("com.other.game/.Main", shadowOf(launcher).getNextStartedActivity().getComponent().flattenToShortString());
	}

	@Test
	public void installAPKOpensInstallerOnlyForAFile() throws Exception
	{
		// createTempFile leaves a real empty file, so the exists() check passes. The same path
		// plus .gone does not exist, so no intent is started and the next one is null.
		File apk = File.createTempFile("update", ".apk");
		launcher.InstallAPK(apk.getPath());
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Uri.fromFile(apk), started.getData());
		assertEquals("application/vnd.android.package-archive", started.getType());
		launcher.InstallAPK(apk.getPath() + ".gone");
		assertNull(shadowOf(launcher).getNextStartedActivity());
	}

	@Test
	public void phoneCallAndDeviceInfo()
	{
		launcher.PhoneCall("10086");
		Intent started = shadowOf(launcher).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, started.getAction());
		assertEquals("tel:10086", started.getDataString());
		// ShadowBuild.setModel changes Build.MODEL, which GetDeviceInfo must return.
		ShadowBuild.setModel("MI 6");
		assertEquals("MI 6", launcher.GetDeviceInfo());
	}

	@Test
	public void getMACAddressReadsWlan0() throws Exception
	{
		String mac = launcher.GetMACAddress();
		// NetworkInterface reads the real machine running the test, so both outcomes are accepted:
		// an empty string when there is no wlan0, and otherwise six upper-case hex pairs joined by
		// colons.
		if (NetworkInterface.getByName("wlan0") == null) {
			assertEquals("", mac);
		} else {
			assertTrue(mac, mac.matches("([0-9A-F]{2}:){5}[0-9A-F]{2}"));
		}
	}

	@Test
	public void batteryStateAndLevel()
	{
		// Each row pairs a status with the code BatteryState must give: charging 1, discharging 0,
		// not charging 0, full 2, unknown -1.
		int[][] states = {{BatteryManager.BATTERY_STATUS_CHARGING, 1}, {BatteryManager.BATTERY_STATUS_DISCHARGING, 0},
			{BatteryManager.BATTERY_STATUS_NOT_CHARGING, 0}, {BatteryManager.BATTERY_STATUS_FULL, 2}, {BatteryManager.BATTERY_STATUS_UNKNOWN, -1}};
		for (int[] state : states) {
			// A sticky broadcast replaces the previous one, so each check sees only its own
			// status. The level is 57 in every broadcast, which the final BatteryLevel check
			// relies on.
			launcher.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, state[0]).putExtra(BatteryManager.EXTRA_LEVEL, 57));
			assertEquals(state[1], GetBattery.BatteryState());
		}
		assertEquals(57, GetBattery.BatteryLevel());
	}

	@Test
	public void wifiAndTeleSignalStrength()
	{
		WifiInfo info = ShadowWifiInfo.newInstance();
		// An RSSI of -50 dBm must come out as signal level 4.
		shadowOf(info).setRssi(-50);
		shadowOf((WifiManager) launcher.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
		assertEquals(4, GetWIFIRssi.GetWIFISignalStrength());

		ShadowTelephonyManager tm = shadowOf((TelephonyManager) launcher.getSystemService(Context.TELEPHONY_SERVICE));
		// A null cell list and an empty one must both give 0 without throwing.
		tm.setAllCellInfo(null);
		assertEquals(0, GetWIFIRssi.GetTeleSignalStrength());
		tm.setAllCellInfo(Collections.<CellInfo>emptyList());
		assertEquals(0, GetWIFIRssi.GetTeleSignalStrength());
		CellInfoGsm gsm = CellInfoGsmBuilder.newBuilder()
			.setCellSignalStrength(CellSignalStrengthGsmBuilder.newBuilder().setRssi(-60).build()).build();
		CellInfoLte lte = CellInfoLteBuilder.newBuilder()
			.setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-112).build()).build();
		tm.setAllCellInfo(Arrays.<CellInfo>asList(gsm, lte));
		// With a GSM entry and an LTE entry, the expected value is the LTE entry's level as the
		// framework computes it, not a fixed number.
		assertEquals(lte.getCellSignalStrength().getLevel(), GetWIFIRssi.GetTeleSignalStrength());
	}

	@Test
	public void aliPaySignsOrderAndSendsResultStatus() throws Exception
	{
		KeyPair keys = KeyPairGenerator.getInstance("RSA").generateKeyPair();
		// Java encodes the private key of a fresh pair as PKCS#8, and it is put into Base64, the
		// form the Alipay signing accepts.
		launcher.SetAliPayInfo("2088", "shop", Base64.encodeToString(keys.getPrivate().getEncoded(), Base64.DEFAULT));
		launcher.RequestAlixPay("A1", "Gems", "60 gems", 6.5f, "http://pay/notify");
		// Payment finishes on a background thread, so the test polls up to 500 times at 10 ms,
		// about 5 seconds, for the first Unity message.
		for (int i = 0; i < 500 && unity().isEmpty(); i++) {
			Thread.sleep(10);
		}
		// 6001 is the PayTask stub's fixed answer.
		assertEquals(Arrays.asList("GameManager.AliPayResult(6001)"), unity());
		// The PayTask stub logged the exact string it received under the tag AliPay.
		String payInfo = ShadowLog.getLogsForTag("AliPay").get(0).msg;
		String orderInfo = payInfo.substring(0, payInfo.indexOf("&sign=\""));
		assertTrue(orderInfo, orderInfo.startsWith("partner=\"2088\"&seller_id=\"shop\"&out_trade_no=\"A1\"&subject=\"Gems\""
			+ "&body=\"60 gems\"&total_fee=\"6.5\"&notify_url=\"http://pay/notify\""));
		// orderInfo.length() + 7 skips the 7 characters of &sign=" to reach the URL-encoded
		// signature, which ends where "&sign_type begins.
		String sign = payInfo.substring(orderInfo.length() + 7, payInfo.indexOf("\"&sign_type=\"RSA\""));
		Signature verifier = Signature.getInstance("SHA1withRSA");
		verifier.initVerify(keys.getPublic());
		verifier.update(orderInfo.getBytes("UTF-8"));
		// URL-decoding, Base64-decoding and verifying with the public key shows that the signature
		// covers exactly the order string.
		assertTrue(verifier.verify(Base64.decode(URLDecoder.decode(sign, "UTF-8"), Base64.DEFAULT)));
	}

	@Test
	public void aliPayFailsBeforePartnerInfoOrWithBadKey()
	{
		// The first request comes before any partner info and the second uses a key string that
		// yields no RSA private key; both must report fail.
		launcher.RequestAlixPay("A1", "Gems", "60 gems", 6.5f, "http://pay/notify");
		launcher.SetAliPayInfo("2088", "shop", "bm90IGEga2V5");
		launcher.RequestAlixPay("A1", "Gems", "60 gems", 6.5f, "http://pay/notify");
		assertEquals(Arrays.asList("GameManager.AliPayResult(fail)", "GameManager.AliPayResult(fail)"), unity());
		// No AliPay log line means PayTask was never reached.
		assertTrue(ShadowLog.getLogsForTag("AliPay").isEmpty());
	}

	@Test
	public void unionPayAnswerReachesUnity()
	{
		launcher.RequestUnionPay("U1", "TN123", "Gems", 6.5f);
		ShadowActivity.IntentForResult pay = shadowOf(launcher).getNextStartedActivityForResult();
		// The UnionPay stub asks for request code 10 and passes the transaction number as tn.
		assertEquals(10, pay.requestCode);
		assertEquals("TN123", pay.intent.getStringExtra("tn"));
		shadowOf(launcher).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("pay_result", "success"));
		// Calling onActivityResult directly with null data must still send fail.
		launcher.onActivityResult(10, Activity.RESULT_CANCELED, null);
		assertEquals(Arrays.asList("GameManager.UnionPayResult(success)", "GameManager.UnionPayResult(fail)"), unity());
	}

	@Test
	public void weixinPaySignsRequestAndAnswerReachesUnity()
	{
		launcher.RequestWeixinPay("W1", "Gems", 6.5f, "600", "room", "http://pay/notify", "mch1", "KEY");
		ShadowActivity.IntentForResult pay = shadowOf(launcher).getNextStartedActivityForResult();
		// The WeChat pay stub uses request code 0. The expected string shows the alphabetical key
		// order, total_fee taken from the string 600 rather than the float 6.5, and a 32-digit
		// upper-case sign.
		assertEquals(0, pay.requestCode);
		assertEquals("attach=room&body=Gems&mch_id=mch1&notify_url=http://pay/notify&out_trade_no=W1&total_fee=600"
			+ "&sign=B5058AA66E79EE4AF35A7CE3D9A7F7CB", pay.intent.getStringExtra("payInfo"));
		// errCode -2 must reach Unity unchanged, as text.
		shadowOf(launcher).receiveResult(pay.intent, Activity.RESULT_OK, new Intent().putExtra("errCode", -2));
		assertEquals(Arrays.asList("GameManager.WeixinPayResult(-2)"), unity());
	}

	@Test
	public void weiXinLoginDeclinedSendsErrorCode()
	{
		// The intent that WeiXin starts is used to build WXEntryActivity, which must clear the
		// click flag, send the auth request with state login, and finish.
		launcher.WeiXin("login");
		WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, shadowOf(launcher).getNextStartedActivity()).setup().get();
		assertFalse(((QP2UNITY) launcher.getApplication()).isClickButton);
		assertEquals("sendReq scope=snsapi_userinfo state=login", ShadowLog.getLogsForTag("WeChat").get(0).msg);
		assertTrue(entry.isFinishing());
		// The WeChat stub answered by starting WXEntryActivity with errCode -4. Building that
		// activity plays the reply, which must reach Unity as -4.
		Robolectric.buildActivity(WXEntryActivity.class, shadowOf(entry).getNextStartedActivity()).setup();
		assertEquals(Arrays.asList("GameManager.WeiXinLoginResult(-4)"), unity());
	}

	@Test
	public void weiXinLoginGrantedSendsCode()
	{
		// The flag is unset in a fresh application, so the request branch is skipped. An intent
		// without errCode makes handleIntent return false, so this first launch neither reports to
		// Unity nor finishes.
		ActivityController<WXEntryActivity> entry = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup();
		// newIntent goes through onNewIntent, and errCode 0 selects the login-code branch of
		// onResp.
		entry.newIntent(new Intent().putExtra("errCode", 0).putExtra("code", "C0DE"));
		assertEquals(Arrays.asList("GameManager.WeiXinLoginResult(C0DE)"), unity());
		assertTrue(entry.get().isFinishing());
	}
}
