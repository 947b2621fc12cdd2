package com.tencent.mm.sdk.modelbase;

/**
 * Stand-in for the WeChat SDK (an outside library served under other package names only): a request
 * that an app hands to WeChat. Called members only.
 */
public abstract class BaseReq {
	public String transaction;
}
