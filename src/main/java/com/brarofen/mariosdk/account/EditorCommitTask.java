/*
 * Runnable that performs a blocking SharedPreferences commit, queued by AccountStore.commitEditor
 * on its background executor.
 */
package com.brarofen.mariosdk.account;

import android.content.SharedPreferences;

final class EditorCommitTask implements Runnable {
  final SharedPreferences.Editor editor;
  
  EditorCommitTask(SharedPreferences.Editor editor) {
    this.editor = editor;
  }
  
  @Override
  public void run() {
    editor.commit();
  }
}
