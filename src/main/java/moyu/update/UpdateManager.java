/*
 * Tracks three sets of version data and compares them part by part: the installed app version from
 * the package manager, local versions saved in VersionFile.json, and remote versions from a JSON
 * config fetched over HTTP. init() loads the app version and locates the version file, then starts
 * a VersionCheckThread that runs readVersionFile and fetchRemoteConfig in the background. Results
 * land both in fields here and in static VersionConfig fields, and the handler gets message 2 on
 * success or 3 when fetching fails. saveVersionFile writes the local versions back so the next
 * launch reads them.
 */
package moyu.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import moyu.update.codec.ResponseDecoder;
import moyu.util.FileUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpdateManager
{
    public UpdateInfo newVersionInfo;
    public VersionInfo localVersion;
    public VersionInfo remoteVersion;
    /**
     * Set by loadAppVersion: true when the app's versionName has at most three dot-separated
     * parts, in which case fetchRemoteConfig appends ".0" before looking it up.
     */
    boolean isShortVersion = true;
    public File versionFile;
    Context context;
    Handler handler;
    VersionCheckThread checkThread;
    /**
     * Set just before message 3 is sent: either "HTTP " plus the status code or the exception's
     * message.
     */
    String errorMessage;



    public UpdateManager(Context ctx, Handler h) {
        context = ctx;
        handler = h;
        localVersion = new VersionInfo(this);
        remoteVersion = new VersionInfo(this);
        this.newVersionInfo = new UpdateInfo(this);
    }

    public int compareVersion(String version1, String version2)
    {
        if (version1 == null || version1.equals(""))
            version1 = "1";
        if (version2 == null || version2.equals(""))
            version2 = "1";
        List<String> str1 = splitVersion(version1);
        List<String> str2 = splitVersion(version2);
        if (str1.size() > str2.size())
        {
            int differ = str1.size() - str2.size();
            for (int i = 0; i < differ; i++)
                str2.add("0");
        } else if (str1.size() < str2.size())
        {
            int differ = str2.size() - str1.size();
            for (int i = 0; i < differ; i++)
                str1.add("0");
        }
        int result = 0;
        for (int i = 0; i < str1.size(); i++)
        {
            int local = Integer.parseInt(str1.get(i));
            int dest = Integer.parseInt(str2.get(i));
            if (local != dest)
            {
                result = (local < dest) ? -1 : 1;
                break;
            }
        }

        return result;
    }

    /**
     * Order matters: loadAppVersion must fill VersionConfig.appVersion and isShortVersion, and
     * initVersionFile must set versionFile, before the thread starts, because readVersionFile and
     * fetchRemoteConfig read them.
     */
    public void init()
    {
        AppState.getInstance().stage = Stage.LoadVersion;
        loadAppVersion();
        initVersionFile();
        // Interrupting an earlier checker does not wait for it to end, so it may still run
        // alongside the new one.
        stopCheck();
        checkThread = new VersionCheckThread(this);
        checkThread.start();
    }

    public void createDirectories(String baseDir)
    {
        File localDir = new File(baseDir+"/files/Android/");
        localDir.mkdirs();

        localDir = new File(baseDir+"/files/Audio/");
        localDir.mkdirs();

        localDir = new File(baseDir+"/files/Map/");
        localDir.mkdirs();

        localDir = new File(baseDir+"/files/MiniMap/");
        localDir.mkdirs();

        localDir = new File(baseDir+"/files/Model/");
        localDir.mkdirs();

        localDir = new File(baseDir+"/files/ScaleMap/");
        localDir.mkdirs();

        localDir = new File(baseDir+"/files/Table/");
        localDir.mkdirs();

        localDir = new File(baseDir+"/version/");
        localDir.mkdirs();
    }

    /**
     * String.split drops trailing empty parts, so "1.2." yields [1, 2]. An inner empty part, as in
     * "1..2", stays and later fails to parse.
     */
    List<String> splitVersion(String str) {
        List<String> list = new ArrayList<String>();
        String[] array = str.split("\\.");
        for (int i = 0; i < array.length; i++) {
            list.add(array[i]);
        }
        return list;
    }



    public void stopCheck()
    {
        if (checkThread != null)
            checkThread.interrupt();
    }

    public void loadAppVersion()
    {
        try {
            PackageManager manager = context.getPackageManager();
            // Looks up VersionConfig.packageName rather than this context's own package. If it
            // isn't installed, the exception is only printed and the earlier VersionConfig values
            // stay.
            PackageInfo info = manager.getPackageInfo(VersionConfig.packageName, 0);
            VersionConfig.appVersion = info.versionName;
            String[] arr = VersionConfig.appVersion.split("\\.");
            if(arr.length>3)
            {
                isShortVersion = false;
                VersionConfig.shortVersion = arr[0]+"."+arr[1]+"."+arr[2];
            }else
            {
                isShortVersion = true;
                VersionConfig.shortVersion = VersionConfig.appVersion;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    void initVersionFile() {
        String path = Environment.getExternalStorageDirectory().toString() +"/Android/data/" + context.getPackageName() + "/version/";
        File dir = new File(path);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        this.versionFile = new File(dir, "VersionFile.json");
        VersionConfig.versionFilePath = this.versionFile.getPath();
    }

    /**
     * Loads local versions from the file and falls back to setDefaultVersions in these cases: the
     * file is missing, a key is absent, the JSON is bad, the stored dll version is empty, or the
     * app is newer than the stored apkVersion. Either way VersionConfig's asset and dll versions
     * end up matching localVersion.
     */
    void readVersionFile()
    {
        if (this.versionFile.exists())
        {
            BufferedReader reader = null;
            try
            {
                AppState.getInstance().defaultsApplied = false;
                reader = new BufferedReader(new FileReader(this.versionFile));
                JSONObject json = new JSONObject(FileUtils.read(reader));
                localVersion.dllVersion = json.getString("dllVersion");
                // The key is spelled "assestVersion" and has to stay identical to the one
                // buildVersionJson writes.
                localVersion.assetVersion = json.getString("assestVersion");
                localVersion.apkVersion = json.getString("apkVersion");
                localVersion.specialResVersion = json.getString("specialResVersion");
                VersionConfig.unzipCount = json.getInt("unzipcount");
                // Runs before the emptiness check so a newer app version also resets everything to
                // defaults. A parse error inside compareVersion lands in the catch and has the
                // same effect.
                checkFirstInstall();
                if ((localVersion.dllVersion == null || localVersion.dllVersion.equals("")) || AppState.getInstance().firstInstall)
                {
                    setDefaultVersions();
                }
            }
            catch (Exception ex)
            {
                ex.printStackTrace();
                setDefaultVersions();
            }
            finally
            {
                if (reader != null)
                    try {
                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
            }
        }
        else
        {
            setDefaultVersions();
        }

        VersionConfig.assetVersion = localVersion.assetVersion;
        VersionConfig.dllVersion = localVersion.dllVersion;
    }

    /**
     * dllVersion defaults to the app's own version and the others to "1", and the data directory
     * tree is created so later writes have somewhere to go.
     */
    public void setDefaultVersions()
    {
        VersionConfig.unzipCount = 0;
        localVersion.apkVersion = "1";
        localVersion.dllVersion = VersionConfig.appVersion;
        localVersion.assetVersion = "1";
        localVersion.specialResVersion = "1";
        AppState.getInstance().defaultsApplied = true;
        String baseDir = Environment.getExternalStorageDirectory().toString() +"/Android/data/" + context.getPackageName();
        createDirectories(baseDir);
    }

    boolean fetchRemoteConfig()
    {
        InputStream is = null;
        HttpURLConnection uc = null;
        BufferedReader reader = null;
        try
        {
            URL url = new URL(VersionConfig.configUrl);
            uc = (HttpURLConnection)url.openConnection();
            uc.setRequestMethod("GET");
            uc.setRequestProperty("Charset", "UTF-8");
            uc.setConnectTimeout(7000);
            uc.setReadTimeout(7000);
            uc.setUseCaches(true);
            uc.setRequestProperty("Connection", "Keep-Alive");
            uc.connect();
            int code = uc.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK)
            {
                is = uc.getInputStream();
                reader = new BufferedReader(new InputStreamReader(is));
                // the response body is decoded before it is parsed as JSON
                String json = ResponseDecoder.decode(FileUtils.read(reader));
                JSONObject jsonObject = new JSONObject(json);
                VersionConfig.remoteConfigJson = jsonObject.toString();
                // Each VersionList entry is keyed by its "version" string; if two entries share
                // one, the later replaces the earlier.
                JSONArray array = jsonObject.getJSONArray("VersionList");
                Map<String, String> map = new HashMap<String, String>();
                JSONObject tmp = null;
                for(int i =0; i<array.length();i++)
                {
                    tmp = array.getJSONObject(i);
                    map.put(tmp.getString("version"),tmp.toString());
                }
                String masterVersion = VersionConfig.appVersion;
                if(isShortVersion)
                {
                    masterVersion += ".0";
                }
                jsonObject = null;
                if(map.containsKey(masterVersion))
                {
                    jsonObject = new JSONObject(map.get(masterVersion));
                }else if(map.containsKey(VersionConfig.shortVersion))
                {
                    jsonObject = new JSONObject(map.get(VersionConfig.shortVersion));
                }else if (map.containsKey("default")) {
                    jsonObject = new JSONObject(map.get("default"));
                }else{
                    // With no match the method returns false without sending message 3 or setting
                    // errorMessage.
                    Log.e("错误","未找到对应配置信息");
                }

                if(jsonObject!=null)
                {
                    remoteVersion.dllVersion = jsonObject.getString("dllVersion");
                    // resUrl is joined to the file name with no separator, so it must end in its
                    // own slash.
                    remoteVersion.dllUrl = jsonObject.getString("resUrl") +"Assembly-CSharp.dll";
                    remoteVersion.specialResVersion = jsonObject.getString("specialResVersion");
                    remoteVersion.specialResUrl = jsonObject.getString("resUrl") +"SpecialRes.zip";
                    this.newVersionInfo.newVersion = jsonObject.getString("newVersion");
                    this.newVersionInfo.resUrl = jsonObject.getString("resUrl");
                    this.newVersionInfo.newApk = jsonObject.getString("newApk");
                    // These two keys are optional and keep their earlier values when absent. Any
                    // other missing key throws JSONException, which the catch reports as message
                    // 3.
                    if(jsonObject.has("cdnVersion"))
                    {
                        VersionConfig.cdnVersion = jsonObject.getString("cdnVersion");
                    }
                    if(jsonObject.has("IsDirectDownDll"))
                    {
                        // Only the exact string "true" enables it.
                        VersionConfig.directDownDll = jsonObject.getString("IsDirectDownDll").equals("true");
                    }
                    return true;
                }
            }
            else
            {
                this.errorMessage = "HTTP " + code;
                uc.disconnect();
                handler.sendEmptyMessage(3);
            }
        }
        catch (Exception e)
        {
            this.errorMessage = e.getMessage();
            handler.sendEmptyMessage(3);
            e.printStackTrace();
        } finally
        {
            try
            {
                if (reader != null)
                    reader.close();
                if (is != null)
                    is.close();
                if (uc != null)
                    uc.disconnect();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
        }

        return false;
    }

    public void checkFirstInstall()
    {
        // A result of 1 means the running app is newer than the apkVersion last saved, e.g. app
        // "2.0" against stored "1".
        if (compareApkVersion() == 1)
        {
            Log.d("Android", "Installation");
            AppState.getInstance().firstInstall = true;
        }
    }

    public int compareApkVersion()
    {
        return this.compareVersion(VersionConfig.appVersion, this.localVersion.apkVersion);
    }

    public int compareApkToRemoteDll()
    {
        return this.compareVersion(VersionConfig.appVersion, this.remoteVersion.dllVersion);
    }

    public int compareLocalToRemoteDll()
    {
        return this.compareVersion(this.localVersion.dllVersion, this.remoteVersion.dllVersion);
    }

    public int compareApkToSpecialRes()
    {
        return this.compareVersion(VersionConfig.appVersion, this.remoteVersion.specialResVersion);
    }

    public int compareLocalToSpecialRes()
    {
        return this.compareVersion(this.localVersion.specialResVersion, this.remoteVersion.specialResVersion);
    }

    void saveVersionFile()
    {
        try {
            FileUtils.write(buildVersionJson(), this.versionFile.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Records the running app version as apkVersion, so after a save checkFirstInstall no longer
     * sees an upgrade. It also copies the local asset and dll versions into VersionConfig, even
     * when the result is never written.
     */
    public String buildVersionJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("apkVersion", VersionConfig.appVersion);
            json.put("assestVersion", this.localVersion.assetVersion);
            json.put("specialResVersion", this.localVersion.specialResVersion);
            json.put("dllVersion", this.localVersion.dllVersion);
            json.put("unzipcount", VersionConfig.unzipCount);
            VersionConfig.assetVersion = this.localVersion.assetVersion;
            VersionConfig.dllVersion = this.localVersion.dllVersion;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
