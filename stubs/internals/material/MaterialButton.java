package internals.material;

import android.content.Context;

/**
 * Stand-in for MaterialButton's private corner-derived size K and its update j as the app's build
 * reached them (private in the served Material).
 */
public class MaterialButton extends com.google.android.material.button.MaterialButton {
    public int K;

    public MaterialButton(Context context) {
        super(context);
    }

    public void j() {
        requestLayout();
    }
}
