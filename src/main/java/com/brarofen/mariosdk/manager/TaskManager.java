package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.task.MarioTask;

import java.util.EnumMap;
import java.util.Map;
import java.util.PriorityQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Queues tasks per trigger; runNext(trigger) runs that queue off the main thread, one task after
 * another in priority order, each leaving the queue once it has run.
 */
public class TaskManager {

  public enum TaskTriggerType {
    WIFI, RETRY
  }

  private static TaskManager instance;

  private final Map<TaskTriggerType, PriorityQueue<MarioTask>> tasks =
      new EnumMap<TaskTriggerType, PriorityQueue<MarioTask>>(TaskTriggerType.class);
  private final Map<TaskTriggerType, MarioTask> running =
      new EnumMap<TaskTriggerType, MarioTask>(TaskTriggerType.class);
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  private TaskManager() {
  }

  public static synchronized TaskManager getInstance() {
    if (instance == null) {
      instance = new TaskManager();
    }
    return instance;
  }

  @SuppressWarnings("unchecked")
  public synchronized void addTask(TaskTriggerType type, MarioTask task) {
    PriorityQueue<MarioTask> queue = tasks.get(type);
    if (queue == null) {
      queue = new PriorityQueue<MarioTask>(11, new MarioTaskComparator());
      tasks.put(type, queue);
    }
    if (!queue.contains(task)) {
      queue.add(task);
    }
  }

  public synchronized void removeTask(TaskTriggerType type, MarioTask task) {
    PriorityQueue<MarioTask> queue = tasks.get(type);
    if (queue != null) {
      queue.remove(task);
    }
    if (running.get(type) == task) {
      running.remove(type);
      runNext(type);
    }
  }

  public synchronized void runNext(TaskTriggerType type) {
    PriorityQueue<MarioTask> queue = tasks.get(type);
    MarioTask task = queue == null ? null : queue.peek();
    if (task != null && running.get(type) == null) {
      running.put(type, task);
      executor.execute(type == TaskTriggerType.RETRY ? new TaskRetryRunnable(this, task, type)
          : new TaskTriggerRunnable(this, task, type));
    }
  }
}
