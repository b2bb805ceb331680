/*
 * Drives RecordAudioAct through a full record cycle with RECORD_AUDIO granted. The first tap on
 * start shows the point indicator. The second tap ends recording and finishes with RESULT_OK and
 * an "output" extra holding the path of an .m4a file placed directly in the app's cache directory.
 */
package com.weltetra.wslib.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;

import com.blankj.utilcode.util.Utils;
import com.weltetra.wslib.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class RecordAudioActTest {
    @Test
    public void recordsToAFileInTheCacheAndReturnsItsPath() {
        Utils.init(RuntimeEnvironment.getApplication());
        // Granted before the activity is built, so the permission is already in place for the
        // first tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ActivityController<RecordAudioAct> controller = Robolectric.buildActivity(RecordAudioAct.class).setup();
        RecordAudioAct activity = controller.get();
        View start = activity.findViewById(R.id.start);
        // The first tap starts recording, which shows the point indicator.
        start.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.point).getVisibility());
        // The second tap on the same view ends recording and finishes the activity.
        start.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        String output = shadowOf(activity).getResultIntent().getStringExtra("output");
        assertNotNull(output);
        // The parent must be exactly the cache directory, not a folder below it.
        assertEquals(activity.getCacheDir(), new File(output).getParentFile());
        assertTrue(new File(output).getName().endsWith(".m4a"));
    }
}
