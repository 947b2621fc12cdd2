/*
 * Maps the position chosen in an InfoCardHeader's span spinner to a leaderboard span type and
 * forwards it to the header's span listener, if one is set.
 */
package com.brarofen.mariosdk.view;

import android.view.View;
import android.widget.AdapterView;

import com.brarofen.mariosdk.model.LeaderboardTypes;

class LeaderboardSpanListener implements AdapterView.OnItemSelectedListener {
  final InfoCardHeader header;
  
  LeaderboardSpanListener(InfoCardHeader header) {
    this.header = header;
  }
  
  @Override
  public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    LeaderboardTypes.LeaderboardSpanType type;
    // Position 0 gives LAST_WEEK and 1 gives HISTORY; any other position falls back to LAST_WEEK,
    // so position 2 still reports LAST_WEEK.
    switch (position) {
    case 0:
      type = LeaderboardTypes.LeaderboardSpanType.LAST_WEEK;
      break;
    case 1:
      type = LeaderboardTypes.LeaderboardSpanType.HISTORY;
      break;
    default:
      type = LeaderboardTypes.LeaderboardSpanType.LAST_WEEK;
      break;
    }
    // The listener is read from the header on each selection, so one set later still gets events;
    // with none set the selection is dropped.
    if (header.spanTypeListener != null) {
      header.spanTypeListener.onSpanTypeSelected(type);
    }
    
  }

  @Override
  public void onNothingSelected(AdapterView<?> parent) {
  }
  
}
