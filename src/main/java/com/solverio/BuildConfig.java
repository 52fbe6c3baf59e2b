package com.solverio;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.solverio";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "tencent";
  public static final int VERSION_CODE = 86;
  public static final String VERSION_NAME = "2.2.28";
  public static final boolean DuJiongLiu = false;
  public static final boolean HideAd = false;
  public static final boolean HideWeChat = false;
  public static final boolean HideZhanbu = false;
  public static final boolean LackPermissionFinish = false;
  public static final boolean RemoveZhanbu = false;
  public static final String PULISH_DATE = "2026-6-2";
  public static final boolean UserInstructions = true;
}
