/*
 * Reads the device's battery charging state and raw charge level for Unity callers. Each method
 * takes the application context from UnityPlayer.currentActivity and asks registerReceiver for the
 * sticky ACTION_BATTERY_CHANGED intent, then reads one extra from it, with no state kept between
 * calls.
 */
package com.calvemex.xzdd122;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.unity3d.player.UnityPlayer;

public class GetBattery
{
	/*
	BATTERY_STATUS_UNKNOWN:         -1
	BATTERY_STATUS_CHARGING:         1
	BATTERY_STATUS_DISCHARGING:      0
	BATTERY_STATUS_NOT_CHARGING:     0
	BATTERY_STATUS_FULL:             2
	*/
	public static int BatteryState(){
		int nowState = -1;		
		Activity unityActivity = UnityPlayer.currentActivity; 
		  
	    Context context = unityActivity.getApplicationContext();
	    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	    // Passing a null receiver registers nothing; it only returns the most recent sticky
	    // battery broadcast.
	    Intent batteryStatus = context.registerReceiver(null, ifilter);

	    // Are we charging / charged?
	    int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS,-1);
	    // Any status without a case here, including the -1 default for a missing extra, leaves
	    // nowState at -1.
	    switch (status) {
	    case BatteryManager.BATTERY_STATUS_CHARGING:
	    	nowState = 1;
	        break;
	    case BatteryManager.BATTERY_STATUS_DISCHARGING:
	    	nowState = 0;
	        break;
	    case BatteryManager.BATTERY_STATUS_FULL:
	    	nowState = 2;
	        break;
	    case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
	    	nowState = 0;
	        break;
	    case BatteryManager.BATTERY_STATUS_UNKNOWN:
	        break;
	    }
		return nowState;
	}
	public static int BatteryLevel(){
		Activity unityActivity = UnityPlayer.currentActivity; 
		  
	    Context context = unityActivity.getApplicationContext();
	    IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
	    Intent batteryStatus = context.registerReceiver(null, ifilter);

	    // This is the raw EXTRA_LEVEL, not divided by EXTRA_SCALE, and -1 when the extra is
	    // absent.
	    int nowLevel = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL,-1);
		return nowLevel;
	}
}
