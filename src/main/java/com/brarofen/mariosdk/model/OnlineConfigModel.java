package com.brarofen.mariosdk.model;

import java.io.Serializable;
import java.util.Map;

/**
 * The online config values asked for, by key.
 */
public class OnlineConfigModel extends BaseErrorModel implements Serializable {
  private Map<String, String> configMap;

  public Map<String, String> getConfigMap() {
    return configMap;
  }
}
