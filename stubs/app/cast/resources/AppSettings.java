// Stand-in for the Alipay SDK's dynamic settings as the app's build held them (its package name
// there is unrelated to Cast): one shared instance; useLegacyStat picks the older stat upload.
package app.cast.resources;

public final class AppSettings {
    private static final AppSettings instance = new AppSettings();

    public boolean useLegacyStat;

    public static AppSettings getInstance() {
        return instance;
    }
}
