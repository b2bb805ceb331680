package app.cast;

import android.os.Parcel;
import android.os.Parcelable;

import castdata.AppMetadata;
import castdata.DeviceSettings;
import creators.IndexedCreator;
import parcelio.ParcelWriter;
import safeparcel.BaseSafeParcelable;

import java.util.Arrays;
import java.util.Locale;

public final class Volume extends BaseSafeParcelable {
    public double volume;
    public boolean muted;
    public int activeInputs;
    public AppMetadata metadata;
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
        int header = ParcelWriter.beginHeader(20293, parcel);
        double volume = this.volume;
        ParcelWriter.writeFieldHeader(parcel, 2, 8);
        parcel.writeDouble(volume);
        boolean muted = this.muted;
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(muted ? 1 : 0);
        int activeInputs = this.activeInputs;
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(activeInputs);
        ParcelWriter.writeParcelable(parcel, 5, this.metadata, flags);
        int state = this.state;
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(state);
        ParcelWriter.writeParcelable(parcel, 7, this.settings, flags);
        double gain = this.gain;
        ParcelWriter.writeFieldHeader(parcel, 8, 8);
        parcel.writeDouble(gain);
        ParcelWriter.finishHeader(header, parcel);
    }
}
