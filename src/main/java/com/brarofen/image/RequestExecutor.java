/*
 * Wraps a BoundedExecutor built with ImageLoader's bitmap thread count: FutureTask requests enter
 * through execute and are withdrawn through remove on cancel, while submit carries memory-cache
 * writes.
 */
package com.brarofen.image;

import android.graphics.Bitmap;

import com.brarofen.base.concurrent.BoundedExecutor;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;

class RequestExecutor {
  private final BoundedExecutor executor;

  public RequestExecutor(int maxThreads) {
    executor = new BoundedExecutor(maxThreads, 60 * 1000L);
  }

  public Future<Bitmap> submit(Callable<Bitmap> task) {
    return executor.submit(task);
  }

  public void execute(Runnable task) {
    executor.execute(task);
  }

  public boolean remove(Runnable task, boolean safe) {
    return executor.remove(task, safe);
  }

}
