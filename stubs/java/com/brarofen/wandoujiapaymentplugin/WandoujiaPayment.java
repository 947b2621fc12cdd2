package com.brarofen.wandoujiapaymentplugin;

/**
 * Stand-in for the vendor's billing SDK (not available here), with only the members the code calls.
 * It is never initialised with an app, so it holds no app key id and names no download resource
 * (PackageUpdateManager then asks for the default one); it takes no payment, so nothing is ever paid.
 */
public class WandoujiaPayment {
	private static final WandoujiaPayment INSTANCE = new WandoujiaPayment();

	private WandoujiaPayment() {
	}

	public static WandoujiaPayment getInstance() {
		return INSTANCE;
	}

	/** The app key id the SDK was initialised with; null before that. */
	public String getAppKeyId() {
		return null;
	}

	/** The resource the SDK was told to download; null names none. */
	public static String getDownloadResourceName() {
		return null;
	}
}
