package selrevia.honorofkings;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "selrevia.honorofkings";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "3.3.4";
  public static final int VERSION_CODE = 200724;
}
