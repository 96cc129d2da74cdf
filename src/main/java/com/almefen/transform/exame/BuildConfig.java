package com.almefen.transform.exame;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.almefen.transform.exame";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "A1011";
  public static final int VERSION_CODE = 5;
  public static final String VERSION_NAME = "1.4.0";
  public static final boolean debug = false;
  public static final String rkey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCb2Uth3JQqqcd9gS9fD8WG8u0UwGaEK7U+YgpO6Tq36Jy9VBS6GgbVV0uAwGc4VcCfdh4RpDZcnJQBIjruPx62Z11kIh40QtC+9z8WkUOOo0CatSxDI1/ui+wCV0ppJWwujBmeIKVCMdTHS54R3AWMhvnCd+2aXKgC8dyniSg8/wIDAQAB";
}
