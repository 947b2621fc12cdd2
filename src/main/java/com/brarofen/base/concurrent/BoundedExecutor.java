package com.brarofen.base.concurrent;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A pool of at most maxThreads threads; idle threads end after keepAliveMs. Queued tasks wait in an
 * unbounded queue, from which remove takes a task that has not started yet.
 */
public class BoundedExecutor {
  private final ThreadPoolExecutor executor;

  public BoundedExecutor(int maxThreads, long keepAliveMs) {
    executor = new ThreadPoolExecutor(maxThreads, maxThreads, keepAliveMs, TimeUnit.MILLISECONDS,
        new LinkedBlockingQueue<Runnable>());
    executor.allowCoreThreadTimeOut(true);
  }

  public <T> Future<T> submit(Callable<T> task) {
    return executor.submit(task);
  }

  public void execute(Runnable task) {
    executor.execute(task);
  }

  /**
   * safe: also drop cancelled futures left in the queue.
   */
  public boolean remove(Runnable task, boolean safe) {
    boolean removed = executor.remove(task);
    if (safe) {
      executor.purge();
    }
    return removed;
  }
}
