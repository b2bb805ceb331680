/*
 * Gathers the callbacks of many unrelated camera, media, data transport, permission, navigation,
 * Gson and UI interfaces into one class. Every method casts target to the single type its
 * interface needs and forwards the call to it. Where one interface serves several target types, as
 * in construct, execute, attachCompleter and accept, the int kind picks both the branch and the
 * cast. Both fields are final and there is no other state, so an instance keeps one behaviour for
 * its whole life. A wrong pairing of kind and target compiles but throws ClassCastException as
 * soon as the callback fires.
 */
package androidx.camera.camera2.internal.compat.workaround;

import android.content.Context;
import android.os.SystemClock;
import android.text.StaticLayout;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.arch.core.util.Function;
import androidx.camera.core.CameraX;
import internals.camera.CameraRepository;
import internals.camera.DeferrableSurface;
import androidx.camera.core.impl.LiveDataObservable;
import androidx.camera.core.impl.utils.ContextUtil;
import androidx.camera.core.impl.utils.executor.CameraXExecutors;
import androidx.camera.core.internal.YuvToJpegProcessor;
import internals.camera.ProcessCameraProvider;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.FlagSet;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.TrackGroup;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.container.ReorderingBufferQueue;
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.ExoTrackSelection;
import internals.media3.RandomTrackSelection;
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil;
import internals.media3.SeekTimestampConverter;
import internals.media3.TrackInfos;
import androidx.media3.extractor.FlacStreamMetadata;
import internals.media3.FragmentedMp4Extractor;
import androidx.media3.extractor.text.CuesWithTiming;
import internals.media3.SubtitleExtractor;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import app.functional.DispatchAction;

import com.auto.clicker.FeedbackActivity;
import com.auto.clicker.MyApplication;
import com.auto.clicker.InitSdkListener;
import com.auto.clicker.databinding.ActivityFeedbackBinding;
import com.auto.clicker.utils.HideLoadingEvent;
import com.auto.clicker.utils.SystemUtils;
import com.weltetra.wslib.ui.RecordAudioAct;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.logging.Logging;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import internals.material.BottomSheetDragHandleView;
import internals.material.MaterialButton;
import com.google.android.material.internal.StaticLayoutBuilderConfigurer;
import com.google.android.material.navigation.NavigationBarView;
import internals.material.OnCornerSizeChangeListener;
import com.google.android.material.textfield.TextInputLayout;
import com.google.common.collect.w0_2;
import com.google.firebase.encoders.EncodingException;
import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.hjq.permissions.OnPermissionCallback;
import com.umeng.commonsdk.listener.OnGetOaidListener;
import com.garvera.GarveRa;
import com.garvera.GarveRaListener;

import app.storage.GsonErrorInfo;
import util.StringFormat;

import org.greenrobot.eventbus.EventBus;

import backend.BackendResponse;

import json.JsonEncoder;
import json.JsonEncoderSettings;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import reflect.ReflectionUtils;

import cct.CctRequest;
import cct.CctRequestData;

import encoding.EncodableEvent;
import encoding.JsonNumberReader;

import okhttp3.Call;
import okhttp3.EventListener;

import http.HttpClientFactory;

import scheduling.TransportBackendRunnable;
import scheduling.TransportJob;

import app.holder.EncoderHolder;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shared callback implementation; {@code kind} selects the behaviour of the interfaces
 * that are served for more than one target type.
 */
public final class SharedCallback implements CallbackToFutureAdapter.Resolver, Function, ListenerSet.IterationFinishedEvent, TrackInfos.Factory, TrackSelectionUtil.AdaptiveTrackSelectionFactory, SeekTimestampConverter, ReorderingBufferQueue.OutputConsumer, Consumer, StaticLayoutBuilderConfigurer, SystemUtils.MainThreadHandler, OnGetOaidListener, PermissionUtils.SingleCallback, OnPermissionCallback, AccessibilityViewCommand, OnCornerSizeChangeListener, ObjectConstructor, NavigationBarView.OnItemSelectedListener, com.google.android.datatransport.runtime.retries.Function, EventListener.Factory, SynchronizationGuard.CriticalSection {
    /**
     * The kind never changes after construction. A method that switches on it sends every kind it
     * does not list to its default branch, so target must then be of that branch's type.
     */
    public final int kind;
    /**
     * Cast again on each call and never held in a typed field, so one instance can serve whichever
     * of the interfaces matches its target's type.
     */
    public final Object target;

    /**
     * Neither value is checked here, so a null or mismatched target shows up only when a callback
     * first uses it.
     */
    public SharedCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Finishes a feedback submission on the activity in target in a fixed order: it hides loading,
     * shows a short success toast, empties both input fields and then calls afterSubmit.
     */
    @Override // com.auto.clicker.utils.SystemUtils.MainThreadHandler
    public final void onMainThread() {
        FeedbackActivity activity = (FeedbackActivity) this.target;
        // Returns before the toast and field clearing once the activity is finishing or destroyed,
        // so views are not touched after the screen has gone.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // A failure while posting the event is only logged, so the toast and the reset still run.
        try {
            EventBus.getDefault().post(new HideLoadingEvent());
        } catch (Exception e) {
            Log.i("加载动画", "隐藏弹窗Exception: " + e.toString());
        }
        ToastUtils.showShort("提交成功");
        ActivityFeedbackBinding activityFeedbackBinding = activity.binding;
        // A null binding means the view was never inflated. The helper throws, and the following
        // throw null only tells the compiler that this path ends.
        if (activityFeedbackBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // A null text is shown as an empty field, so this clears the input rather than failing.
        activityFeedbackBinding.contentEt.setText(null);
        ActivityFeedbackBinding activityFeedbackBinding2 = activity.binding;
        if (activityFeedbackBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        activityFeedbackBinding2.phoneEt.setText(null);
        // Called only after both fields are cleared.
        activity.afterSubmit();
    }

    /**
     * Every failure is rethrown as an unchecked RuntimeException that names the constructor or the
     * class, so callers never see checked reflection exceptions.
     */
    @Override // com.google.gson.internal.ObjectConstructor
    public final Object construct() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 20:
                Constructor constructor = (Constructor) obj;
                try {
                    // A null varargs array means no arguments, so this works only for no-arg
                    // constructors.
                    return constructor.newInstance(null);
                } catch (InstantiationException e) {
                    // newInstance throws this when the constructor belongs to an abstract class.
                    // The original exception is kept as the cause.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e) {
                    // Reports the constructor's own exception rather than the reflective wrapper.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionUtils.constructorToString(constructor) + "' with no args", e.getCause());
                } catch (IllegalAccessException e) {
                    GsonErrorInfo errorInfo = ReflectionUtils.errorInfo;
                    throw new RuntimeException("Unexpected IllegalAccessException occurred (Gson 2.13.2). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e);
                }
            default:
                Class cls = (Class) obj;
                try {
                    // For kinds other than 20, the object is allocated without running any
                    // constructor, so its fields hold default values.
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e) {
                    // Any allocation failure ends here, with the requested class named in the
                    // message and the original exception attached as the cause.
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e);
                }
        }
    }

    // com.google.android.datatransport.runtime.retries.Function: sends one request to the CCT backend.
    public BackendResponse g(Object obj) throws IOException {
        // Returns a status code, an optional redirect URL and a wait time in milliseconds.
        // Failures while writing the body become codes 500 or 400, while failures from reading the
        // response still leave as IOException.
        CctRequest backend = (CctRequest) this.target;
        CctRequestData request = (CctRequestData) obj;
        URL url = request.url;
        Logging.d("CctTransportBackend", "Making request to: %s", url);
        // openConnection does not connect yet. The connection is made when the output stream is
        // first requested, which is why connect errors are caught around the body write.
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        // Connect timeout of 30000 ms, which is 30 s. The read timeout comes from the backend.
        connection.setConnectTimeout(30000);
        connection.setReadTimeout(backend.readTimeout);
        // Output must be enabled before getOutputStream is called, otherwise HttpURLConnection
        // refuses to hand out the stream.
        connection.setDoOutput(true);
        // Redirects are not followed here. The 301, 302 and 307 branch below hands the Location
        // back to the caller.
        connection.setInstanceFollowRedirects(false);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("User-Agent", "datatransport/3.1.3 android/");
        // The gzip Content-Encoding must match the GZIPOutputStream used for the body.
        // Accept-Encoding lets the server compress its reply, which the read path checks for.
        connection.setRequestProperty("Content-Encoding", "gzip");
        connection.setRequestProperty("Content-Type", "application/json");
        connection.setRequestProperty("Accept-Encoding", "gzip");
        String apiKey = request.apiKey;
        // The key header is sent only when a key is present.
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey);
        }
        // The body is gzip-compressed JSON; failures while sending map to 500 (connection) or 400 (encoding).
        try (OutputStream outputStream = connection.getOutputStream();
             OutputStream stream = new GZIPOutputStream(outputStream)) {
            // The JSON encoder writes through a buffered writer into the gzip stream, which wraps
            // the connection's output stream.
            EncoderHolder encoderHolder = backend.dataEncoder;
            EncodableEvent payload = request.payload;
            BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
            JsonEncoderSettings settings = (JsonEncoderSettings) encoderHolder.config;
            // A new encoder is built for each request from the shared settings, so no encoder
            // state carries over from one request to the next.
            JsonEncoder encoder = new JsonEncoder(writer, settings.objectEncoders, settings.valueEncoders, settings.fallbackEncoder, settings.ignoreNullValues);
            encoder.encode(payload);
            // Finishing and flushing before the try block ends pushes the buffered JSON into the
            // gzip stream. Closing that stream then writes the gzip trailer.
            encoder.finish();
            encoder.jsonWriter.flush();
        } catch (ConnectException | UnknownHostException e) {
            // ConnectException and UnknownHostException are both IOExceptions, so this handler has
            // to stay ahead of the IOException one, or these failures would be reported as 400.
            Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't open connection, returning with 500", e);
            return new BackendResponse(500, null, 0L);
        } catch (EncodingException | IOException e) {
            Log.e("TransportRuntime.".concat("CctTransportBackend"), "Couldn't encode request, returning with 400", e);
            // Any other IOException while writing also ends up here as 400, including one thrown
            // when the try block closes the gzip or connection stream.
            return new BackendResponse(400, null, 0L);
        }
        // Read only after the body has been fully written and the streams closed.
        int responseCode = connection.getResponseCode();
        Log.i("TransportRuntime.".concat("CctTransportBackend"), StringFormat.concat("Status Code: ", String.valueOf(responseCode)));
        Log.i("TransportRuntime.".concat("CctTransportBackend"), "Content-Type: " + connection.getHeaderField("Content-Type"));
        Log.i("TransportRuntime.".concat("CctTransportBackend"), "Content-Encoding: " + connection.getHeaderField("Content-Encoding"));
        // Only these three codes carry a redirect URL, taken from the Location header. The wait
        // time is 0.
        if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
            String location = connection.getHeaderField("Location");
            // A malformed Location makes new URL throw MalformedURLException, which is an
            // IOException and leaves the method.
            return new BackendResponse(responseCode, new URL(location), 0L);
        }
        // Any other non-200 code returns with no URL and no wait time, and the body is not read.
        if (responseCode != 200) {
            return new BackendResponse(responseCode, null, 0L);
        }
        // The body is unzipped only when the response declares gzip. Otherwise it is read exactly
        // as sent.
        try (InputStream inputStream = connection.getInputStream();
             InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding")) ? new GZIPInputStream(inputStream) : inputStream) {
            // The wait time in milliseconds is parsed from the response body and passed to the
            // caller.
            long waitMillis = JsonNumberReader.parse(new BufferedReader(new InputStreamReader(stream))).waitMillis;
            return new BackendResponse(responseCode, null, waitMillis);
        }
    }

    /**
     * Only kinds 25 and 26 produce a result. Kind 27 and the default branch return null, so
     * callers of those kinds must ignore the value.
     */
    @Override // com.google.android.datatransport.runtime.synchronization.SynchronizationGuard.CriticalSection
    public final Object execute() {
        // Each branch runs as one critical section under the synchronization guard.
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 25:
                return ((ClientHealthMetricsStore) obj).loadClientMetrics();
            case 26:
                return ((EventStore) obj).cleanUp();
            case 27:
                ((TransportJob) obj).metricsStore.resetClientMetrics();
                return null;
            default:
                // Every kind other than 25, 26 and 27 lands here and must carry a
                // TransportBackendRunnable.
                TransportBackendRunnable transportBackendRunnable = (TransportBackendRunnable) obj;
                // Schedules attempt 1 for every context the store has events for, then returns null.
                for (TransportContext context : transportBackendRunnable.store.loadActiveContexts()) {
                    transportBackendRunnable.scheduler.schedule(context, 1);
                }
                return null;
        }
    }

    /**
     * The boolean returned tells the accessibility framework whether the command was handled, and
     * here it is whatever a() returns.
     */
    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        BottomSheetDragHandleView bottomSheetDragHandleView = (BottomSheetDragHandleView) this.target;
        int i = BottomSheetDragHandleView.z;
        // The view and command arguments are ignored. The result is whatever a() reports.
        return bottomSheetDragHandleView.a();
    }

    /**
     * Initialization starts on every call, whether or not an identifier arrived. A null and an
     * empty string both count as absent, because isEmpty is true for both.
     */
    @Override // com.umeng.commonsdk.listener.OnGetOaidListener
    public final void onGetOaid(String str) {
        DispatchAction action = (DispatchAction) this.target;
        MyApplication myApplication = MyApplication.instance;
        HashMap<String, Object> hashMap = new HashMap<>();
        // The value is stored and added to the map only when it passes the check. Initialization
        // runs either way, possibly with an empty map.
        if (!StringUtils.isEmpty(str)) {
            // Nothing is ever removed under oaidStr, so a call that brings no identifier leaves
            // any earlier stored value in place.
            SPUtils.getInstance("").put("oaidStr", str);
            hashMap.put("oaid", str);
        }
        GarveRa.getInstance().initData(hashMap, (GarveRaListener) new InitSdkListener(action));
    }

    @Override // com.blankj.utilcode.util.PermissionUtils.SingleCallback: the granted and denied lists go on to onResult
    public final void callback(boolean isAllGranted, List granted, List deniedForever, List denied) {
        // isAllGranted and deniedForever are not passed on, so onResult sees only the granted and
        // denied lists.
        onResult(granted, denied);
    }

    /**
     * This method is reached both directly through OnPermissionCallback and from callback, so both
     * permission paths end in the same onPermissionResult call, with granted first and denied
     * second.
     */
    @Override // XXPermissions' OnPermissionCallback
    public final void onResult(List list, List list2) {
        RecordAudioAct.onPermissionResult((RecordAudioAct) this.target, list, list2);
    }

    @Override // com.google.android.material.navigation.NavigationBarView.OnItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem item) {
        NavController navController = (NavController) this.target;
        // Both checks throw at once on null instead of failing later inside navigation.
        Intrinsics.checkNotNullParameter(navController, "$navController");
        Intrinsics.checkNotNullParameter(item, "item");
        // Returns true only when navigation to the item's destination succeeded. The navigation
        // bar uses that result to decide whether to show the item as selected.
        return NavigationUI.onNavDestinationSelected(item, navController);
    }

    @Override // com.google.android.material.internal.StaticLayoutBuilderConfigurer
    public final void configure(StaticLayout.Builder builder) {
        // Matches the builder's break strategy to the one of the layout's edit text.
        builder.setBreakStrategy(((TextInputLayout) this.target).getEditText().getBreakStrategy());
    }

    @Override // com.google.android.material.shape.MaterialShapeDrawable$OnCornerSizeChangeListener
    public final void onCornerSizeChange(float cornerSize) {
        MaterialButton button = (MaterialButton) this.target;
        // Truncates toward zero. For example, a corner size of 20.0 gives 2, since 20 × 0.11 =
        // 2.2.
        int size = (int) (cornerSize * 0.11F);
        // Updates and redraws only when the derived size changes, so repeated equal sizes cause no
        // extra work.
        if (button.K != size) {
            button.K = size;
            // j() runs after K is updated and before the redraw request, so it sees the new size.
            button.j();
            button.invalidate();
        }
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Each branch stores the completer so the owner can finish the future later. The returned
        // string labels that future.
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                WaitForRepeatingRequestStart waitForRepeatingRequestStart = (WaitForRepeatingRequestStart) obj;
                waitForRepeatingRequestStart.d = completer;
                return "WaitForRepeatingRequestStart[" + waitForRepeatingRequestStart + "]";
            case 1:
                CameraRepository cameraRepository = (CameraRepository) obj;
                // The completer is written under the repository's lock object.
                synchronized (cameraRepository.a) {
                    cameraRepository.e = completer;
                }
                return "CameraRepository-deinit";
            case 2:
                DeferrableSurface deferrableSurface = (DeferrableSurface) obj;
                // As in kind 1, the completer field is written while holding the surface's own
                // lock object.
                synchronized (deferrableSurface.a) {
                    deferrableSurface.d = completer;
                }
                return "DeferrableSurface-termination(" + deferrableSurface + ")";
            case 3:
                LiveDataObservable observable = (LiveDataObservable) obj;
                // The completer is handed to a task run on the main thread rather than set here.
                CameraXExecutors.mainThreadExecutor().execute(new androidx.camera.core.impl.g_2(observable, completer, 5));
                // The uptime in the label tells separate fetches of the same observable apart.
                return observable + " [fetch@" + SystemClock.uptimeMillis() + "]";
            default:
                // Kind 4, and any kind outside 0 to 3, lands here and needs a YuvToJpegProcessor.
                YuvToJpegProcessor processor = (YuvToJpegProcessor) obj;
                synchronized (processor.b) {
                    processor.i = completer;
                }
                return "YuvToJpegProcessor-close";
        }
    }

    @Override // androidx.media3.container.ReorderingBufferQueue.OutputConsumer
    public final void consume(long timeUs, ParsableByteArray parsableByteArray) {
        // Each sample the queue releases is passed on with its time in microseconds. The extractor
        // itself is the first argument of the static c.
        FragmentedMp4Extractor.c((FragmentedMp4Extractor) this.target, timeUs, parsableByteArray);
    }

    @Override // okhttp3.EventListener.Factory
    public final HttpClientFactory create(Call call) {
        // Every call gets the same target instance. The call itself is not used.
        return (HttpClientFactory) this.target;
    }

    @Override // androidx.media3.exoplayer.trackselection.TrackSelectionUtil.AdaptiveTrackSelectionFactory
    public final ExoTrackSelection createAdaptiveTrackSelection(ExoTrackSelection.Definition definition) {
        // The factory in target is handed to its own static a together with the definition, and
        // a's result is returned as the selection.
        return RandomTrackSelection.Factory.a((RandomTrackSelection.Factory) this.target, definition);
    }

    @Override // androidx.arch.core.util.Function
    public final Object apply(Object obj) {
        Context context = (Context) this.target;
        CameraX cameraX = (CameraX) obj;
        // h is one static provider shared by all callers, so every call overwrites its f and g
        // fields and returns that same instance.
        ProcessCameraProvider provider = ProcessCameraProvider.h;
        provider.f = cameraX;
        // Stores the application context derived from the given context, and sets the camera
        // instance on the shared provider h.
        provider.g = ContextUtil.getApplicationContext(context);
        return provider;
    }

    /**
     * Called once per listener after a round of events. The accumulated flags are wrapped as
     * Player.Events and reported with target as the player.
     */
    @Override // androidx.media3.common.util.ListenerSet.IterationFinishedEvent
    public final void invoke(Object obj, FlagSet flagSet) {
        ((Player.Listener) obj).onEvents((SimpleBasePlayer) this.target, new Player.Events(flagSet));
    }

    @Override // androidx.media3.common.util.Consumer
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 11:
                // Kind 11 routes cues to the subtitle extractor. Any other kind passes them to a
                // on the w0_2 target.
                SubtitleExtractor.a((SubtitleExtractor) obj2, (CuesWithTiming) obj);
                return;
            default:
                ((w0_2) obj2).a((CuesWithTiming) obj);
                return;
        }
    }

    @Override // androidx.media3.exoplayer.trackselection.DefaultTrackSelector.TrackInfo.Factory
    public final List create(int groupIndex, TrackGroup trackGroup, int[] tracks) {
        // The selector parameters in target are passed on with the group index, the group and the
        // int array, and the returned list comes unchanged from TrackInfos.create.
        return internals.media3.TrackInfos.create((DefaultTrackSelector.Parameters) this.target, groupIndex, trackGroup, tracks);
    }

    /**
     * Example: at a sample rate of 44100, a time of 1000000 µs maps to sample 44100, since timeUs
     * times the sample rate is divided by one million and then kept within the stream's sample
     * range.
     */
    @Override // androidx.media3.extractor.BinarySearchSeeker.SeekTimestampConverter
    public final long timeUsToTargetTime(long timeUs) {
        // The binary search works on sample numbers, so each time in microseconds is converted to
        // a sample number using the stream metadata.
        return ((FlacStreamMetadata) this.target).getSampleNumber(timeUs);
    }
}
