/*
 * Reports Wi-Fi and mobile signal strength to Unity as small bar counts. Both methods get a system
 * service from the application context of UnityPlayer.currentActivity, with no state kept between
 * calls. The Wi-Fi path buckets the connected network's RSSI, while the mobile path walks the
 * device's cell list and reads a level from each known cell type.
 */
package com.calvemex.xzdd122;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthCdma;
import android.telephony.CellSignalStrengthGsm;
import android.telephony.CellSignalStrengthLte;
import android.telephony.TelephonyManager;

import com.unity3d.player.UnityPlayer;

import java.util.List;

public class GetWIFIRssi {
	
	public static int GetWIFISignalStrength(){
        Activity unityActivity = UnityPlayer.currentActivity;
		WifiManager wifiManager = (WifiManager)unityActivity.getApplicationContext().
			     getSystemService(Context.WIFI_SERVICE); 
		// calculateSignalLevel returns 0 to numberOfLevels - 1, so the result ranges from 0 to 4.
		int numberOfLevels = 5;
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		int level = WifiManager.calculateSignalLevel(wifiInfo.getRssi(), numberOfLevels);
		return level;  
	}
	
	/**
	 * The annotation only silences lint for the newer cell APIs used below and adds no runtime
	 * version check.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
    public static int GetTeleSignalStrength()
	{
        Activity unityActivity = UnityPlayer.currentActivity;
		Context context = unityActivity.getApplicationContext();
		TelephonyManager tm = (TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
		
		// This stays 0 when there is no list, or it holds no GSM, CDMA, LTE or WCDMA cells.
		int level = 0;
		List<CellInfo> listc = tm.getAllCellInfo();
		if(listc == null) return level;
		// Each matching cell overwrites level, so the result comes from the last GSM, CDMA, LTE or
		// WCDMA entry in list order, not the strongest. For example, an LTE cell at 3 followed by
		// a GSM cell at 1 returns 1.
		for(CellInfo info : listc){
	        if(info instanceof CellInfoGsm){
	            CellSignalStrengthGsm gsm = ((CellInfoGsm)info).getCellSignalStrength();
	            level = gsm.getLevel();
	        }else if(info instanceof CellInfoCdma){
	            CellSignalStrengthCdma cdma = ((CellInfoCdma)info).getCellSignalStrength();
	            level = cdma.getLevel();
	        }else if(info instanceof CellInfoLte){
	            CellSignalStrengthLte lte = ((CellInfoLte)info).getCellSignalStrength();
	            level = lte.getLevel();
	        }else if(info instanceof CellInfoWcdma){
	            // Only getLevel is needed, so the WCDMA strength is held through the base
	            // CellSignalStrength type.
	            CellSignalStrength wcdma = ((CellInfoWcdma)info).getCellSignalStrength();
	            level = wcdma.getLevel();
	        }
	    }
		return level;
	}
}
