/*
 * Extension helpers for an Android UI layer: inflating views and view bindings, creating fragments
 * and starting activities with extras taken from a map, wiring a MagicIndicator tab strip to a
 * ViewPager or ViewPager2, attaching quick adapters to RecyclerViews and switching their state
 * view, and showing toasts and a loading popup. Most helpers stand alone. They meet in two places.
 * The indicator built by line() is kept in sync with a ViewPager2 through bindViewPager2, and
 * emptyState only acts on an adapter whose state view was turned on, for example by attach with a
 * non-zero layout.
 */
package com.weltetra.wslib

import app.functional.DispatchMapper
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ActivityUtils
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.weltetra.wslib.net.ResponseWrapper
import com.weltetra.wslib.widget.OffsetLinePagerIndicator
import com.weltetra.wslib.widget.ScaleTransitionPagerTitleView
import com.lxj.xpopup.core.PopupInfo
import com.lxj.xpopup.impl.LoadingPopupView
import java.io.Serializable
import kotlin.math.max
import com.chad.library.adapter4.BaseQuickAdapter
import com.hjq.toast.ToastParams
import app.toast.Toaster
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.badge.BadgePagerTitleView

fun Context.inflate(
    @LayoutRes resource: Int,
    width: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    height:Int= ViewGroup.LayoutParams.WRAP_CONTENT,
    paramsListener: (params: ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams = DispatchMapper(15) as (ViewGroup.MarginLayoutParams) -> ViewGroup.MarginLayoutParams
): View {
    // The layout is inflated with no parent, so the layout params of its XML root are dropped;
    // fresh MarginLayoutParams of the given width and height are built and passed through
    // paramsListener, and whatever it returns becomes the view's params.
    return LayoutInflater.from(this).inflate(resource, null).apply {
        layoutParams =
            paramsListener.invoke(ViewGroup.MarginLayoutParams(width, height))
    }
}

/** inflate's default paramsListener (DispatchMapper 15): the params as they are. */
fun echoMarginParams(params: ViewGroup.MarginLayoutParams): ViewGroup.MarginLayoutParams {
    return params
}


// API 33+ offers the typed overload; older versions fall back to the untyped one
inline fun <reified T> Intent.getParcelable(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        getParcelableExtra(key)
    }
}


@Suppress("UNCHECKED_CAST")
fun <T> Class<out Fragment>.instance(map: Map<String, Any>? = null): T {
    // Needs a public no-argument constructor. The bundle is set before the fragment is returned,
    // so the fragment can read it as soon as it is created.
    return getDeclaredConstructor().newInstance().apply {
        this.arguments = Bundle().apply {
            // Parcelable is checked before Serializable, so a value that is both goes in as a
            // Parcelable. A value of any type not listed is skipped without error.
            map?.forEach { (key: String, value: Any) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Boolean -> putBoolean(key, value)
                    is Parcelable -> putParcelable(key, value)
                    is Float -> putFloat(key, value)
                    is Double -> putDouble(key, value)
                    is Long -> putLong(key, value)
                    is Serializable -> putSerializable(key, value)
                }
            }
        }
    } as T
}


/**
 * The config's colors must hold at least three entries: index 0 is the normal title color, 1 the
 * selected title color and 2 the indicator fill.
 */
fun MagicIndicator.line(
    config: IndicatorConfig,
    badgeExt: ((index: Int, view: BadgePagerTitleView) -> Unit)? = null,
    titleClickListener: ((index: Int) -> Unit)? = null
) {
    val commonNavigator = CommonNavigator(context)
    commonNavigator.leftPadding = config.leftPad ?: 0
    commonNavigator.rightPadding = config.rightPad
    commonNavigator.isAdjustMode = config.adjustMode ?: false
    commonNavigator.adapter = object : CommonNavigatorAdapter() {
        override fun getCount(): Int {
            return config.titles.size
        }

        // Returns null when no line is wanted, so no indicator is drawn. Otherwise the wrap
        // indicator is tried first, then the offset line, then the plain line.
        override fun getIndicator(context: Context): IPagerIndicator? {
            if (!config.isShowLine) return null
            return if (config.isWrap) {
                WrapPagerIndicator(context).apply {
                    roundRadius = config.roundRadius ?: SizeUtils.dp2px(3f).toFloat()
                    fillColor = config.colors[2]
                    // The wrap box takes the larger of each pair of item paddings. With left 12
                    // and right 8 it gets a horizontal padding of 12.
                    horizontalPadding = max(config.itemLeftPadding, config.itemRightPadding)
                    verticalPadding = max(config.itemTopPadding, config.itemBottomPadding)
                }
            } else {
                if (config.isOffset) {
                    OffsetLinePagerIndicator(context).apply {
                        this.mode = config.mode ?: LinePagerIndicator.MODE_EXACTLY
                        // The offset indicator defaults are thicker than the plain line's: 4dp
                        // high and 3dp radius, against 2dp and 2dp below.
                        lineHeight = config.lineHeight ?: SizeUtils.dp2px(4f).toFloat()
                        lineWidth = config.lineWidth ?: SizeUtils.dp2px(10f).toFloat()
                        roundRadius = config.roundRadius ?: SizeUtils.dp2px(3f).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        xOffset = config.xOffset ?: SizeUtils.dp2px(5f).toFloat()
                        yOffset = config.yOffset
                        setColors(config.colors[2])
                        this.endColor = config.selectedBgEndColor
                    }
                } else {
                    LinePagerIndicator(context).apply {
                        this.mode = config.mode ?: LinePagerIndicator.MODE_EXACTLY
                        lineHeight = config.lineHeight ?: SizeUtils.dp2px(2f).toFloat()
                        lineWidth = config.lineWidth ?: SizeUtils.dp2px(10f).toFloat()
                        roundRadius = config.roundRadius ?: SizeUtils.dp2px(2f).toFloat()
                        startInterpolator = AccelerateInterpolator()
                        endInterpolator = DecelerateInterpolator(2.0f)
                        setColors(config.colors[2])
                        xOffset = config.xOffset ?: SizeUtils.dp2px(5f).toFloat()
                        yOffset = config.yOffset
                    }
                }
            }
        }

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = ScaleTransitionPagerTitleView(context).apply {
                // A title may be an IndicatorTitle, an Int read as a string resource id, or any
                // other object shown through toString().
                text = if (config.titles[index] is IndicatorTitle) {
                    (config.titles[index] as IndicatorTitle).title()
                } else {
                    if (config.titles[index] is Int) {
                        context.getString(config.titles[index] as Int)
                    } else
                        config.titles[index].toString()
                }
                this.normalColor = config.colors[0]
                selectedColor = config.colors[1]
                minScale = config.minScale ?: 1.0f
                textSize = config.textSize ?: 15f
                // Item padding is applied only when both the left and right paddings are non-zero.
                // Top and bottom alone never take effect.
                if (config.itemLeftPadding != 0 && config.itemRightPadding != 0) {
                    setPadding(
                        config.itemLeftPadding,
                        config.itemTopPadding,
                        config.itemRightPadding,
                        config.itemBottomPadding
                    )
                }
                // A bold config sets fake bold on every title. Otherwise selBold decides the
                // weight by selection.
                if (config.bold == true) {
                    paint.isFakeBoldText = true
                } else {
                    selBold = config.selBold
                }
                setOnClickListener {
                    if (titleClickListener != null) titleClickListener(index)
                    // With no pager bound, the navigator is told about the new page directly and
                    // the title views are rebuilt. With a pager, only currentItem is set, and the
                    // bound pager callbacks then move the indicator.
                    if (config.viewPager == null) {
                        this@line.navigator?.onPageSelected(index)
                        notifyDataSetChanged()
                    } else {
                        if (config.viewPager is ViewPager2) {
                            config.viewPager.currentItem = index
                        } else if (config.viewPager is ViewPager) {
                            config.viewPager.currentItem = index
                        }
                    }
                }
            }
            // When badgeExt is given, each title is wrapped in a badge view that badgeExt sets up
            // for that index. Auto-cancel is off, so a badge stays when its tab is selected.
            return if (badgeExt != null) {
                BadgePagerTitleView(context).apply {
                    innerPagerTitleView = titleView
                    badgeExt.invoke(index, this)
                    isAutoCancelBadge = false
                }
            } else {
                titleView
            }
        }
    }
    // The navigator must be set before binding, because the pager callbacks forward to whatever
    // navigator the indicator holds.
    navigator = commonNavigator
    if (config.viewPager != null) {
        if (config.viewPager is ViewPager2) {
            bindViewPager2(config.viewPager)
        } else if (config.viewPager is ViewPager) {
            ViewPagerHelper.bind(this, config.viewPager)
        }
    }
}


/**
 * stateLayout 0 means no state view is set up.
 */
fun BaseQuickAdapter<*, *>.attach(
    recyclerView: RecyclerView,
    manager: RecyclerView.LayoutManager? = null,
    stateLayout: Int = 0,
    decoration: RecyclerView.ItemDecoration? = null
) {
    // A layout manager already on the RecyclerView is kept, and the manager argument is then
    // ignored. A LinearLayoutManager is used only when neither exists.
    if (recyclerView.layoutManager == null)
        recyclerView.layoutManager = manager ?: LinearLayoutManager(recyclerView.context)
    // Each call adds the decoration again, so calling attach twice on the same RecyclerView draws
    // it twice.
    decoration?.let {
        recyclerView.addItemDecoration(it)
    }
    recyclerView.adapter = this
    // Turning the state view on here is what lets emptyState() change it later.
    if (stateLayout != 0) {
        isStateViewEnable = true
        setStateViewLayout(recyclerView.context, stateLayout)
    }
}


/**
 * Reads the Long as whole seconds. 125 gives min 2 and sec 5, so "02:05". Minutes never roll into
 * hours: 3725 gives "62:05".
 */
fun Long.minSecSpan(): String {
    val min = this / 60
    val sec = this % 60
    return "${if (min < 10) "0$min" else min}:${if (sec < 10) "0$sec" else sec}"
}


fun ImageView.adapt(
    url: Any,
    ratio: Float = 1.1f,
    maxWidth: Int = ViewGroup.LayoutParams.MATCH_PARENT,
    maxHeight: Int = ViewGroup.LayoutParams.MATCH_PARENT
) {
    // The params are changed only after the image loads with a non-null drawable. Until then the
    // view keeps its current size.
    with(GlideUtils) { this@adapt.loadListener(url) {
        it?.let { drawable ->
            this@adapt.layoutParams = this@adapt.layoutParams.apply {
                // The ratio is height over width. A 300-wide, 600-high image gives 2.0, which is
                // above the default 1.1, so the height is capped at maxHeight and the width wraps.
                // A 600-wide, 300-high image gives 0.5, so the width takes maxWidth and the height
                // wraps.
                val ratioView = drawable.intrinsicHeight.toFloat() / drawable.intrinsicWidth
                if (ratioView > ratio) {
                    this.height = maxHeight
                    this.width = ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    this.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    this.width = maxWidth
                }
            }
        }
    } }
}


// Calls the static inflate(LayoutInflater) generated on the binding class
@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> LayoutInflater.viewBinding() =
    T::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, this) as T


/**
 * Same reflective lookup as the LayoutInflater version, using an inflater built from this Context.
 * The binding's root has no parent.
 */
@Suppress("UNCHECKED_CAST")
inline fun <reified T : ViewBinding> Context.viewBinding(): T =
    T::class.java
        .getMethod("inflate", LayoutInflater::class.java)
        .invoke(null, LayoutInflater.from(this)) as T


fun ResponseWrapper.toast() {
    // Shows the wrapper's msg as a short toast.
    ToastUtils.showShort(msg)
}


/**
 * Keeps only the text before the first dot: "3.14" becomes "3", ".5" becomes "" and "42" comes
 * back unchanged.
 */
fun String.trimDot(): String {
    return if (this.contains(".")) {
        this.substring(0, this.indexOf("."))
    } else {
        this
    }
}

/**
 * The popup is only built, not shown; the caller shows it. Back press and outside taps dismiss it.
 */
fun Context.load(title: String? = null) = PopupInfo().also {
    it.isDismissOnBackPressed = true
    it.isDismissOnTouchOutside = true
    it.atView = null
}.let {
    LoadingPopupView(this).apply {
        // The title is cleared first, so a popup made without a title shows none.
        setTitle(null)
        this.popupInfo = it
        title?.let {
            setTitle(title)
        }
        // Only a Context that is a LifecycleOwner, such as an AppCompatActivity, gets the
        // observer. For any other Context the popup is never dismissed by lifecycle.
        if (this@load is LifecycleOwner) {
            (this@load).lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    super.onCreate(owner)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    super.onDestroy(owner)

                }

                override fun onPause(owner: LifecycleOwner) {
                    super.onPause(owner)
                }

                override fun onResume(owner: LifecycleOwner) {
                    super.onResume(owner)
                }

                override fun onStart(owner: LifecycleOwner) {
                    super.onStart(owner)
                }

                // Of the overridden callbacks, only onStop acts: it dismisses the popup when the
                // owner stops, so the popup does not outlive a screen that has left the
                // foreground.
                override fun onStop(owner: LifecycleOwner) {
                    super.onStop(owner)
                    dismiss()
                }
            })
        }
    }
}


fun String.toast(duration: Int? = null) {
    // A null or LENGTH_SHORT duration goes through ToastUtils as a short toast. Any other value,
    // such as LENGTH_LONG, goes to the Toaster queue with that duration.
    if (duration == null || duration == Toast.LENGTH_SHORT)
        ToastUtils.showShort(this)
    else
        Toaster.enqueue(ToastParams().apply {
            text = this@toast
            this.duration = duration
        })
}



fun ViewPager2.onPageChange(
    onPageScrollStateChanged: (state: Int) -> Unit = DispatchMapper(16) as (Int) -> Unit,
    onPageScrolled: (position: Int, positionOffset: Float, positionOffsetPixels: Int) -> Unit = ::emptyPageScrolled,
    onPageSelected: (position: Int) -> Unit = DispatchMapper(17) as (Int) -> Unit
) {
    // Each call registers a new callback, and nothing here unregisters it, so repeated calls on
    // the same pager make every listener fire once per call.
    this.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onPageSelected.invoke(position)
        }

        override fun onPageScrollStateChanged(scrollState: Int) {
            super.onPageScrollStateChanged(scrollState)
            onPageScrollStateChanged.invoke(scrollState)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            onPageScrolled.invoke(position, positionOffset, positionOffsetPixels)
        }
    })
}

/** onPageChange's default listeners (DispatchMapper 17 and 16). */
fun noopPageSelected(position: Int): Any = Unit

fun noopScrollStateChanged(state: Int): Any = Unit

fun emptyPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
}


// State 2 shows the loading progress; any other state shows the empty placeholder
fun BaseQuickAdapter<*, *>.emptyState(state: Int) {
    // This does nothing unless the state view is enabled and already exists. The state layout must
    // contain views with the ids progress, empty_pic and empty_txt; any that are missing are
    // skipped.
    if (this.isStateViewEnable && this.stateView != null) {
        if (state == 2) {
            // The spinner starts at 0.1 alpha and 0.2 scale and grows to full over 1000 ms. The
            // empty picture and text turn INVISIBLE, so they still hold their space.
            this.stateView?.findViewById<View>(R.id.progress)?.let {
                it.visibility = View.VISIBLE
                it.alpha = 0.1f
                it.scaleX = 0.2F
                it.scaleY = 0.2f
                it.animate().alpha(1f).scaleX(1F).scaleY(1f).setDuration(1000).start()
            }
            this.stateView?.findViewById<View>(R.id.empty_pic)?.visibility = View.INVISIBLE
            this.stateView?.findViewById<View>(R.id.empty_txt)?.visibility = View.INVISIBLE
        } else {
            // The spinner is GONE here, so it takes no space while the empty picture and text
            // show.
            this.stateView?.findViewById<View>(R.id.progress)?.visibility = View.GONE
            this.stateView?.findViewById<View>(R.id.empty_pic)?.visibility = View.VISIBLE
            this.stateView?.findViewById<View>(R.id.empty_txt)?.visibility = View.VISIBLE
        }
    }
}

fun MagicIndicator.bindViewPager2(viewPager: ViewPager2) {
    // Forwards all three pager events to the indicator's navigator, as ViewPagerHelper.bind does
    // for a classic ViewPager. If the indicator has no navigator, the events are dropped.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(scrollState: Int) {
            super.onPageScrollStateChanged(scrollState)
            navigator?.onPageScrollStateChanged(scrollState)
        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            navigator?.onPageSelected(position)
        }
    })
}


fun Class<out AppCompatActivity>.start(map: Map<String, Any>? = null) {
    // The top activity is used as the launch context, so there must be a foreground activity when
    // this is called.
    Intent(
        ActivityUtils.getTopActivity(),
        this
    ).apply {
        val intent = this
        // Extras follow the same type order as instance(): Parcelable wins over Serializable, and
        // unlisted types are skipped.
        map?.forEach { (key: String, value: Any) ->
            when (value) {
                is String -> intent.putExtra(key, value)
                is Int -> intent.putExtra(key, value)
                is Boolean -> intent.putExtra(key, value)
                is Parcelable -> intent.putExtra(key, value)
                is Float -> intent.putExtra(key, value)
                is Double -> intent.putExtra(key, value)
                is Long -> intent.putExtra(key, value)
                is Serializable -> intent.putExtra(key, value)
            }
        }
    }.let {
        ActivityUtils.startActivity(it)
    }
}
