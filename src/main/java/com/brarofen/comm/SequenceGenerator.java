package com.brarofen.comm;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Hands out increasing ids, one per connected channel (kept as the channel's attachment), from any
 * thread.
 */
public final class SequenceGenerator {

  private static final AtomicInteger next = new AtomicInteger(1);

  private SequenceGenerator() {
  }

  public static Integer nextId() {
    return next.getAndIncrement();
  }
}
