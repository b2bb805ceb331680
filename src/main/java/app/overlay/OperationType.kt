/*
 * Lists the four marker kinds, and gives Java callers constants for them. SWIPE_START and
 * SWIPE_END are the same entry, so code comparing against them can't tell the two ends apart.
 */
package app.overlay

/**
 * What a marker does. OperationButton picks its look by the four entries; the Java callers name
 * the same entries by the aliases in the companion (both ends of a swipe are Swipe markers).
 */
enum class OperationType {
    Single, Double, Long, Swipe;

    companion object {
        @JvmField val SWIPE_START = OperationType.Swipe
        @JvmField val SWIPE_END = OperationType.Swipe
        @JvmField val DOUBLE_CLICK = OperationType.Double
    }
}
