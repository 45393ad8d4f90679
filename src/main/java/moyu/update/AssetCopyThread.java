/*
 * Copies a bundled classpath resource into the app's files directory on a worker thread and
 * reports through the owner's handler. It sends message 9 after a full copy, or 10 when external
 * storage isn't mounted, the resource is absent or an I/O error occurs. It also stores the target
 * directory in owner.filePath, the same field DownloadThread sets.
 */
package moyu.update;

import android.os.Environment;
import android.util.Log;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import moyu.util.FileUtils;

class AssetCopyThread extends Thread {
    final DownloadManager owner;
    /**
     * Only the file name can change; the lookup folder is fixed at /assets/bin/Data/Managed/.
     */
    public String fileName = "Assembly-CSharp.dll";

    AssetCopyThread(DownloadManager owner) {
        this.owner = owner;
    }
    public void run() {
        InputStream is = null;
        BufferedOutputStream bos = null;

        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File extFilesDir =this.owner.context.getFilesDir();

                this.owner.filePath = extFilesDir.getPath();
                File fileDir = new File(this.owner.filePath);

                if (!fileDir.exists()) {
                    fileDir.mkdirs();
                }
                File file = new File(this.owner.filePath, this.fileName);

                // The output stream below opens in append mode, so the existing file is deleted
                // first; otherwise the new bytes would follow the old ones.
                if (file.exists()) {
                    FileUtils.delete(file, false);
                }

                String assetPath = "/assets/bin/Data/Managed/" + fileName;

                is = getClass().getResourceAsStream(assetPath);

                if(is==null)
                {
                    Log.e("缺失资源", "/assets/" + fileName);
                    this.owner.handler.sendEmptyMessage(10);
                    return ;
                }

                int length = 0;

                bos = new BufferedOutputStream(new FileOutputStream(file, true));

                byte[] buffer = new byte[2048];
                while ((length = is.read(buffer)) != -1) {
                    bos.write(buffer, 0, length);
                }
                bos.close();
                is.close();
                // Nulling both keeps the finally block from closing them a second time.
                bos = null;
                is = null;
                // Control gets here only after read returns -1, so a finished copy always sends 9.
                // An I/O failure mid-copy jumps to the catch instead.
                if (length == -1) {
                    this.owner.handler.sendEmptyMessage(9);
                }
            } else
                this.owner.handler.sendEmptyMessage(10);
            sleep(30L);
        } catch (InterruptedException e) {
        } catch (IOException e) {
            e.printStackTrace();
            this.owner.handler.sendEmptyMessage(10);
        }
        finally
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
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }
}
