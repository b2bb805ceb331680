/*
 * Packs many unrelated callback roles into one class that holds two untyped slots, primary and
 * secondary, plus a type code. Each constructor fills the slots for one role. Each interface
 * method then casts the slots to the types its role expects, so calling a method meant for another
 * role fails with a ClassCastException. The roles cover RPC reporting, local pay-data checks,
 * Glide decoding, encoding and lock release, WebView setup and scripting, Retrofit dispatch, Cast
 * notifications and output-switcher setup, a linked pending queue, and transport backend lookup.
 */
package app.runtime;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.util.Preconditions;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;
import androidx.mediarouter.media.MediaRouter;
import androidx.mediarouter.media.MediaRouterParams;

import app.backend.BackendStore;
import app.cast.Logger;
import app.castoptions.CastSettings;
import app.imaging.DecodeResult;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.datatransport.runtime.dagger.internal.InstanceFactory;
import com.google.android.datatransport.runtime.time.Clock;
import com.google.android.datatransport.runtime.time.UptimeClock;
import com.google.android.datatransport.runtime.time.WallTimeClock;
import app.inject.LazyWrapper;
import app.media.CastMediaTarget;
import app.pay.LocalWebPayManager;
import app.paymodel.LocalDataInfo;
import app.picker.PickerScreen;
import app.picker.PickerSheet;
import app.holder.EncoderHolder;
import settings.SettingsStore;
import app.storage.GsonErrorInfo;
import app.storage.StorageUtils;
import app.support.ErrorLogger;
import app.support.MediaNotificationInfo;
import app.support.MultiHandler;
import app.web.ActivityProvider;
import app.web.ChromeClient;
import app.web.Paths;
import app.web.ScriptResultCallback;
import app.web.WebClient;

import com.alipay.android.phone.mrpc.core.ab;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.google.android.datatransport.runtime.backends.BackendFactory;
import com.google.android.datatransport.runtime.backends.TransportBackendDiscovery;
import com.google.android.datatransport.runtime.dagger.Lazy;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.scheduling.persistence.j_2;
import com.google.android.datatransport.runtime.scheduling.persistence.l_2;
import internals.cast.MediaNotificationService;
import com.google.android.gms.cast.framework.media.internal.zza;
import com.google.android.gms.internal.cast.r;
import com.google.android.gms.internal.cast.s1_2;
import com.google.android.gms.internal.cast.s2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.ViewUtils;
import com.just.agentweb.IAgentWebSettings;
import com.just.agentweb.IEventHandler;
import com.just.agentweb.JsAccessEntrace;
import com.just.agentweb.WebListenerManager;
import com.luck.picture.lib.permissions.PermissionResultCallback;


import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.greenrobot.eventbus.h_2;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import util.StringFormat;

/**
 * Only onDenied, onGranted, get, zza and toString switch on type; every other member casts the
 * slots directly, so the caller must pair each method with the constructor that filled the slots
 * for it.
 */
public class WrapperAdapter implements com.alipay.sdk.m.i0.a, zza, ResourceEncoder, Downsampler.DecodeCallbacks, Factory, OnCompleteListener, OnApplyWindowInsetsListener, IAgentWebSettings, WebListenerManager, IEventHandler, JsAccessEntrace, com.alipay.sdk.m.s.a.a, com.alipay.sdk.m.l.d.a, PermissionResultCallback, CallAdapter, Callback {
   public static WrapperAdapter INSTANCE;
   /**
    * Its meaning depends on the role: a map, a Rect, a WebSettings, a queue head, a Context, a
    * response Type and more, as set by the constructors and by applySettings.
    */
   public Object primary;
   /**
    * Companion slot whose type also depends on the role; for the pending queue it is the tail, and
    * for backend lookup it is the lazily built name-to-class map.
    */
   public Object secondary;
   public static DataReportResult lastReport;
   // Selects the role this instance plays in the switch-based members.
   public final int type;

   /**
    * Both RPC proxies come from one factory built on the given context and share one options
    * object that has received the address, so report and log calls go to the same endpoint.
    */
   public WrapperAdapter(Context context, String address) {
      this.type = 0;
      this.primary = null;
      this.secondary = null;
      ab options = new ab();
      options.a(address);
      com.alipay.android.phone.mrpc.core.h rpcFactory = new com.alipay.android.phone.mrpc.core.h(context);
      this.primary = rpcFactory.a(BugTrackMessageService.class, options);
      this.secondary = rpcFactory.a(DataReportService.class, options);
   }

   /**
    * The boolean is ignored; the slots are stored exactly as given.
    */
   public WrapperAdapter(int type, Object primary, Object secondary, boolean flag) {
      this.type = type;
      this.primary = primary;
      this.secondary = secondary;
   }

   /**
    * Type 9 gets two empty Rects; every other type gets the HashMap and the pool object that
    * releaseLock reads from primary and secondary.
    */
   public WrapperAdapter(int type) {
      this.type = type;
      switch (type) {
         case 9:
            this.primary = new Rect();
            this.secondary = new Rect();
            return;
         default:
            this.primary = new HashMap();
            this.secondary = new com.bumptech.glide.load.engine.cache.h_2();
      }
   }

   /**
    * Only type is set and both slots stay null; applySettings is one member that fills primary
    * itself before using it.
    */
   public WrapperAdapter(int type, boolean flag) {
      this.type = type;
   }

   /**
    * Type 18 collects entries for toString; the owner contributes only its simple class name, and
    * addFormatted appends to the list kept in primary.
    */
   public WrapperAdapter(Object owner) {
      this.type = 18;
      this.secondary = owner;
      this.primary = new ArrayList();
   }

   /**
    * Preconditions.checkArgument throws IllegalArgumentException when start's a is greater than
    * end's a, so a stored pair always has start.a <= end.a.
    */
   public WrapperAdapter(com.google.android.material.carousel.j_2 start, com.google.android.material.carousel.j_2 end) {
      this.type = 10;
      Preconditions.checkArgument(start.a <= end.a);
      this.primary = start;
      this.secondary = end;
   }

   /**
    * The second string is not kept; primary gets the first string and secondary gets the
    * permission array.
    */
   public WrapperAdapter(String first, String second, String[] permissions) {
      this.type = 3;
      this.primary = first;
      this.secondary = permissions;
   }

   // Throws a checked exception without declaring it.
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // T is erased, so the cast never runs and the original throwable propagates with its own
      // type; the RuntimeException return type only lets callers write throw rethrowUnchecked(e)
      // so the compiler sees the branch end.
      throw (T) thrown;
   }

   /**
    * The argument order is secondary first, then primary, which is the reverse of the
    * four-argument constructor.
    */
   public WrapperAdapter(Object secondary, Object primary, int type) {
      this.type = type;
      this.secondary = secondary;
      this.primary = primary;
   }

   /**
    * The frame's layout params must be MarginLayoutParams, or the cast throws. Gravity.START is
    * applied only when the parent is a LinearLayout.
    */
   public WrapperAdapter(FrameLayout frame) {
      this.type = 17;
      this.secondary = frame;
      // The same params object stays in primary, and setHeight and setWidth later edit it in place
      // and reapply it to the frame.
      android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams)frame.getLayoutParams();
      this.primary = layoutParams;
      if (layoutParams instanceof LinearLayout.LayoutParams) {
         ((LinearLayout.LayoutParams)layoutParams).gravity = Gravity.START;
      }

   }

   /**
    * Type 22 starts with a null map in secondary, which createBackend treats as the signal to read
    * the manifest metadata on first use.
    */
   public WrapperAdapter(Context context) {
      this.type = 22;
      this.secondary = null;
      this.primary = context;
   }

   // com.alipay.sdk.m.i0.a (type 0): the report and the bug-track log go through the RPC services made in the constructor.
   @Override
   public DataReportResult a(com.alipay.tscenter.biz.rpc.report.general.model.DataReportRequest request) {
      return ((DataReportService)this.secondary).reportData(request);
   }

   @Override
   public boolean logCollect(String log) {
      // Any non-null reply from the service counts as success; a null reply returns false.
      return ((BugTrackMessageService)this.primary).logCollect(log) != null;
   }

   // com.alipay.sdk.m.s.a$a: the local pay data's download listener.
   @Override
   public void a(File file) {
      // A finished download goes straight to the checksum and unzip step.
      refreshLocalData();
   }

   @Override
   public void a(Throwable error) {
      // The failure is logged and the manager's updating flag is cleared, the same end state
      // refreshLocalData reaches on success.
      ErrorLogger.logError(error);
      ((LocalWebPayManager)this.secondary).updating = false;
   }

   // com.alipay.sdk.m.l.d$a
   @Override
   public void a(boolean success, JSONObject code, String status) {
      // Forwards to notifyResult, which adds the random value stored in secondary.
      notifyResult(success, code, status);
   }

   @Override // Downsampler.DecodeCallbacks
   public void onDecodeComplete(BitmapPool pool, Bitmap bitmap) {
      // The callback acts only when the decode result in secondary carries an IOException;
      // otherwise it returns and decoding carries on.
      IOException error = ((DecodeResult)this.secondary).exception;
      if (error != null) {
         if (bitmap != null) {
            // The partly decoded bitmap goes back to the pool before the throw so the pool can
            // reuse it.
            pool.put(bitmap);
         }

         throw rethrowUnchecked(error);
      }
   }

   @Override // retrofit2.CallAdapter
   public Type responseType() {
      // For the Retrofit role, primary must hold the response Type supplied at construction.
      return (Type)this.primary;
   }

   @Override // PictureSelector's PermissionResultCallback
   public void onDenied() {
      // Type 25 reports to a PickerScreen and any other type to a PickerSheet; in both cases
      // primary must hold the denied permission names as a String[].
      switch(this.type) {
         case 25:
            ((PickerScreen)this.secondary).onPermissionsDenied((String[])this.primary);
            break;
         default:
            ((PickerSheet)this.secondary).onPermissionsDenied((String[])this.primary);
      }

   }

   @Override
   public WrapperAdapter setDownloader(WebView view) {
      // The download handler is built from the provider's current Activity and the same WebView it
      // is attached to.
      Activity activity = ((ActivityProvider)this.secondary).getActivity();
      ((ActivityProvider)this.secondary).getClass();
      view.setDownloadListener(new com.just.agentweb.DefaultDownloadImpl(activity, view));
      // Returns this so setup calls can be chained.
      return this;
   }

   @Override
   public WrapperAdapter setWebChromeClient(WebView view, ChromeClient chromeClient) {
      view.setWebChromeClient(chromeClient);
      return this;
   }

   @Override // retrofit2.CallAdapter
   public Object adapt(Call call) {
      Executor executor = (Executor)this.secondary;
      // A null executor leaves the call unchanged; otherwise the call is wrapped together with the
      // executor, which onResponse and onFailure later read from secondary to dispatch callbacks.
      return executor == null ? call : new retrofit2.i(executor, call);
   }

   @Override // Downsampler.DecodeCallbacks
   public void onObtainBounds() {
      RecyclableBufferedInputStream stream = (RecyclableBufferedInputStream)this.primary;
      // Downsampler calls this after it reads the image bounds; primary must hold the
      // RecyclableBufferedInputStream that is being decoded.
      stream.fixMarkLimit();
   }

   @Override
   public Object get() {
      // Type 7 builds a new j_2 on each call from a wall clock, an uptime clock, the store from
      // primary, the static config and a Lazy source; any other type builds a new BackendStore.
      switch(this.type) {
         case 7:
            Clock first = new WallTimeClock();
            Clock second = new UptimeClock();
            Object store = ((EncoderHolder)this.primary).get();
            h_2 source = (h_2)this.secondary;
            Lazy lazy;
            // A source that is already Lazy is passed through; anything else is wrapped in
            // LazyWrapper so the j_2 constructor always receives a Lazy.
            if ((Object)source instanceof Lazy) {
               lazy = (Lazy)(Object)source;
            } else {
               lazy = new LazyWrapper(source);
            }

            l_2 eventStore = (l_2)store;
            com.google.android.datatransport.runtime.scheduling.persistence.a config = com.google.android.datatransport.runtime.scheduling.persistence.a.f;
            return new j_2(first, second, config, eventStore, lazy);
         default:
            // The default role needs an InstanceFactory in primary that yields the Context and an
            // EncoderHolder in secondary that yields the MultiHandler.
            Context context = (Context)((InstanceFactory)this.primary).get();
            MultiHandler handler = (MultiHandler)((EncoderHolder)this.secondary).get();
            return new BackendStore(context, handler);
      }
   }

   @Override
   public WrapperAdapter setWebViewClient(WebView view, WebClient webClient) {
      view.setWebViewClient(webClient);
      return this;
   }

   @Override // Cast's bitmap fetch callback
   public void zza(Bitmap bitmap) {
      // The bitmap is written into the notification info before that info is handed over, so the
      // following b() or refresh() call sees the new image. Type 1 targets
      // MediaNotificationService and any other type targets CastMediaTarget.
      switch(this.type) {
         case 1:
            MediaNotificationInfo serviceInfo = (MediaNotificationInfo)this.primary;
            serviceInfo.bitmap = bitmap;
            MediaNotificationService service = (MediaNotificationService)this.secondary;
            service.A = serviceInfo;
            service.b();
            break;
         default:
            MediaNotificationInfo targetInfo = (MediaNotificationInfo)this.primary;
            targetInfo.bitmap = bitmap;
            CastMediaTarget target = (CastMediaTarget)this.secondary;
            target.notificationInfo = targetInfo;
            target.refresh();
      }

   }

   @Override // com.bumptech.glide.load.Encoder
   public boolean encode(Object data, File file, Options options) {
      // The input must be a Resource wrapping a BitmapDrawable; its bitmap is rewrapped as a
      // BitmapResource backed by the pool in primary, and encoding is delegated to the
      // BitmapEncoder in secondary.
      return ((BitmapEncoder)this.secondary).encode(new BitmapResource(((BitmapDrawable)((Resource)data).get()).getBitmap(), (BitmapPool)this.primary), file, options);
   }

   @Override // com.bumptech.glide.load.ResourceEncoder
   public EncodeStrategy getEncodeStrategy(Options options) {
      // The strategy is fixed and does not read options.
      return EncodeStrategy.TRANSFORMED;
   }

   @Override
   public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
      ViewUtils.OnApplyWindowInsetsListener listener = (ViewUtils.OnApplyWindowInsetsListener)this.primary;
      ViewUtils.RelativePadding initialPadding = (ViewUtils.RelativePadding)this.secondary;
      // Each inset pass gets a fresh copy of the padding captured at creation, so changes the
      // listener makes never build up across passes.
      ViewUtils.RelativePadding padding = new ViewUtils.RelativePadding(initialPadding);
      return listener.onApplyWindowInsets(view, insets, padding);
   }

   /**
    * Runs after the pay-data download finishes: it checks the expected SHA-256 against the
    * downloaded zip, unzips on a match, and moves the download directory into the local directory.
    * The updating flag is cleared on every path.
    */
   public void refreshLocalData() {
      ErrorLogger.log("LocalWebPayManager", "checkAndUpdateLocalData downloadListener onSuccess");
      LocalWebPayManager manager = (LocalWebPayManager)this.secondary;
      LocalDataInfo dataInfo = (LocalDataInfo)this.primary;
      // A null data info skips checking and unzipping but still reaches the flag reset at the end.
      if (dataInfo != null) {
         String dataSha256 = dataInfo.sha256;
         ErrorLogger.log("LocalWebPayManager", "unzipAndCheckSHA256 dataSHA256:" + dataSha256);

         try {
            File[] files = (new File(manager.downloadDir)).listFiles();
            File zipFile = null;

            // Every entry is scanned and the last name ending in .zip wins. If the directory
            // cannot be listed or holds no zip, the exception that follows is caught below and
            // nothing is unzipped.
            for(int index = 0; index < files.length; ++index) {
               if (files[index].getName().endsWith(".zip")) {
                  zipFile = files[index];
               }
            }

            String fileSha256 = GsonErrorInfo.fileSha256(zipFile);
            ErrorLogger.log("LocalWebPayManager", "unzipAndCheckSHA256 fileSha256:" + fileSha256);
            // The unzip runs only when the two digests are equal; on a mismatch both directories
            // are left as they are.
            if (TextUtils.equals(fileSha256, dataSha256)) {
               ErrorLogger.log("LocalWebPayManager", "unzipAndCheckSHA256 unzip");
               // The archive is unzipped into the download directory itself, and that whole
               // directory then becomes the local directory.
               StorageUtils.unzip(zipFile.getAbsolutePath(), manager.downloadDir);
               File localDir = new File(manager.localDir);
               File downloadDir = new File(manager.downloadDir);
               if (localDir.exists()) {
                  // The old local directory is deleted first so that renameTo is not blocked by an
                  // existing target.
                  SettingsStore.deletePath(manager.localDir);
               }

               // The rename result is only logged; nothing later checks it.
               boolean renamed = downloadDir.renameTo(localDir);
               ErrorLogger.log("LocalWebPayManager", "unzipAndCheckSHA256 resultReNameTo:" + renamed);
            }
         } catch (Throwable error) {
            ErrorLogger.logError(error);
            // Any Throwable, including I/O and null failures, is logged and reported under the biz
            // category instead of being rethrown.
            com.alipay.sdk.m.m.a.a(manager.context, "biz", "LocalWebPayManager.unzipAndCheckSHA256Error", error);
         }
      }

      ((LocalWebPayManager)this.secondary).updating = false;
   }

   /**
    * The view's WebSettings is stored in primary, and every later setting goes through that stored
    * object. Because this replaces whatever primary held before, the instance should be used only
    * for this WebView role.
    */
   public void applySettings(WebView view) {
      WebSettings settings = view.getSettings();
      this.primary = settings;
      settings.setJavaScriptEnabled(true);
      ((WebSettings)this.primary).setSupportZoom(true);
      ((WebSettings)this.primary).setBuiltInZoomControls(false);
      ((WebSettings)this.primary).setSavePassword(false);
      ConnectivityManager connectivity = (ConnectivityManager)view.getContext().getApplicationContext().getSystemService("connectivity");
      // LOAD_CACHE_ELSE_NETWORK is used when offline or when no ConnectivityManager exists, so
      // cached pages can still load.
      if (connectivity != null) {
         NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
         if (networkInfo != null && networkInfo.isConnected()) {
            ((WebSettings)this.primary).setCacheMode(WebSettings.LOAD_DEFAULT);
         } else {
            ((WebSettings)this.primary).setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
         }
      } else {
         ((WebSettings)this.primary).setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
      }

      ((WebSettings)this.primary).setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
      // The WebView is set to draw on a hardware layer.
      view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
      ((WebSettings)this.primary).setTextZoom(100);
      ((WebSettings)this.primary).setDatabaseEnabled(true);
      ((WebSettings)this.primary).setAppCacheEnabled(true);
      ((WebSettings)this.primary).setLoadsImagesAutomatically(true);
      ((WebSettings)this.primary).setSupportMultipleWindows(false);
      ((WebSettings)this.primary).setBlockNetworkImage(false);
      ((WebSettings)this.primary).setAllowFileAccess(true);
      ((WebSettings)this.primary).setAllowFileAccessFromFileURLs(false);
      ((WebSettings)this.primary).setAllowUniversalAccessFromFileURLs(false);
      ((WebSettings)this.primary).setJavaScriptCanOpenWindowsAutomatically(true);
      ((WebSettings)this.primary).setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
      ((WebSettings)this.primary).setLoadWithOverviewMode(false);
      ((WebSettings)this.primary).setUseWideViewPort(false);
      ((WebSettings)this.primary).setDomStorageEnabled(true);
      ((WebSettings)this.primary).setNeedInitialFocus(true);
      ((WebSettings)this.primary).setDefaultTextEncodingName("utf-8");
      ((WebSettings)this.primary).setDefaultFontSize(16);
      ((WebSettings)this.primary).setMinimumFontSize(12);
      ((WebSettings)this.primary).setGeolocationEnabled(true);
      Context context = view.getContext();
      String cacheSubdir = Paths.cacheSubdir;
      // One directory, the app cache dir with Paths.cacheSubdir appended and no separator added,
      // serves as the geolocation, database and app-cache path.
      String cachePath = context.getCacheDir().getAbsolutePath() + Paths.cacheSubdir;
      view.getContext().getCacheDir().getAbsolutePath();
      ((WebSettings)this.primary).setGeolocationDatabasePath(cachePath);
      ((WebSettings)this.primary).setDatabasePath(cachePath);
      ((WebSettings)this.primary).setAppCachePath(cachePath);
      ((WebSettings)this.primary).setAppCacheMaxSize(Long.MAX_VALUE);
      WebSettings currentSettings = (WebSettings)this.primary;
      // The two tokens are appended to the default user agent rather than replacing it, so the
      // platform's own agent string stays at the front.
      currentSettings.setUserAgentString(currentSettings.getUserAgentString().concat(" AgentWeb/5.0.0 ").concat(" UCBrowser/11.6.4.950 "));
      ((WebSettings)this.primary).getUserAgentString();
   }

   /**
    * Sends one JSON object with the keys success, random, code and status; random comes from
    * secondary, and if building the JSON throws, nothing is sent.
    */
   public void notifyResult(boolean success, JSONObject code, String status) {
      try {
         ((com.blankj.utilcode.util.g_2)this.primary).a((new JSONObject()).put("success", success).put("random", (String)this.secondary).put("code", code).put("status", status));
      } catch (JSONException ignored) {
         return;
      }
   }

   @Override
   public void onComplete(Task task) {
      // Primary must hold the Cast router object, which supplies the MediaRouter, its CastSettings
      // and the transfer callback; secondary holds the app's CastSettings.
      com.google.android.gms.internal.cast.t castRouter = (com.google.android.gms.internal.cast.t)this.primary;
      CastSettings castOptions = (CastSettings)this.secondary;
      MediaRouter mediaRouter = castRouter.r;
      Logger logger = com.google.android.gms.internal.cast.t.w;
      boolean moduleFlag;
      if (task.isSuccessful()) {
         android.os.Bundle result = (android.os.Bundle)task.getResult();
         int flagExists;
         // A failed task, a null bundle or a missing key all leave the module flag true, so only
         // an explicit false from the module turns it off.
         if (result != null && result.containsKey("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED")) {
            flagExists = 1;
         } else {
            flagExists = 0;
         }

         logger.logDebug("The module-to-client output switcher flag %s", new Object[]{1 != flagExists ? "not existed" : "existed"});
         if (flagExists != 0) {
            moduleFlag = result.getBoolean("com.google.android.gms.cast.FLAG_OUTPUT_SWITCHER_ENABLED");
         } else {
            moduleFlag = true;
         }
      } else {
         moduleFlag = true;
      }

      Object[] flagArgs = new Object[]{moduleFlag, castOptions.outputSwitcherEnabled};
      Log.i(logger.tag, logger.formatMessage("Set up output switcher flags: %b (from module), %b (from CastOptions)", flagArgs));
      boolean mediaTransferEnabled;
      // Media transfer needs both sources. For example, a module flag of true with an options flag
      // of false gives false.
      if (moduleFlag && castOptions.outputSwitcherEnabled) {
         mediaTransferEnabled = true;
      } else {
         mediaTransferEnabled = false;
      }

      // Without a MediaRouter or router options, only the flag log above happens and no router
      // params are set.
      if (mediaRouter != null) {
         CastSettings routerOptions = castRouter.s;
         if (routerOptions != null) {
            Object[] stateArgs = new Object[4];
            boolean transferToLocal = routerOptions.transferToLocalEnabled;
            boolean inAppOutputSwitcher = routerOptions.inAppOutputSwitcherEnabled;
            MediaRouterParams params = (new MediaRouterParams.Builder()).setMediaTransferReceiverEnabled(mediaTransferEnabled).setTransferToLocalEnabled(transferToLocal).setOutputSwitcherEnabled(inAppOutputSwitcher).build();
            mediaRouter.setRouterParams(params);
            stateArgs[0] = castRouter.v;
            stateArgs[1] = mediaTransferEnabled;
            stateArgs[2] = transferToLocal;
            stateArgs[3] = inAppOutputSwitcher;
            Log.i(logger.tag, logger.formatMessage("media transfer = %b, session transfer = %b, transfer to local = %b, in-app output switcher = %b", stateArgs));
            // The prepare-transfer listener is installed only when transfer to local is on;
            // Preconditions.checkNotNull throws if the router has no transfer callback at that
            // point.
            if (transferToLocal) {
               Object transferDefaults = r.c;
               com.google.android.gms.internal.cast.x transferCallback = castRouter.u;
               Preconditions.checkNotNull(transferCallback);
               mediaRouter.setOnPrepareTransferListener(new r(transferCallback));
               s2.a(s1_2.CAST_TRANSFER_TO_LOCAL_ENABLED);
            }

         }
      }
   }

   /**
    * Failures and responses do not run on the calling thread: each is posted to the executor held
    * by the wrapped call in secondary, together with the callback in primary.
    */
   @Override
   public void onFailure(Call call, Throwable error) {
      ((retrofit2.i)this.secondary).q.execute(new androidx.camera.core.processing.e(this, (Callback)this.primary, 10, error));
   }

   @Override
   public void onGranted() {
      // Same routing as onDenied: type 25 goes to PickerScreen and any other type to PickerSheet.
      switch(this.type) {
         case 25:
            ((PickerScreen)this.secondary).onPermissionsGranted();
            break;
         default:
            ((PickerSheet)this.secondary).onPermissionsGranted();
      }

   }

   @Override
   public void onResponse(Call call, Response response) {
      ((retrofit2.i)this.secondary).q.execute(new androidx.camera.core.processing.e(this, (Callback)this.primary, 9, response));
   }

   /**
    * The map lookup, count change, removal and pooling all run under this object's monitor, but
    * the lock itself is released only after leaving the block. For example, a count of 2 becomes 1
    * and the entry stays; a count of 1 becomes 0, the entry is removed and pooled, and then the
    * lock is released.
    */
   public void releaseLock(String safeKey) {
      com.bumptech.glide.load.engine.cache.b lock;
      synchronized(this) {
         lock = (com.bumptech.glide.load.engine.cache.b)((HashMap)this.primary).get(safeKey);
         // An unknown key throws NullPointerException with this message.
         com.bumptech.glide.util.Preconditions.checkNotNull(lock, "Argument must not be null");
         int holders = lock.b;
         if (holders < 1) {
            throw new IllegalStateException("Cannot release a lock that is not held, safeKey: " + safeKey + ", interestedThreads: " + lock.b);
         }

         lock.b = holders - 1;
         if (lock.b == 0) {
            com.bumptech.glide.load.engine.cache.b removed = (com.bumptech.glide.load.engine.cache.b)((HashMap)this.primary).remove(safeKey);
            // Uses equals to confirm that the removed entry is the one just looked up, guarding
            // the map against a mismatched removal.
            if (!removed.equals(lock)) {
               throw new IllegalStateException("Removed the wrong lock, expected to remove: " + lock + ", but actually removed: " + removed + ", safeKey: " + safeKey);
            }

            com.bumptech.glide.load.engine.cache.h_2 lockPool = (com.bumptech.glide.load.engine.cache.h_2)this.secondary;
            synchronized((ArrayDeque)lockPool.a) {
               // The pool keeps at most 10 released entries; any extra entry is simply dropped.
               if (((ArrayDeque)lockPool.a).size() < 10) {
                  ((ArrayDeque)lockPool.a).offer(removed);
               }
            }
         }
      }

      lock.a.unlock();
   }

   /**
    * WebView must be used on the main thread, so a call from any other thread is posted through
    * the Handler in secondary; on the main thread the script is evaluated at once on the WebView
    * in primary.
    */
   public void runScript(String script) {
      if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
         ((Handler)this.secondary).post(new com.google.common.util.concurrent.y_2(16, this, script, false));
      } else {
         ((WebView)this.primary).evaluateJavascript(script, new ScriptResultCallback(0));
      }
   }

   public void setHeight(float height) {
      android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams)this.primary;
      // Math.round rounds half up, so 12.5f becomes 13 and 12.4f becomes 12; setting the params
      // again makes the frame re-layout.
      layoutParams.height = Math.round(height);
      ((FrameLayout)this.secondary).setLayoutParams(layoutParams);
   }

   public void setWidth(float width) {
      android.view.ViewGroup.MarginLayoutParams layoutParams = (android.view.ViewGroup.MarginLayoutParams)this.primary;
      // Rounds the same way as setHeight and reapplies the shared params object to the frame.
      layoutParams.width = Math.round(width);
      ((FrameLayout)this.secondary).setLayoutParams(layoutParams);
   }

   @Override
   public String toString() {
      // Type 18 gives the owner's simple class name followed by the entries in braces. For
      // example, after addFormatted(3, "x") and addFormatted(null, "y") on an owner of class Foo,
      // it gives Foo{x=3, y=null}, and an empty list gives Foo{}.
      switch(this.type) {
         case 18:
            StringBuilder builder = new StringBuilder(100);
            builder.append(this.secondary.getClass().getSimpleName());
            builder.append('{');
            ArrayList entries = (ArrayList)this.primary;
            int size = entries.size();

            for(int index = 0; index < size; ++index) {
               builder.append((String)entries.get(index));
               if (index < size - 1) {
                  builder.append(", ");
               }
            }

            builder.append('}');
            return builder.toString();
         default:
            return super.toString();
      }
   }

   /**
    * Primary is the queue head and secondary the tail, linked through c. Taking the last element
    * clears both, so an empty queue always has both null. The method does not block and returns
    * null when empty.
    */
   public synchronized org.greenrobot.eventbus.i pollPending() {
      org.greenrobot.eventbus.i head = (org.greenrobot.eventbus.i)this.primary;
      if (head != null && (this.primary = head.c) == null) {
         this.secondary = null;
      }

      return head;
   }

   /**
    * A non-null tail gets the new element linked after it. An empty queue gets the element as both
    * head and tail. A head with no tail throws IllegalStateException.
    */
   public synchronized void appendPending(org.greenrobot.eventbus.i pending) {
      org.greenrobot.eventbus.i tail = (org.greenrobot.eventbus.i)this.secondary;
      if (tail != null) {
         tail.c = pending;
         this.secondary = pending;
      } else if ((org.greenrobot.eventbus.i)this.primary != null) {
         throw new IllegalStateException("Head present, but no tail");
      } else {
         this.secondary = pending;
         this.primary = pending;
      }

      // Wakes any thread waiting on this object's monitor once an element is queued.
      this.notifyAll();
   }

   /**
    * On the first call the manifest metadata of TransportBackendDiscovery is read into a
    * name-to-class map, which is stored in secondary and reused on later calls. The requested name
    * is then looked up and its class created by reflection.
    */
   public BackendFactory createBackend(String name) {
      Context context;
      if ((Map)this.secondary == null) {
         context = (Context)this.primary;

         Bundle metadata;
         try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
               Log.w("BackendRegistry", "Context has no PackageManager.");
               metadata = null;
            } else {
               // The flag 128 is PackageManager.GET_META_DATA; without it serviceInfo.metaData
               // would be null.
               ServiceInfo serviceInfo = packageManager.getServiceInfo(new ComponentName(context, TransportBackendDiscovery.class), 128);
               if (serviceInfo != null) {
                  metadata = serviceInfo.metaData;
               } else {
                  Log.w("BackendRegistry", "TransportBackendDiscovery has no service info.");
                  metadata = null;
               }
            }
         } catch (PackageManager.NameNotFoundException notFound) {
            Log.w("BackendRegistry", "Application info not found.");
            metadata = null;
         }

         Object backends;
         if (metadata == null) {
            Log.w("BackendRegistry", "Could not retrieve metadata, returning empty list of transport backends.");
            // The empty map is cached too, so later calls skip the metadata read and keep
            // returning null.
            backends = Collections.EMPTY_MAP;
         } else {
            HashMap backendMap = new HashMap();
            Iterator keys = metadata.keySet().iterator();

            while(keys.hasNext()) {
               String key = (String)keys.next();
               Object value = metadata.get(key);
               if (value instanceof String && key.startsWith("backend:")) {
                  // A limit of -1 keeps trailing empty parts, which the isEmpty check below skips.
                  // For example, key backend:com.x.F with value "cct, cct2," maps cct and cct2 to
                  // com.x.F; substring(8) removes the backend: prefix.
                  String[] names = ((String)value).split(",", -1);
                  int count = names.length;

                  for(int index = 0; index < count; ++index) {
                     String backendName = names[index].trim();
                     if (!backendName.isEmpty()) {
                        backendMap.put(backendName, key.substring(8));
                     }
                  }
               }
            }

            backends = backendMap;
         }

         this.secondary = backends;
      }

      String className = (String)((Map)this.secondary).get(name);
      if (className == null) {
         return null;
      } else {
         try {
            // The class needs an accessible no-argument constructor. Any reflection failure listed
            // below is logged and returns null, but a class that is not a BackendFactory makes
            // asSubclass throw ClassCastException, which is not caught here.
            BackendFactory factory = (BackendFactory)Class.forName(className).asSubclass(BackendFactory.class).getDeclaredConstructor().newInstance();
            return factory;
         } catch (ClassNotFoundException error) {
            Log.w("BackendRegistry", "Class " + className + " is not found.", error);
            return null;
         } catch (IllegalAccessException error) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", error);
            return null;
         } catch (InstantiationException error) {
            Log.w("BackendRegistry", "Could not instantiate " + className + ".", error);
            return null;
         } catch (NoSuchMethodException error) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), error);
            return null;
         } catch (InvocationTargetException error) {
            Log.w("BackendRegistry", "Could not instantiate ".concat(className), error);
            return null;
         }
      }
   }

   public void addFormatted(Object value, String name) {
      // String.valueOf turns a null value into "null"; primary must be the list created by the
      // type 18 constructor.
      String entry = StringFormat.concat(name, "=", String.valueOf(value));
      ((ArrayList)this.primary).add(entry);
   }
}
