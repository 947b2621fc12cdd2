package com.lanveria.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * The game's HTTP requests: a body posted as it is, or a multipart form with a "data" field and one
 * file. Each answers the response body, or null on a failure or a status other than 2xx. open()
 * makes a connection with the same timeouts (downloads read it themselves).
 */
public class HttpUtil {
	private static final int TIMEOUT_MS = 15000;

	public static String post(String url, String contentType, byte[] body) {
		try {
			HttpURLConnection conn = open(url, "POST");
			conn.setRequestProperty("Content-Type", contentType);
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();
			return answer(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	/** A multipart form: field "data" (when not null) and the file as fileField. */
	public static String upload(String url, String method, String data, String fileField, File file) {
		String boundary = "----lanveria" + System.currentTimeMillis();
		try {
			HttpURLConnection conn = open(url, method == null || method.isEmpty() ? "POST" : method.toUpperCase());
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			conn.setDoOutput(true);
			OutputStream out = conn.getOutputStream();
			if (data != null) {
				out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"data\"\r\n\r\n" + data + "\r\n")
						.getBytes(StandardCharsets.UTF_8));
			}
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + fileField + "\"; filename=\""
					+ file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes(StandardCharsets.UTF_8));
			InputStream in = new FileInputStream(file);
			try {
				copy(in, out);
			} finally {
				in.close();
			}
			out.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
			out.close();
			return answer(conn);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static HttpURLConnection open(String url, String method) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_MS);
		conn.setReadTimeout(TIMEOUT_MS);
		conn.setRequestMethod(method);
		return conn;
	}

	private static String answer(HttpURLConnection conn) throws IOException {
		try {
			int status = conn.getResponseCode();
			if (status / 100 != 2) {
				return null;
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			InputStream in = conn.getInputStream();
			copy(in, body);
			in.close();
			return new String(body.toByteArray(), StandardCharsets.UTF_8);
		} finally {
			conn.disconnect();
		}
	}

	public static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
	}
}
