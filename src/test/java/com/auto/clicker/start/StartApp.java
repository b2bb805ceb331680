/*
 * startServers sets a system property before the application reads it, and start then walks the
 * chain of started activities. It resolves the launcher activity from the package manager, builds
 * each activity from the intent that led to it, and idles the main looper until that activity
 * starts another, finishes or runs out of time. show hands each screen to print, which walks the
 * visible views depth first, then renders the decor view into a bitmap.
 */
package com.auto.clicker.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.auto.clicker.MyApplication;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.GarveraServer;
import stubserver.WslibServer;

/**
 * Starts the app as a launcher would, for a new user: the stand-in servers on this machine with the
 * app's settings pointed at them, the manifest's launcher activity (its privacy popup accepted),
 * then each activity it starts in turn. Each screen's visible view tree is printed as it hands on,
 * and drawn to target/screenshot-<Activity>.png; the last screen goes to target/screenshot.png
 * (-Dscreenshot=path to change). Run with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {
    /**
     * Runs before the application is created, so that it reads the servers' addresses. The wslib
     * stand-in gets the app's key and IV (config_app.xml).
     */
    @BeforeClass
    public static void startServers() {
        GarveraServer.start();
        // WslibServer.start returns the address that is stored under MyApplication's property
        // name.
        System.setProperty(MyApplication.WSLIB_URL_PROPERTY, WslibServer.start("Hs8Dk2Wq7Lp4Zx1C", "Mv5Nd3Ma7Gu5Dh1P"));
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // Takes the first activity answering the launcher intent in this package; with none
        // declared, the list would be empty and get(0) would throw.
        ResolveInfo info = app.getPackageManager().queryIntentActivities(launch, 0).get(0);
        Intent intent = launch.setClassName(app, info.activityInfo.name);
        Activity activity = null;
        // At most five activities are followed, hop 0 to 4, so a screen that keeps starting others
        // cannot loop forever.
        for (int hop = 0; intent != null && hop < 5; hop++) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            // Passing the intent lets the activity read whatever extras the previous screen put in
            // it.
            activity = Robolectric.buildActivity(type, intent).setup().get();
            System.out.println("started " + type.getName());
            // The confirm view belongs to the wslib library's layout; it is clicked only when
            // present and shown, so screens without the popup go straight on.
            View accept = activity.getWindow().getDecorView().findViewById(com.weltetra.wslib.R.id.confirm);
            if (accept != null && accept.isShown()) {
                System.out.println("privacy popup accepted");
                accept.performClick();
            }
            intent = null;
            // Each pass moves the main looper's clock by 100 ms, so 300 passes give a screen up to
            // 30 s of simulated time to start the next one; the loop stops early when the activity
            // finishes.
            for (int i = 0; i < 300 && intent == null && !activity.isFinishing(); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10); // lets the servers' answers and the SDKs' worker threads come in
                intent = shadowOf(app).getNextStartedActivity();
            }
            // The chain ends when nothing more was started, the intent names no component, or the
            // fifth hop is reached; the last screen goes to the screenshot property's file.
            boolean last = intent == null || intent.getComponent() == null || hop == 4;
            show(activity, last ? new File(System.getProperty("screenshot", "target/screenshot.png"))
                    : new File("target/screenshot-" + type.getSimpleName() + ".png"));
            if (last) {
                break;
            }
        }
    }

    /** Prints the activity's visible view tree and draws its window into a PNG. */
    private static void show(Activity activity, File out) throws Exception {
        View root = activity.getWindow().getDecorView();
        print(root, "");
        // Uses the decor view's laid-out size, which follows the @Config qualifiers: 360×640 dp at
        // xhdpi's factor of 2.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("screenshot: " + out.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // Invisible and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each line shows the class, the id's resource name if any, the left,top-right,bottom
        // bounds and, for text views, the text.
        String id = view.getId() == View.NO_ID ? "" : " #" + name(view);
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + " [" + view.getLeft() + ","
                + view.getTop() + "-" + view.getRight() + "," + view.getBottom() + "]" + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static String name(View view) {
        try {
            // An id with no resource entry throws Resources.NotFoundException, a RuntimeException,
            // so the number itself is printed instead.
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return String.valueOf(view.getId());
        }
    }
}
