// Stand-in for the WeChat Open SDK's BaseResp: 0 is granted, -4 denied.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseResp
{
	public int errCode;
}
