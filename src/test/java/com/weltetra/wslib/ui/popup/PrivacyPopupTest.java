/*
 * Tests the agree and refuse paths of Alert.showPrivacy; the popup is found through its button ids
 * under the activity's decor view. Every answer the callback gets is appended to answers, so the
 * tests check both what was reported and how often. Agreeing runs the pre tasks registered on
 * TaskManager, marks it accredited, dismisses the popup and is remembered, so a second showPrivacy
 * answers true at once without showing anything. Refusing reports false, finishes the activity and
 * calls System.exit(0), which the test intercepts with a SecurityManager.
 */
package com.weltetra.wslib.ui.popup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.weltetra.wslib.R;
import com.weltetra.wslib.task.Task;
import com.weltetra.wslib.task.TaskManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPopupTest {
    private AppCompatActivity activity;
    private final List<Boolean> answers = new ArrayList<>();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    /**
     * Asserts the button exists, so a popup that never appeared fails here rather than with a null
     * pointer later.
     */
    private View popupButton(int id) {
        View button = activity.getWindow().getDecorView().findViewById(id);
        assertNotNull(button);
        return button;
    }

    private void showPrivacy() {
        // The callback is a Kotlin function returning Unit, so the Java lambda has to return
        // Unit.INSTANCE.
        Alert.Companion.showPrivacy(activity, null, null, null, null, ok -> {
            answers.add(ok);
            return kotlin.Unit.INSTANCE;
        });
    }

    @Test
    public void agreeRunsThePreTasksAndIsRemembered() {
        List<Application> ran = new ArrayList<>();
        // The task records the application it gets and marks itself done, so the test can count
        // how many times the pre tasks ran.
        TaskManager.Companion.newInstance().app(RuntimeEnvironment.getApplication()).addPreTask(new Task(false) {
            @Override
            public void doTask(Application app) {
                ran.add(app);
                setDone(true);
            }
        });
        showPrivacy();
        popupButton(R.id.confirm).performClick();
        assertEquals(1, ran.size());
        assertTrue(TaskManager.Companion.isAccredit());
        // The popup is not removed synchronously; idling the main looper for 600 ms lets the
        // dismissal run before its button is looked up again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.confirm));
        assertEquals(List.of(true), answers);
        // With the agreement remembered, a second call answers true at once and shows no popup.
        showPrivacy();
        assertEquals(List.of(true, true), answers);
        assertNull(activity.getWindow().getDecorView().findViewById(R.id.confirm));
    }

    @Test
    @SuppressWarnings("removal")
    public void refuseFinishesTheAppAndExits() {
        // Stores false under first_splash_xy before the popup is shown, so the refuse button is
        // expected to be present.
        SPUtils.getInstance("").put("first_splash_xy", false);
        showPrivacy();
        SecurityManager previous = System.getSecurityManager();
        int[] status = {-1};
        // checkPermission allows everything else, including restoring the previous manager.
        // checkExit records the code and throws, so the JVM keeps running and the exception comes
        // out of performClick.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {}

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit " + code);
            }
        });
        try {
            popupButton(R.id.cancel).performClick();
        } catch (SecurityException expected) {
        } finally {
            // Restored in finally so later tests never run under the intercepting manager.
            System.setSecurityManager(previous);
        }
        // The refusal exited with code 0 after reporting false once and finishing the activity.
        assertEquals(0, status[0]);
        assertEquals(List.of(false), answers);
        assertTrue(activity.isFinishing());
    }
}
