package idiomas.mundo.traductor;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "idiomas.mundo.traductor.espanol.ingles";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "espanol_ingles";
  public static final int VERSION_CODE = 48;
  public static final String VERSION_NAME = "1.8.4-espanol-ingles";
  public static final boolean IS_MAIN = false;
}
