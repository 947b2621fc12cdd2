package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.result.InviteResult;

/**
 * 关闭邀请好友界面监听
 */
public interface OnInviteFinishedListener {

  /**
   * 默认的邀请好友界面已关闭, 邀请好友已完成
   *
   * @param inviteResult 邀请好友结果
   */
  void onInviteFinished(InviteResult inviteResult);
}
