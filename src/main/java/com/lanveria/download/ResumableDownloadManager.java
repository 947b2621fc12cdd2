package com.lanveria.download;

import com.lanveria.made.AppActivity;
import com.lanveria.util.HttpUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Downloads by URL into the download folder, each on a thread of its own. A paused or broken
 * download keeps what it got (name.part) and goes on from there with an HTTP range request.
 * Progress is in percent; a finished download reports 1, a failed one 0.
 */
public class ResumableDownloadManager {
	public interface DownloadEventListener {
		void onProgress(String url, int progress);

		void onFinish(String url, int result);
	}

	public static final int STATUS_NONE = 0;
	public static final int STATUS_DOWNLOADING = 1;
	public static final int STATUS_PAUSED = 2;
	public static final int STATUS_FINISHED = 3;
	public static final int STATUS_FAILED = 4;

	private static ResumableDownloadManager sInstance;
	private final Map<String, Task> mTasks = new HashMap<String, Task>();

	private static class Task {
		final String url;
		final File file;
		final File part;
		volatile int status = STATUS_NONE;
		volatile int progress;
		volatile DownloadEventListener listener;
		/** The thread now downloading; an earlier one (paused, then resumed) stops. */
		volatile Thread runner;

		Task(String url, File file) {
			this.url = url;
			this.file = file;
			this.part = new File(file.getPath() + ".part");
		}
	}

	public static synchronized ResumableDownloadManager getInstance() {
		if (sInstance == null) {
			sInstance = new ResumableDownloadManager();
		}
		return sInstance;
	}

	public String getDownloadDir() {
		return AppActivity.mActivity.mImagePath + "emotion/";
	}

	private File fileFor(String url) {
		String name = url.replaceAll("[?#].*$", "");
		name = name.substring(name.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
		if (name.isEmpty() || name.startsWith(".")) {
			name = "download" + Integer.toHexString(url.hashCode()) + name;
		}
		return new File(getDownloadDir(), name);
	}

	/** Starts afresh (what an earlier download of the URL left is dropped). */
	public synchronized void launchNewDownloadTask(String url, DownloadEventListener listener) {
		Task old = mTasks.remove(url);
		if (old != null) {
			old.status = STATUS_NONE;
		}
		Task task = new Task(url, fileFor(url));
		task.part.delete();
		task.listener = listener;
		mTasks.put(url, task);
		start(task);
	}

	public synchronized void pauseDownloadTask(String url) {
		Task task = mTasks.get(url);
		if (task != null && task.status == STATUS_DOWNLOADING) {
			task.status = STATUS_PAUSED;
		}
	}

	/** Goes on from what a paused or failed download kept; a finished or running one stays as it is. */
	public synchronized void resumeDownloadTask(String url, DownloadEventListener listener) {
		Task task = mTasks.get(url);
		if (task == null) {
			task = new Task(url, fileFor(url));
			mTasks.put(url, task);
		}
		task.listener = listener;
		if (task.status != STATUS_DOWNLOADING && task.status != STATUS_FINISHED) {
			start(task);
		}
	}

	public synchronized int queryDownloadStatus(String url) {
		Task task = mTasks.get(url);
		if (task != null) {
			return task.status;
		}
		return fileFor(url).exists() ? STATUS_FINISHED : STATUS_NONE;
	}

	public synchronized int queryDownloadProgress(String url) {
		Task task = mTasks.get(url);
		if (task != null) {
			return task.progress;
		}
		return fileFor(url).exists() ? 100 : 0;
	}

	/** Stops the download and deletes its files; false when there was nothing to delete. */
	public synchronized boolean deleteDownloadTask(String url) {
		Task task = mTasks.remove(url);
		if (task != null) {
			task.status = STATUS_NONE;
		}
		File file = fileFor(url);
		boolean deleted = new File(file.getPath() + ".part").delete();
		deleted |= file.delete();
		return task != null || deleted;
	}

	private void start(final Task task) {
		task.status = STATUS_DOWNLOADING;
		task.runner = new Thread(new Runnable() {
			public void run() {
				download(task);
			}
		}, "Download " + task.url);
		task.runner.start();
	}

	private static boolean running(Task task) {
		return task.status == STATUS_DOWNLOADING && task.runner == Thread.currentThread();
	}

	private void download(Task task) {
		try {
			task.file.getParentFile().mkdirs();
			long have = task.part.length();
			HttpURLConnection conn = HttpUtil.open(task.url, "GET");
			if (have > 0) {
				conn.setRequestProperty("Range", "bytes=" + have + "-");
			}
			int code = conn.getResponseCode();
			if (code == HttpURLConnection.HTTP_OK) {
				have = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				throw new IOException("HTTP " + code);
			}
			long length = conn.getContentLengthLong();
			long total = length < 0 ? -1 : have + length;
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(task.part, have > 0);
			try {
				byte[] buf = new byte[8192];
				for (int n; (n = in.read(buf)) > 0;) {
					if (!running(task)) {
						return;
					}
					out.write(buf, 0, n);
					have += n;
					int progress = total > 0 ? (int) (have * 100 / total) : 0;
					if (progress != task.progress) {
						task.progress = progress;
						task.listener.onProgress(task.url, progress);
					}
				}
			} finally {
				out.close();
				in.close();
				conn.disconnect();
			}
			if (total > 0 && have < total) {
				throw new IOException("short download");
			}
			if (!running(task)) {
				return;
			}
			task.file.delete();
			if (!task.part.renameTo(task.file)) {
				throw new IOException("can't keep " + task.file);
			}
			task.progress = 100;
			task.status = STATUS_FINISHED;
			task.listener.onFinish(task.url, 1);
		} catch (IOException | RuntimeException e) {
			if (running(task)) {
				task.status = STATUS_FAILED;
				task.listener.onFinish(task.url, 0);
			}
		}
	}
}
