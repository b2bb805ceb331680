/*
 * Passes a non-negative value through unchanged and throws IllegalArgumentException for a negative
 * one; zero passes.
 */
package app.math

object NumberChecks {
    /** Returns [value], or throws when it is negative; [role] names it in the message. */
    @JvmStatic
    fun checkNonNegative(value: Long, role: String): Long {
        if (value < 0) throw IllegalArgumentException("$role ($value) must be >= 0")
        return value
    }
}
