package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.cast.ApplicationMetadata;

import castdata.DeviceSettings;
import creators.IndexedCreator;
import app.storage.ParcelUtils;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;
import java.util.Locale;

public final class Volume extends AbstractSafeParcelable {
    public double volume;
    public boolean muted;
    public int activeInputs;
    public ApplicationMetadata metadata;
    public int state;
    public DeviceSettings settings;
    public double gain;

    public static final Parcelable.Creator<Volume> CREATOR = new IndexedCreator(15);

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Volume)) {
            return false;
        }
        Volume volume = (Volume) obj;
        if (this.volume == volume.volume &&
            this.muted == volume.muted &&
            this.activeInputs == volume.activeInputs &&
            QueueUtils.areEqual(this.metadata, volume.metadata) &&
            this.state == volume.state) {
            DeviceSettings settings = this.settings;
            if (QueueUtils.areEqual(settings, volume.settings) && this.gain == volume.gain) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        Object[] objArr = new Object[]{Double.valueOf(this.volume), Boolean.valueOf(this.muted), Integer.valueOf(this.activeInputs), this.metadata, Integer.valueOf(this.state), this.settings, Double.valueOf(this.gain)};
        return Arrays.hashCode(objArr);
    }

    @Override
    public final String toString() {
        Object[] objArr = new Object[]{Double.valueOf(this.volume)};
        return String.format(Locale.ROOT, "volume=%f", objArr);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = ParcelUtils.beginObjectHeader(20293, parcel);
        double volume = this.volume;
        ParcelUtils.writeSizedHeader(parcel, 2, 8);
        parcel.writeDouble(volume);
        boolean muted = this.muted;
        ParcelUtils.writeSizedHeader(parcel, 3, 4);
        parcel.writeInt(muted ? 1 : 0);
        int activeInputs = this.activeInputs;
        ParcelUtils.writeSizedHeader(parcel, 4, 4);
        parcel.writeInt(activeInputs);
        ParcelUtils.writeParcelable(parcel, 5, this.metadata, flags);
        int state = this.state;
        ParcelUtils.writeSizedHeader(parcel, 6, 4);
        parcel.writeInt(state);
        ParcelUtils.writeParcelable(parcel, 7, this.settings, flags);
        double gain = this.gain;
        ParcelUtils.writeSizedHeader(parcel, 8, 8);
        parcel.writeDouble(gain);
        ParcelUtils.finishObjectHeader(header, parcel);
    }
}
