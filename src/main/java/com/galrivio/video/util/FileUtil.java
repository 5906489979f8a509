/*
 * Static file helpers built on java.io and shell commands. Most methods catch and print I/O errors
 * instead of throwing, so a caller learns of a failure only through a boolean return, where one
 * exists. Recursive deletes run an external rm -rf process, and deleteFilesInBackground runs them
 * one after another on a new thread.
 */
package com.galrivio.video.util;

import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class FileUtil {

    private static final String TAG = "FileUtil";

    /**
     * 向一个文件末尾追加字符串
     * @param str 要追加的字符串
     */
    public static void appendToFile(String filePath, String str) {
        FileOutputStream outStream = null;
        try {
            // true opens the file in append mode and creates it if absent. getBytes uses the
            // platform default charset.
            outStream = new FileOutputStream(filePath, true);
            outStream.write(str.getBytes());
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (outStream != null) {
                try {
                    // Closed in finally so the descriptor is released even when the write fails.
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static boolean copyFile(String oldPath, String newPath) {
        File f = new File(oldPath);
        boolean ret = false;
        // A missing source returns false without creating the target.
        if (f.exists()) {
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                fileInputStream = new FileInputStream(f);
                // Without the append flag the target is truncated, so an existing file at newPath
                // is overwritten.
                fileOutputStream = new FileOutputStream(newPath);
                int length;
                byte[] buffer = new byte[4096];
                while ((length = fileInputStream.read(buffer)) != -1) {
                    fileOutputStream.write(buffer, 0, length);
                }
                // Set only after the loop reaches the end of the stream. A read or write error
                // leaves the result false, even though part of the data may already be in the
                // target.
                ret = true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fileInputStream != null) {
                    try {
                        fileInputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return ret;
    }

    public static void deleteRecursively(String filePath) {
        // rm -rf $path
        ProcessBuilder processBuilder = new ProcessBuilder("rm", "-rf", filePath);
        Process process = null;
        try {
            process = processBuilder.start();
            // Blocks until rm exits. The exit code is not read, so a failed delete goes
            // unreported.
            process.waitFor();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } finally {
            if (process != null) {
                // Releases the process even if the wait was interrupted.
                process.destroy();
            }
        }
    }

    /**
     * 删除一个文件
     * @param filePath 删除文件的路径
     */
    public static void deleteFile(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                // delete() runs inside the log call, so removing this log line would also stop the
                // file from being deleted.
                Log.d(TAG, "delFile: file delete:" + filePath + "?" + file.delete());
            }
        }
    }

    public static void deleteFilesInBackground(ArrayList<String> files) {
        // Returns at once, and the paths are deleted one at a time on the new thread. That thread
        // reads the list later, so the caller should not change the list afterwards.
        new Thread() {
            @Override
            public void run() {
                for (String filePath : files) {
                    deleteRecursively(filePath);
                }
            }
        }.start();
    }

    /**
     * 判断制定路径的文件是否存在
     * @param filePath 文件的路径
     * @return 文件存在返回 true，文件不存在返回 false
     */
    public static boolean fileExists(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    public static String getDcimDirectory() {
        File dcimDirFile = Environment.
                getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        // Returns null instead of a path when the public DCIM folder does not exist. Otherwise a
        // trailing slash is added so a file name can be appended directly.
        if (dcimDirFile.exists() == false)
            return null;

        String dcimDir = dcimDirFile.getPath();
        if (!dcimDir.endsWith("/"))
            dcimDir = dcimDir + "/";
        return dcimDir;
    }

    /**
     * 获取文件名的包括后缀名字符串
     * @param filePath 文件/目录的路径
     */
    public static String getFileName(String filePath) {
        String name;
        if (filePath.contains("/")) {
            // Takes everything after the last slash: "a/b.mp4" gives "b.mp4", and a path ending in
            // a slash gives an empty string.
            name = filePath.substring(filePath.lastIndexOf("/")
                    + 1, filePath.length());
        } else {
            name = filePath;
        }
        return name;
    }

    public static long getFileSize(String filePath) {
        File file = new File(filePath);
        // A missing file reports size 0, the same as an empty file.
        return fileExists(filePath) ? file.length() : 0;
    }

    public static String getMusicCacheDirectory() {
        String rootDir = Environment.getExternalStorageDirectory().getAbsolutePath();
        rootDir = MediaFileUtils.ensureTrailingSeparator(rootDir);
        String dataDir;

        //网易云音乐缓存目录
        dataDir = rootDir + "netease/cloudmusic/Music/";
        // Tries two fixed cache folders under the storage root in order and returns the first one
        // that exists. If neither exists, the root itself is returned.
        File fileData = new File(dataDir);
        if (fileData.exists()) {
            return dataDir;
        }

        //QQ音乐缓存目录
        dataDir = rootDir + "qqmusic/song/";
        fileData = new File(dataDir);
        if (fileData.exists()) {
            return dataDir;
        }
        return rootDir;
    }

    public static boolean renameFile(String oldPath, String newPath) {
        File file = new File(oldPath);
        // Only an existing regular file is renamed; directories and missing paths give false.
        // renameTo also returns false when the rename fails.
        if (file.exists() && file.isFile()) {
            return file.renameTo(new File(newPath));
        }
        return false;
    }

    public static void moveFile(String oldPath, String newPath) {
        // Delegates to an mv command. No result is returned, so the caller cannot tell whether the
        // move worked.
        MediaFileUtils.runCommand("mv", oldPath, newPath);
    }
}
