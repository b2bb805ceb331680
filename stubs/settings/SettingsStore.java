package settings;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for a renamed SDK settings helper of the recovered app: string values kept in the
 * app's SharedPreferences (file "settings_store" unless one is named), and deleting a path.
 */
public final class SettingsStore {
    private SettingsStore() {}

    private static String store(String name) {
        return name == null ? "settings_store" : name;
    }

    public static String getValue(Context context, String key, String defaultValue, String storeName) {
        return context.getSharedPreferences(store(storeName), Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static void putValue(Context context, String key, String value, String storeName) {
        context.getSharedPreferences(store(storeName), Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }

    /** Deletes the file or the directory with everything under it. */
    public static boolean deletePath(String path) {
        return delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) delete(child);
        }
        return file.delete();
    }
}
