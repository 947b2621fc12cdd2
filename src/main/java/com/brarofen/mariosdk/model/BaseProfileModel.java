/*
 * Response model that adds two String-keyed profile maps, mobile and wdj, to the error fields
 * inherited from BaseErrorModel; only getters exist, and either map may be null.
 */
package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.Map;

/**
 * 玩家Profile请求response的model基类.
 */
public class BaseProfileModel extends BaseErrorModel implements Serializable {
  private Map<String, MobileProfileModel> mobileProfiles;
  private Map<String, WdjProfileModel> wdjProfiles;

  public Map<String, MobileProfileModel> getMobileProfiles() {
    return mobileProfiles;
  }

  public Map<String, WdjProfileModel> getWdjProfiles() {
    return wdjProfiles;
  }
}
