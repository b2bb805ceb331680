/*
 * Shows a row of code slots backed by a numeric EditText that stays invisible and sits under the
 * row. Each edit splits the field's text into single characters in codes. showCode then writes
 * each character, or "*" in password mode, into its slot and marks that slot's background
 * selected. Once every slot is filled it hides the keyboard and passes the joined code to the
 * listener. Slots and the text watcher are only set up in onFinishInflate, and item layouts are
 * expected to contain code_txt and code_bg.
 */
package com.weltetra.wslib.widget

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.KeyboardUtils
import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.weltetra.wslib.R

class InputCodeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attrs, defStyleAttr) {
    constructor(context: Context) : this(context, null)

    /**
     * Slot count, replaced by the code_count attribute in init; it also caps the field's length.
     */
    private var codeNum = 6

    //键盘
    private lateinit var editText: EditText
    /**
     * One entry per typed character, rebuilt from the whole field text on every edit.
     */
    private val codes: MutableList<String> = mutableListOf()

    /**
     * Slots share the width equally through weight 1, and every slot but the first gets the margin
     * on its left, so 6 slots with an 8px margin have five 8px gaps.
     */
    private fun getItemTxtView(index: Int): View {
        val view = LayoutInflater.from(context).inflate(codeResource, null)
        val layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT)
        if (index != 0) layoutParams.leftMargin = margin.toInt()
        layoutParams.weight = 1f
        view.layoutParams = layoutParams
        itemViews[index] = view
        // The cast requires the root of the item layout to be a ViewGroup.
        setState(view as ViewGroup, null)
        return view
    }

    private var codeResource: Int = 0
    private var margin: Float = 0f
    private var isPassword: Boolean = false

    //显示数字用的布局
    private lateinit var codeVp: LinearLayout

    private lateinit var itemViews: Array<View?>

    private var codeListener: ((String) -> Unit)? = null

    /**
     * The setter replays the new listener over every existing slot with null text so it can style
     * the empty state; before slots exist nothing is replayed.
     */
    var itemStateChangeListener: ((txt: String?, codeTxt: TextView?, codeBg: View?) -> Unit)? = null
        set(value) {
            field = value
            for (i in 0 until codeVp.childCount) {
                val childAt = codeVp.getChildAt(i)
                childAt as ViewGroup
                itemStateChangeListener?.let {
                    it.invoke(
                        null, childAt.findViewById(R.id.code_txt), childAt.findViewById((R.id.code_bg))
                    )
                }
            }
        }

    /**
     * For example, txt "7" with isPassword shows "*" and selects the background, while null or ""
     * blanks the text and deselects it.
     */
    private fun setState(v: ViewGroup, txt: String?) {
        v.findViewById<TextView>(R.id.code_txt)?.text =
            if (StringUtils.isEmpty(txt)) "" else if (isPassword) "*" else txt
        v.findViewById<View>(R.id.code_bg)?.let { it.isSelected = !StringUtils.isEmpty(txt) }
        itemStateChangeListener?.let {
            it.invoke(
                txt,
                v.findViewById(R.id.code_txt),
                v.findViewById(R.id.code_bg)
            )
        }
    }

    init {
        val codeBgColor: Int
        context.obtainStyledAttributes(attrs, R.styleable.InputCodeView, defStyleAttr, 0).let {
            codeNum = it.getInt(R.styleable.InputCodeView_code_count, 6)
            codeResource = it.getResourceId(R.styleable.InputCodeView_code_layout, 0)
            margin = it.getDimension(R.styleable.InputCodeView_code_margin, 0f)
            codeBgColor = it.getColor(R.styleable.InputCodeView_code_bg_color, 0)
            isPassword = it.getBoolean(R.styleable.InputCodeView_code_psd, false)
            it.recycle()
        }
        // Sized from codeNum here so getItemTxtView can fill one entry per slot later.
        itemViews = arrayOfNulls(codeNum)
        //键盘
        editText = EditText(context)
        editText.inputType = InputType.TYPE_CLASS_NUMBER//数字
        // The length filter keeps codes from ever holding more entries than there are slots.
        editText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(codeNum)
        )//设置长度
        editText.isCursorVisible = false
        // Transparent text and background hide the field itself, so only the slot row shows what
        // was typed.
        editText.setTextColor(Color.TRANSPARENT)
        editText.setBackgroundColor(Color.TRANSPARENT)
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        codeVp = LinearLayout(context)
        // A color of 0, which is also the default, leaves the row without a background.
        if (codeBgColor != 0) codeVp.setBackgroundColor(codeBgColor)
        addView(codeVp, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    private fun showCode() {
        itemViews.indices.forEach {
            // A view built in code has no item layout and so no slots to show.
            val view = itemViews[it] ?: return@forEach
            setState(
                view as ViewGroup, if (it < codes.size) codes[it] else null
            )
        }
        // With codeNum 4, typing "1234" reaches this branch; it runs again on any later edit that
        // leaves all slots full.
        if (codes.size == itemViews.size) {
            KeyboardUtils.hideSoftInput(editText)
            val codeStr = StringBuilder()
            codes.forEach { codeStr.append(it) }
            codeListener?.invoke(codeStr.toString())
            hideKeyboard()
        }
    }

    /**
     * Setting empty text also fires the watcher, which clears codes and refreshes the slots.
     */
    fun clear() {
        codes.clear()
        editText.setText("")
        showCode()
    }

    fun getCodeStr(): String {
        val codeStr = StringBuilder()
        codes.forEach { codeStr.append(it) }
        return codeStr.toString()
    }

    fun setOnCodeListener(codeListener: (String) -> Unit) {
        this.codeListener = codeListener
    }

    fun setTextColor(color: Int) {
        for (i in 0 until codeVp.childCount) {
            // Throws if any slot lacks a code_txt view.
            codeVp.getChildAt(i).findViewById<TextView>(R.id.code_txt)!!.setTextColor(color)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        for (i in 0 until codeNum) {
            codeVp.addView(getItemTxtView(i))
        }
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    codes.clear()
                } else {
                    // Splitting on "" gives empty strings at both ends, e.g. "12" becomes "", "1",
                    // "2", "", and the empty pieces are dropped below.
                    val split = s.toString().split("")
                    codes.clear()
                    split.forEach {
                        if (!StringUtils.isEmpty(it)) codes.add(
                            it
                        )
                    }

                }
                showCode()
            }
        })
    }

    /**
     * Displays the soft keyboard.
     */
    fun showKeyboard() {
        // Focuses the field and shows the input method for it.
        KeyboardUtils.showSoftInput(editText)
    }

    /**
     * Hides the soft keyboard.
     */
    fun hideKeyboard() {
        KeyboardUtils.hideSoftInput(editText)
    }

    interface CodeListener {
        fun code(code: String)
    }
}
