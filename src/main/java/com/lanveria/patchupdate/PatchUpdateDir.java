package com.lanveria.patchupdate;

import com.lanveria.entity.sysInfo.SystemInfo;
import com.lanveria.made.AppActivity;

import java.io.File;

/**
 * The folder where a patch update is downloaded and merged: "patch/" in the internal update
 * folder. Lua gets it as patchUpdate.patchDir.
 */
public class PatchUpdateDir {
	public static String createDir() {
		File dir = new File(SystemInfo.getInternalUpdatePath(AppActivity.mActivity), "patch");
		dir.mkdirs();
		String path = dir.getAbsolutePath() + File.separator;
		AppActivity.dict_set_string("patchUpdate", "patchDir", path);
		return path;
	}
}
