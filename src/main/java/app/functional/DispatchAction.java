/*
 * Packs several one-argument callbacks into one Function1: the constructor stores a case index and
 * a captured object, and each invoke call switches on that index to decide how the captured object
 * and the incoming argument are used. Each case casts the captured object to one fixed type and
 * either calls into it or forwards it to a static helper, returning Unit or that helper's result.
 * The index and captured object must suit the chosen case, because a mismatch only shows up as a
 * ClassCastException at invoke time.
 */
package app.functional;

import com.auto.clicker.LaunchActivity;
import com.auto.clicker.fragments.ClickerHistoryFragment;
import com.auto.clicker.fragments.HomeDashboardFragment;
import com.weltetra.wslib.WSUtils;
import com.weltetra.wslib.permission.PermissionDescription;
import com.garvera.commonView.ZszmProgressBarController;
import com.milaVo.ZszmAdNativeWrapper;

import data.HistoryItem;
import kotlin.Unit;

import kotlin.collections.AbstractCollection;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public final class DispatchAction implements Function1 {
    public final Object arg;
    public final int index;

    public DispatchAction(int index, Object arg) {
        this.index = index;
        this.arg = arg;
    }

    /**
     * Adapts a no-argument function into case 0, so invoke only null-checks its argument and
     * returns that function's result.
     */
    public DispatchAction(Function0 function) {
        this.index = 0;
        this.arg = function;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Unit unit = Unit.INSTANCE;
        switch (this.index) {
            case 0:
                Intrinsics.checkNotNullParameter(obj, "it");
                return ((Function0) this.arg).invoke();
            case 1:
                LaunchActivity launchActivity = (LaunchActivity) this.arg;
                // Starts ad preloading before the progress bar. If the activity's progress
                // controller was never set, Kotlin's uninitialized-property exception for
                // "controller" is thrown instead of returning.
                ZszmAdNativeWrapper.getInstance().preLoadingAdUnion(launchActivity, true, false, true);
                ZszmProgressBarController zszmProgressBarController = launchActivity.progressController;
                if (zszmProgressBarController != null) {
                    zszmProgressBarController.start();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("controller");
                throw null;
            case 2:
                HistoryItem historyItem = (HistoryItem) obj;
                // The history item is only null-checked; the fragment reloads its whole history
                // whichever item changed.
                Intrinsics.checkNotNullParameter(historyItem, "<unused var>");
                ((ClickerHistoryFragment) this.arg).refreshHistory();
                return unit;
            case 3:
                HistoryItem dashboardItem = (HistoryItem) obj;
                Intrinsics.checkNotNullParameter(dashboardItem, "<unused var>");
                ((HomeDashboardFragment) this.arg).updateHistoryVisibility();
                return unit;
            case 4:
                return WSUtils.checkVersionHandler((Function3) this.arg, (JSONObject) obj);
            case 5:
                return PermissionDescription.onRequestResult((Function0) this.arg, (Integer) obj);
            case 6:
                // Renders one element for a collection's string form. An element that is the
                // collection itself prints as "(this Collection)", so its toString does not
                // recurse into itself.
                return obj == ((AbstractCollection) this.arg) ? "(this Collection)" : String.valueOf(obj);
            default:
                return ((kotlin.text.e) this.arg).a((Integer) obj);
        }
    }
}
