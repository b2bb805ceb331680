package com.weltetra.wslib.ui

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ActivityUtils
import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.collection.ArrayMap
import com.weltetra.wslib.databinding.ActAgentwebBinding
import com.weltetra.wslib.net.Logs
import com.weltetra.wslib.net.NetConfig
import com.weltetra.wslib.widget.WActionBar
import com.bumptech.glide.load.engine.h0_2
import com.freeclick.yangfan.R
import com.google.common.util.concurrent.y_2
import com.just.agentweb.EventInterceptor
import com.just.agentweb.WebParentLayout
import f6.a0_2
import f6.b
import f6.d_2
import f6.f
import f6.t
import f6.w_2
import f6.x
import kotlinx.parcelize.Parcelize
import org.greenrobot.eventbus.h_2
import java.lang.ref.WeakReference
import java.util.Locale

class AgentwebAct : BaseActivity<ActAgentwebBinding>() {

    @Parcelize
    data class WebConfig(val url: String, var title: String?, var type: Int, var data: String? = null) : Parcelable

    companion object {
               fun start(url:String) {
                   start(WebBuilder.url(url).type(0).build())
            }
        fun start(title:String,url:String) {
            start(WebBuilder.url(url).title(title).type(0).build())
        }
           fun start(config: WebConfig) {
               val intent = Intent(ActivityUtils.getTopActivity(), AgentwebAct::class.java)
               intent.putExtra("config", config)
            ActivityUtils.startActivity(intent)
           }

        private fun handleBackClick(act: AgentwebAct, view: View){
            val agentWeb = act.agentWeb
            if (agentWeb.g == null) {
                val webView = agentWeb.b.d
                val interceptor = if (agentWeb.r != null) {
                    agentWeb.r
                } else {
                    val videoHelper = agentWeb.n
                    if(videoHelper is w_2){
                        agentWeb.r = videoHelper as EventInterceptor
                        agentWeb.r
                    }else{
                        null
                    }
                }
                val newWrapper = a0.a(15, false)
                newWrapper.r_3 = webView
                newWrapper.s = interceptor
                agentWeb.g = newWrapper
            }
            val wrapper = agentWeb.g
            val mWebView = wrapper.r_3 as WebView?
            val eventInterceptor = wrapper.s as EventInterceptor?
            if (!(eventInterceptor != null && eventInterceptor.event())) {
                if (mWebView != null && mWebView.canGoBack()) {
                    mWebView.goBack()
                    return
                }
                act.finish()
            }
        }
    }

    private var webConfig: WebConfig? = null
    private val url: String?
        get() {
            var url = webConfig?.url
            if (!StringUtils.isEmpty(url)) {
                if(url!!.lowercase(Locale.getDefault()).startsWith("http").not()){
                    url = NetConfig.instance?.url() + url
                }
            }else{
                url = NetConfig.instance?.url() + url
            }
            Logs.i(this, "url:$url")
            return url
        }

    private lateinit var agentWeb: b
    private val mWebChromeClient: x = object : x() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            if (StringUtils.isEmpty(webConfig?.title)&&!"tt".contains(title)&&!"HH".contains(title)) {
                viewBind.actionBar.setTitle(title)
                viewBind.actionBar.titleTv?.setPadding(SizeUtils.dp2px(40.0f), 0, SizeUtils.dp2px(40.0f), 0)
            }
        }
    }
    private val mWebViewClient: a0_2 = object : a0_2() {}

    override fun initObj() {
        webConfig = intent.getParcelableExtra("config")
    }

    override fun initView() {
        super.initView()
        viewBind.actionBar.setTitle(webConfig?.title ?: "")
        viewBind.actionBar.getContentVp(WActionBar.ContentVp.Left).getChildAt(0).setOnClickListener {
        handleBackClick(this,it)
        }
        initWeb()
    }

    private fun initWeb() {
        val indicator = a0.a(14, false)
        val webContent = viewBind.webContent
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        val web = b()
        val jsObjects = ArrayMap<String, Any>()
        web.h = jsObjects
        web.j = null
        web.k = null
        web.l = null
        web.n = null
        web.o = true
        web.p = true
        web.q = -1
        web.s = null
        web.a = this
        web.g = null
        val creator = t()
        creator.e = null
        creator.f = 1
        creator.a = this
        creator.b = true
        creator.d = null
        web.b = creator
        web.d = null
        web.e = mWebChromeClient
        web.f = mWebViewClient
        web.c = indicator
        web.t = 1
        // the web layout is created and attached to the parent, or used as the content view
        creator.e = creator.a()
        if (webContent == null) {
            setContentView(creator.e)
        } else {
            webContent.addView(creator.e, params)
        }
        val urlLoader = b3.t(6, false)
        urlLoader.r = null
        urlLoader.s = creator.d
        urlLoader.t = null
        urlLoader.t = h_2(19)
        urlLoader.r = Handler(Looper.getMainLooper())
        web.l = urlLoader
        val frame = creator.e
        if (frame is WebParentLayout) {
            val controller = f()
            frame.q = controller
            val context = frame.context as Activity
            synchronized(controller) {
                if (!controller.a_5) {
                    controller.a_5 = true
                    controller.a(frame, context)
                }
            }
            frame.s = -1
            frame.r = R.layout.agentweb_error_page
            frame.setErrorView(null)
        }
        val lifeCycle = w6.b(17, false)
        lifeCycle.r = creator.d
        web.m = lifeCycle
        web.o = true
        web.p = true
        val agentWebRef = d_2()
        agentWebRef.a = null
        agentWebRef.b = null
        agentWebRef.a = WeakReference(web)
        agentWebRef.b = WeakReference(this)
        jsObjects.put("agentWeb", agentWebRef)
        if (web.j == null) {
            web.j = h3.g_2()
        }
        val webStarter = h0_2()
        webStarter.q = false
        webStarter.r = web
        webStarter.b()
        webStarter.b()
        agentWeb = web
        when(webConfig?.type){
            0->{
                agentWeb.l.k(url)
            }
            1->{
                val data = webConfig?.data ?: ""
                val loader = agentWeb.l
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    (loader.s as WebView).loadData(data, "text/html", "utf-8")
                } else {
                    (loader.r as Handler).post(y_2(17, loader, data, false))
                }
            }
            3->{
                agentWeb.l.k(webConfig?.url)
            }
        }

        val jsHolder = agentWeb.s
        val androidInterface = AndroidInterface(this)
        if (!jsHolder.d(androidInterface)) {
            throw c9.a(
                "this object has not offer method javascript to call , please check addJavascriptInterface annotation was be added",
                4
            )
        }
        (jsHolder.d as WebView).addJavascriptInterface(androidInterface, "obj")
    }

    override fun onPause() {
        val webView = agentWeb.m.r as WebView?
        webView?.run {
            onPause()
            pauseTimers()
        }
        super.onPause()
    }

    override fun onResume() {
        val webView = agentWeb.m.r as WebView?
        webView?.run {
            onResume()
            resumeTimers()
        }
        super.onResume()
    }

    override fun onDestroy() {
        val webView = agentWeb.m.r as WebView?
        webView?.run {
            resumeTimers()
            if (Looper.myLooper() == Looper.getMainLooper()) {
                loadUrl("about:blank")
                stopLoading()
                handler?.run {
                    removeCallbacksAndMessages(null)
                }
                removeAllViews()
                (parent as ViewGroup?)?.removeView(this)
                setWebChromeClient(null)
                setWebViewClient(null)
                tag = null
                clearHistory()
                destroy()
            }
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (agentWeb.g == null) {
            val webView = agentWeb.b.d
            val interceptor = if (agentWeb.r != null) {
                agentWeb.r
            } else {
                val videoHelper = agentWeb.n
                if(videoHelper is w_2){
                    agentWeb.r = videoHelper as EventInterceptor
                    agentWeb.r
                }else{
                    null
                }
            }
            val newWrapper = a0.a(15, false)
            newWrapper.r_3 = webView
            newWrapper.s = interceptor
            agentWeb.g = newWrapper
        }
        val wrapper = agentWeb.g
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val mWebView = wrapper.r_3 as WebView?
            val eventInterceptor = wrapper.s as EventInterceptor?
            if (eventInterceptor != null && eventInterceptor.event()) {
                return true
            }
            if (mWebView != null && mWebView.canGoBack()) {
                mWebView.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
