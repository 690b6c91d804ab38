/*
 * Gives the game Android helpers that all act through the Activity passed to the constructor:
 * checking whether a package is installed, starting another app's activity, opening the system
 * installer for an APK, placing a call and reading the device model. The methods keep no state
 * besides that Activity, so they can be called in any order.
 */
package com.calvemex.gameframe;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.io.File;

public class GameFrame
{
	private Activity activity;
	
	public GameFrame(Activity activity)
	{
		this.activity = activity;
	}
	
	//已安装返回1，未安装返回0
	public int checkHasInstallAPK(String packageName)
	{
		try {
			activity.getPackageManager().getPackageInfo(packageName, 0);
			return 1;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}
	
	public void LauchApp(String packageName,String startActivityName)
	{
		Intent intent = new Intent();
		intent.setClassName(packageName, startActivityName);
		// NEW_TASK starts the other app in its own task rather than on top of the game's.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	public void InstallAPK(String dirFilePath)
	{
		File file = new File(dirFilePath);
		if (!file.exists()) {
			// A missing file is only logged, so nothing is started and the caller gets no error
			// back.
			Log.e("GameFrame", "InstallAPK no file:" + dirFilePath);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
	
	public void PhoneCall(String phoneNumber)
	{
		activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
	}
	
	public String GetDeviceInfo()
	{
		return Build.MODEL;
	}
}
