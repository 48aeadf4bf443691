/*
 * Reads and writes small text files in a public external-storage directory named after the app
 * package, mainly a file called SE_EDITING. Every path comes from getExternalDirPath. readFile and
 * writeFile first check that external storage is mounted; if it is not, they log and return null
 * or false. A single lazily created instance keeps the context of its first caller.
 */
package app.helper;

import android.content.Context;
import android.os.Environment;

import sdk.SdkContext;
import util.JsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class SdcardStorage {
    public Context context;

    public static SdcardStorage instance;

    public SdcardStorage(Context context) {
        this.context = context;
    }

    /**
     * Whichever context the first call passes is kept; contexts passed on later calls are ignored.
     */
    public static SdcardStorage getInstance(Context context) {
        if (instance == null) {
            instance = new SdcardStorage(context);
        }
        return instance;
    }

    public final String getExternalDirPath() {
        if (isMounted()) {
            // Dots are removed from the package name, so com.example.app becomes the directory
            // comexampleapp, which is created if absent.
            String packageName = DeviceInfoUtils.getPackageName(SdkContext.getInstance().getContext()).replace(".", "");
            File dir = Environment.getExternalStoragePublicDirectory(packageName);

            if (!dir.exists()) {
                dir.mkdirs();
            }
            return dir.getAbsolutePath();
        }
        return null;
    }

    public boolean isMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public String readEditing() {
        String data = readFile(getExternalDirPath() + "/SE_EDITING");
        // Newlines are stripped, and a missing or empty file yields an empty string, never null.
        if (!JsonUtils.isEmpty(data)) {
            data = data.replace("\n", "");
        } else {
            data = "";
        }
        return data;
    }

    public final String readFile(String path) {
        if (!isMounted()) {
            SdkContext.getInstance().getLogger().logException(new Exception("读存储卡失败 存储卡挂载状态 " + getInstance(context).isMounted()));
            return null;
        }
        String value = null;
        try {
            File file = new File(path);
            if (!file.exists()) {
                return null;
            }
            try (FileInputStream inputStream = new FileInputStream(file)) {
                byte[] buffer = new byte[1024];
                // This is a single read of up to 1024 bytes. The file is accepted only if that
                // read got data and nothing remains available, so an empty file or one longer than
                // 1024 bytes gives null.
                int length = inputStream.read(buffer, 0, 1024);

                // Only accept files that fit entirely into the buffer
                if (length > 0 && inputStream.available() <= 0) {
                    // Decoded with the platform default charset, the same one writeFile's getBytes
                    // uses.
                    value = new String(buffer, 0, length);
                } else {
                    SdkContext.getInstance().getLogger().logInfo("SolarEngineSDK.SeSDcardManager", "Either file ("
                            + path + ") is too long or it is corrupted.");
                }
            }
        } catch (IOException e) {
            SdkContext.getInstance().getLogger().logException(new Exception("Fails to read file: " + path));
        }
        return value;
    }

    public boolean writeEditing(String json) {
        return writeFile(getExternalDirPath() + "/SE_EDITING", json);
    }

    public final boolean writeFile(String filePath, String text) {
        if (!isMounted()) {
            SdkContext.getInstance().getLogger().logException(new Exception("写SDCARD文件失败！SDCARD 挂载状态 " + getInstance(context).isMounted()));
            return false;
        }
        File file = new File(filePath);
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                // FileOutputStream truncates the file first, so the whole file is replaced rather
                // than appended to.
                out.write(text.getBytes());
            }
            return true;
        } catch (IOException e) {
            SdkContext.getInstance().getLogger().logWarn("SolarEngineSDK.SeSDcardManager",
                    "Failed to read configuration information (does not affect main business)");
            // On a write error the possibly partial file is deleted, after which readFile returns
            // null for that path.
            file.delete();
            return false;
        }
    }

}
