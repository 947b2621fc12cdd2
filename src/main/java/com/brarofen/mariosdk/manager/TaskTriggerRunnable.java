/*
 * Runs a task and then removes it from the task manager under its trigger type; removal follows
 * execute, so an exception from execute leaves the task registered.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.task.MarioTask;

class TaskTriggerRunnable implements Runnable {

    final TaskManager taskManager;
    final MarioTask task;
    final TaskManager.TaskTriggerType triggerType;

    TaskTriggerRunnable(TaskManager taskManager, MarioTask task, TaskManager.TaskTriggerType triggerType) {
        this.taskManager = taskManager;
        this.task = task;
        this.triggerType = triggerType;
    }

    @Override
    public void run() {
        this.task.execute();
        this.taskManager.removeTask(this.triggerType, this.task);
    }
}
