/*
 * Sends an SMS through the default SmsManager, with no sent or delivery callbacks.
 */
package com.brarofen.mariosdk.utils;

import android.telephony.SmsManager;

import java.util.List;

/**
 * 帮助发送短信的类
 */
public class SmsUtil {

    public static void sendSms(String number, String msgText) {

        SmsManager smsManager = SmsManager.getDefault();
        // 如果短信超过了70个字符，就需要拆分短信
        if (msgText != null && msgText.length() > 70) {

            // Over 70 characters, each part from divideMessage goes out as its own
            // sendTextMessage, so the phone receiving them may show separate messages. A null text
            // takes the else branch.
            List<String> texts = smsManager.divideMessage(msgText);
            if (texts != null && texts.size() > 0) {
                for (String text : texts) {
                    smsManager.sendTextMessage(number, null, text, null, null);
                }
            }
        } else {
            smsManager.sendTextMessage(number, null, msgText, null, null);
        }
    }
}
