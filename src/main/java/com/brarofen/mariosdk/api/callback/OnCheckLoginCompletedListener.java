package com.brarofen.mariosdk.api.callback;

/**
 * 检查用户是否已经是游戏广场注册用户的回调
 */
public interface OnCheckLoginCompletedListener {

  /**
   * 返回检查结果
   *
   * @param checkResult 已是游戏广场注册用户返回true；否则返回false
   */
  void onCheckCompleted(boolean checkResult);

}
