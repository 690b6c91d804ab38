/*
 * There is one instance per process, reached through getApplication(), so the flag set here is the
 * same one WXEntryActivity reads.
 */
package com.calvemex.mahjong.task;

import android.app.Application;

public class QP2UNITY extends Application
{
	//Unity里接收消息的物体
	public static final String UNITY_OBJECT = "GameManager";
	
	//微信登陆按钮已按下，WXEntryActivity读取
	public boolean isClickButton = false;
	
	public void ClickButton(boolean isClick)
	{
		isClickButton = isClick;
	}
}
