package com.lanveria.patchupdate;

import android.content.Intent;
import android.net.Uri;

import com.lanveria.made.AppActivity;

import java.io.File;

/**
 * Hands a merged APK to the system's package installer.
 */
public class ApkInstall {
	public boolean startInstall(String apkPath) {
		if (apkPath == null || !new File(apkPath).isFile()) {
			return false;
		}
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		AppActivity.mActivity.startActivity(intent);
		return true;
	}
}
