/*
 * Gathers static helpers in one companion object around a toast pipeline: init stores the
 * Application and a default ToastStrategy, and show wraps text in ToastParams and passes it to
 * enqueue, which fills in any missing strategy, interceptor and style from the shared companion
 * fields before intercepting and displaying. init must run before enqueue or isDebuggable, which
 * otherwise throw IllegalStateException. The same object also carries separate utilities: long
 * arithmetic (binary gcd, checked addition, saturating multiplication, division under a
 * RoundingMode), KClass to Java class lookup, string interleaving, coroutine continuation
 * creation, a lazily cached SharedPreferences and a network-type probe. The mutable companion
 * fields are shared process-wide, and only getPreferences takes a lock.
 */
package app.toast

import android.Manifest
import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import androidx.core.content.ContextCompat
import app.coroutines.internal.BaseContinuation
import app.coroutines.internal.InterceptableContinuation
import app.coroutines.intrinsics.FunctionContinuation
import app.coroutines.intrinsics.RestrictedFunctionContinuation
import app.math.NumberChecks
import app.prefs.PreferencesLoader
import app.support.ErrorLogger
import app.util.Callables
import com.google.android.gms.internal.cast.b5_2
import com.hjq.toast.ToastLogInterceptor
import com.hjq.toast.ToastParams
import com.hjq.toast.ToastStrategy
import com.hjq.toast.config.IToastInterceptor
import com.hjq.toast.config.IToastStrategy
import com.hjq.toast.config.IToastStyle
import java.lang.reflect.Method
import java.math.RoundingMode
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.ClassBasedDeclarationContainer
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

/**
 * Instances add only a toString override; all other behaviour sits in the companion and needs no
 * instance.
 */
abstract class Toaster {
    // Selects the toString behaviour of this class
    @JvmField
    val kind: Int = 2

    companion object {
        /**
         * Cache for isDebuggable(): stays null until that function first runs after init, then
         * holds the manifest debuggable flag for the rest of the process.
         */
        @JvmField
        var isDebuggable: Boolean? = null

        @JvmField
        var application: Application? = null

        /**
         * Default interceptor shared by every request that arrives without one; enqueue creates it
         * lazily as a ToastLogInterceptor on first need.
         */
        @JvmField
        var queue: IToastInterceptor? = null

        /**
         * Default style copied into requests that have none; this code only reads it and never
         * assigns it.
         */
        @JvmField
        var style: IToastStyle<*>? = null

        /**
         * Default strategy for requests without one; init replaces it on each call.
         */
        @JvmField
        var strategy: IToastStrategy? = null

        @JvmField
        var sharedPreferences: SharedPreferences? = null

        /**
         * Delegates to TimeUnit.convert, which truncates toward zero and saturates at
         * Long.MIN_VALUE or Long.MAX_VALUE when the result does not fit; for example 1500
         * milliseconds to seconds gives 1.
         */
        @JvmStatic
        fun convert(
            sourceDuration: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit,
        ): Long =
            targetUnit.toTimeUnit().convert(
                sourceDuration,
                sourceUnit.toTimeUnit(),
            )

        /**
         * Computes the gcd with Stein's binary method, using only shifts and subtraction. A zero
         * argument returns the other one, so gcd(0, 0) is 0. Example gcd(12, 18): 12 has two
         * trailing zeros and becomes 3, 18 has one and becomes 9; delta is -6, so a becomes 6 then
         * 3 and b becomes 3; the loop ends and 3 shl min(2, 1) returns 6.
         */
        @JvmStatic
        fun gcd(
            a: Long,
            b: Long,
        ): Long {
            NumberChecks.checkNonNegative(a, "a")
            NumberChecks.checkNonNegative(b, "b")
            if (a == 0L) {
                return b
            }
            if (b == 0L) {
                return a
            }

            // The shared power of two is the smaller of the two trailing-zero counts, and the
            // final shift puts it back.
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            var a = a shr aTwos // divide out all 2s
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            var b = b shr bTwos
            while (a != b) { // both a, b are odd
                // The key to the binary GCD algorithm is as follows:
                // Both a and b are odd. Assume a > b; then gcd(a - b, b) = gcd(a, b).
                // But in gcd(a - b, b), a - b is even and b is odd, so we can divide out powers of two.

                val delta = a - b // can't overflow, since a and b are nonnegative
                val minDeltaOrZero = delta and (delta shr 63)
                // equivalent to Math.min(delta, 0)

                a =
                    delta - minDeltaOrZero - minDeltaOrZero // sets a to Math.abs(a - b)
                // a is now nonnegative and even

                b += minDeltaOrZero // sets b to min(old a, b)
                a =
                    a shr java.lang.Long.numberOfTrailingZeros(a) // divide out all 2s
            }
            return a shl minOf(aTwos, bTwos)
        }

        @JvmStatic
        fun checkedAdd(
            a: Long,
            b: Long,
        ): Long {
            // Example: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE; the inputs share a sign and the
            // result's sign differs, so it throws. 3 + -5 has mixed signs, cannot overflow, and
            // returns -2.
            val result = a + b
            // Overflow iff both arguments have the opposite sign of the result
            if (((a xor b) < 0L) || ((a xor result) >= 0L)) {
                return result
            }
            throw ArithmeticException("overflow: checkedAdd($a, $b)")
        }

        @JvmStatic
        fun saturatedMultiply(
            a: Long,
            b: Long,
        ): Long {
            // Adding the leading zeros of each value and its complement estimates how many bits
            // the product can need; a total above 65 guarantees it fits in a long.
            val leadingZeros =
                java.lang.Long.numberOfLeadingZeros(
                    a,
                ) +
                    java.lang.Long.numberOfLeadingZeros(
                        a.inv(),
                    ) +
                    java.lang.Long.numberOfLeadingZeros(
                        b,
                    ) + java.lang.Long.numberOfLeadingZeros(b.inv())
            if (leadingZeros > Long.SIZE_BITS + 1) {
                return a * b
            }
            // the return value if we will overflow (which we calculate by overflowing a long :) )
            val limit = Long.MAX_VALUE + ((a xor b) ushr (Long.SIZE_BITS - 1))
            // Below 64 the product surely overflows. Example: 2^40 times 2^40 gives 23 + 0 + 23 +
            // 0 = 46, so it returns Long.MAX_VALUE. A negative a times Long.MIN_VALUE also cannot
            // fit.
            if (leadingZeros < Long.SIZE_BITS || (a < 0 && b == Long.MIN_VALUE)) {
                // overflow
                return limit
            }
            // Totals of 64 or 65 are borderline, so it multiplies and checks by dividing back; a
            // zero a skips the division.
            val result = a * b
            return if (a == 0L || result / a == b) result else limit
        }

        /**
         * Divides p by q and rounds as mode says; a q of zero throws ArithmeticException at the
         * first division.
         */
        @JvmStatic
        fun divide(
            p: Long,
            q: Long,
            mode: RoundingMode,
        ): Long {
            val div = p / q
            // rem takes the sign of p, since Long division truncates toward zero.
            val rem = p - q * div // equals p % q

            if (rem == 0L) {
                return div
            }

            /*
             * Normal Java division rounds towards 0, consistently with
             * RoundingMode.DOWN. We just have to deal with the cases where rounding
             * towards 0 is wrong, which typically depends on the sign of p / q.
             *
             * signum is 1 if p and q are both nonnegative or both negative, and -1
             * otherwise.
             */
            val signum = 1 or ((p xor q).shr(63).toInt())
            // Example divide(-7, 2, FLOOR): div is -3, rem is -1 and signum is -1, so FLOOR
            // increments and the result is -4.
            val increment: Boolean =
                when (mode) {
                    // This branch is reached only with a nonzero rem, so UNNECESSARY always throws
                    // here.
                    RoundingMode.UNNECESSARY -> {
                        if (rem != 0L) {
                            throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                        }
                        false // no increment
                    }

                    RoundingMode.DOWN -> {
                        false
                    }

                    RoundingMode.UP -> {
                        true
                    }

                    RoundingMode.CEILING -> {
                        signum > 0
                    }

                    RoundingMode.FLOOR -> {
                        signum < 0
                    }

                    RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN, RoundingMode.HALF_UP -> {
                        val absRem = Math.abs(rem)
                        // Example divide(5, 2, HALF_EVEN): div 2, rem 1, so 1 - (2 - 1) = 0 marks
                        // an exact half; div is even, so no increment and the result is 2.
                        val cmpRemToHalfDivisor = absRem - (Math.abs(q) - absRem)
                        // subtracting two nonnegative longs can't overflow
                        // cmpRemToHalfDivisor has the same sign as compare(abs(rem), abs(q) / 2).
                        if (cmpRemToHalfDivisor == 0L
                        ) { // exactly on the half mark
                            when (mode) {
                                RoundingMode.HALF_UP -> true
                                else -> mode == RoundingMode.HALF_EVEN && (div and 1L != 0L) // round to even
                            }
                        } else {
                            cmpRemToHalfDivisor > 0 // closer to the higher value
                        }
                    }

                    else -> throw AssertionError()
                }
            // Adding signum moves one step away from zero, toward the sign of the true quotient.
            return if (increment) div + signum else div
        }

        /**
         * Relies on the KClass implementing ClassBasedDeclarationContainer, else the cast throws
         * ClassCastException; Int::class yields the primitive int class.
         */
        @JvmStatic
        fun getJavaClass(kc: KClass<*>): Class<*> = (kc as ClassBasedDeclarationContainer).jClass

        @JvmStatic
        fun getJavaObjectType(kc: KClass<*>): Class<*> {
            val c = (kc as ClassBasedDeclarationContainer).jClass
            if (c.isPrimitive) {
                when (c.name) {
                    "double" -> return java.lang.Double::class.java
                    "int" -> return java.lang.Integer::class.java
                    "byte" -> return java.lang.Byte::class.java
                    "char" -> return java.lang.Character::class.java
                    "long" -> return java.lang.Long::class.java
                    "void" -> return java.lang.Void::class.java
                    "boolean" -> return java.lang.Boolean::class.java
                    "float" -> return java.lang.Float::class.java
                    "short" -> return java.lang.Short::class.java
                    else -> {}
                }
            }
            return c
        }

        @JvmStatic
        fun interleave(
            a: String,
            b: String,
        ): String {
            // a must be as long as b or exactly one longer; output alternates characters starting
            // from a, for example "ace" and "bd" give "abcde".
            val aLen = a.length
            val bLen = b.length
            val diff = aLen - bLen
            if (diff <
                0 ||
                diff > 1
            ) {
                throw IllegalArgumentException("Invalid input received")
            }
            val sb =
                StringBuilder(
                    a.length + b.length,
                )
            for (i in a.indices) {
                sb.append(a[i])
                // Skips b once its characters run out, which happens on the last step when a is
                // one longer.
                if (b.length > i) {
                    sb.append(b[i])
                }
            }
            return sb.toString()
        }

        @JvmStatic
        fun isAndroid10OrAbove(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

        @JvmStatic
        fun isDebuggable(): Boolean {
            // The field and this function share a name; the parenthesis-free reference here reads
            // the cached field.
            if (isDebuggable == null) {
                val application =
                    application
                        ?: throw IllegalStateException("Toaster has not been initialized")

                isDebuggable =
                    ((application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
            }
            // The field is non-null after the branch above, either computed now or by an earlier
            // call.
            return isDebuggable!!
        }

        @JvmStatic
        fun createCoroutineUnintercepted(
            receiver: Continuation<*>,
            completion: Continuation<*>,
            function: Function2<*, *, *>,
        ): Continuation<*> {
            // A lambda compiled as BaseContinuation builds its own continuation via create; others
            // get a wrapper chosen by the completion's context.
            if (function is BaseContinuation) {
                return function.create(receiver, completion)
            }
            val context = completion.context
            // Identity check: only the EmptyCoroutineContext singleton picks the restricted
            // wrapper, which takes no context argument.
            if (context === EmptyCoroutineContext) {
                return RestrictedFunctionContinuation(completion, receiver, function)
            }
            return FunctionContinuation(completion, context, function, receiver)
        }

        /**
         * Returns the intercepted continuation when one is available, otherwise the receiver
         * itself.
         */
        @JvmStatic
        fun Continuation<Any?>.intercepted(): Continuation<Any?> =
            (this as? InterceptableContinuation)?.intercepted() ?: this

        // Sets what show() needs: the application and the default strategy.
        @JvmStatic
        fun init(application: Application) {
            // A second call replaces both the application and the default strategy, while queue
            // and style keep their values.
            this.application = application
            strategy = ToastStrategy(application)
        }

        @JvmStatic
        fun enqueue(request: ToastParams) {
            if (application == null) {
                throw IllegalStateException("Toaster has not been initialized")
            }
            val text = request.text
            // Null or empty text returns quietly, before any default is written into the request.
            if (text.isNullOrEmpty()) {
                return
            }
            if (request.strategy == null) {
                request.strategy = strategy
            }
            if (request.interceptor == null) {
                if (queue == null) {
                    queue = ToastLogInterceptor()
                }
                request.interceptor = queue
            }
            if (request.style == null) {
                request.style = style
            }
            // The interceptor runs after all defaults are filled in but before the duration is
            // resolved and the toast is shown.
            request.interceptor!!.intercept(request)
            // A duration of -1 asks the strategy to compute one from the text.
            if (request.duration == -1) {
                request.duration =
                    request.strategy!!
                        .computeShowDuration(
                            text,
                        )
            }
            request.strategy!!.showToast(request)
        }

        @JvmStatic
        @Throws(Exception::class)
        fun getPreferences(context: Context): SharedPreferences? {
            // Locking on the SharedPreferences class object means concurrent first calls run the
            // loader once; a null result is not cached, so the next call loads again.
            synchronized(SharedPreferences::class.java) {
                if (cachedPreferences == null) {
                    cachedPreferences =
                        Callables.call(PreferencesLoader(context)) as SharedPreferences?
                }
                return cachedPreferences
            }
        }

        // "0" no network, "1" mobile, "2" Wi-Fi, "3" Wi-Fi with mobile data also available
        @JvmStatic
        fun getNetworkType(context: Context?): String {
            // A null context reports "0" without querying any service.
            context ?: return "0"
            val connMgr =
                context.getSystemService(
                    Context.CONNECTIVITY_SERVICE,
                ) as ConnectivityManager
            // No active network returns "0", as does any type other than mobile or Wi-Fi.
            val networkInfo = connMgr.activeNetworkInfo
            if (networkInfo != null) {
                if (networkInfo.type == ConnectivityManager.TYPE_MOBILE) {
                    return "1"
                } else if (networkInfo.type == ConnectivityManager.TYPE_WIFI) {
                    // On Wi-Fi, "3" needs a SIM present, CHANGE_NETWORK_STATE granted and
                    // getMobileDataEnabled, reached by reflection, returning true; any Throwable
                    // is logged and the result falls back to "2".
                    try {
                        val tm =
                            context.getSystemService(
                                Context.TELEPHONY_SERVICE,
                            ) as TelephonyManager
                        val isSimPresent: Boolean = TelephonyManager.SIM_STATE_ABSENT != tm.simState
                        val isGranted: Boolean =
                            ContextCompat.checkSelfPermission(
                                context,
                                Manifest.permission.CHANGE_NETWORK_STATE,
                            ) == PackageManager.PERMISSION_GRANTED
                        val m: Method =
                            ConnectivityManager::class.java.getDeclaredMethod(
                                "getMobileDataEnabled",
                            )
                        m.isAccessible = true
                        val isEnable = m.invoke(connMgr) as Boolean
                        if (isSimPresent && isGranted && isEnable) {
                            return "3"
                        }
                    } catch (e: Throwable) {
                        ErrorLogger.log(e)
                    }
                    return "2"
                }
            }
            return "0"
        }

        @JvmStatic
        fun show(s: String) {
            // Only the text is set, so enqueue fills any strategy, interceptor or style that is
            // still null.
            val request = ToastParams()
            request.text = s
            enqueue(request = request)
        }

        /**
         * Written only under the lock in getPreferences, but as a public field it can also be read
         * or set directly without that lock.
         */
        @JvmField
        var cachedPreferences: SharedPreferences? = null
    }

    /**
     * kind is always 2 as initialized, so this casts the instance to b5_2 and returns the string
     * form of its y field.
     */
    override fun toString(): String =
        when (kind) {
            2 -> (this as b5_2).y.toString()
            else -> super.toString()
        }
}
