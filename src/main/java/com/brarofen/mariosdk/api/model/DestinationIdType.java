/*
 * Says whether a message is addressed to one player or to all.
 */
package com.brarofen.mariosdk.api.model;

/**
 * 消息接收人类型，包括单个玩家、所有玩家。
 */
public enum DestinationIdType {

  SINGLE_USER,

  ALL;

}
