/*
 * Runs one whole update pass: a version check, then either a download of the newer dll or a copy
 * of the bundled one, then the version file is written. UpdateManager and DownloadManager post
 * their message codes to one Handler on a "game" HandlerThread, so every step after init happens
 * in onMessage on that thread. The test thread only starts the check and then blocks on a latch.
 * Codes 3, 4, 5, 9 and 10 each end the pass and release the latch, while codes 1 and 2 keep it
 * going.
 */
import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import moyu.update.DownloadManager;
import moyu.update.UpdateManager;
import moyu.update.VersionConfig;
import moyu.util.FileUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * Does a game activity's part with the update module, under Robolectric as the host: checks the version,
 * brings the dll in place and records it. It prints and asserts nothing.
 * Start the stub server first, then: mvn -q test -Dtest=UpdateExample [-DconfigUrl=...]
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateExample {
    UpdateManager manager;
    DownloadManager downloads;
    /**
     * Counted down once by whichever code ends the pass. Codes 1 and 2 leave it alone, so run
     * keeps waiting through progress updates and the step that follows the check.
     */
    final CountDownLatch finished = new CountDownLatch(1);

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        VersionConfig.packageName = context.getPackageName();
        // The system property lets a run point at another config server; without it the localhost
        // default is used.
        VersionConfig.configUrl = System.getProperty("configUrl", "http://localhost:8000/VersionConfig.json");
        // DownloadManager's docs map a storage that is not mounted to code 5 or 10, so without
        // this the pass would always end on a failure code.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

        HandlerThread game = new HandlerThread("game");
        game.start();
        // Messages are handled on the game thread rather than the test thread, which is what lets
        // run block on the latch while onMessage keeps working.
        Handler handler = new Handler(game.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                onMessage(msg.what);
            }
        };
        manager = new UpdateManager(context, handler);
        // The same handler serves as both the result and the progress handler, so progress code 1
        // also reaches onMessage.
        downloads = new DownloadManager(context, handler, handler);
        System.out.println("checking " + VersionConfig.configUrl + " for app " + context.getPackageName());
        manager.init();
        // The wait is capped at 60 s; on timeout run only prints and returns, and nothing fails.
        if (!finished.await(60, TimeUnit.SECONDS))
            System.out.println("no answer within 60 s");
    }

    void onMessage(int what) {
        switch (what) {
            case 1:
                // progress is already on a 0 to 100 scale, so a value of 99.6 prints as
                // "downloading: 100%".
                System.out.printf("downloading: %.0f%%%n", downloads.progress);
                break;
            case 2:
                System.out.println("app " + VersionConfig.appVersion + ", local dll " + manager.localVersion.dllVersion
                        + ", remote dll " + manager.remoteVersion.dllVersion + " at " + manager.remoteVersion.dllUrl
                        + ", newest apk " + manager.newVersionInfo.newVersion);
                // A negative result means the local dll is older: local 1.2.3 against remote 1.2.4
                // gives -1, so the newer file is fetched. Equal or newer goes to the bundled copy
                // instead.
                if (manager.compareLocalToRemoteDll() < 0) {
                    System.out.println("downloading the newer dll");
                    // DownloadManager appends VersionConfig.cdnVersion to this URL and saves the
                    // file under this fixed name in the files dir.
                    downloads.download(manager.remoteVersion.dllUrl, "Assembly-CSharp.dll");
                } else {
                    System.out.println("the local dll is current: copying the bundled one");
                    downloads.copyBundledDll();
                }
                break;
            case 4:
            case 9:
                // Only a download moves the recorded dll version up to the remote one. The bundled
                // copy leaves the local version as it was before the version file is written.
                if (what == 4)
                    manager.localVersion.dllVersion = manager.remoteVersion.dllVersion;
                System.out.println(what == 4 ? "download done" : "bundled dll copied");
                try {
                    // VersionConfig.versionFilePath is filled during the check, so this step
                    // depends on code 2 having come first. The file is then read back only so it
                    // can be printed.
                    FileUtils.write(manager.buildVersionJson(), VersionConfig.versionFilePath);
                    System.out.println("wrote " + VersionConfig.versionFilePath + ": "
                            + new String(Files.readAllBytes(Paths.get(VersionConfig.versionFilePath))));
                } catch (Exception e) {
                    // A write failure is printed, but the latch below is still released, so run
                    // does not wait out the full 60 s.
                    System.out.println("could not write the version file: " + e);
                }
                finished.countDown();
                break;
            case 3:
                System.out.println("version check failed (message 3): no config from " + VersionConfig.configUrl);
                finished.countDown();
                break;
            case 5:
                System.out.println("download failed (message 5)");
                finished.countDown();
                break;
            case 10:
                System.out.println("the bundled dll is missing (message 10)");
                finished.countDown();
                break;
        }
    }
}
