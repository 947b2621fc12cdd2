package com.lanveria.entity.common;

/**
 * A job for ThreadTask: onThreadRun on a worker thread, then onAfterUIRun on the UI thread;
 * onUIBackPressed when the user cancels its progress dialog.
 */
public interface OnThreadTask {
	void onThreadRun();

	void onAfterUIRun();

	void onUIBackPressed();
}
