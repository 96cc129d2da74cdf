package com.almefen.transform.exame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.almefen.transform.exame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "A1011";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.4.0";
  public static final boolean debug = false;
  public static final String rkey = "YOUR_RSA_PUBLIC_KEY";
}
