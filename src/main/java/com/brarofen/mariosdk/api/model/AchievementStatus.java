/*
 * Three visibility states of an achievement for a player, from hidden to unlocked.
 */
package com.brarofen.mariosdk.api.model;

/**
 * 该AchievementStatus有三种状态：HIDDEN，REVEALED，UNLOCKED。分别表示该玩家未知，已知，解锁。
 */
public enum  AchievementStatus {

  HIDDEN,

  REVEALED,

  UNLOCKED;

}
