/*
 * Static settings shared by the update classes. The caller sets packageName and configUrl before a
 * check; the check and version-file reading fill in the rest.
 */
package moyu.update;

public class VersionConfig {
    public static String packageName;
    public static String configUrl;
    public static String appVersion;
    public static String shortVersion;
    public static String versionFilePath;
    public static int unzipCount = 0;
    public static String assetVersion;
    public static String dllVersion;
    public static String remoteConfigJson;
    public static String cdnVersion = "";
    public static boolean directDownDll = false;
}
