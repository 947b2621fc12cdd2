package com.brarofen.mariosdk.task;

/**
 * Work queued in TaskManager under a trigger; tasks with a smaller priority run first.
 */
public interface MarioTask {
  void execute();

  Comparable getPriority();
}
