// Stand-in for Luban's path and file sources (kind 1 a path string, kind 0 a File).
package app.compress;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import top.zibin.luban.InputStreamProvider;

/**
 * Opens the file at path as a stream, whatever kind holds.
 */
public final class SourceProvider implements InputStreamProvider {
    public final String path;
    public final int index;
    public final int kind;

    public SourceProvider(String path, int index, int kind) {
        this.path = path;
        this.index = index;
        this.kind = kind;
    }

    public SourceProvider(File file, int index, int kind) {
        this(file.getAbsolutePath(), index, kind);
    }

    @Override
    public InputStream open() throws IOException {
        return new FileInputStream(path);
    }

    @Override
    public String getPath() {
        return path;
    }
}
