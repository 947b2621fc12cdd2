package com.lanveria.entity.common;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Runs a job off the UI thread. With a message, a progress dialog shows meanwhile; cancelable lets
 * the back key close it (the job is then told through onUIBackPressed and its UI part is skipped).
 */
public class ThreadTask {
	public static void start(final Activity activity, final String msg, final boolean cancelable, final OnThreadTask task) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				final ProgressDialog dialog = msg == null ? null : new ProgressDialog(activity);
				final boolean[] cancelled = new boolean[1];
				if (dialog != null) {
					dialog.setMessage(msg);
					dialog.setCancelable(cancelable);
					dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
						public void onCancel(DialogInterface d) {
							cancelled[0] = true;
							task.onUIBackPressed();
						}
					});
					dialog.show();
				}
				new Thread(new Runnable() {
					public void run() {
						task.onThreadRun();
						activity.runOnUiThread(new Runnable() {
							public void run() {
								if (dialog != null) {
									dialog.dismiss();
								}
								if (!cancelled[0]) {
									task.onAfterUIRun();
								}
							}
						});
					}
				}, "ThreadTask").start();
			}
		});
	}
}
