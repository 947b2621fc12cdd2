package com.brarofen.push.protocol;

/**
 * Entity of the first protocol version, msgType 0, 1 and 2: the standard fields only.
 */
public class PushEntityV1 extends StandardPushEntity {
}
