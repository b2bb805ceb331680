// Stand-in for the Cast SDK's parcel creators, merged in the app's build into one class picked by
// kind: 15 reads a device status (app.cast.Volume), 16 a session id (app.cast.CastSessionId), both
// in the safe-parcel layout their writeToParcel writes.
package creators;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import app.cast.CastSessionId;
import app.cast.Volume;

public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel in) {
        int end = SafeParcelReader.validateObjectHeader(in);
        if (kind == 15) {
            Volume status = new Volume();
            while (in.dataPosition() < end) {
                int header = SafeParcelReader.readHeader(in);
                switch (SafeParcelReader.getFieldId(header)) {
                    case 2: status.volume = SafeParcelReader.readDouble(in, header); break;
                    case 3: status.muted = SafeParcelReader.readBoolean(in, header); break;
                    case 4: status.activeInputs = SafeParcelReader.readInt(in, header); break;
                    case 5: status.metadata = SafeParcelReader.createParcelable(in, header, ApplicationMetadata.CREATOR); break;
                    case 6: status.state = SafeParcelReader.readInt(in, header); break;
                    case 8: status.gain = SafeParcelReader.readDouble(in, header); break;
                    // field 7, the device settings, has no creator here and is skipped
                    default: SafeParcelReader.skipUnknownField(in, header);
                }
            }
            SafeParcelReader.ensureAtEnd(in, end);
            return status;
        }
        String value = null;
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            if (SafeParcelReader.getFieldId(header) == 2) {
                value = SafeParcelReader.createString(in, header);
            } else {
                SafeParcelReader.skipUnknownField(in, header);
            }
        }
        SafeParcelReader.ensureAtEnd(in, end);
        return new CastSessionId(value);
    }

    @Override
    public Object[] newArray(int size) {
        return kind == 15 ? new Volume[size] : new CastSessionId[size];
    }
}
