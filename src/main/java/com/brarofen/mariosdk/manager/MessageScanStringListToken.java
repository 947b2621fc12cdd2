/*
 * Gson type token for List<String>; the manager passed in is only stored.
 */
package com.brarofen.mariosdk.manager;

import com.google.gson.reflect.TypeToken;

import java.util.List;

class MessageScanStringListToken extends TypeToken<List<String>> {
    final MessageScanManager messageScanManager;

    MessageScanStringListToken(MessageScanManager messageScanManager) {
        this.messageScanManager = messageScanManager;
    }
}
