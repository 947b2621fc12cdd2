package com.lanveria.application;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.brarofen.mariosdk.api.WandouGames;
import com.lanveria.lordland.wdj.R;

/**
 * The game's Application.
 */
public class GameApp extends Application {
	/** How far the game-services set-up got; printed in error reports. */
	public static int mInitWdjStep = 0;

	private static WandouGames wandouGames;

	/** The game-services SDK, built in onCreate with the app key and secret of the manifest. */
	public static WandouGames getWandouGames() {
		return wandouGames;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		mInitWdjStep = 1;
		try {
			ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle meta = info.metaData;
			long appKey = Long.parseLong(String.valueOf(meta.get("WDJ_APP_KEY")));
			String secret = meta.getString("WDJ_SECRET_KEY");
			mInitWdjStep = 2;
			wandouGames = new WandouGames.Builder(this, appKey, secret).setIconResource(R.drawable.icon)
					.create();
			mInitWdjStep = 3;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}
}
