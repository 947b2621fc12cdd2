package com.brarofen.mariosdk.api.callback;

/**
 * 排行榜界面完成接口
 */
public interface OnLeaderboardFinishedListener {

  /**
   * 排行榜界面已关闭
   */
  void onLeaderboardFinished();
}
