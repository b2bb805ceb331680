// Stand-in for the Cast SDK's parcel helpers as the app's build named them (internal.cast.a0):
// typed objects behind a presence flag, and the check that a call's arguments were all read.
package com.google.android.gms.internal.cast;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

public final class a0_2 {
    /** A static int the app's listener stub reads while taking a status call apart. */
    public static int a_5;

    private a0_2() {
    }

    /** Reads an object written by c: null when its flag is 0. */
    public static Parcelable a(Parcel data, Parcelable.Creator creator) {
        return data.readInt() == 0 ? null : (Parcelable) creator.createFromParcel(data);
    }

    /** Fails when bytes of the call are left unread. */
    public static void b(Parcel data) {
        int left = data.dataAvail();
        if (left > 0) {
            throw new BadParcelableException("Parcel data not fully consumed, unread size: " + left);
        }
    }

    /** Writes a presence flag, then the object. */
    public static void c(Parcel data, Parcelable value) {
        if (value == null) {
            data.writeInt(0);
        } else {
            data.writeInt(1);
            value.writeToParcel(data, 0);
        }
    }
}
