package moyu.update;

import android.content.Context;
import android.os.Handler;

public class DownloadManager
{
    Context context;
    Handler handler;
    Handler progressHandler;
    String baseUrl;
    String filePath;
    String packageName;
    String dllDir;
    public float progress;

    public DownloadManager(Context ctx, Handler handler, Handler progressHandler) {
        this.context = ctx;
        this.handler = handler;
        this.progressHandler = progressHandler;
    }

    /** Downloads baseUrl + VersionConfig.cdnVersion into the files dir as fileName: progress 1, done 4, failed or storage not mounted 5. */
    public void download(String baseUrl, String fileName)
    {
        this.baseUrl = baseUrl;
        DownloadThread thread = new DownloadThread(this);
        thread.fileName = fileName;
        thread.start();
    }

    /** Copies the bundled Assembly-CSharp.dll into the files dir: done 9, missing or storage not mounted 10. */
    public void copyBundledDll()
    {
        new AssetCopyThread(this).start();
    }
}
