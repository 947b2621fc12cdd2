/*
 * Says whether a message came from a single player or is official.
 */
package com.brarofen.mariosdk.api.model;

/**
 * 信息来源类型，包括单个玩家、官方信息。
 */
public enum SourceIdType {

  SINGLE_USER,

  OFFICIAL;

}
