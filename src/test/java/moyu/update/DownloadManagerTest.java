/*
 * Runs DownloadManager against localhost HTTP servers and a raw socket, and checks the result
 * codes recorded by GameHost's handler. A second handler on the same looper logs the progress
 * value each time code 1 arrives. Each test waits through host.next, which returns -1 after 20 s,
 * so a missing message fails the assert rather than hanging the run.
 */
package moyu.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    Context context;
    GameHost host;
    DownloadManager downloads;
    /**
     * Synchronized because it is filled on the game thread and read on the test thread.
     */
    final List<Float> progress = Collections.synchronizedList(new ArrayList<Float>());

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Per DownloadManager's docs, both download and copy need mounted storage;
        // downloadNeedsMountedStorage overrides this.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // cdnVersion is static and gets appended to every download URL, so the "?v=3" set in one
        // test would otherwise leak into the others.
        VersionConfig.cdnVersion = "";
        host = new GameHost();
        // This handler reads downloads.progress at the moment message 1 is handled, rather than a
        // value carried in the message.
        Handler progressHandler = new Handler(host.handler.getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 1)
                    progress.add(downloads.progress);
            }
        };
        downloads = new DownloadManager(context, host.handler, progressHandler);
    }

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void downloadSavesFileAndReportsProgress() throws Exception {
        byte[] dll = new byte[10000];
        // A byte pattern that repeats every 256, so a truncated, shifted or reordered write shows
        // up in the array compare.
        for (int i = 0; i < dll.length; i++)
            dll[i] = (byte) i;
        List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        String base = host.serve(exchange -> {
            asked.add(exchange.getRequestURI().toString());
            GameHost.reply(exchange, 200, dll);
        });
        VersionConfig.cdnVersion = "?v=3";
        downloads.download(base + "res/Assembly-CSharp.dll", "Assembly-CSharp.dll");
        assertEquals(4, host.next());
        // The base URL ends in "/", and cdnVersion is appended unchanged:
        // "res/Assembly-CSharp.dll" plus "?v=3" arrives as "/res/Assembly-CSharp.dll?v=3".
        assertEquals("/res/Assembly-CSharp.dll?v=3", asked.get(0));
        assertArrayEquals(dll, Files.readAllBytes(new File(context.getFilesDir(), "Assembly-CSharp.dll").toPath()));
        assertFalse(progress.isEmpty());
        // The last progress reported must be 100, within 0.01.
        assertEquals(100f, progress.get(progress.size() - 1), 0.01f);
    }

    @Test
    public void refusedOrFailedDownloadSendsFive() throws Exception {
        // An old dll folder is planted under the external storage's /<package>/dll, and the test
        // expects the failed download to remove the whole folder.
        File dllDir = new File(Environment.getExternalStorageDirectory() + "/" + context.getPackageName() + "/dll");
        new File(dllDir, "old").mkdirs();
        Files.write(new File(dllDir, "old/Assembly-CSharp.dll").toPath(), new byte[] {1});
        downloads.download(host.serve(404, new byte[0]), "Assembly-CSharp.dll");
        assertEquals(5, host.next());
        assertFalse(dllDir.exists());

        // downServer returns a port whose socket is already closed, so the connection is refused
        // and the result is still 5.
        downloads.download(GameHost.downServer(), "Assembly-CSharp.dll");
        assertEquals(5, host.next());

        // the connection drops halfway through the body: 5, and no half file is left
        ServerSocket dropping = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        new Thread(() -> {
            try (Socket socket = dropping.accept()) {
                // The request is read once so the client finishes sending before the reply starts.
                socket.getInputStream().read(new byte[2048]);
                // The header promises 10000 bytes, but only 5000 follow.
                socket.getOutputStream().write("HTTP/1.1 200 OK\r\nContent-Length: 10000\r\n\r\n".getBytes());
                socket.getOutputStream().write(new byte[5000]);
                // A linger time of 0 makes the close send a reset rather than a normal end of
                // stream, so the client sees an error mid-body.
                socket.setSoLinger(true, 0);
            } catch (IOException e) {
            }
        }).start();
        downloads.download("http://localhost:" + dropping.getLocalPort() + "/Assembly-CSharp.dll", "Assembly-CSharp.dll");
        assertEquals(5, host.next());
        assertFalse(new File(context.getFilesDir(), "Assembly-CSharp.dll").exists());
        dropping.close();
    }

    @Test
    public void downloadNeedsMountedStorage() throws Exception {
        // With storage reported as removed, the download must end with 5 and write nothing.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        downloads.download(host.serve(200, new byte[] {1}), "Assembly-CSharp.dll");
        assertEquals(5, host.next());
        assertFalse(new File(context.getFilesDir(), "Assembly-CSharp.dll").exists());
    }

    @Test
    public void bundledDllIsCopiedOut() throws Exception {
        downloads.copyBundledDll();
        assertEquals(9, host.next());
        // The copied file must match, byte for byte, the resource at this path on the test
        // classpath.
        byte[] bundled = getClass().getResourceAsStream("/assets/bin/Data/Managed/Assembly-CSharp.dll").readAllBytes();
        assertArrayEquals(bundled, Files.readAllBytes(new File(context.getFilesDir(), "Assembly-CSharp.dll").toPath()));
    }

    @Test
    public void missingBundledFileSendsTen() throws Exception {
        // The thread is built directly so that fileName can name an asset that does not exist;
        // that must give 10.
        AssetCopyThread copy = new AssetCopyThread(downloads);
        copy.fileName = "Missing.dll";
        copy.start();
        assertEquals(10, host.next());
    }
}
