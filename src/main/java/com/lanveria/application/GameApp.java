package com.lanveria.application;

import android.app.Application;

/**
 * The game's Application.
 */
public class GameApp extends Application {
	/** How far the game-services set-up got; printed in error reports. */
	public static int mInitWdjStep = 0;

	@Override
	public void onCreate() {
		super.onCreate();
	}
}
