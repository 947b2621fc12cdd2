package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.result.WandouGamesError;

/**
 * 分数提交之后的回调.
 */
public interface OnScoreSubmittedListener {

  /**
   * 分数提交成功的回调.
   *
   * @param leaderBoardId 排行榜的ID
   * @param score 成功提交的分数
   */
  void onScoreSubmittedSuccess(long leaderBoardId, double score);

  /**
   * 分数提交失败的回调.
   *
   * @param wandouGamesError 失败的错误信息
   * @param leaderBoardId 排行榜ID
   * @param score 本次提交的分数
   */
  void onScoreSubmittedFailed(WandouGamesError wandouGamesError, 
      long leaderBoardId, double score);
}
