package fi.obvilio.zombiecatchers;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "fi.obvilio.zombiecatchers";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1620042099;
  public static final String VERSION_NAME = "1.30.23";
  public static final boolean IS_AMAZON = false;
  public static final boolean DEBUG_LOG_ENABLED = false;
}
