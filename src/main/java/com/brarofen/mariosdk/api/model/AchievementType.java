/*
 * Splits one-step achievements from progress achievements, which report current and goal progress
 * values.
 */
package com.brarofen.mariosdk.api.model;

/**
 * 该AchievementType有两种类型：NORMAL_ACHIEVEMENT，PROGRESS_ACHIEVEMENT。分别代表一般成就和分阶段成就。一般成就只有目标达成和未达成两种状态，而分阶段成就则有多个级别的进展。
 */
public enum AchievementType {

  NORMAL_ACHIEVEMENT,

  PROGRESS_ACHIEVEMENT;

}
