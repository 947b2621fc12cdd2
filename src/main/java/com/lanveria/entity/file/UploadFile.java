package com.lanveria.entity.file;

import android.app.Activity;

import com.lanveria.made.LuaEvent;
import com.lanveria.made.Utility;
import com.lanveria.util.HttpUtil;

import java.io.File;

/**
 * Sends a dump file to the server: the last of the comma-separated paths is zipped
 * (Utility.zipFile) and posted as a multipart form ("data" and the zip as "file"); Lua hears
 * onDumpFileUpload with 1 or 0.
 */
public class UploadFile {
	public void onThreadRun(Activity activity, final String filepath, final String data, final String url) {
		new Thread(new Runnable() {
			public void run() {
				String result = null;
				if (filepath != null) {
					File zip = new File(Utility.zipFile(filepath));
					if (zip.isFile()) {
						result = HttpUtil.upload(url, "POST", data, "file", zip);
						zip.delete();
					}
				}
				LuaEvent.onDumpFileUpload(result == null ? 0 : 1);
			}
		}, "UploadFile").start();
	}
}
