/*
 * Turns a case index plus one captured object into a no-argument Function0, so one class can stand
 * in for many lazy initializers and deferred actions. Each invoke switches on the index. Cases 0
 * and 12 hand back the captured object itself, the cases between pass it to a static factory or
 * action helper, and any higher index sends an HTTP/2 ping. The captured object must have the type
 * its case casts to, or invoke throws ClassCastException.
 */
package app.functional;

import android.content.Context;

import com.weltetra.wslib.GlobalExtKt;
import com.weltetra.wslib.permission.PermissionDescription;
import com.weltetra.wslib.player.MusicPlayer;
import com.weltetra.wslib.ui.FLActivity;
import com.weltetra.wslib.ui.RecordAudioAct;
import com.weltetra.wslib.ui.popup.Alert;
import com.weltetra.wslib.widget.DragLayout;
import com.weltetra.wslib.widget.EmptyView;
import com.weltetra.wslib.widget.VodProgress;
import com.weltetra.wslib.wxapi.WXEntryActivity;
import com.weltetra.wslib.wxapi.WXPayEntryActivity;

import kotlin.Unit;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Connection;

import java.io.IOException;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DispatchThunk implements Function0 {
    public final Object arg;
    public final int index;

    public DispatchThunk(int index, Object arg) {
        this.index = index;
        this.arg = arg;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.index) {
            case 0:
                // Returns the captured value as is. SequencesKt.generateSequence uses this to turn
                // a fixed seed value into a seed function.
                return this.arg;
            case 1:
                return GlobalExtKt.checkVipValid((Function1) this.arg);
            case 2:
                return PermissionDescription.runAction((Runnable) this.arg);
            case 3:
                return MusicPlayer.createHandler((MusicPlayer) this.arg);
            case 4:
                return FLActivity.createContentFrame((FLActivity) this.arg);
            case 5:
                return RecordAudioAct.createRecordUtils((RecordAudioAct) this.arg);
            case 6:
                Context context = (Context) this.arg;
                return Alert.inflateViewBind(context);
            case 7:
                return DragLayout.createViewDragHelper((DragLayout) this.arg);
            case 8:
                return EmptyView.inflateBinding((EmptyView) this.arg);
            case 9:
                return VodProgress.createHandler((VodProgress) this.arg);
            case 10:
                return WXEntryActivity.createWxApi((WXEntryActivity) this.arg);
            case 11:
                return WXPayEntryActivity.createWxApi((WXPayEntryActivity) this.arg);
            case 12:
                return (List) this.arg;
            default:
                // Any index above 12 pings through the connection's writer with the degraded-ping
                // payload. If writing throws IOException, the connection is closed with
                // PROTOCOL_ERROR for both the connection and its streams, the exception is passed
                // as the cause, and Unit is still returned.
                Http2Connection connection = (Http2Connection) this.arg;
                // Throws NullPointerException here if the captured connection is null, before any
                // ping is attempted.
                connection.getClass();
                try {
                    connection.getWriter().ping(false, Http2Connection.DEGRADED_PING, 0);
                } catch (IOException e) {
                    ErrorCode errorCode = ErrorCode.PROTOCOL_ERROR;
                    connection.close$okhttp(errorCode, errorCode, e);
                }
                return Unit.INSTANCE;
        }
    }
}
