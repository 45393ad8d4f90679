/*
 * One side's versions and download URLs. UpdateManager keeps a local copy read from the version
 * file and a remote copy taken from the config.
 */
package moyu.update;

public class VersionInfo {
    final UpdateManager owner;
    public String apkVersion;
    public String dllVersion;
    public String assetVersion;
    public String specialResVersion;
    public String dllUrl;
    public String specialResUrl;

    VersionInfo(UpdateManager owner) {
        this.owner = owner;
    }
}
