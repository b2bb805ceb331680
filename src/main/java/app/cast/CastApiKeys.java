package app.cast;

import com.google.android.gms.common.api.Api;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

public abstract class CastApiKeys {
    public static final Api.ClientKey firstClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey secondClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey thirdClientKey = new Api.ClientKey<>();
    public static final Api.ClientKey fourthClientKey = new Api.ClientKey<>();

    static {
        new Api.ClientKey<>();
        new Api.ClientKey<>();
        Charset charset = StandardCharsets.UTF_8;
        Pattern pattern = QueueUtils.pattern;
    }
}
