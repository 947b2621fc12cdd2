package com.brarofen.mariosdk.api.callback;

import com.brarofen.mariosdk.api.model.Invitee;
import com.brarofen.mariosdk.api.model.result.WandouGamesError;

/**
 * 默认邀请界面发送成功或失败的接口
 */
public interface OnInviteSentListener {

  /**
   * 邀请成功的发送
   *
   * @param inviteResult 邀请结果
   */
  void sentSuccess(Invitee inviteResult);

  /**
   * 邀请失败的发送
   *
   * @param invitee 被邀请的人
   * @param wandouGamesError 邀请失败时的错误信息
   */
  void sentFailed(Invitee invitee, WandouGamesError wandouGamesError);
}
