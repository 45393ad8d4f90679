/*
 * Tests UpdateManager's version check, its version-file handling and its version comparisons,
 * using GameHost for the served config and for the recorded message codes. Config bodies are built
 * from entry() objects, wrapped in a VersionList array and Base64-encoded. setUp resets the static
 * VersionConfig and AppState fields that the assertions depend on, because the check itself
 * rewrites them.
 */
package moyu.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;

import java.io.File;
import java.io.FileReader;
import java.io.BufferedReader;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import moyu.util.FileUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UpdateManagerTest {
    Context context;
    GameHost host;
    UpdateManager manager;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        VersionConfig.packageName = context.getPackageName();
        VersionConfig.cdnVersion = "";
        // The check sets this to true from the IsDirectDownDll field, so it has to start false for
        // that assertion to mean anything.
        VersionConfig.directDownDll = false;
        // Reset so missingBrokenOrOutdatedVersionFileGivesDefaults can show firstInstall staying
        // false until its outdated-apk case.
        AppState.getInstance().firstInstall = false;
        host = new GameHost();
        manager = new UpdateManager(context, host.handler);
    }

    @After
    public void tearDown() {
        // Stopping the check here keeps a check thread still blocked on a server from outliving
        // the test.
        manager.stopCheck();
        host.stop();
    }

    static String entry(String version, String dllVersion) {
        return "{\"version\":\"" + version + "\",\"dllVersion\":\"" + dllVersion + "\",\"specialResVersion\":\"4\","
                + "\"resUrl\":\"http://cdn/" + version + "/\",\"newVersion\":\"1.1.0\",\"newApk\":\"game.apk\","
                + "\"cdnVersion\":\"?v=7\",\"IsDirectDownDll\":\"true\"}";
    }

    static byte[] config(String... entries) {
        String json = "{\"VersionList\":[" + String.join(",", entries) + "]}";
        // Encoded with the same Base64.DEFAULT flag that ResponseDecoder uses to decode.
        return Base64.encode(json.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    String versionDir() {
        return Environment.getExternalStorageDirectory() + "/Android/data/" + context.getPackageName();
    }

    void writeVersionFile(String json) throws Exception {
        // The folder is created first, because FileWriter does not create missing parent folders.
        new File(versionDir() + "/version").mkdirs();
        FileUtils.write(json, versionDir() + "/version/VersionFile.json");
    }

    void setAppVersion(String versionName) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionName = versionName;
    }

    @Test
    public void checkReadsManifestVersionAndFillsRemoteVersion() throws Exception {
        VersionConfig.configUrl = host.serve(200, config(entry("default", "9"), entry("1.0.0", "8"), entry("1.0.0.0", "2.0.1")));
        manager.init();
        assertEquals(2, host.next());
        assertEquals("1.0.0", VersionConfig.appVersion);
        assertEquals("1.0.0", VersionConfig.shortVersion);
        assertEquals(versionDir() + "/version/VersionFile.json", VersionConfig.versionFilePath);
        assertEquals("2.0.1", manager.remoteVersion.dllVersion);
        assertEquals("http://cdn/1.0.0.0/Assembly-CSharp.dll", manager.remoteVersion.dllUrl);
        assertEquals("4", manager.remoteVersion.specialResVersion);
        assertEquals("http://cdn/1.0.0.0/SpecialRes.zip", manager.remoteVersion.specialResUrl);
        assertEquals("1.1.0", manager.newVersionInfo.newVersion);
        assertEquals("http://cdn/1.0.0.0/", manager.newVersionInfo.resUrl);
        assertEquals("game.apk", manager.newVersionInfo.newApk);
        assertEquals("?v=7", VersionConfig.cdnVersion);
        assertTrue(VersionConfig.directDownDll);
        // remoteConfigJson keeps all three decoded entries, not only the one picked.
        assertEquals(3, new JSONObject(VersionConfig.remoteConfigJson).getJSONArray("VersionList").length());
    }

    @Test
    public void entryIsPickedByFullThenShortVersionThenDefault() throws Exception {
        // The same manager is checked three times with different app versions.
        VersionConfig.configUrl = host.serve(200, config(entry("default", "9"), entry("1.0.0", "8"), entry("1.0.0.5", "6")));
        setAppVersion("1.0.0.5");
        manager.init();
        assertEquals(2, host.next());
        assertEquals("6", manager.remoteVersion.dllVersion);

        setAppVersion("1.0.0.3");
        manager.init();
        assertEquals(2, host.next());
        assertEquals("1.0.0", VersionConfig.shortVersion);
        assertEquals("8", manager.remoteVersion.dllVersion);

        // Neither "2.0.0" nor its short form is listed, so the "default" entry gives dll 9.
        setAppVersion("2.0.0");
        manager.init();
        assertEquals(2, host.next());
        assertEquals("9", manager.remoteVersion.dllVersion);
    }

    @Test
    public void failedCheckSendsThreeWithErrorMessage() throws Exception {
        // Three different failures each must give 3 and set errorMessage: a 404, a refused
        // connection, and a body that is not the encoded config.
        VersionConfig.configUrl = host.serve(404, new byte[0]);
        manager.init();
        assertEquals(3, host.next());
        assertNotNull(manager.errorMessage);
        // The first server is stopped before serve replaces the field, since stop only reaches the
        // latest server.
        host.stop();

        // errorMessage is cleared between cases, so each assert proves that the newest failure set
        // it.
        manager.errorMessage = null;
        VersionConfig.configUrl = GameHost.downServer();
        manager.init();
        assertEquals(3, host.next());
        assertNotNull(manager.errorMessage);

        manager.errorMessage = null;
        VersionConfig.configUrl = host.serve(200, "not the config".getBytes(StandardCharsets.UTF_8));
        manager.init();
        assertEquals(3, host.next());
        assertNotNull(manager.errorMessage);
    }

    @Test
    public void versionFileIsReadAndWrittenBack() throws Exception {
        // These key names must match exactly, since the save below writes and reads back the same
        // keys.
        writeVersionFile("{\"dllVersion\":\"1.0.4\",\"assestVersion\":\"5\",\"apkVersion\":\"1.0.0\",\"specialResVersion\":\"6\",\"unzipcount\":3}");
        // The check fails with 3, but the file has already been read by then, so the local values
        // can be asserted.
        VersionConfig.configUrl = GameHost.downServer();
        manager.init();
        assertEquals(3, host.next());
        // A valid file leaves defaultsApplied false.
        assertFalse(AppState.getInstance().defaultsApplied);
        assertLocalVersion("1.0.4", "5", "1.0.0", "6", 3);

        manager.localVersion.dllVersion = "1.0.5";
        manager.saveVersionFile();
        JSONObject saved = new JSONObject(FileUtils.read(new BufferedReader(new FileReader(VersionConfig.versionFilePath))));
        assertEquals("1.0.5", saved.getString("dllVersion"));
        assertEquals("5", saved.getString("assestVersion"));
        assertEquals("1.0.0", saved.getString("apkVersion"));
        assertEquals("6", saved.getString("specialResVersion"));
        assertEquals(3, saved.getInt("unzipcount"));
        assertEquals("1.0.5", VersionConfig.dllVersion);
    }

    /**
     * Checks both the manager's local fields and their static copies in VersionConfig.
     */
    void assertLocalVersion(String dll, String asset, String apk, String specialRes, int unzipCount) {
        assertEquals(dll, manager.localVersion.dllVersion);
        assertEquals(asset, manager.localVersion.assetVersion);
        assertEquals(apk, manager.localVersion.apkVersion);
        assertEquals(specialRes, manager.localVersion.specialResVersion);
        assertEquals(unzipCount, VersionConfig.unzipCount);
        assertEquals(asset, VersionConfig.assetVersion);
        assertEquals(dll, VersionConfig.dllVersion);
    }

    void assertDefaults() {
        assertTrue(AppState.getInstance().defaultsApplied);
        // The defaults are dll "1.0.0", "1" for the asset, apk and special res versions, and 0 for
        // unzipCount. The Table and Android folders are created under files.
        assertLocalVersion("1.0.0", "1", "1", "1", 0);
        assertTrue(new File(versionDir() + "/files/Table").isDirectory());
        assertTrue(new File(versionDir() + "/files/Android").isDirectory());
    }

    void readVersionFile() {
        // The app version and the file path are set before the read, since the outdated-apk case
        // compares the file's apkVersion against the app's.
        manager.loadAppVersion();
        manager.initVersionFile();
        manager.readVersionFile();
    }

    /**
     * A missing file, truncated JSON, an empty dllVersion and an apkVersion older than the app's
     * each end in the defaults. Only the last sets firstInstall.
     */
    @Test
    public void missingBrokenOrOutdatedVersionFileGivesDefaults() throws Exception {
        readVersionFile();
        assertDefaults();

        writeVersionFile("{\"dllVersion\":");
        readVersionFile();
        assertDefaults();

        writeVersionFile("{\"dllVersion\":\"\",\"assestVersion\":\"5\",\"apkVersion\":\"1.0.0\",\"specialResVersion\":\"6\",\"unzipcount\":3}");
        readVersionFile();
        assertDefaults();
        assertFalse(AppState.getInstance().firstInstall);

        // apkVersion 0.9 is below the app's default of 1.0.0, which marks a first install.
        writeVersionFile("{\"dllVersion\":\"1.0.4\",\"assestVersion\":\"5\",\"apkVersion\":\"0.9\",\"specialResVersion\":\"6\",\"unzipcount\":3}");
        readVersionFile();
        assertTrue(AppState.getInstance().firstInstall);
        assertDefaults();
    }

    @Test
    public void compareMethodsCompareTheirVersions() {
        VersionConfig.appVersion = "1.2.0";
        manager.localVersion.dllVersion = "1.2.3";
        manager.localVersion.apkVersion = "1.1.9";
        manager.localVersion.specialResVersion = "5";
        manager.remoteVersion.dllVersion = "1.2.4";
        manager.remoteVersion.specialResVersion = "5";
        // The app's 1.2.0 against the local apk's 1.1.9 gives 1.
        assertEquals(1, manager.compareApkVersion());
        // The app's 1.2.0 against the remote dll's 1.2.4 gives -1, and local dll 1.2.3 against
        // remote 1.2.4 also gives -1.
        assertEquals(-1, manager.compareApkToRemoteDll());
        assertEquals(-1, manager.compareLocalToRemoteDll());
        // The app's 1.2.0 against special res 5 gives -1, because 1 < 5; local 5 against remote 5
        // gives 0.
        assertEquals(-1, manager.compareApkToSpecialRes());
        assertEquals(0, manager.compareLocalToSpecialRes());
    }

    @Test
    public void compareVersionRules() {
        assertEquals(0, manager.compareVersion("1.2", "1.2.0.0"));
        // Parts compare as numbers, not text, so 10 > 9 makes "1.10" the newer version.
        assertEquals(1, manager.compareVersion("1.10", "1.9.9"));
        assertEquals(-1, manager.compareVersion("1.2", "1.2.0.1"));
        // null gives 0, while an empty string comes out lower than "1.0.1".
        assertEquals(0, manager.compareVersion(null, "1"));
        assertEquals(-1, manager.compareVersion("", "1.0.1"));
    }

    @Test
    public void stopCheckInterruptsTheCheckThread() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch answer = new CountDownLatch(1);
        // The server holds its reply until the answer latch opens, which keeps the check thread
        // stuck inside the request.
        VersionConfig.configUrl = host.serve(exchange -> {
            asked.countDown();
            try {
                // An interrupt here is ignored, and a 404 is sent anyway.
                answer.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
            }
            GameHost.reply(exchange, 404, new byte[0]);
        });
        manager.init();
        assertTrue(asked.await(20, TimeUnit.SECONDS));
        // The thread is captured before stopCheck, so the same thread object is inspected
        // afterwards.
        Thread check = manager.checkThread;
        manager.stopCheck();
        assertTrue(check.isInterrupted());
        // Releasing the server lets the interrupted thread finish, and it must be done within 20
        // s.
        answer.countDown();
        check.join(20000);
        assertFalse(check.isAlive());
    }
}
