/*
 * Orders MarioTask objects in ascending order of their priorities' compareTo; because the
 * Comparator is raw, any other argument type throws ClassCastException.
 */
package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.task.MarioTask;

import java.util.Comparator;

final class MarioTaskComparator implements Comparator {

    MarioTaskComparator() {
    }

    @Override
    public int compare(Object o1, Object o2) {
        return this.compareTasks((MarioTask)o1, (MarioTask)o2);
    }

    public int compareTasks(MarioTask task1, MarioTask task2) {
        return task1.getPriority().compareTo(task2.getPriority());
    }
}
