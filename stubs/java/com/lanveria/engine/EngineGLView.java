package com.lanveria.engine;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

/**
 * Stand-in for the engine's GL view (a renderer, not rebuilt here). It draws nothing; it takes the
 * touch switch and hands keys to its activity, as the engine's view does before passing them to Lua.
 */
public class EngineGLView extends View {
	private boolean mCanTouch = true;

	public EngineGLView(Activity activity) {
		super(activity);
	}

	public void setCanTouch(boolean canTouch) {
		mCanTouch = canTouch;
	}

	public boolean canTouch() {
		return mCanTouch;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return ((Activity) getContext()).onKeyDown(keyCode, event);
	}
}
