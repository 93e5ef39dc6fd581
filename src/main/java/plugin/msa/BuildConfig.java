package plugin.msa;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String PACKAGE_NAME = "org.example.msa";
  public static final String BUILD_TYPE = "release";
}
