package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import creators.IndexedCreator;
import app.storage.ParcelUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class CastSessionId extends AbstractSafeParcelable {
    public final String value;

    public CastSessionId(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof CastSessionId)) {
            return false;
        }
        CastSessionId castSessionId = (CastSessionId) obj;
        return QueueUtils.areEqual(this.value, castSessionId.value);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.value});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int header = ParcelUtils.beginObjectHeader(20293, parcel);
        ParcelUtils.writeString(parcel, 2, this.value);
        ParcelUtils.finishObjectHeader(header, parcel);
    }

    public static final Parcelable.Creator<CastSessionId> CREATOR = new IndexedCreator(16);
}
