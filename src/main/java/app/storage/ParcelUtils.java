/*
 * Static helpers for four jobs: writing values into a Parcel with id and length headers, sending
 * an HTTP request that retries failed SDK sends on other hosts and cached addresses, parsing
 * "key={value};" result strings, and small drawing, measuring and toast routines. Each Parcel
 * writer writes nothing for a null value; otherwise it frames the payload by calling
 * beginObjectHeader before it and finishObjectHeader after it, so the length is filled in once
 * known. requestWithFallback reads and updates shared state in HostPool, HostCache, HostStats and
 * shared preferences, so one call's retries change what later calls try. showToast keeps the last
 * toast time and text in static fields to drop repeats. The abstract instance methods are left to
 * subclasses, and no static helper here calls them.
 */
package app.storage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.NinePatch;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.android.gms.internal.cast.p4_2;
import com.google.android.gms.internal.cast.u4_2;
import com.google.android.gms.internal.cast.v4_2;

import java.io.EOFException;
import java.net.InetAddress;
import java.net.URL;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.core.util.Preconditions;

import okio.Buffer;
import okio.BufferedSource;

import app.store.AppContext;
import network.HostCache;
import network.HostPool;
import network.HostRequest;
import network.HostStats;
import network.NetworkState;
import network.SdkSource;
import app.store.TextUtil;

import common.NetResult;
import util.StringFormat;

import base.AppHolder;

import app.support.ErrorLogger;
import app.overlay.ThreadPoster;
import app.cast.resources.AppSettings;
import app.cast.bridge.StatCommand;

import graphics.Pivot;

public abstract class ParcelUtils {
   /**
    * Start of the current one-second de-duplication window used by showToast; it is static and
    * shared by every caller.
    */
   public static long lastToastTime;
   /**
    * Text of the last toast shown on the main thread; showToast drops a matching text inside the
    * window.
    */
   public static String lastToastText;

   /**
    * A null value writes nothing, so no header with this id appears. Otherwise the payload is
    * whatever value.writeToParcel produces, framed by the header pair.
    */
   public static void writeParcelable(Parcel parcel, int id, Parcelable value, int flags) {
      if (value != null) {
         int start = beginObjectHeader(id, parcel);
         value.writeToParcel(parcel, flags);
         finishObjectHeader(start, parcel);
      }
   }

   public static void writeString(Parcel parcel, int id, String value) {
      if (value != null) {
         int start = beginObjectHeader(id, parcel);
         parcel.writeString(value);
         finishObjectHeader(start, parcel);
      }
   }

   public static void writeStringList(Parcel parcel, List values, int id) {
      if (values != null) {
         int start = beginObjectHeader(id, parcel);
         parcel.writeStringList(values);
         finishObjectHeader(start, parcel);
      }
   }

   /**
    * Layout is the header, then the element count, then for each element either an int 0 (null) or
    * an int byte length followed by the element's own bytes.
    */
   public static void writeParcelableArray(Parcel parcel, int id, Parcelable[] values, int flags) {
      if (values != null) {
         int start = beginObjectHeader(id, parcel);
         int length = values.length;
         parcel.writeInt(length);

         for(int index = 0; index < length; ++index) {
            Parcelable item = values[index];
            if (item == null) {
               parcel.writeInt(0);
            } else {
               // The 1 written at sizePosition is only a placeholder. After the element is
               // written, the code seeks back, overwrites it with the element's byte length and
               // returns to the end. For example, an element that writes 12 bytes leaves 12 in
               // that slot.
               int sizePosition = parcel.dataPosition();
               parcel.writeInt(1);
               int itemStart = parcel.dataPosition();
               item.writeToParcel(parcel, flags);
               int itemEnd = parcel.dataPosition();
               parcel.setDataPosition(sizePosition);
               parcel.writeInt(itemEnd - itemStart);
               parcel.setDataPosition(itemEnd);
            }
         }

         finishObjectHeader(start, parcel);
      }

   }

   /**
    * Same layout as writeParcelableArray, but every element is written with flags 0. Each entry is
    * cast to Parcelable, so a non-Parcelable entry throws ClassCastException partway through the
    * write.
    */
   public static void writeParcelableList(Parcel parcel, List values, int id) {
      if (values != null) {
         int start = beginObjectHeader(id, parcel);
         int size = values.size();
         parcel.writeInt(size);

         for(int index = 0; index < size; ++index) {
            Parcelable item = (Parcelable)values.get(index);
            if (item == null) {
               parcel.writeInt(0);
            } else {
               int sizePosition = parcel.dataPosition();
               parcel.writeInt(1);
               int itemStart = parcel.dataPosition();
               item.writeToParcel(parcel, 0);
               int itemEnd = parcel.dataPosition();
               parcel.setDataPosition(sizePosition);
               parcel.writeInt(itemEnd - itemStart);
               parcel.setDataPosition(itemEnd);
            }
         }

         finishObjectHeader(start, parcel);
      }

   }

   /**
    * Writes id with all upper 16 bits set, then a length placeholder of 0, and returns the
    * position just after that placeholder. For example, id 2 becomes 0xFFFF0002. Only the low 16
    * bits of id survive the mask. The returned position must be passed to finishObjectHeader after
    * the payload.
    */
   public static int beginObjectHeader(int id, Parcel parcel) {
      parcel.writeInt(id | -65536);
      parcel.writeInt(0);
      return parcel.dataPosition();
   }

   /**
    * Seeks back 4 bytes from start, which is where beginObjectHeader left the placeholder, and
    * stores the payload length there. It then restores the position to end so later writes append.
    * For example, start 8 and end 28 write 20 at position 4.
    */
   public static void finishObjectHeader(int start, Parcel parcel) {
      int end = parcel.dataPosition();
      parcel.setDataPosition(start - 4);
      parcel.writeInt(end - start);
      parcel.setDataPosition(end);
   }

   /**
    * Packs a fixed payload size into the upper 16 bits and writes no separate length int. For
    * example, id 5 with size 4 gives 0x00040005.
    */
   public static void writeSizedHeader(Parcel parcel, int id, int size) {
      parcel.writeInt(id | size << 16);
   }

   /**
    * True and false become 1 and 0 in one 4-byte int, which matches the size 4 in the header.
    */
   public static void writeBoolean(Parcel parcel, int id, Boolean value) {
      if (value != null) {
         writeSizedHeader(parcel, id, 4);
         parcel.writeInt(value ? 1 : 0);
      }
   }

   public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
      if (bundle != null) {
         int start = beginObjectHeader(id, parcel);
         parcel.writeBundle(bundle);
         finishObjectHeader(start, parcel);
      }
   }

   public static void writeBinder(Parcel parcel, int id, IBinder iBinder) {
      if (iBinder != null) {
         int start = beginObjectHeader(id, parcel);
         parcel.writeStrongBinder(iBinder);
         finishObjectHeader(start, parcel);
      }
   }

   /**
    * The array writers let Parcel write the count and elements itself, and the patched header
    * length covers both.
    */
   public static void writeIntArray(Parcel parcel, int id, int[] values) {
      if (values != null) {
         int start = beginObjectHeader(id, parcel);
         parcel.writeIntArray(values);
         finishObjectHeader(start, parcel);
      }
   }

   public static void writeLongArray(Parcel parcel, int id, long[] values) {
      if (values != null) {
         int start = beginObjectHeader(id, parcel);
         parcel.writeLongArray(values);
         finishObjectHeader(start, parcel);
      }
   }

   /**
    * Sends once. If an SDK request gets code 600, it rotates through HostPool's pending hosts. If
    * the result is still 600, it tries cached addresses from HostCache slot 2, then slots 1, 3 and
    * 4, then at most one fresh resolve from HostStats. Success stores the working address in slot
    * 2, which later calls try first. Any code other than 600 counts as success throughout.
    */
   public static NetResult requestWithFallback(HostRequest request, SdkSource source) {
      String address = null;
      // Starts as code 600 with an empty body, so a throw from the very first send returns this
      // value.
      NetResult result = new NetResult(600, "".getBytes(), null);

      try {
         result = request.send(false);
         URL originalUrl = request.url;
         String originalHost = request.host;
         // Host rotation applies only when sourceType is exactly "SDK". The original host is
         // queued so that it can come round again.
         if (source.sourceType.equals("SDK") && result.code == 600) {
            LinkedList pending = HostPool.pending;
            if (!pending.contains(originalHost)) {
               pending.add(originalHost);
            }

            // Each pass polls the head of the shared pending queue and re-appends that host after
            // sending, so the queue rotates. The loop bound is re-read on every pass.
            for(int attempt = 0; attempt <= HostPool.pending.size(); ++attempt) {
               request.host = (String)HostPool.pending.poll();
               URL url;
               // When shouldKeepHost is true, only request.host changes and the URL stays the
               // original one.
               if (NetworkState.shouldKeepHost()) {
                  url = originalUrl;
               } else {
                  url = new URL(originalUrl.getProtocol(), request.host, originalUrl.getPort(), originalUrl.getFile());
               }

               request.url = url;
               // Stops once the rotation is back at the original host with an unchanged URL, so
               // that host is not sent to twice.
               if (originalUrl.equals(url) && originalHost.equals(request.host)) {
                  break;
               }

               result = request.send(false);
               String host = request.host;
               if (!HostPool.pending.contains(host)) {
                  HostPool.pending.add(host);
               }

               if (result.code != 600) {
                  // Records the URL and host that worked in preferences before leaving the
                  // rotation.
                  SdkUtils.putString(AppContext.context, "TD_app_pefercen_profile", "TD_sdk_last_send_url", request.url.toString());
                  SdkUtils.putString(AppContext.context, "TD_app_pefercen_profile", "TD_sdk_last_send_host", request.host);
                  break;
               }
            }
         }

         HostCache.register(request.host, request.sdkType);
         if (result.code != 600) {
            String host = request.host;
            try {
               // If the DNS lookup throws, address stays null and null is stored in slot 2.
               address = InetAddress.getByName(host).getHostAddress();
            } catch (Throwable ignored) {
            }

            HostCache.putIp(host, address, 2);
            HostCache.recordSuccess(request.host);
         } else {
            // Breaking out of this label skips the fresh resolve but still reaches the failure
            // counter below.
            fallback: {
               // Slot 2 is tried alone. If it still fails it is cleared, so the next failing call
               // goes through slots 1, 3 and 4 instead.
               if (HostCache.getIp(request.host, 2) != null) {
                  request.url = HostCache.replaceHost(request.url, HostCache.getIp(request.host, 2));
                  result = request.send(true);
                  if (result.code == 600) {
                     HostCache.putIp(request.host, null, 2);
                  }
               } else {
                  // Slots 1, 3 and 4 are each tried only while the result is still 600. The first
                  // address that works is copied into slot 2.
                  if (HostCache.getIp(request.host, 1) != null) {
                     request.url = HostCache.replaceHost(request.url, HostCache.getIp(request.host, 1));
                     result = request.send(true);
                     if (result.code != 600) {
                        String host = request.host;
                        HostCache.putIp(host, HostCache.getIp(host, 1), 2);
                        HostCache.recordSuccess(request.host);
                     }
                  }

                  if (result.code == 600 && HostCache.getIp(request.host, 3) != null) {
                     request.url = HostCache.replaceHost(request.url, HostCache.getIp(request.host, 3));
                     result = request.send(true);
                     if (result.code != 600) {
                        String host = request.host;
                        HostCache.putIp(host, HostCache.getIp(host, 3), 2);
                     }
                  }

                  if (result.code == 600 && HostCache.getIp(request.host, 4) != null) {
                     request.url = HostCache.replaceHost(request.url, HostCache.getIp(request.host, 4));
                     result = request.send(true);
                     if (result.code != 600) {
                        String host = request.host;
                        HostCache.putIp(host, HostCache.getIp(host, 4), 2);
                     }
                  }

                  // A fresh resolve is attempted only when this host's failure count is exactly 3,
                  // which is the cap set below.
                  if (result.code == 600 && HostStats.getFailureCount(request.host) == 3) {
                     String host = request.host;

                     try {
                        String key = TextUtil.toKey(host);
                        Context context = AppContext.context;
                        long lastTry = 0L;
                        try {
                           // If this read throws, lastTry stays 0, so the time check lets the
                           // resolve go ahead.
                           lastTry = context.getSharedPreferences("TD_ts_cache_profile", Context.MODE_PRIVATE).getLong(key, 0L);
                        } catch (Throwable ignored) {
                        }

                        // a resolved address is tried at most once a day
                        if (System.currentTimeMillis() - lastTry <= 86400000L) {
                           break fallback;
                        }
                     } catch (Throwable ignored) {
                     }

                     String resolved = HostStats.resolve(request.host);
                     // A null or empty resolve result skips this attempt without a send.
                     if (!TextUtil.isEmpty(resolved)) {
                        request.url = HostCache.replaceHost(request.url, resolved);
                        String currentHost = request.host;

                        try {
                           String key = TextUtil.toKey(currentHost);
                           Context context = AppContext.context;
                           long now = System.currentTimeMillis();
                           // The timestamp is stored before sending, so a failed attempt also
                           // starts the waiting period.
                           context.getSharedPreferences("TD_ts_cache_profile", Context.MODE_PRIVATE).edit().putLong(key, now).commit();
                        } catch (Throwable ignored) {
                        }

                        result = request.send(true);
                        if (result.code != 600) {
                           String resolvedHost = request.host;
                           if (AppContext.context != null) {
                              String key = TextUtil.toKey(resolvedHost);
                              // A working resolved address is kept both in the "TD_IP_CACHE"
                              // preferences and in slot 2.
                              SdkUtils.putString(AppContext.context, "TD_IP_CACHE", key, resolved);
                              HostCache.putIp(resolvedHost, resolved, 2);
                           }
                        }
                     }
                  }
               }
            }

            // Counts failures per host but stops at 3. For example, after three failing calls the
            // count goes 0, 1, 2, 3 and then stays at 3, the value the resolve step waits for.
            if (result.code == 600 && HostStats.getFailureCount(request.host) < 3) {
               String host = request.host;
               int count = HostStats.getFailureCount(host) + 1;
               HostStats.counts.put(host, count);
            }
         }
      } catch (Throwable ignored) {
         // Any throw, such as a malformed URL or a send exception, returns the latest result and
         // skips the remaining steps, including the failure count.
         return result;
      }

      return result;
   }

   /**
    * Matches key either at the start of data or right after a ';', followed by ={...} with no '}'
    * inside, and returns the text between the braces. For example, "a={1};memo={ok}" with key
    * "memo" gives "ok". The key goes into the pattern unescaped, so regex characters in it act as
    * syntax. No match or any exception gives "?".
    */
   public static String extractBlock(String data, String key) {
      failed: {
         try {
            Matcher matcher = Pattern.compile("(^|;)" + key + "=\\{([^}]*?)\\}").matcher(data);
            if (matcher.find()) {
               String value = matcher.group(2);
               return value;
            }
         } catch (Throwable e) {
            ErrorLogger.error(e);
            break failed;
         }

         return "?";
      }

      return "?";
   }

   /**
    * Splits on ';' and maps each key to the text between its "={" and the block's last '}'. For
    * example, "a={1};b={x}" gives {a=1, b=x}. A repeated key keeps the last value. A block without
    * "={" makes indexOf return -1, so substring throws, and the exception propagates to the
    * caller.
    */
   public static HashMap parseKeyValueBlocks(String data) {
      String[] blocks = data.split(";");
      HashMap map = new HashMap();
      int count = blocks.length;

      for(int index = 0; index < count; ++index) {
         String block = blocks[index];
         String key = block.substring(0, block.indexOf("={"));
         String prefix = StringFormat.concat(key, "={");
         int valueStart = block.indexOf(prefix) + prefix.length();
         int valueEnd = block.lastIndexOf("}");
         map.put(key, block.substring(valueStart, valueEnd));
      }

      return map;
   }

   /**
    * The fallback map built from status code 6001 is returned only when parsing throws. The
    * exception is recorded through SdkUtils.recordException first.
    */
   public static HashMap buildResultMap(com.alipay.sdk.m.w.a logger, String data) {
      com.alipay.sdk.m.l.c status = com.alipay.sdk.m.l.c.a(6001);
      HashMap fallback = new HashMap();
      fallback.put("resultStatus", Integer.toString(status.c()));
      fallback.put("memo", status.b());
      fallback.put("result", "");

      HashMap parsed;
      try {
         parsed = parseKeyValueBlocks(data);
      } catch (Throwable e) {
         SdkUtils.recordException(logger, "biz", "FormatResultEx", e);
         parsed = fallback;
      }

      return parsed;
   }

   /**
    * Does nothing if context, store or name is null. The value is saved only when the store maps
    * name to a non-empty key, but the background thread is started with that key even when it is
    * empty. The class-level lock is already held by the synchronized method, so the inner block
    * re-enters it.
    */
   public static synchronized void saveAndStartSync(Context context, ConfigStore store, String name, String value) {
      if (context != null && store != null && name != null) {
         String key = store.get(name);
         synchronized(ParcelUtils.class) {
            if (!TextUtils.isEmpty(key)) {
               ToastUtils.save(context, key, value);
            }

            (new Thread(new BackgroundTask(key, context))).start();
         }

      }
   }

   /**
    * The legacy-stat setting only selects which StatCommand mode is built.
    */
   public static boolean sendStat(Context context, String data) {
      ErrorLogger.log("mspl", "stat sub " + data);
      StatCommand command;
      if (AppSettings.getInstance().useLegacyStat) {
         command = new StatCommand(3);
      } else {
         command = new StatCommand(4);
      }

      try {
         if (command.execute(null, context, data) != null) {
            // Only a non-null execute result removes data from ToastUtils storage and returns
            // true. A null result or an exception leaves the data stored and returns false.
            ToastUtils.remove(context, data);
            return true;
         }
      } catch (Throwable e) {
         ErrorLogger.error(e);
      }

      return false;
   }

   /**
    * Splits data on ';' and each part at its first '='. Keys and values are trimmed, and only the
    * key "externalSdkData" is used. Returns null when that key is absent.
    */
   public static String extractExternalSdkData(String data) {
      Object found = null;

      String value;
      try {
         String[] parts = data.split(";");
         int count = parts.length;

         for(int index = 0; index < count; ++index) {
            String[] pair = parts[index].split("=", 2);
            if (pair.length == 2) {
               String key = pair[0].trim();
               value = pair[1].trim();
               if (TextUtils.equals(key, "externalSdkData")) {
                  int length = value.length();
                  // Drops the first and last characters, so "externalSdkData={abc}" gives "abc". A
                  // later match overwrites an earlier one. A value shorter than 2 characters
                  // throws, and the method then returns the earlier match or null.
                  found = value.substring(1, length - 1);
               }
            }
         }
      } catch (Throwable e) {
         value = (String)found;
         ErrorLogger.error(e);
         return value;
      }

      value = (String)found;
      return value;
   }

   // compares with a precision of six decimal places
   public static int compareFloats(float first, float second) {
      // Math.round on a float saturates at the int limits, so any two values beyond about ±2147.48
      // on the same side compare equal. For example, 0.1000004 and 0.1000001 both round to 100000
      // and return 0.
      int roundedFirst = Math.round(first * 1E06F);
      int roundedSecond = Math.round(second * 1E06F);
      if (roundedFirst > roundedSecond) {
         return 1;
      }
      if (roundedFirst < roundedSecond) {
         return -1;
      }
      return 0;
   }

   /**
    * Lengths are summed as a long so that an overflowing total is detected rather than wrapping.
    * Arrays are then copied in argument order.
    */
   public static long[] concat(long[]... arrays) {
      long total = 0L;
      for (long[] array : arrays) {
         total += (long) array.length;
      }
      int length = (int) total;
      // Throws IllegalArgumentException when the total exceeds Integer.MAX_VALUE. The message
      // string is formatted even when the check passes.
      Preconditions.checkArgument(total == length, String.format("the total number of elements (%s) in the arrays must fit in an int", total));
      long[] result = new long[length];
      int offset = 0;
      for (long[] array : arrays) {
         System.arraycopy(array, 0, result, offset, array.length);
         offset += array.length;
      }
      return result;
   }

   public static float distance(float x1, float y1, float x2, float y2) {
      return (float) Math.hypot(x2 - x1, y2 - y1);
   }

   /**
    * Returns the largest of the four distances from (x, y) to the corners of a width by height box
    * anchored at the origin. For example, (10, 10) in a 100 by 50 box gives 90.55, 98.49 and 41.23
    * for the other corners versus 14.14 for top-left, so the bottom-right distance of 98.49 is
    * returned.
    */
   public static float distanceToFurthestCorner(float x, float y, float width, float height) {
      float topLeft = distance(x, y, 0.0F, 0.0F);
      float topRight = distance(x, y, width, 0.0F);
      float bottomRight = distance(x, y, width, height);
      float bottomLeft = distance(x, y, 0.0F, height);
      // Comparisons are strict, so ties fall through to a later corner, which has the same value.
      if (topLeft > topRight && topLeft > bottomRight && topLeft > bottomLeft) {
         return topLeft;
      }
      if (topRight > bottomRight && topRight > bottomLeft) {
         return topRight;
      }
      if (bottomRight > bottomLeft) {
         return bottomRight;
      }
      return bottomLeft;
   }

   public static int dpToPx(Context context, float dp) {
      // Returns 0 for a null context or a dp that compareFloats rounds to zero. Otherwise it adds
      // 0.5 and truncates. For example, density 2.625 and 10 dp give 26.25 + 0.5 = 26.75, which
      // becomes 26.
      if (context != null && compareFloats(0.0F, dp) != 0) {
         return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
      }
      return 0;
   }

   public static void drawNinePatchOrBitmap(Canvas canvas, Paint paint, Bitmap bitmap, Rect bounds) {
      try {
         // A valid nine-patch chunk is stretched to fill bounds. If the chunk is invalid or any
         // call throws, drawing falls through to the plain bitmap.
         if (NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk())) {
            NinePatch.isNinePatchChunk(bitmap.getNinePatchChunk());
            new NinePatch(bitmap, bitmap.getNinePatchChunk(), null).draw(canvas, bounds);
            return;
         }
      } catch (Exception ignored) {
      }
      // The plain bitmap is drawn unscaled at the top-left of bounds, and bounds' right and bottom
      // are ignored.
      canvas.drawBitmap(bitmap, bounds.left, bounds.top, paint);
   }

   /**
    * A BitmapDrawable whose bitmap has a positive height is scaled with a matrix to width by
    * height. Any other drawable is rendered into a new ARGB_8888 bitmap of that size.
    */
   public static Bitmap drawableToBitmap(int width, int height, Drawable drawable) {
      Bitmap bitmap = null;
      try {
         if (drawable instanceof BitmapDrawable) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && bitmap.getHeight() > 0) {
               Matrix matrix = new Matrix();
               // Scale factors are target size over source size. For example, a 100 by 50 source
               // with a 200 by 200 target gives 2.0 and 4.0.
               matrix.postScale(width * 1.0F / bitmap.getWidth(), height * 1.0F / bitmap.getHeight());
               return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
            }
         }
         bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
         Canvas canvas = new Canvas(bitmap);
         drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
         drawable.draw(canvas);
         return bitmap;
      } catch (Exception e) {
         e.printStackTrace();
         return bitmap;
      }
   }

   public static Bitmap loadBitmap(Context context, int width, int height, int resId) {
      // Returns null unless context is non-null, both sizes are positive and resId is non-zero.
      if (context != null && width > 0 && height > 0 && resId != 0) {
         return drawableToBitmap(width, height, context.getResources().getDrawable(resId, null));
      }
      return null;
   }

   public static int hashLong(long value) {
      // Folds the high 32 bits into the low 32 bits, the same result as Long.hashCode. For
      // example, 0x100000001L gives 1 ^ 1 = 0.
      return (int) (value ^ value >>> 32);
   }

   /**
    * Checks at most the first 16 code points through a peek source, so the buffer's own contents
    * are not consumed. An empty buffer returns true.
    */
   public static final boolean isProbablyUtf8(Buffer buffer) {
      try {
         BufferedSource source = buffer.peek();
         for (long count = 0L; count < 16L && !source.exhausted(); count += 1L) {
            source.require(1L);
            Buffer prefix = source.getBuffer();
            byte first = prefix.getByte(0L);
            // Lead bytes 110xxxxx, 1110xxxx and 11110xxx need 2, 3 and 4 bytes respectively. If
            // fewer remain, require throws EOFException, so a truncated sequence makes the method
            // return false.
            if ((first & 0xe0) == 192) {
               source.require(2L);
            } else if ((first & 0xf0) == 224) {
               source.require(3L);
            } else if ((first & 0xf8) == 240) {
               source.require(4L);
            }
            int codePoint = prefix.readUtf8CodePoint();
            // Control characters fail unless they are whitespace. For example, tab and newline
            // pass but NUL makes the method return false.
            if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
               return false;
            }
         }
         return true;
      } catch (java.io.IOException ignored) { // only EOFException: the source is a buffer
      }
      return false;
   }

   public static float lerp(float start, float end, float fraction) {
      // At fraction 0 the result is start and at 1 it is end. Fractions outside 0 to 1
      // extrapolate. For example, lerp(10, 20, 0.25) gives 5 + 7.5 = 12.5.
      return fraction * end + (1.0F - fraction) * start;
   }

   /**
    * The bounds are relative to a baseline at y = 0, so top is usually negative.
    */
   public static Rect measureText(String text, float textSize) {
      Paint paint = new Paint();
      Rect bounds = new Rect();
      paint.setTextSize(textSize);
      paint.getTextBounds(text, 0, text.length(), bounds);
      paint.reset();
      return bounds;
   }

   /**
    * The window is reset only once it has expired, so it runs from the first toast of a burst. For
    * example, "A" shown at 0 ms and "B" shown at 500 ms mean a second "B" at 900 ms is dropped,
    * while at 1000 ms or later it is shown and starts a new window.
    */
   public static void showToast(Context context, String text) {
      long now = System.currentTimeMillis();
      if (now - lastToastTime < 1000L) {
         if (TextUtils.equals(text, lastToastText)) {
            return;
         }
      } else {
         lastToastTime = now;
      }

      AppHolder.getInstance();
      Context applicationContext = context.getApplicationContext();
      Handler mainHandler = ThreadPoster.handler;

      // On the main thread the toast is shown directly and remembered. From any other thread it is
      // posted through ThreadPoster with a BackgroundTask, and this method does not update
      // lastToastText on that path.
      if (Looper.myLooper() == Looper.getMainLooper()) {
         Toast.makeText(applicationContext, text, Toast.LENGTH_SHORT).show();
         lastToastText = text;
      } else {
         ThreadPoster.post(new BackgroundTask(context, text));
      }

   }

   /**
    * Instance operations a concrete subclass must provide. Nothing in this class calls them, and
    * the static helpers need no instance.
    */
   public abstract p4_2 takeListeners(v4_2 future);

   public abstract u4_2 takeWaiters(v4_2 future);

   public abstract void putNext(u4_2 waiter, u4_2 next);

   public abstract void putThread(u4_2 waiter, Thread thread);

   public abstract boolean casListeners(v4_2 future, p4_2 expect, p4_2 update);

   public abstract boolean casValue(v4_2 future, Object expect, Object update);

   public abstract boolean casWaiters(v4_2 future, u4_2 expect, u4_2 update);

   public abstract void applyTo(Pivot pivot, float x, float y);
}
