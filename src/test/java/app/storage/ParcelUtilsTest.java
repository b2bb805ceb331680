/*
 * Robolectric tests of ParcelUtils' field framing and payment-result parsing, and of how
 * StorageUtils.readStoredValue moves a preference value into a file. The parcel test writes three
 * fields, rewinds, and reads the raw ints back to check each header form.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;

import java.io.File;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.store.AppContext;

@RunWith(RobolectricTestRunner.class)
public class ParcelUtilsTest {
    @Test
    public void parcelWriterFramesEachFieldWithItsIdAndLength() {
        Parcel parcel = Parcel.obtain();
        ParcelUtils.writeString(parcel, 2, "hi");
        ParcelUtils.writeBoolean(parcel, 3, true);
        ParcelUtils.writeString(parcel, 4, null);
        // Records where writing stopped, so the last check can show that the null string added no
        // bytes.
        int end = parcel.dataPosition();
        parcel.setDataPosition(0);
        // Long form: id with 0xFFFF in the high half, then the payload's byte length.
        assertEquals(2 | 0xFFFF0000, parcel.readInt());
        // The declared length must equal the bytes readString consumes, which is measured by the
        // position difference.
        int length = parcel.readInt();
        int start = parcel.dataPosition();
        assertEquals("hi", parcel.readString());
        assertEquals(length, parcel.dataPosition() - start);
        // Short form: the size in the high half.
        assertEquals(3 | 4 << 16, parcel.readInt());
        // The boolean is written as one int, 1 for true. The 4 in its header is that int's byte
        // count, so the header is 3 | 0x40000 = 262147.
        assertEquals(1, parcel.readInt());
        // A null value writes nothing.
        assertEquals(end, parcel.dataPosition());
        parcel.recycle();
    }

    @Test
    public void alipayResultIsParsedOrFallsBackToCancelled() {
        // Each key's value sits between its braces, and an empty pair gives an empty string.
        HashMap parsed = ParcelUtils.buildResultMap(null, "resultStatus={9000};memo={};result={a=1}");
        assertEquals("9000", parsed.get("resultStatus"));
        assertEquals("", parsed.get("memo"));
        assertEquals("a=1", parsed.get("result"));
        // A block without "={" cannot be parsed: the answer is the SDK's 6001 (cancelled) result.
        HashMap fallback = ParcelUtils.buildResultMap(null, "garbage");
        assertEquals("6001", fallback.get("resultStatus"));
        assertEquals("", fallback.get("result"));
        // Only the presence of the fallback memo text is checked, not its wording.
        assertFalse(((String) fallback.get("memo")).isEmpty());

        // extractBlock returns the named key's brace content, or "?" when the key is absent.
        // extractExternalSdkData returns null in that case instead.
        assertEquals("2", ParcelUtils.extractBlock("a={1};b={2}", "b"));
        assertEquals("?", ParcelUtils.extractBlock("a={1}", "b"));
        assertEquals("abc", ParcelUtils.extractExternalSdkData("x={1};externalSdkData={abc}"));
        assertNull(ParcelUtils.extractExternalSdkData("x={1}"));
    }

    @Test
    public void aPreferenceValueIsBlankedOnlyOnceItsFileIsWritten() {
        // readStoredValue reaches the preferences through AppContext.context, so that is set
        // first.
        AppContext.context = RuntimeEnvironment.getApplication();
        SharedPreferences preferences = AppContext.context.getSharedPreferences("Pythagoras_phase", Context.MODE_PRIVATE);
        preferences.edit().putString("key", "value").commit();
        // A folder where the value's file belongs: the file cannot be opened for writing.
        File blocked = new File(AppContext.context.getFilesDir(), "_Ladder_Project/key");
        assertTrue(blocked.mkdirs());
        // While the file cannot be written, the value is still returned and the preference is left
        // intact.
        assertEquals("value", StorageUtils.readStoredValue("key"));
        assertEquals("value", preferences.getString("key", ""));

        assertTrue(blocked.delete());
        // Once the folder is gone, reading blanks the preference. A third read still gives the
        // value although the preference is now empty.
        assertEquals("value", StorageUtils.readStoredValue("key"));
        assertEquals("", preferences.getString("key", ""));
        assertEquals("value", StorageUtils.readStoredValue("key"));
    }
}
