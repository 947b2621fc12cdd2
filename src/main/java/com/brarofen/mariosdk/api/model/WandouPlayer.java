package com.brarofen.mariosdk.api.model;

/**
 * 游戏玩家实例
 */
public interface WandouPlayer {

  /**
   * 返回游戏玩家的uid, 标识该玩家的身份信息
   *
   * @return 游戏玩家的ID
   */
  String getId();

  /**
   * 获取游戏玩家的头像
   *
   * @return 游戏玩家的头像
   */
  String getAvatar();

  /**
   * 获取游戏玩家的昵称
   *
   * @return 游戏玩家的昵称
   */
  String getNick();

}
