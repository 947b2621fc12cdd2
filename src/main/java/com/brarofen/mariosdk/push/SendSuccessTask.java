/*
 * Tells the send listener that the message was accepted, passing back the original message.
 */
package com.brarofen.mariosdk.push;

class SendSuccessTask implements Runnable {
  final SendMessageTask task;
  SendSuccessTask(SendMessageTask sendMessageTask) {
    task = sendMessageTask;
  }
  @Override
  public void run() {
    task.listener.onMessageSentSuccess(task.message);
  }
}
