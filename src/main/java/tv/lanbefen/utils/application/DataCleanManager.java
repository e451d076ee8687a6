package tv.lanbefen.utils.application;

import java.io.File;

import android.content.Context;

/**
 * Deletes the app's stored data (old-version helper, written from its callers).
 */
public class DataCleanManager {
    /** Deletes every database of the app. */
    public static void cleanDatabases(Context context) {
        for (String name : context.databaseList()) {
            context.deleteDatabase(name);
        }
    }

    /** Deletes the databases and the files under each given folder. */
    public static void cleanApplicationData(Context context, String... filepath) {
        cleanDatabases(context);
        for (String path : filepath) {
            deleteFiles(new File(path), false);
        }
    }

    private static void deleteFiles(File file, boolean self) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFiles(child, true);
            }
        }
        if (self) {
            file.delete();
        }
    }
}
