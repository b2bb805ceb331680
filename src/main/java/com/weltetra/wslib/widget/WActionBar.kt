/*
 * Draws a top bar from a full-size background view at index 0 and an inflated content layout at
 * index 1, whose children 0, 1 and 2 act as the Center, Left and Right containers. Attributes set
 * the style, title, back arrow, background colour, title size and immersion. onFinishInflate turns
 * them into views and then runs the shared companion style hook, which is why the constructor
 * calls it for bars built in code. onMeasure fixes one content height and pushes it into the
 * content children and any extra children, then adds the status-bar height when immersesBar is on.
 * onLayout then places everything except the background below that band.
 */
package com.weltetra.wslib.widget

import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.BarUtils
import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Point
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Dimension
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.weltetra.wslib.R
import kotlin.math.max

/**
 * 顶部ActionBar
 */
class WActionBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {

        // Applied to every action bar when it finishes inflating, or when it is built in code
        var style: ((bar: WActionBar) -> Unit)? = null
    }

    //背景视图
    lateinit var bgView: View
    /**
     * The inflated layout. onMeasure forces its height, and each of its children's heights, to
     * mHeight.
     */
    private lateinit var contentView: ViewGroup
    /**
     * Holds 0 for Black or 1 for White, matching Style.style. ab_style defaults to 0.
     */
    private var mStyle = 0
    private var mTitle: String? = null
    /**
     * When true, the back arrow is child 0 of Left, and setStyle and getBackView rely on that.
     */
    private var defaultBack = true
    /**
     * Stays 0 until measureHeight picks a value, and keeps that value from then on.
     */
    private var mHeight = 0

    /**
     * 沉浸状态栏
     */
    var immersesBar: Boolean = true
        set(value) {
            field = value
            // invalidate only redraws. The status-bar offset is applied in onMeasure and onLayout,
            // so a change shows on the next layout pass.
            invalidate()
        }

    /**
     * 黑色 白色
     */
    enum class Style(val style: Int) {
        /**
         * These numbers are compared directly with mStyle and with the ab_style attribute value.
         */
        White(1), Black(0)
    }

    private var mBg = 0
    /**
     * Title text size in sp. It is applied only when the title TextView is first created.
     */
    private var titleSize = 16f

    init {
        bgView = View(context).also {
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
            addView(it, 0)
        }
        contentView =
            LayoutInflater.from(context).inflate(R.layout.view_action_bar, null) as ViewGroup
        // In the layout editor the content is fixed at 45dp, because status-bar and display sizes
        // are not used there.
        addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, if (isInEditMode) SizeUtils.dp2px(45f) else LayoutParams.MATCH_PARENT))
        // With attrs null, every getter returns its default: style 0, no title, immersion and back
        // arrow on, no background, size 15.
        context.obtainStyledAttributes(attrs, R.styleable.WActionBar, defStyleAttr, 0).apply {
            mStyle = getInt(R.styleable.WActionBar_ab_style, 0)
            mTitle = getString(R.styleable.WActionBar_ab_title)
            immersesBar = getBoolean(R.styleable.WActionBar_ab_immersesBar, true)
            defaultBack = getBoolean(R.styleable.WActionBar_ab_back, true)
            mBg = getColor(R.styleable.WActionBar_ab_bg, 0)
            titleSize = getFloat(R.styleable.WActionBar_ab_title_size, 15f)
        }.recycle()
        // Built in code (no attributes): no inflater will call onFinishInflate, so it runs here.
        if (attrs == null) onFinishInflate()
    }

    /**
     * The first measure fixes mHeight and it is never recomputed. A later spec change cannot
     * resize the bar. AT_MOST (wrap_content) uses SizeUtils.dp2px(45f).
     */
    private fun measureHeight(measureSpec: Int): Int {
        val specSize = MeasureSpec.getSize(measureSpec)
        when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.UNSPECIFIED -> {
                // An UNSPECIFIED spec can carry size 0. That leaves mHeight at 0, so a later
                // measure picks a height again.
                if (mHeight == 0) mHeight = specSize
            }
            MeasureSpec.AT_MOST -> {
                if (mHeight == 0) mHeight = SizeUtils.dp2px(45f)
            }
            MeasureSpec.EXACTLY -> {
                if (mHeight == 0) mHeight = specSize
            }
            else -> {
                if (mHeight == 0) mHeight = specSize
            }
        }
        return mHeight
    }

    private fun measureWidth(measureSpec: Int): Int {
        var specSize = MeasureSpec.getSize(measureSpec)
        when (MeasureSpec.getMode(measureSpec)) {
            MeasureSpec.UNSPECIFIED -> {
            }
            MeasureSpec.AT_MOST -> {
                // wrap_content width becomes the full display width. The method returns -1 if no
                // WindowManager is available.
                specSize = (Utils.getApp().getSystemService(Context.WINDOW_SERVICE) as WindowManager? ?: return -1).run {
                    val width = Point()
                    defaultDisplay.getSize(width)
                    width
                }.x
            }
            MeasureSpec.EXACTLY -> {
            }
            else -> {
            }
        }
        // For UNSPECIFIED and EXACTLY the spec size passes through unchanged.
        return specSize
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The back arrow is added first so it lands at index 0 of Left. The style hook runs last
        // so it can override the colours and views set from attributes.
        if (defaultBack) showDefaultBack()
        if (mBg != 0) bgView.setBackgroundColor(mBg)
        if (!StringUtils.isEmpty(mTitle)) setTitle(mTitle ?: "")
        style?.invoke(this)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val view = getChildAt(i)
            // The background spans the full height, including the BarUtils.getStatusBarHeight() band added when
            // immersesBar is on. Other children start below that band.
            if (view == bgView) {
                bgView.layout(
                    0,
                    0,
                    width,
                    if (isInEditMode) SizeUtils.dp2px(45f) else height
                )
                continue
            }
            // The cast works for the views this class adds, because FrameLayout.LayoutParams
            // extends MarginLayoutParams.
            val lp = view.layoutParams as MarginLayoutParams
            view.layout(
                max(lp.leftMargin, lp.marginStart),
                if (isInEditMode) 0 else if (immersesBar)
                    BarUtils.getStatusBarHeight()
                else 0,
                if (isInEditMode) width - lp.rightMargin else width,
                if (isInEditMode) SizeUtils.dp2px(45f) else height,
            )
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (isInEditMode) {
            setMeasuredDimension(measureWidth(widthMeasureSpec), SizeUtils.dp2px(45f))
            return
        }
        // For example, an EXACTLY height of 150 px with immersion on and a 72 px status bar gives
        // mHeight 150 and a measured height of 222.
        val width = measureWidth(widthMeasureSpec)
        val height = measureHeight(heightMeasureSpec)
        (contentView.layoutParams as LayoutParams).also {
            it.height = mHeight; contentView.layoutParams = it
            // Every content child must carry ConstraintLayout.LayoutParams, or the cast throws.
            for (i in 0 until contentView.childCount) {
                (contentView.getChildAt(i).apply {
                    (layoutParams as ConstraintLayout.LayoutParams).also { lp ->
                        lp.height = mHeight
                        layoutParams = lp
                    }
                })
            }
        }
        // Indexes 0 and 1 are the background and the content. Any views added after them also take
        // mHeight.
        if (childCount > 2) {
            for (i in 2 until childCount) {
                getChildAt(i).apply {
                    (layoutParams.also { p -> p.height = mHeight }).also { p ->
                        layoutParams = p
                    }
                }
            }
        }
        // The children are measured again at the heights just fixed.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Total height is mHeight plus BarUtils.getStatusBarHeight() when immersesBar is set.
        setMeasuredDimension(width, height + if (immersesBar) BarUtils.getStatusBarHeight() else 0)
    }

    fun setStyle(style: Style) {
        // Setting the current style again changes nothing.
        if (mStyle != style.style) {
            mStyle = style.style
            // Recolouring assumes the back arrow is child 0 of Left and the title is child 0 of
            // Center.
            if (defaultBack) (getContentVp(ContentVp.Left).getChildAt(0) as ImageView)
                .also {
                    // The dark colour here is 0xff333333, while getTextView starts dark-style text
                    // as Color.BLACK.
                    it.imageTintList = ColorStateList.valueOf(if (style == Style.White) Color.WHITE else 0xff333333.toInt())
                }
            if (!StringUtils.isEmpty(mTitle)) (getContentVp(ContentVp.Center)
                .getChildAt(0) as TextView).setTextColor(if (style == Style.White) Color.WHITE else 0xff333333.toInt())
        }
    }

    fun setTitle(@StringRes resId: Int) {
        setTitle(context.getString(resId))
    }

    var titleTv: TextView? = null
    fun setTitle(title: CharSequence?) {
        // mTitle is updated before the null check, so a null title clears mTitle but leaves any
        // shown text in place.
        if (title?.toString().also { mTitle = it } == null) return
        if (titleTv == null) {
            // The first call builds the TextView with 40dp side margins, the same width getImgView
            // gives icons. Later calls only change the text.
            titleTv = getTextView(title!!, titleSize).also {
                it.layoutParams = (it.layoutParams as LinearLayout.LayoutParams).apply {
                    leftMargin = SizeUtils.dp2px(40f)
                    rightMargin = SizeUtils.dp2px(40f)
                }
            }
            // addView appends, so the title is child 0 of Center only when nothing was added there
            // first. setStyle and getTitleView assume it is.
            getContentVp(ContentVp.Center).addView(titleTv)
            return
        }
        titleTv?.text = title
    }

    enum class ContentVp {
        Left, Right, Center
    }

    /**
     * The mapping follows the content layout's child order: Center at 0, Left at 1, Right at 2.
     */
    fun getContentVp(type: ContentVp): ViewGroup {
        return (when (type) {
            ContentVp.Left -> contentView.getChildAt(1)
            ContentVp.Right -> contentView.getChildAt(2)
            ContentVp.Center -> contentView.getChildAt(0)
        } as ViewGroup)
    }

    private fun showDefaultBack() {
        defaultBack = true
        // The 2dp padding sits inside the 40dp square that getImgView builds.
        getImgView(R.drawable.ic_arrow_left_black, SizeUtils.dp2px(2f)).also {
            if (mStyle == Style.White.style) {
                it.imageTintList = ColorStateList.valueOf(Color.WHITE)
            }
            getContentVp(ContentVp.Left).addView(it)
            it.setOnClickListener {
                // The click acts only when the bar's context is itself an Activity.
                if (context is Activity) (context as Activity).onBackPressed()
            }
        }
    }

    fun getImgView(@DrawableRes resId: Int, padding: Int): ImageView {
        return ImageView(context).also {
            it.setImageResource(resId)
            it.layoutParams = LinearLayout.LayoutParams(SizeUtils.dp2px(40f), SizeUtils.dp2px(40f))
            it.setPadding(padding, padding, padding, padding)
        }
    }

    fun getTextView(txt: CharSequence, size: Float): TextView {
        return TextView(context).also {
            it.text = txt
            it.setLines(1)
            it.ellipsize = TextUtils.TruncateAt.END
            it.setTextSize(Dimension.SP, size)
            // The colour is fixed at creation from mStyle. setStyle recolours
            // only the title afterwards.
            it.setTextColor(if (mStyle == Style.White.style) Color.WHITE else Color.BLACK)
            it.layoutParams = LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * Requires a view at index 0 of Left, which showDefaultBack supplies when the back arrow is
     * on.
     */
    fun getBackView(): ImageView {
        return getContentVp(ContentVp.Left).getChildAt(0) as ImageView
    }

    fun getCenterView(): ViewGroup {
        return getContentVp(ContentVp.Center)
    }

    fun getTitleView(): TextView {
        // Relies on the title being the first view in Center, as the note on setTitle describes.
        return getCenterView().getChildAt(0) as TextView
    }

    fun getLeftView(): ViewGroup {
        return getContentVp(ContentVp.Left)
    }

    fun getRightView(): ViewGroup {
        return getContentVp(ContentVp.Right)
    }
}
