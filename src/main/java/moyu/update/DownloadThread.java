/*
 * Downloads one file from owner.baseUrl plus VersionConfig.cdnVersion into the app's files
 * directory on a worker thread, setting owner.progress and posting message 1 to progressHandler
 * after each chunk. The result goes to owner.handler: 4 when the body is read to its end, 5
 * otherwise, and a body cut short is deleted. A status other than 200 or 206 also passes the
 * package's dll directory on external storage to FileUtils.delete. It writes owner.filePath, and
 * on that status owner.packageName and owner.dllDir, as side effects.
 */
package moyu.update;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import moyu.util.FileUtils;

class DownloadThread extends Thread {
    final DownloadManager owner;
    /**
     * Names the output file under owner.filePath; run() reads it when it builds the target path,
     * so it has to be set before start().
     */
    public String fileName = "";

    DownloadThread(DownloadManager owner) {
        this.owner = owner;
    }

    public void run() {
        InputStream is = null;
        HttpURLConnection uc = null;
        BufferedOutputStream bos = null;

        // Still 0 when the request is built, so the range header is always bytes=0- and the whole
        // file is asked for. After that it counts received bytes for the progress figure.
        long downloadFileSize = 0;
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File extFilesDir = this.owner.context.getFilesDir();
                this.owner.filePath = extFilesDir.getPath();
                URL url = new URL(this.owner.baseUrl + VersionConfig.cdnVersion);
                File fileDir = new File(this.owner.filePath);
                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File file = new File(this.owner.filePath, this.fileName);
                // The file is reopened in append mode below, so leftover bytes from an earlier
                // attempt must go first.
                if (file.exists()) {
                    FileUtils.delete(file, false);

                }
                uc = (HttpURLConnection)url.openConnection();
                uc.setConnectTimeout(60000);
                uc.setUseCaches(false);
                uc.setRequestProperty("Connection", "Keep-Alive");
                uc.addRequestProperty("range", "bytes=" + downloadFileSize + "-");
                // This is -1 when the server sends no length; the fileSize > 0 check below then
                // leaves progress untouched rather than dividing by it.
                int fileSize = uc.getContentLength();
                uc.connect();
                int code = uc.getResponseCode();
                if (code == HttpURLConnection.HTTP_PARTIAL || code == HttpURLConnection.HTTP_OK)
                {
                    is = uc.getInputStream();
                    bos = new BufferedOutputStream(new FileOutputStream(file, true));
                    byte[] buffer = new byte[2048];
                    int length = 0;
                    try {
                        while ((length = is.read(buffer)) != -1)
                        {
                            bos.write(buffer, 0, length);
                            downloadFileSize += length;
                            // E.g. 512 of 2048 bytes gives 512 / 2048 * 100 = 25.0.
                            if (fileSize > 0)
                                this.owner.progress = (float)downloadFileSize / fileSize * 100.0F;
                            this.owner.progressHandler.sendEmptyMessage(1);
                        }
                    }catch (Exception ex) {
                        Log.d("Android", "Read warm");
                    }
                    bos.close();
                    is.close();
                    bos = null;
                    is = null;
                    if (length == -1)
                        this.owner.handler.sendEmptyMessage(4);
                    else {
                        FileUtils.delete(file, false);
                        this.owner.handler.sendEmptyMessage(5);
                    }
                }
                else
                {
                    this.owner.packageName = this.owner.context.getPackageName();
                    this.owner.dllDir = Environment.getExternalStorageDirectory() + "/" + this.owner.packageName + "/dll";
                    FileUtils.delete(new File(this.owner.dllDir), true);
                    this.owner.handler.sendEmptyMessage(5);
                }
                uc.disconnect();
                uc = null;
            } else
                this.owner.handler.sendEmptyMessage(5);
            sleep(30);
        }catch (InterruptedException e) {
        } catch (IOException e) {
            e.printStackTrace();
            this.owner.handler.sendEmptyMessage(5);
        }finally
        {
            try
            {
                if (bos != null)
                {
                    bos.close();
                }
                if (is != null)
                {
                    is.close();
                }
                if (uc != null)
                {
                    uc.disconnect();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
