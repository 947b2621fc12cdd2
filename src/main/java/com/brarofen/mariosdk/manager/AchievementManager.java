package com.brarofen.mariosdk.manager;

import com.brarofen.mariosdk.api.callback.OnAchievementUpdatedListener;
import com.brarofen.mariosdk.cache.JsonListCache;
import com.brarofen.mariosdk.model.AchievementIncreaseModel;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs achievement changes one at a time off the main thread. The plain forms keep failed changes
 * in the retry caches (sent again with the next change, or by sync()); the listener forms send
 * once and report.
 */
public class AchievementManager {
  private static AchievementManager instance;

  JsonListCache<AchievementIncreaseModel> increaseCache;
  JsonListCache<String> unlockCache;
  JsonListCache<String> revealCache;

  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  private AchievementManager() {
  }

  public static synchronized AchievementManager getInstance() {
    if (instance == null) {
      instance = new AchievementManager();
    }
    return instance;
  }

  public void increase(String achievementId, long value) {
    executor.execute(new AchievementIncreaseRunnable(this, achievementId, value));
  }

  public void increase(String achievementId, long value, OnAchievementUpdatedListener listener) {
    executor.execute(new AchievementIncreaseResultRunnable(this, achievementId, value, listener));
  }

  public void reveal(String achievementId) {
    executor.execute(new AchievementRevealRunnable(this, achievementId));
  }

  public void reveal(String achievementId, OnAchievementUpdatedListener listener) {
    executor.execute(new AchievementUpdateRunnable(this, achievementId, listener));
  }

  public void unlock(String achievementId) {
    executor.execute(new AchievementUnlockRunnable(this, achievementId));
  }

  public void unlock(String achievementId, OnAchievementUpdatedListener listener) {
    executor.execute(new AchievementUnlockResultRunnable(this, achievementId, listener));
  }

  /** Sends the cached changes again. */
  public void sync() {
    executor.execute(new AchievementSyncRunnable(this));
  }
}
