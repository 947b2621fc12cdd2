package com.brarofen.mariosdk.api.callback;

/**
 * 玩家MiniProfile消息的回调接口
 */
public interface OnPlayerMiniProfileFinishedListener {

  /**
   * 显示玩家MiniProfile的窗口被关闭时被调用.
   */
  void onPlayerMiniProfileFinished();
}
