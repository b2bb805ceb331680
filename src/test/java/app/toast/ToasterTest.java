/*
 * Checks that Toaster refuses to show anything before init, and that it picks the toast duration
 * from the text's length: short for a short text, long for one of more than twenty characters.
 */
package app.toast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToasterTest {
    @Test
    public void showToastsTheTextWithDurationFromItsLength() {
        // Clears any application set by an earlier test, so the IllegalStateException path is
        // reached.
        Toaster.application = null;
        assertThrows(IllegalStateException.class, () -> Toaster.show("x"));
        Toaster.init(RuntimeEnvironment.getApplication());
        // Six characters, counting the tilde, so the short duration is expected.
        Toaster.show("文件不存在~");
        assertEquals("文件不存在~", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_SHORT, ShadowToast.getLatestToast().getDuration());
        Toaster.show("a text that is longer than twenty characters");
        assertEquals(Toast.LENGTH_LONG, ShadowToast.getLatestToast().getDuration());
    }
}
