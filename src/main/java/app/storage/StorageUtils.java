/*
 * Provides static helpers for storing small text values and byte arrays, reading a content
 * provider's _data column, keeping a persistent counter, extracting zip files, routing errors, and
 * copying an OkHttp response. Values live in files under the app's files directory, and readFile
 * and writeFile do all of that I/O. readStoredValue and loadBytes check the file first and, when
 * it is empty, move any value still held in SharedPreferences into it. saveBytes writes
 * comma-separated decimals into the "mPBE" folder, and loadBytes reads that same folder and key
 * back through parseBytes.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.google.common.util.concurrent.w_2;
import com.luck.lib.camerax.CameraImageEngine;

import io.reactivex.rxjava3.functions.Consumer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import settings.SettingsStore;

import app.store.AppContext;
import app.store.TextUtil;
import app.support.ErrorLogger;

import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;
import io.reactivex.rxjava3.exceptions.UndeliverableException;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;

import okhttp3.Response;
import okhttp3.ResponseBody;
import httpbody.StreamedBody;

import kotlin.jvm.internal.Intrinsics;

import base.AppHolder;

abstract public class StorageUtils {
    public abstract int process(w_2 input);

    /**
     * Queries the URI for the single "_data" column and returns its value from the first row. A
     * null cursor or an empty result falls through to "".
     */
    public static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String column = "_data";
        String[] projection = {column};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                int cindex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(cindex);
            }
        } catch (IllegalArgumentException ex) {
            // getColumnIndexOrThrow throws IllegalArgumentException when the provider has no
            // "_data" column, so that case is logged and "" is returned.
            Log.i("Luban", String.format(Locale.getDefault(), "getDataColumn: _data - [%s]", ex.getMessage()));
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return "";
    }

    static public CameraImageEngine imageEngine;

    /**
     * Synchronized on the class, so two callers can't read the same stored count and both write
     * the same next value. A missing, empty or unparsable count counts as 0, so the first call
     * returns 1, and a stored "41" returns 42.
     */
    synchronized static public long incrementCounter(final Context context, final String id) {
        long counter = 0L;
        try {
            final String count = SettingsStore.getValue(context, id, null, null);
            if (!TextUtils.isEmpty(count)) counter = Long.parseLong(count);
        } catch (final Throwable ignore) {
        }
        counter++;
        try {
            // A failed write is ignored, so the incremented number is still returned even though
            // it was not stored.
            SettingsStore.putValue(context, id, Long.toString(counter), null);
        } catch (final Throwable ignore) {
        }
        return counter;
    }

    /**
     * @return the package name prefix (24 long)
     */
    static public String getPackagePrefix() {
        String pkg = "";
        try {
            // If the application context can't be reached, the error is logged and the prefix is
            // built from zeros alone.
            pkg = AppHolder.app.getApplicationContext().getPackageName();
        } catch (final Throwable ex) {
            ErrorLogger.log(ex);
        }
        // Padding with 28 zeros guarantees at least 24 characters for substring. For example,
        // "com.example.app" (15 chars) becomes "com.example.app000000000", and a longer name is
        // simply cut to 24.
        pkg += "0000000000000000000000000000";
        return pkg.substring(0, 24);
    }

    public static Class contextClass;

    static public String readStoredValue(final String id) {
        // The file under "_Ladder_Project" wins over the preference. A value still held only in
        // the preference is copied to the file once, and once the write succeeds the preference is
        // blanked to "" rather than removed.
        final SharedPreferences preferences = AppContext.context.getSharedPreferences("Pythagoras_phase", Context.MODE_PRIVATE);
        String value = preferences.getString(id, "");
        final String folderPath = AppContext.context.getFilesDir() + File.separator + "_Ladder_Project";
        final String fileData = readFile(folderPath, id);
        // If the file is empty and the preference holds "abc", the file is written, the preference
        // is blanked, and "abc" is returned. Later calls read "abc" from the file. If the write
        // fails, the preference is kept, so the copy is tried again next time.
        if (TextUtil.isEmpty(fileData) && !TextUtil.isEmpty(value)) {
            if (writeFile(folderPath, id, value)) preferences.edit().putString(id, "").apply();
        } else value = fileData;
        return value;
    }

    public static void unzip(String zipFilePath, String destDirectory) throws IOException {
        File destDir = new File(destDirectory);
        if (!destDir.exists() && !destDir.mkdirs()) {
            throw new IOException("Failed to create destination directory: " + destDirectory);
        }

        try (FileInputStream fileInputStream = new FileInputStream(zipFilePath);
             ZipInputStream zipInputStream = new ZipInputStream(fileInputStream)) {

            ZipEntry zipEntry;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                // The canonical check needs the target directory plus a separator as the prefix.
                // With destination /data/out, an entry "../x" resolves to /data/x and is rejected,
                // and so is /data/out2/x.
                File outputFile = new File(destDir, zipEntry.getName());

                // Prevent zip slip vulnerability
                if (!outputFile.getCanonicalPath().startsWith(destDir.getCanonicalPath() + File.separator)) {
                    throw new IOException("Zip entry is trying to escape the target directory: " + zipEntry.getName());
                }

                if (zipEntry.isDirectory()) {
                    // An existing directory is accepted, so archives that repeat a directory entry
                    // still extract.
                    if (!outputFile.isDirectory() && !outputFile.mkdirs()) {
                        throw new IOException("Failed to create directory: " + outputFile.getAbsolutePath());
                    }
                } else {
                    // Create parent directories if they don't exist
                    File parent = outputFile.getParentFile();
                    // File entries may come without their own directory entries, so parents are
                    // created on demand.
                    if (!parent.isDirectory() && !parent.mkdirs()) {
                        throw new IOException("Failed to create parent directory: " + parent.getAbsolutePath());
                    }

                    try (FileOutputStream fileOutputStream = new FileOutputStream(outputFile)) {
                        byte[] buffer = new byte[1024];
                        int length;
                        // read returns -1 at the end of the current entry, not the archive, so
                        // each file gets only its own bytes before closeEntry moves on.
                        while ((length = zipInputStream.read(buffer)) > 0) {
                            fileOutputStream.write(buffer, 0, length);
                        }
                    }
                }
                zipInputStream.closeEntry();
            }
        }
    }

    /**
     * Creates the folder and the file as needed, then writes the content. Returns true only when
     * the write completes, and the stream is closed on both paths.
     */
    static public boolean writeFile(final String folderPath, final String fileName, final String content) {
        FileOutputStream outputStream = null;
        try {
            final File directory = new File(folderPath);
            if (!directory.exists() && !directory.isDirectory()) {
                if (!directory.mkdirs()) {
                    return false;
                }
            }
            final File file = new File(directory, fileName);
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return false;
                }
            }
            // Without append mode, the file is truncated and overwritten. Any failure returns
            // false.
            outputStream = new FileOutputStream(file);
            // getBytes uses the platform default charset, and readFile decodes with the same
            // default.
            outputStream.write(content.getBytes());
        } catch (final Throwable ex) {
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (final Throwable ignored) {
            }
            return false;
        }
        try {
            outputStream.close();
        } catch (final Throwable ignored) {
        }
        return true;
    }

    /**
     * Each byte is written in signed decimal followed by a comma, so {1, -2} is stored as "1,-2,"
     * in file key under the "mPBE" folder. The result of writeFile is not returned.
     */
    static public void saveBytes(String key, final byte[] bytes) {
        final StringBuilder text = new StringBuilder();
        for (final byte b : bytes) text.append(b).append(",");
        final String folderPath = AppContext.context.getFilesDir() + File.separator + "mPBE";
        writeFile(folderPath, key, text.toString());
    }

    /**
     * Turns saveBytes' text back into an array of exactly length bytes. Empty or null text gives
     * null.
     */
    static public byte[] parseBytes(final int length, final String text) {
        try {
            if (!TextUtil.isEmpty(text)) {
                final byte[] bytes = new byte[length];
                // split drops the trailing empty field, so "1,-2," yields two parts. Fewer parts
                // than length leave trailing zeros, and more parts, or an unparsable part, give null.
                final String[] parts = text.split(",");
                for (int i = 0; i < parts.length; i++) {
                    bytes[i] = Byte.parseByte(parts[i]);
                }
                return bytes;
            }
        } catch (final Throwable ignored) {
        }
        return null;
    }

    /**
     * Reads the "mPBE" file first and falls back to the "mPBE" preference, migrating it to the
     * file the same way readStoredValue does. Returns null when both are empty, otherwise
     * parseBytes' result, which may itself be null.
     */
    static public byte[] loadBytes(String key, int length) {
        final SharedPreferences preferences = AppContext.context.getSharedPreferences("mPBE", Context.MODE_PRIVATE);
        String value = preferences.getString(key, "");
        final String folderPath = AppContext.context.getFilesDir() + File.separator + "mPBE";
        final String fileData = readFile(folderPath, key);
        if (TextUtil.isEmpty(fileData)) {
            if (!TextUtil.isEmpty(value)) {
                if (writeFile(folderPath, key, value)) preferences.edit().putString(key, "").apply();
                // The preference value is parsed even when the copy to the file failed.
                return parseBytes(length, value);
            }
            return null;
        } else value = fileData;
        return parseBytes(length, value);
    }

    /**
     * Returns the whole file as text, or "" on any failure. A missing folder or file is created,
     * so the first read of a key leaves an empty file behind and yields "".
     */
    static public String readFile(final String folderPath, final String fileName) {
        final File directory = new File(folderPath);
        if (!directory.exists() && !directory.isDirectory()) {
            if (!directory.mkdirs()) {
                return "";
            }
        }
        String result = "";
        FileInputStream inputStream = null;
        try {
            final File file = new File(directory, fileName);
            if (file.exists()) {
                inputStream = new FileInputStream(file);
                // The buffer is sized from the file length and filled by a single read call.
                final byte[] buffer = new byte[(int) file.length()];
                // An empty file makes read return -1, so result stays "".
                if (inputStream.read(buffer) > 0) {
                    result = new String(buffer);
                }
            } else {
                if (!file.createNewFile()) {
                    return "";
                }
            }
        } catch (final Throwable ignored) {
        } finally {
            try {
                if (inputStream != null) inputStream.close();
            } catch (final Throwable ignored) {
            }
        }
        return result;
    }

    /**
     * Volatile, so a consumer set on one thread is seen by reportError on another.
     */
    static public volatile Consumer errorConsumer;

    @SuppressWarnings({"ConstantConditions", "rawtypes", "unchecked"})
    static public void reportError(Throwable error) {
        // Read once into a local so a concurrent change can't swap the consumer partway through
        // one report.
        final Consumer<? super Throwable> consumer = StorageUtils.errorConsumer;
        if (error == null) {
            error = ExceptionHelper.createNullPointerException("onError called with a null Throwable.");
        } else if (!(error instanceof OnErrorNotImplementedException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeException)) {
            error = new UndeliverableException(error);
        }

        if (consumer != null) {
            try {
                consumer.accept(error);
                return;
            } catch (Throwable consumerError) {
                consumerError.printStackTrace();

                final Thread consumerThread = Thread.currentThread();
                final Thread.UncaughtExceptionHandler consumerHandler = consumerThread.getUncaughtExceptionHandler();

                // If the consumer itself throws, its error goes to the thread's uncaught handler,
                // and control then falls through so the original error is reported too.
                consumerHandler.uncaughtException(consumerThread, consumerError);

            }
        }

        // Reached when no consumer is set or the consumer failed. The error is printed and handed
        // to the current thread's uncaught handler.
        error.printStackTrace();

        final Thread currentThread = Thread.currentThread();
        final Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread.getUncaughtExceptionHandler();

        uncaughtExceptionHandler.uncaughtException(currentThread, error);

    }

    /**
     * Copies the response with a new StreamedBody built from the old body's content type and
     * length. checkNotNullParameter throws if response is null.
     */
    public static final Response rebuildResponse(Response response) {
        Intrinsics.checkNotNullParameter(response, "<this>");
        Response.Builder builder = response.newBuilder();
        ResponseBody body = response.body();
        builder.body(new StreamedBody(body.contentType(), body.contentLength()));
        return builder.build();
    }
}
