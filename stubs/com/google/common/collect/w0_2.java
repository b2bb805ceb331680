package com.google.common.collect;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Guava's ImmutableList.Builder as the app's build renamed it: a adds an element. */
public class w0_2 {
    public final List<Object> items = new ArrayList<>();

    public void a(Object item) {
        // Takes null here; Guava's builder throws NullPointerException on a null element.
        items.add(item);
    }
}
