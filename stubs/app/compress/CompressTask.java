// Stand-in for Luban (not served) as the app's build held it: compresses images one at a time into
// JPEG files and reports each to its listener through its handler. A file that is not over the
// threshold (in KB) is kept as it is; larger images are scaled down by a power of two until the
// longer side is at most 1664 px and saved with quality 60.
package app.compress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.InputStreamProvider;
import top.zibin.luban.OnNewCompressListener;

public final class CompressTask implements Handler.Callback {
    private static final int MSG_START = 1;
    private static final int MSG_SUCCESS = 0;
    private static final int MSG_ERROR = 2;

    public String target;
    public OnNewCompressListener listener;
    public int threshold;
    public Handler handler;

    /** Compresses one source on the calling thread; start, then success or error, go to handler. */
    public void compressOne(Context context, InputStreamProvider source) {
        handler.sendMessage(handler.obtainMessage(MSG_START));
        Message result;
        try {
            result = handler.obtainMessage(MSG_SUCCESS, compress(context, source));
        } catch (IOException | RuntimeException e) {
            result = handler.obtainMessage(MSG_ERROR, e);
        }
        result.getData().putString("source", source.getPath());
        handler.sendMessage(result);
    }

    private File compress(Context context, InputStreamProvider source) throws IOException {
        File original = source.getPath() == null ? null : new File(source.getPath());
        if (original != null && original.isFile() && original.length() <= threshold * 1024L) {
            return original;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = source.open()) {
            BitmapFactory.decodeStream(in, null, options);
        }
        int longSide = Math.max(options.outWidth, options.outHeight);
        if (longSide <= 0) {
            throw new IOException("not an image: " + source.getPath());
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // Luban instead derives the sample size from the aspect ratio and rotates JPEGs by their
        // EXIF orientation; here the size only doubles until the long side fits, and nothing is
        // rotated, e.g. a 4000 px side goes 1, 2 (2000), 4 (1000), ending at 4.
        while (longSide / options.inSampleSize > 1664) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = source.open()) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("cannot decode: " + source.getPath());
        }
        File dir = target != null ? new File(target) : new File(context.getCacheDir(), "luban_disk_cache");
        dir.mkdirs();
        File out = new File(dir, System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
        } finally {
            bitmap.recycle();
        }
        return out;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (listener == null) {
            return false;
        }
        String source = msg.getData().getString("source");
        switch (msg.what) {
            case MSG_START:
                listener.onStart();
                break;
            case MSG_SUCCESS:
                listener.onSuccess(source, (File) msg.obj);
                break;
            case MSG_ERROR:
                listener.onError(source, (Throwable) msg.obj);
                break;
        }
        return false;
    }
}
