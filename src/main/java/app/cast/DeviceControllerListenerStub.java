package app.cast;

import android.os.Parcel;

import com.google.android.gms.cast.ApplicationMetadata;
import com.google.android.gms.cast.internal.zzai_2;
import com.google.android.gms.internal.cast.a0_2;

/** Abstract stub class for {@code ICastDeviceControllerListener}. */
public abstract class DeviceControllerListenerStub extends com.google.android.gms.internal.cast.zzb implements zzai_2 {
    public DeviceControllerListenerStub() {
        super("com.google.android.gms.cast.internal.ICastDeviceControllerListener");
    }

    @Override
    public final boolean zza(int code, Parcel data, Parcel reply, int callFlags) {
        switch (code) {
            case 1: {
                int statusCode = data.readInt();
                a0_2.b(data);
                f(statusCode);
                return true;
            }
            case 2: {
                ApplicationMetadata metadata = (ApplicationMetadata) a0_2.a(data, ApplicationMetadata.CREATOR);
                String applicationName = data.readString();
                String applicationStatus = data.readString();
                boolean applicationCanStop = data.readInt() != 0;
                a0_2.b(data);
                s(metadata, applicationName, applicationStatus, applicationCanStop);
                return true;
            }
            case 3: {
                int errorCode = data.readInt();
                a0_2.b(data);
                p(errorCode);
                return true;
            }
            case 4: {
                data.readString();
                data.readDouble();
                int flags = a0_2.a_5;
                data.readInt();
                a0_2.b(data);
                M();
                return true;
            }
            case 5: {
                String instanceName = data.readString();
                String applicationId = data.readString();
                a0_2.b(data);
                L(instanceName, applicationId);
                return true;
            }
            case 6: {
                String namespace = data.readString();
                byte[] payload = data.createByteArray();
                a0_2.b(data);
                Z(namespace, payload);
                return true;
            }
            case 7: {
                int status = data.readInt();
                a0_2.b(data);
                e(status);
                return true;
            }
            case 8: {
                int statusValue = data.readInt();
                a0_2.b(data);
                c(statusValue);
                return true;
            }
            case 9: {
                int customData = data.readInt();
                a0_2.b(data);
                d(customData);
                return true;
            }
            case 10: {
                data.readString();
                long elapsedRealtime = data.readLong();
                int requestId = data.readInt();
                a0_2.b(data);
                Y(requestId, elapsedRealtime);
                return true;
            }
            case 11: {
                data.readString();
                long elapsedRealtime = data.readLong();
                a0_2.b(data);
                O(elapsedRealtime);
                return true;
            }
            case 12: {
                CastSessionId sessionId = (CastSessionId) a0_2.a(data, CastSessionId.CREATOR);
                a0_2.b(data);
                a0(sessionId);
                return true;
            }
            case 13: {
                Volume volume = (Volume) a0_2.a(data, Volume.CREATOR);
                a0_2.b(data);
                q(volume);
                return true;
            }
            case 14: {
                int volumeType = data.readInt();
                a0_2.b(data);
                r(volumeType);
                return true;
            }
            case 15: {
                int connectionState = data.readInt();
                a0_2.b(data);
                W(connectionState);
                return true;
            }
            default: {
                return false;
            }
        }
    }
}
