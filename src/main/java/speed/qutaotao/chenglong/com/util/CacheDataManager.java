/*
 * Sizes and empties the internal cache directory, plus the external cache directory when external
 * storage reports mounted. Both public methods walk the directory tree recursively; sizing sums
 * file lengths, while clearing tries to delete every entry below each cache root and keeps the
 * roots themselves.
 */
package speed.qutaotao.chenglong.com.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Measures and clears the app's cache folders (internal, and external when mounted).
 */
public class CacheDataManager {

    public static String getTotalCacheSize(Context context) throws Exception {
        long size = getFolderSize(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; getFolderSize returns 0 for null, so the sum is
            // then unaffected.
            size += getFolderSize(context.getExternalCacheDir());
        }
        return getFormatSize(size);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            deleteContents(context.getExternalCacheDir());
        }
    }

    /**
     * Deletes the children of dir, not dir itself; a null, non-directory or unlistable dir is
     * skipped.
     */
    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
        }
    }

    private static boolean deleteDir(File file) {
        if (file.isDirectory()) {
            deleteContents(file);
        }
        // Directories are emptied first because delete fails on a non-empty directory; callers
        // ignore the returned result.
        return file.delete();
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Kilobytes below one megabyte ("0.0 KB", "12.3 KB"), then MB, then GB, one decimal.
     */
    private static String getFormatSize(long size) {
        // Example: 12595 bytes gives 12.299 KB and 0.012 MB, so the KB branch returns "12.3 KB";
        // 1048576 bytes gives exactly 1.0 MB and returns "1.0 MB".
        double kiloByte = size / 1024.0;
        double megaByte = kiloByte / 1024.0;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(1, RoundingMode.HALF_UP).toPlainString() + " KB";
        }
        double gigaByte = megaByte / 1024.0;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(1, RoundingMode.HALF_UP).toPlainString() + " MB";
        }
        return new BigDecimal(gigaByte).setScale(1, RoundingMode.HALF_UP).toPlainString() + " GB";
    }
}
