package com.lanveria.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtil {
	/** Unpacks the zip file src into the folder dest; false when it can't be read or written. */
	public static boolean Unzip(String src, String dest) {
		try {
			File root = new File(dest);
			ZipInputStream in = new ZipInputStream(new FileInputStream(src));
			try {
				boolean any = false;
				for (ZipEntry entry; (entry = in.getNextEntry()) != null;) {
					File file = new File(root, entry.getName());
					if (entry.isDirectory()) {
						file.mkdirs();
					} else {
						file.getParentFile().mkdirs();
						OutputStream out = new FileOutputStream(file);
						try {
							HttpUtil.copy(in, out);
						} finally {
							out.close();
						}
					}
					any = true;
				}
				return any;
			} finally {
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}
}
