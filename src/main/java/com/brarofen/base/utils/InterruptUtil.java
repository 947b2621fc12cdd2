package com.brarofen.base.utils;

/**
 * Lets long loops on worker threads stop when their thread is interrupted.
 */
public class InterruptUtil {

  /** Throws (and clears the flag) when the current thread has been interrupted. */
  public static void checkInterrupted() throws InterruptedException {
    if (Thread.interrupted()) {
      throw new InterruptedException();
    }
  }
}
