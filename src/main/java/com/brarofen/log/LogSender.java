package com.brarofen.log;

/**
 * Sending policies of a log profile.
 */
public class LogSender {

  public enum TimePolicy {
    REAL_TIME, SCHEDULE
  }

  /** When lines are sent: at once, or every intervalMillis. */
  public static class SenderPolicyModel {
    private final TimePolicy timePolicy;
    private final long intervalMillis;

    public SenderPolicyModel(TimePolicy timePolicy, long intervalMillis) {
      this.timePolicy = timePolicy;
      this.intervalMillis = intervalMillis;
    }

    public TimePolicy getTimePolicy() {
      return timePolicy;
    }

    public long getIntervalMillis() {
      return intervalMillis;
    }
  }
}
