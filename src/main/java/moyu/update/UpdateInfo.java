/*
 * Holds the newest-apk fields that a version check copies from the chosen config entry.
 */
package moyu.update;

public class UpdateInfo {
    final UpdateManager owner;
    public String newVersion;
    public String resUrl;
    public String newApk;

    UpdateInfo(UpdateManager owner) {
        this.owner = owner;
    }
}
