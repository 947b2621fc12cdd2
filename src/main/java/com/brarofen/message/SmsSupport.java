/*
 * A marker type for the SMS backends chosen by SmsEventDispatcher; it declares no methods.
 */
package com.brarofen.message;

public interface SmsSupport {
}
