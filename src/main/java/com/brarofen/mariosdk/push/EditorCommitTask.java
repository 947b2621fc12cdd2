/*
 * Commits a SharedPreferences editor synchronously on whichever thread or executor runs it; the
 * boolean commit result is discarded.
 */
package com.brarofen.mariosdk.push;

import android.content.SharedPreferences;

final class EditorCommitTask implements Runnable {

  final SharedPreferences.Editor editor;
  
  EditorCommitTask(SharedPreferences.Editor editor) {
    this.editor = editor;
  }
  
  @Override
  public void run() {
    this.editor.commit();
  }

}
