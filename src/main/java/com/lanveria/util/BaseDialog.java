package com.lanveria.util;

import android.app.AlertDialog;

import com.lanveria.made.AppActivity;

/**
 * A message box with one OK button.
 */
public class BaseDialog {
	public static void showMessage(final String msg) {
		AppActivity.mActivity.runOnUiThread(new Runnable() {
			public void run() {
				new AlertDialog.Builder(AppActivity.mActivity).setMessage(msg)
						.setPositiveButton(android.R.string.ok, null).show();
			}
		});
	}
}
