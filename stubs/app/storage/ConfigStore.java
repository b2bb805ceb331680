package app.storage;

import java.util.HashMap;

/** Stand-in for the Alipay SDK's stat configuration as the recovered app named it: the store key for each stat name. */
public final class ConfigStore {
    public final HashMap<String, String> keys = new HashMap<>();

    public String get(String name) {
        return keys.get(name);
    }
}
