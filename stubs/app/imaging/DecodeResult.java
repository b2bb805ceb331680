package app.imaging;

import java.io.IOException;

/** Stand-in for Glide's decode-failure holder as the app's build named it: the exception a decode ended with, if any. */
public class DecodeResult {
    public IOException exception;
}
