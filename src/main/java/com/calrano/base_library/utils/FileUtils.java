/*
 * Picture-file helpers for listing, deleting and saving. Failures surface as an empty list, as an
 * ignored result, or as false.
 */
package com.calrano.base_library.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileUtils {

    /** The paths of the picture files directly in the folder, oldest first. */
    public static List<String> getAllImagesFromPath(String dir) {
        List<String> paths = new ArrayList<>();
        // listFiles returns null when the folder is missing, is not a directory, or cannot be
        // read; the empty list covers all three cases.
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return paths;
        }
        // The whole array is sorted before filtering, and equal timestamps keep their listing
        // order.
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (File file : files) {
            // Lower-casing makes "IMG.JPG" match as well as "img.jpg".
            String name = file.getName().toLowerCase();
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png"))) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static void deleteFile(String path) {
        // The boolean result of delete is dropped, so a missing file causes no error.
        new File(path).delete();
    }

    /** Returns false when the picture could not be written, e.g. storage full or folder not writable. */
    public static boolean saveImage(Bitmap bitmap, String path) {
        File file = new File(path);
        // Creates any missing folders on the path before the stream opens.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The extension picks the format: ".png" gives PNG, and any other name, such as ".jpg"
            // or ".webp", gives JPEG at quality 100. The method returns compress's own success
            // flag.
            return bitmap.compress(path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            LogUtils.e("FileUtils", "saveImage: " + e);
            return false;
        }
    }
}
