// Stand-in for Luban's Uri source: opened through the application's content resolver.
package app.compress;

import android.net.Uri;

import com.blankj.utilcode.util.Utils;

import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.InputStreamProvider;

public final class UriSourceProvider implements InputStreamProvider {
    public final Object owner;
    public final Uri uri;
    public final int index;

    public UriSourceProvider(Object owner, Uri uri, int index) {
        this.owner = owner;
        this.uri = uri;
        this.index = index;
    }

    @Override
    public InputStream open() throws IOException {
        return Utils.getApp().getContentResolver().openInputStream(uri);
    }

    @Override
    public String getPath() {
        // Content Uris give the whole Uri string here; Luban's Uri source gives uri.getPath().
        return "content".equals(uri.getScheme()) ? uri.toString() : uri.getPath();
    }
}
