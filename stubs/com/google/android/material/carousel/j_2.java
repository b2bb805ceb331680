package com.google.android.material.carousel;

/** Stand-in for a Material carousel keyline range end as the app's build named it: its position a. */
public class j_2 {
    public final float a;

    public j_2(float a) {
        this.a = a;
    }
}
