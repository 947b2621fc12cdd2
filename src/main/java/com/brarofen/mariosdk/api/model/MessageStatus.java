/*
 * Per-reader state of a message: unread, read or deleted.
 */
package com.brarofen.mariosdk.api.model;

/**
 * 信息状态包括未读、已读和删除
 */
public enum MessageStatus {

  UNREAD,

  READ,

  DELETE;

}
