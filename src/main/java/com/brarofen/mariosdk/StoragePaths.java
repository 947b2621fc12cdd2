package com.brarofen.mariosdk;

/**
 * Where the SDK keeps its files; set by MarioSdkCore before the first server call.
 */
public class StoragePaths {
  public static String sdkDir;
}
