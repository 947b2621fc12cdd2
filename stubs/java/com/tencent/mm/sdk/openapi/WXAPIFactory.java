package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the WeChat SDK (not served under these package names): makes the IWXAPI that hands
 * requests to the WeChat app. There is no WeChat app here: WeChat counts as installed only when the
 * package manager knows its package, and a request it takes is recorded (see {@link #sent()})
 * instead of being handed over. Without WeChat, sendReq refuses, as the SDK does.
 */
public class WXAPIFactory {
	public static final String WECHAT_PACKAGE = "com.tencent.mm";
	/** WeChat's meta-data naming the API level it supports; apps need at least the SDK's level. */
	public static final String SDK_VERSION_KEY = "com.tencent.mm.BuildInfo.OPEN_SDK_VERSION";
	public static final int SDK_VERSION = 0x21020001;

	private static final List<BaseReq> sSent = new ArrayList<BaseReq>();

	public static IWXAPI createWXAPI(final Context context, final String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return isWXAppInstalled();
			}

			public boolean isWXAppInstalled() {
				return wechat(context) != null;
			}

			public boolean isWXAppSupportAPI() {
				ApplicationInfo info = wechat(context);
				return info != null && info.metaData != null && info.metaData.getInt(SDK_VERSION_KEY) >= SDK_VERSION;
			}

			public boolean sendReq(BaseReq req) {
				if (req == null || !isWXAppInstalled()) {
					return false;
				}
				synchronized (sSent) {
					sSent.add(req);
				}
				return true;
			}
		};
	}

	private static ApplicationInfo wechat(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(WECHAT_PACKAGE, PackageManager.GET_META_DATA);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/** The requests WeChat took, oldest first. */
	public static List<BaseReq> sent() {
		synchronized (sSent) {
			return new ArrayList<BaseReq>(sSent);
		}
	}
}
