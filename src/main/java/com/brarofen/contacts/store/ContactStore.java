package com.brarofen.contacts.store;

import com.brarofen.mariosdk.utils.SharedPrefsUtil;

/**
 * A small persistent key/value store: the SDK's SharedPrefsUtil (contains, get, put) under the name
 * that the cloud save code calls it by.
 */
public class ContactStore extends SharedPrefsUtil {
}
