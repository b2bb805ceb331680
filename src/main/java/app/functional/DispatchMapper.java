/*
 * Gathers stateless one-argument mappings into one Function1, selected by an index fixed at
 * construction, so one class can serve as many unrelated lambdas. Cases 0 to 3 do the work inline:
 * they take a sequence's iterator, unwrap an IndexedValue, test for null, or discard a number.
 * Every later case casts the argument to the type its target expects and returns the result of a
 * static helper in the login, permission, network, logging or UI utilities. Any index past 28
 * lands on the permission explain-request handler. Each case casts without checking, so a value of
 * the wrong type for the chosen index throws ClassCastException.
 */
package app.functional;

import android.view.ViewGroup;

import com.weltetra.wslib.AMapUtils;
import com.weltetra.wslib.GlobalExtKt;
import com.weltetra.wslib.LoginUtils;
import com.weltetra.wslib.PermissionTools;
import com.weltetra.wslib.WSUtils;
import com.weltetra.wslib.WStandardKt;
import com.weltetra.wslib.net.LogPost;
import com.weltetra.wslib.net.NetStandardKt;
import com.weltetra.wslib.net.ResponseWrapper;
import com.weltetra.wslib.net.TypeObserver;
import com.weltetra.wslib.permission.PermissionDescription;

import kotlin.Unit;

import io.reactivex.rxjava3.disposables.Disposable;

import java.util.List;

import kotlin.collections.IndexedValue;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import permissions.PermissionRequest;
import kotlin.jvm.internal.Intrinsics;

public final class DispatchMapper implements Function1 {
    public final int index;

    public DispatchMapper(int index) {
        this.index = index;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.index) {
            // Lets a sequence of sequences be flattened: each inner sequence becomes its iterator.
            case 0:
                Sequence sequence = (Sequence) obj;
                Intrinsics.checkNotNullParameter(sequence, "it");
                return sequence.iterator();
            case 1:
                // Drops the position from an IndexedValue and keeps only the element.
                IndexedValue indexedValue = (IndexedValue) obj;
                Intrinsics.checkNotNullParameter(indexedValue, "it");
                return indexedValue.getValue();
            case 2:
                // Yields true only for null. SequencesKt.mapNotNull uses this case as its filter
                // predicate, with sendWhen set to false.
                return Boolean.valueOf(obj == null);
            case 3:
                ((Number) obj).intValue();
                return Unit.INSTANCE;
            case 4:
                // From here on, each case only casts and forwards, and the helper's return value
                // is passed back unchanged.
                return AMapUtils.ignoreAddresses((List) obj);
            case 5:
                return GlobalExtKt.saveLoginInfo((LoginUtils.UserInfo) obj);
            case 6:
                return GlobalExtKt.saveUserData((LoginUtils.UserData) obj);
            case 7:
                return GlobalExtKt.saveVipInfo((LoginUtils.VipInfo) obj);
            case 8:
                return LoginUtils.ignoreUserData((LoginUtils.UserData) obj);
            case 9:
                return PermissionTools.resetExplainPopupFlags((PermissionRequest) obj);
            case 10:
                return PermissionTools.resetPopupFlags((PermissionRequest) obj);
            case 11:
                return WSUtils.openPrivacyPage((String) obj);
            case 12:
                return WSUtils.openUserAgreement((String) obj);
            case 13:
                return WSUtils.openMemberAgreement((String) obj);
            case 14:
                return WSUtils.openSdkListPage((String) obj);
            case 15:
                return WStandardKt.echoMarginParams((ViewGroup.MarginLayoutParams) obj);
            case 16:
                return WStandardKt.noopScrollStateChanged((Integer) obj);
            case 17:
                return WStandardKt.noopPageSelected((Integer) obj);
            case 18:
                return LogPost.ignoreEventLogReply((String) obj);
            case 19:
                return LogPost.ignoreDeviceReply((String) obj);
            case 20:
                return LogPost.ignoreLoginLogReply((String) obj);
            case 21:
                return LogPost.ignoreMessage((String) obj);
            case 22:
                return NetStandardKt.ignoreStartErrorResponse((ResponseWrapper) obj);
            case 23:
                return NetStandardKt.ignoreStartResponse((ResponseWrapper) obj);
            case 24:
                return NetStandardKt.ignoreDisposable((Disposable) obj);
            case 25:
                return NetStandardKt.ignoreGetResponse((ResponseWrapper) obj);
            case 26:
                return NetStandardKt.identityString((String) obj);
            case 27:
                return TypeObserver.defaultErrorHandler((ResponseWrapper) obj);
            case 28:
                return TypeObserver.defaultExplainData((String) obj);
            default:
                return PermissionDescription.onExplainRequest((PermissionRequest) obj);
        }
    }
}
