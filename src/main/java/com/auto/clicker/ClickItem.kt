/*
 * A marker is one of three kinds, and FloatingWindowService switches on the kind to find its
 * buttons and its gesture. index takes the service's itemCount at creation, so markers count up
 * from 1 in the order they are added.
 */
package com.auto.clicker

import app.overlay.OverlayController
import com.auto.clicker.views.OperationButton

/** One entry of the floating window's sequence; index fixes its place in a run. */
sealed class ClickItem(@JvmField val index: Int)

class SingleClickItem(@JvmField val button: OperationButton, index: Int) : ClickItem(index) {
    /** The marker's window position, kept while the markers are hidden. */
    @JvmField var savedPosition: Pair<Int, Int>? = null
}

class DoubleClickItem(@JvmField val button: OperationButton, index: Int) : ClickItem(index) {
    /**
     * Same as SingleClickItem.savedPosition, for a double-click marker.
     */
    @JvmField var savedPosition: Pair<Int, Int>? = null
}

class SwipeItem(@JvmField val controller: OverlayController, index: Int) : ClickItem(index) {
    /** Start and end positions, kept while the markers are hidden. */
    @JvmField var savedPositions: Pair<Pair<Int, Int>, Pair<Int, Int>>? = null
}
