package com.lannetro.cutebackgrounds;

public final class BuildConfig {
  public static final String APPLICATION_ID = "com.lannetro.cutebackgrounds";
  public static final String BUILD_TYPE = "release";
  public static final boolean DEBUG = false;
  public static final boolean SCREEN_CAPTURE = false;
  public static final String SERVER_URL = "https://storage.example/data/db.json";
  public static final int VERSION_CODE = 12;
  public static final String VERSION_NAME = "1.1.1";
}
