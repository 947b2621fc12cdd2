package com.brarofen.mariosdk.utils;

import android.os.AsyncTask;

public class TaskUtils {

  /** Runs the task on the shared thread pool, so several tasks run at once. */
  public static <R, P> AsyncTask<Void, P, R> execute(AsyncTask<Void, P, R> task, Void[] params) {
    return task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
  }
}
