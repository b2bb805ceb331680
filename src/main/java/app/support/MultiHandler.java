/*
 * One class fills many unrelated roles, picked by the kind code each constructor sets; the three
 * untyped slots primary, secondary and tertiary hold that role's collaborators, and methods cast
 * them to the types their role expects, so calling a method on an instance built for another role
 * can throw ClassCastException. Roles include okio socket wrappers (kinds 19 and 20), Cast remote
 * calls, Glide drawable transcoding, a JobScheduler upload scheduler that get() builds as kind 17
 * from three providers, image compression, WebView loading with per-origin headers, and debug
 * string builders. Callers must pair each method with the constructor that fills the slots it
 * reads.
 */
package app.support;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.PersistableBundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.webkit.WebView;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.RomUtils;
import com.google.android.datatransport.Priority;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.firebase.transport.ClientMetrics;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.Scheduler;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.SchedulerConfig;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import com.google.android.datatransport.runtime.util.PriorityMapping;
import com.google.android.gms.cast.Cast;
import com.google.android.gms.cast.LaunchOptions;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.internal.zzar_2;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;
import com.just.agentweb.IUrlLoader;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnCallbackListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotSaveListener;
import com.shuyu.gsyvideoplayer.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.zip.Adler32;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.MultipartBody;
import okhttp3.internal.connection.BufferedSocket;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.ByteString;
import okio.Okio;
import okio.Sink;
import okio.Socket;
import okio.Source;

import top.zibin.luban.InputStreamProvider;
import top.zibin.luban.OnNewCompressListener;

import app.cast.CastServiceClient;
import app.cast.DeviceControllerProxy;
import app.cast.QueueUtils;
import app.cast.api.CastClient;
import app.compress.CompressTask;
import app.compress.SourceProvider;
import app.compress.UriSourceProvider;
import app.encoder.EncoderContext;
import app.exchange.ExchangeHandle;
import app.exchange.TrackedSink;
import app.exchange.TrackedSource;
import app.runtime.WrapperAdapter;
import app.store.SocketProvider;
import app.task.DispatchRunnable;
import app.toast.Toaster;
import app.web.MainThread;
import app.web.WebLog;

public final class MultiHandler
    implements
        zzar_2,
        Factory,
        IUrlLoader,
        GSYVideoShotListener,
        ResourceTranscoder,
        WorkScheduler,
        OnKeyValueResultCallbackListener,
        BufferedSocket,
        Socket,
        RemoteCall {

    /**
     * Selects the role; switch-based methods fall to their default branch for any kind they do not
     * list.
     */
    public final int kind;
    /**
     * Role-specific slots; their meaning for a given kind is fixed by the constructor that fills
     * them.
     */
    public Object primary;
    public Object secondary;
    public Object tertiary;

    /**
     * Kind 25 gets the three maps that register fills. Any other kind gets a fresh random UUID
     * encoded as a UTF-8 ByteString, the multipart/mixed media type and an empty list, so two
     * instances never share the UUID bytes.
     */
    public MultiHandler(int kind) {
        this.kind = kind;
        switch (this.kind) {
            case 25:
                this.primary = new HashMap<>();
                this.secondary = new HashMap<>();
                this.tertiary = new HashMap<>();
                return;
            default:
                String uuid = UUID.randomUUID().toString();
                Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
                ByteString.Companion header = ByteString.Companion;
                this.primary = ByteString.encodeUtf8(uuid);
                this.secondary = MultipartBody.MIXED;
                this.tertiary = new ArrayList<>();
                return;
        }
    }

    /**
     * Kind 22 holding a Cast device and listener; a null device throws before any slot is set, and
     * the tertiary slot stays null in every case.
     */
    public MultiHandler(CastDevice castDevice, Cast.Listener castListener) {
        this.kind = 22;
        Preconditions.checkNotNull(castDevice, "CastDevice parameter cannot be null");
        this.primary = castDevice;
        this.secondary = castListener;
    }

    /**
     * Kind 19: the provider's raw source and sink are wrapped in okio buffers once here, so
     * getSource, getSource_2, a and a_6 hand out the same buffered instances on every call.
     */
    public MultiHandler(SocketProvider v2AdsListener) {
        this.kind = 19;
        this.primary = v2AdsListener;

        this.secondary = Okio.buffer((Source) v2AdsListener.rawSource);
        this.tertiary = Okio.buffer((Sink) v2AdsListener.rawSink);
    }

    /**
     * Kind 20: sink and source come from the object the exchange codec's h() returns, each wrapped
     * together with the exchange; cancel for this kind goes to that codec.
     */
    public MultiHandler(ExchangeHandle transmitter) {
        this.kind = 20;
        this.tertiary = transmitter;

        this.primary = new TrackedSink(transmitter, transmitter.codec.h().a_6(), -1L, true);
        this.secondary = new TrackedSource(transmitter, transmitter.codec.h().getSource_2(), -1L, true);
    }

    /**
     * Sets only the kind; all three slots stay null.
     */
    public MultiHandler(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 11, used by toString to print the URL and header map; the byte array sits in secondary
     * and is not printed.
     */
    public MultiHandler(String text, Map headers, byte[] data) {
        this.kind = 11;
        this.primary = text;
        this.secondary = data;
        this.tertiary = headers;
    }

    /**
     * Kind 5 for toString: secondary is a head node whose secondary link points at the first value
     * node, and tertiary starts as that same head node.
     */
    public MultiHandler(String text) {
        this.kind = 5;
        WrapperAdapter wrapperAdapter = new WrapperAdapter(12, false);
        this.tertiary = wrapperAdapter;
        this.secondary = wrapperAdapter;
        this.primary = text;
    }

    public MultiHandler(Object primary, Object secondary, int kind, Object tertiary) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    /**
     * Kind 0 holds the media session read by HeaderParser's failure path. The counter seed keeps
     * the low 16 bits of a random long and multiplies by 10000, so it lies between 0 and 655350000
     * in steps of 10000; low bits 0x0003 give 30000.
     */
    public MultiHandler(MediaClient session) {
        this.kind = 0;
        this.tertiary = session;

        long pow2 = QueueUtils.random.nextLong();
        long modulus = 10000;
        this.secondary = new AtomicLong((0xffffL & pow2) * modulus);
    }

    /**
     * Kind 9: primary holds the matcher and secondary an object built over this instance.
     */
    public MultiHandler(Matcher matcher, CharSequence input) {
        this.kind = 9;
        Intrinsics.checkNotNullParameter(input, "input");
        this.primary = matcher;

        kotlin.text.e mgroups = new kotlin.text.e(this);
        this.secondary = mgroups;
    }

    /**
     * Kind 2: the arguments go into the slots in reverse order, executor into primary and priority
     * into tertiary.
     */
    public MultiHandler(com.bumptech.glide.load.engine.t priority, Key signature,
            com.bumptech.glide.load.engine.x executor) {
        this.kind = 2;
        this.tertiary = priority;
        this.secondary = signature;
        this.primary = executor;
    }

    /**
     * Slot order differs from the other four-argument constructor: the second argument goes to
     * secondary, the third to tertiary and the fourth to primary.
     */
    public MultiHandler(int kind, Serializable calc, Object loginVerifyCallback, Object baseCalc) {
        this.kind = kind;
        this.tertiary = loginVerifyCallback;
        this.primary = baseCalc;
        this.secondary = calc;
    }

    @Override
    public BufferedSink a() {
        // Valid for kind 19 only, whose tertiary slot holds the buffered sink.
        return (BufferedSink) tertiary;
    }

    @Override
    public Sink a_6() {
        // Kind 19 returns its buffered sink; every other kind is treated as holding a TrackedSink
        // in primary, as kind 20 does.
        switch (kind) {
            case 19:
                return (BufferedSink) tertiary;
            default:
                return (TrackedSink) primary;
        }
    }

    @Override
    public void accept(Object anObject, Object anObject2) throws RemoteException {
        switch (kind) {
            // Kind 23: primary is the CastClient, secondary a string and tertiary the
            // LaunchOptions, written into one parcel and sent with transaction code 13.
            case 23: {
                CastClient client = (CastClient) primary;
                String str = (String) secondary;
                LaunchOptions config = (LaunchOptions) tertiary;
                BaseGmsClient serviceClient = (CastServiceClient) anObject;
                TaskCompletionSource task = (TaskCompletionSource) anObject2;
                // Throws before any parcel is built when the client is not connected.
                client.checkConnected();
                com.google.android.gms.internal.cast.a service = (DeviceControllerProxy) serviceClient.getService();
                Parcel data = service.e0();
                data.writeString(str);
                com.google.android.gms.internal.cast.a0_2.c(data, config);
                service.h0(13, data);
                // Unlike the default branch, the task is not completed here; it is stored on the
                // client under its lock so the swap with any earlier task is atomic.
                synchronized (client.lock) {
                    // a still pending request is failed before being replaced
                    if (client.pendingTask != null) {
                        client.failPending(2477);
                    }
                    client.pendingTask = task;
                }
                return;
            }
            // Default branch: primary is the CastClient, secondary an optional message callback
            // and tertiary a string.
            default: {
                CastClient client = (CastClient) primary;
                Cast.MessageReceivedCallback messageReceivedCallback = (Cast.MessageReceivedCallback) secondary;
                String str2 = (String) tertiary;
                BaseGmsClient serviceClient = (CastServiceClient) anObject;
                TaskCompletionSource task = (TaskCompletionSource) anObject2;
                // Throws IllegalStateException when the connection state is 1.
                Preconditions.checkState(client.connectionState != 1, "Not active connection");
                // The remote call with code 12 is sent only when a callback is set; the task
                // succeeds with null either way.
                if (messageReceivedCallback != null) {
                    com.google.android.gms.internal.cast.a service = (DeviceControllerProxy) serviceClient.getService();
                    Parcel data = service.e0();
                    data.writeString(str2);
                    service.h0(12, data);
                }
                task.setResult(null);
                return;
            }
        }
    }

    @Override
    public Source getSource_2() {
        // Both socket kinds keep their source in secondary: a buffered source for kind 19, a
        // TrackedSource for kind 20.
        switch (kind) {
            case 19:
                return (BufferedSource) secondary;
            default:
                return (TrackedSource) secondary;
        }
    }

    @Override
    public Resource transcode(Resource resource, Options options) {
        Resource result;
        Drawable drawable = (Drawable) resource.get();
        // Bitmap drawables are rewrapped as a BitmapResource backed by the pool in primary and
        // passed to the transcoder in secondary.
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            BitmapPool bitmapPool = (BitmapPool) primary;
            ResourceTranscoder transcoder = (ResourceTranscoder) secondary;
            result = transcoder.transcode(
                    BitmapResource.obtain(bitmap, bitmapPool),
                    options);
        } else {
            // GIF drawables go unchanged to the transcoder in tertiary.
            if (drawable instanceof GifDrawable) {
                ResourceTranscoder animatedTranscoder = (ResourceTranscoder) tertiary;
                result = animatedTranscoder.transcode(resource, options);
            } else {
                // Any other drawable type yields a null resource.
                result = null;
            }
        }
        return result;
    }

    /**
     * Kind 25 only. Keeps value to key, key to value and value to id in the three maps;
     * registering the same value again overwrites its forward and id entries, while the reverse
     * map also keeps the earlier key.
     */
    public void register(int id, String value, String key) {
        HashMap registry = (HashMap) this.primary;
        HashMap reverse = (HashMap) this.secondary;
        HashMap snapshot = (HashMap) this.tertiary;
        registry.put(value, key);
        reverse.put(key, value);
        snapshot.put(value, Integer.valueOf(id));
    }

    @Override
    public void b(Bitmap result) {
        // primary is the save listener and secondary the target file; the listener receives the
        // same file whether or not a bitmap arrived.
        GSYVideoShotSaveListener listener = (GSYVideoShotSaveListener) this.primary;
        File file = (File) this.secondary;

        if (result == null) {
            listener.result(false, file);
        } else {
            // Saved before the listener is told, so a true result is reported only after the save
            // call returns.
            FileUtils.saveBitmap(result, file);

            listener.result(true, file);
        }
    }

    @Override
    public void onCallback(String value, String path) {
        // primary is the result list, secondary the media still pending keyed by string, tertiary
        // the final callback.
        ArrayList results = ((ArrayList) primary);
        OnCallbackListener callback = ((OnCallbackListener) tertiary);
        ConcurrentHashMap pending = ((ConcurrentHashMap) secondary);

        // An empty key delivers the results at once, whatever is still pending.
        if (TextUtils.isEmpty(value)) {
            callback.onCall(results);
        } else {
            LocalMedia media = (LocalMedia) pending.get(value);
            if (media != null) {
                // On Android 10 and above a compressed path is applied only inside app-specific
                // storage, a path containing Android/data/ or data/user/, and it also becomes the
                // sandbox path; any other path leaves the media unchanged.
                if (Toaster.isAndroid10OrAbove()) {
                    if ((!TextUtils.isEmpty(path))
                            && (path.contains("Android/data/")
                            || path.contains("data/user/"))) {

                        media.setCompressPath(path);
                        media.setCompressed(!TextUtils.isEmpty(path));
                        media.setSandboxPath(media.getCompressPath());
                    }
                } else {
                    // Below Android 10 any path is applied, and an empty path marks the media as
                    // not compressed.
                    media.setCompressPath(path);
                    media.setCompressed(!TextUtils.isEmpty(path));
                }
                // The key is removed even when the path was rejected, so the pending count still
                // falls.
                pending.remove(value);
            }
            // The callback fires once the last pending media is handled; with three pending keys
            // it fires on the call that removes the third.
            if (pending.size() == 0) {
                callback.onCall(results);
            }
        }
    }

    /**
     * Needs an encoder for ClientMetrics in the primary map; the secondary map and the tertiary
     * object encoder go into the EncoderContext that writes to the stream.
     */
    public void encode(ClientMetrics record, ByteArrayOutputStream stream) throws IOException {
        HashMap encoders = (HashMap) this.primary;
        EncoderContext context = new EncoderContext(stream, encoders, (HashMap) secondary, (ObjectEncoder) tertiary);
        ObjectEncoder encoder = (ObjectEncoder) encoders.get(ClientMetrics.class);
        // A missing encoder throws before anything is written to the stream.
        if (encoder == null) {
            throw new EncodingException("No encoder for " + String.valueOf(ClientMetrics.class));
        }
        encoder.encode(record, context);
    }

    @Override
    public void schedule(TransportContext transportContext, int attempt) {
        // Plain scheduling is never a retry, so the duplicate check below applies.
        schedule(transportContext, attempt, false);

    }

    @Override
    public void schedule(TransportContext transportContext, int attempt, boolean isRetry) {

        // Kind 17 slot layout: primary the Context, secondary the EventStore, tertiary the
        // SchedulerConfig, as get() builds it.
        SchedulerConfig scheduler = (SchedulerConfig) this.tertiary;
        Context context = (Context) this.primary;
        ComponentName componentName = new ComponentName(context, JobInfoSchedulerService.class);
        JobScheduler jobScheduler =
                (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);

        // The job id is a checksum of package name, backend name, priority and extras.
        Adler32 checksum = new Adler32();
        // Every input is UTF-8 bytes or a 4-byte big-endian int, so the same package, backend,
        // priority and extras always map to the same job id.
        checksum.update(context.getPackageName().getBytes(Charset.forName("UTF-8")));
        TransportContext contextImpl = transportContext;
        checksum.update(contextImpl.getBackendName().getBytes(Charset.forName("UTF-8")));
        checksum.update(ByteBuffer.allocate(4).putInt(PriorityMapping.toInt(contextImpl.getPriority())).array());
        byte[] extrasBytes = contextImpl.getExtras();
        if (extrasBytes != null) {
            checksum.update(extrasBytes);
        }
        // Adler32 yields an unsigned 32-bit value in a long; the cast keeps the low 32 bits, so
        // 0x80000001 becomes the negative id -2147483647.
        int jobId = (int) checksum.getValue();

        // A retry skips the check and always replaces any job with this id.
        if (!isRetry) {
            for (JobInfo pendingJob : jobScheduler.getAllPendingJobs()) {
                // Read before the id test; a job without this extra reads 0.
                int attemptNumber = pendingJob.getExtras().getInt("attemptNumber");
                if (pendingJob.getId() == jobId) {
                    // An existing job with the same id and an equal or higher attempt wins and
                    // nothing is scheduled; a lower attempt breaks out and the new job replaces
                    // it, since JobScheduler overwrites a job with the same id.
                    if (attemptNumber >= attempt) {
                        Logging.d(
                                "JobInfoScheduler",
                                "Upload for context %s is already scheduled. Returning...",
                                transportContext);
                        return;
                    }
                    break;
                }
            }
        }

        // The store's next call time for this context feeds the delay computed from priority and
        // attempt.
        long timeToWaitMs =
                ((EventStore) this.secondary).getNextCallTime(transportContext);

        JobInfo.Builder builder = new JobInfo.Builder(jobId, componentName);
        Priority priority = contextImpl.getPriority();
        builder.setMinimumLatency(scheduler.getScheduleDelay(priority, timeToWaitMs, attempt));
        Set constraints = scheduler.getFlags(priority);

        // An unmetered network is required only when the config flags it; otherwise any network
        // will do.
        if (constraints.contains(SchedulerConfig.Flag.NETWORK_UNMETERED)) {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_UNMETERED);
        } else {
            builder.setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY);
        }
        if (constraints.contains(SchedulerConfig.Flag.DEVICE_CHARGING)) {
            builder.setRequiresCharging(true);
        }
        if (constraints.contains(SchedulerConfig.Flag.DEVICE_IDLE)) {
            builder.setRequiresDeviceIdle(true);
        }

        // The attemptNumber stored here is what the duplicate check above reads on later calls.
        PersistableBundle extras = new PersistableBundle();
        extras.putInt("attemptNumber", attempt);
        extras.putString("backendName", contextImpl.getBackendName());
        extras.putInt("priority", PriorityMapping.toInt(priority));
        byte[] extrasData = contextImpl.getExtras();
        if (extrasData != null) {
            // Flag 0 is Base64.DEFAULT, which may insert line breaks into long data.
            extras.putString("extras", Base64.encodeToString(extrasData, 0));
        }
        builder.setExtras(extras);

        // The delay is computed again for the log message with the same arguments.
        Log.d(
                "TransportRuntime." + "JobInfoScheduler",
                String.format(
                        "Scheduling upload for context %s with jobId=%d in %dms(Backend next call timestamp %d). Attempt %d",
                        transportContext,
                        jobId,
                        scheduler.getScheduleDelay(priority, timeToWaitMs, attempt),
                        timeToWaitMs,
                        attempt));

        jobScheduler.schedule(builder.build());
    }

    @Override
    public Object get() {
        switch (kind) {
            // Kind 4 builds the transport runtime object from two fresh clocks and three
            // providers; tertiary is resolved through SocketProvider's get.
            case 4:
                WallTimeClock observable = new WallTimeClock();
                UptimeClock transformer = new UptimeClock();
                Provider schedulingConfig = (Provider) primary;

                Scheduler scheduler = (Scheduler) schedulingConfig.get();
                Uploader options = (Uploader) ((Provider) secondary).get();
                WorkInitializer clock = (WorkInitializer) ((SocketProvider) tertiary).get();

                return new com.google.android.datatransport.runtime.t(observable, transformer, scheduler, options, clock);
            // Other kinds build a kind-17 scheduler, placing the resolved Context, EventStore and
            // SchedulerConfig in the slots schedule reads.
            default:
                return new MultiHandler(
                        (Context) ((Provider) primary).get(),
                        (EventStore) ((Provider) secondary).get(),
                        17, (SchedulerConfig) ((Provider) tertiary).get());
        }
    }

    @Override
    public BufferedSource getSource() {
        // Valid for kind 19 only: the buffered source made at construction.
        return (BufferedSource) secondary;
    }

    /**
     * One "key: value" line per entry of the tertiary map, in insertion order; an empty map gives
     * an empty string.
     */
    public String toHeaderString() {
        StringBuilder stringBuilder = new StringBuilder();
        LinkedHashMap map = (LinkedHashMap) tertiary;
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            stringBuilder.append((String) entry.getKey()).append(": ").append((String) entry.getValue()).append("\n");
        }

        return stringBuilder.toString();
    }

    @Override
    public String toString() {
        switch (kind) {
            // Kind 1 reads a name from primary and a map from secondary, then toHeaderString reads
            // tertiary, so both maps must be LinkedHashMaps; the banner line closes the text as it
            // opens it.
            case 1:
                StringBuilder sb = new StringBuilder();
                String tag = "************* " + (String) primary + " Head ****************\n";
                sb.append(tag);
                LinkedHashMap map = (LinkedHashMap) secondary;
                for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
                    sb.append((String) entry.getKey()).append(": ").append((String) entry.getValue()).append("\n");
                }
                sb.append("Rom Info           : ").append(RomUtils.getRomInfo()).append("\n")
                        .append("Device Manufacturer: ").append(Build.MANUFACTURER).append("\n")
                        .append("Device Model       : ").append(Build.MODEL)
                        .append("\n").append("Android Version    : ")
                        .append(Build.VERSION.RELEASE).append("\n")
                        .append("Android SDK        : ").append(Build.VERSION.SDK_INT).append("\n")
                        .append("App VersionName    : ").append(AppUtils.getAppVersionName()).append("\n")
                        .append("App VersionCode    : ").append(AppUtils.getAppVersionCode()).append("\n")
                        .append(toHeaderString()).append(tag).append("\n");
                return sb.toString();
            // Walks the chain from the head node's secondary link until a null link, joining
            // values with ", ".
            case 5:
                StringBuilder builder = new StringBuilder(32);
                builder.append((String) primary).append('{');
                WrapperAdapter node = (WrapperAdapter) ((WrapperAdapter) secondary).secondary;
                String separator = "";
                while (node != null) {
                    Object v = node.primary;
                    builder.append(separator);
                    // Arrays are wrapped in a one-element array so deepToString prints their
                    // contents, then the outer brackets are cut: an int array of 1 and 2 gives
                    // "[[1, 2]]", appended as "[1, 2]".
                    if (v != null && v.getClass().isArray()) {
                        String deepToString = Arrays.deepToString(new Object[]{v});
                        builder.append((CharSequence) deepToString, 1, deepToString.length() - 1);
                    } else {
                        builder.append(v);
                    }
                    separator = ", ";
                    node = (WrapperAdapter) node.secondary;
                }
                return builder.append('}').toString();
            // Kind 11 prints the URL and header map; the body bytes are left out.
            case 11:
                return String.format(
                        "<UrlConnectionConfigure url=%s headers=%s>",
                        (String) primary, (Map) tertiary);
            default:
                return super.toString();
        }
    }

    @Override
    public void cancel() throws IOException {
        // Kind 19 cancels through the socket provider; other kinds cancel the exchange codec in
        // tertiary.
        switch (kind) {
            case 19:
                ((SocketProvider) primary).cancel();
                return;
            default:
                ((ExchangeHandle) tertiary).codec.cancel();
                return;
        }
    }

    public void compressAll() {
        // A fresh task per call, whose handler runs on the main looper with the task as its
        // callback.
        CompressTask luban = new CompressTask();
        luban.target = null;
        ArrayList providers = (ArrayList) tertiary;
        OnNewCompressListener listener = (OnNewCompressListener) secondary;
        luban.listener = listener;
        luban.threshold = 100;
        luban.handler = new Handler(Looper.getMainLooper(), luban);
        // Slots: primary the Context, secondary the listener, tertiary the providers filled by
        // addSources.
        Context context = (Context) primary;

        // No providers means an error with an empty path string, reported only if a listener is
        // set.
        if (providers == null || providers.size() == 0) {
            if (listener != null) {
                listener.onError("", new NullPointerException("image file cannot be null"));
            }
            return;
        }
        Iterator<InputStreamProvider> iterator = providers.iterator();
        while (iterator.hasNext()) {
            InputStreamProvider next = iterator.next();
            // The serial executor runs the providers one after another, in list order.
            AsyncTask.SERIAL_EXECUTOR.execute(
                    new DispatchRunnable(luban, context, 9, next));
            // Each provider is removed after submission, so a second call with no new sources
            // reports the empty-list error.
            iterator.remove();
        }
    }

    /**
     * 添加需要压缩的类型集合
     */
    public void addSources(ArrayList sources) {
        // Each provider gets its index in the input list; an unsupported element throws after
        // earlier ones were already added, and those stay in the list.
        ArrayList<InputStreamProvider> tempSources = (ArrayList<InputStreamProvider>) this.tertiary;
        int i = -1;
        for (Object source : sources) {
            i++;
            if (source instanceof String) {
                tempSources.add(new SourceProvider((String) source, i, 1));
            } else if (source instanceof File) {
                tempSources.add(new SourceProvider((File) source, i, 0));
            } else if (source instanceof Uri) {
                // Uri providers keep a reference to this handler.
                tempSources.add(new UriSourceProvider(this, (Uri) source, i));
            } else {
                throw new IllegalArgumentException(
                        "Incoming data type exception, it must be String, File, Uri or Bitmap");
            }
        }
    }

    public void loadWithOriginHeaders(String url) {
        org.greenrobot.eventbus.h_2 headerStore = (org.greenrobot.eventbus.h_2) this.tertiary;
        Map<String, Map<String, String>> mHeadersMap = (ArrayMap) headerStore.r;
        String origin = "";
        if (TextUtils.isEmpty(url)) {
            // An empty or null url is used as the key unchanged.
            origin = url;
        } else {
            try {
                Uri uri = Uri.parse(url);
                if (!TextUtils.isEmpty(uri.getScheme())
                        && !TextUtils.isEmpty(uri.getAuthority())) {
                    origin = uri.getScheme() + "://" + uri.getAuthority();
                }

            } catch (Throwable ignore) {
                // A parse failure, like a missing scheme or authority, leaves the key as the empty
                // string.
                ignore.printStackTrace();
            }
        }
        Map<String, String> webHeaders = null;
        // A missing entry gets a new empty map stored under the origin, so headers later added to
        // it apply to every load for that origin.
        if ((webHeaders = mHeadersMap.get(origin)) == null) {
            webHeaders = new ArrayMap<>();
            mHeadersMap.put(origin, webHeaders);
        } else {
            webHeaders = (Map<String, String>) mHeadersMap.get(origin);
        }
        loadUrlOnMainThread(url, webHeaders);
    }

    /**
     * WebView calls must run on the main thread, so off it the load is posted there as a task
     * carrying this handler, the url and the headers; the shared main handler is created on first
     * use.
     */
    public void loadUrlOnMainThread(final String url, Map headers) {
        final WebView webView = (WebView) this.secondary;

        if (Looper.myLooper() == Looper.getMainLooper()) {
            Objects.toString(headers);
            String tag = WebLog.TAG;

            // Without headers the one-argument load is used.
            if (headers == null || headers.isEmpty()) {
                webView.loadUrl(url);
            } else {
                webView.loadUrl(url, headers);
            }
        } else {
            DispatchRunnable task = new DispatchRunnable(this, url, 4, headers);
            if (MainThread.handler == null) {
                MainThread.handler = new Handler(Looper.getMainLooper());
            }
            MainThread.handler.post(task);
        }
    }
}
