package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;

/**
 * 成就更新之后回调
 */
public interface OnAchievementUpdatedListener {

  /**
   * 成就更新成功回调
   *
   * @param achievementId 成就ID
   * @param isJustAchievement 操作的成就是否为普通成就
   */
  void onUpdatedSuccess(String achievementId, boolean isJustAchievement);

  /**
   * 更新失败回调
   *
   * @param achievementId 成就ID
   * @param wandouGamesError 错误信息
   */
  void onUpdatedFailed(String achievementId, WandouGamesError wandouGamesError);
  
}
