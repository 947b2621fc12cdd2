/*
 * Runs a task and then removes it from the task manager under the given trigger type; removal
 * happens only after execute returns, so it is skipped if execute throws.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.task.MarioTask;

class TaskRetryRunnable implements Runnable {
    final TaskManager taskManager;
    final MarioTask task;
    final TaskManager.TaskTriggerType triggerType;

    TaskRetryRunnable(TaskManager taskManager, MarioTask task, TaskManager.TaskTriggerType triggerType) {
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
