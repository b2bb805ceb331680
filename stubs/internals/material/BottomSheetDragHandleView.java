package internals.material;

import android.content.Context;

/**
 * Stand-in for BottomSheetDragHandleView's private members as the app's build reached them: z
 * and a, which expands or collapses the sheet as a click on the handle does.
 */
public class BottomSheetDragHandleView extends com.google.android.material.bottomsheet.BottomSheetDragHandleView {
    public static int z;

    public BottomSheetDragHandleView(Context context) {
        super(context);
    }

    public boolean a() {
        return performClick();
    }
}
