/*
 * Activity that hosts an AgentWeb view, configured by a parcelable WebConfig passed under the
 * "config" extra. The companion start methods build that config and launch from the top activity.
 * initObj reads it back, then initView sets the title and builds the web view, which loads content
 * by type. Lifecycle and key events are forwarded to AgentWeb, and the left action-bar button goes
 * back in web history before finishing.
 */
package com.weltetra.wslib.ui

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.ActivityUtils
import android.content.Intent
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.FrameLayout
import com.weltetra.wslib.databinding.ActAgentwebBinding
import com.weltetra.wslib.net.Logs
import com.weltetra.wslib.net.NetConfig
import com.weltetra.wslib.widget.WActionBar
import com.freeclick.yangfan.R
import com.just.agentweb.AgentWeb
import com.just.agentweb.WebChromeClient
import com.just.agentweb.WebViewClient
import kotlinx.parcelize.Parcelize
import java.util.Locale

class AgentwebAct : BaseActivity<ActAgentwebBinding>() {

    /**
     * type picks the loading path in initWeb: URL resolves url through the getter, DATA loads data
     * as HTML, and ASSETS loads url as given. A null title lets the page title fill the bar.
     */
    @Parcelize
    data class WebConfig(val url: String, var title: String?, var type: Int, var data: String? = null) : Parcelable

    companion object {
               fun start(url:String) {
                   start(WebBuilder.url(url).type(WebBuilder.URL).build())
            }
        fun start(title:String,url:String) {
            start(WebBuilder.url(url).title(title).type(WebBuilder.URL).build())
        }
           fun start(config: WebConfig) {
               val intent = Intent(ActivityUtils.getTopActivity(), AgentwebAct::class.java)
               intent.putExtra("config", config)
            ActivityUtils.startActivity(intent)
           }

        /**
         * Finishes the activity only when the web view has no history left to go back to.
         */
        private fun handleBackClick(act: AgentwebAct, view: View){
            if (!act.agentWeb.back()) {
                act.finish()
            }
        }
    }

    private var webConfig: WebConfig? = null
    /**
     * A url that does not start with "http" in any letter case gets the NetConfig base prepended,
     * so "page/a" becomes the base plus "page/a"; absolute URLs pass through unchanged.
     */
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

    private lateinit var agentWeb: AgentWeb
    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView, title: String) {
            super.onReceivedTitle(view, title)
            // The page title is shown only when the config gave none and the received title is not
            // a substring of "tt" or "HH". Padding of 40dp is then added on both sides.
            if (StringUtils.isEmpty(webConfig?.title)&&!"tt".contains(title)&&!"HH".contains(title)) {
                viewBind.actionBar.setTitle(title)
                viewBind.actionBar.titleTv?.setPadding(SizeUtils.dp2px(40.0f), 0, SizeUtils.dp2px(40.0f), 0)
            }
        }
    }
    private val mWebViewClient: WebViewClient = object : WebViewClient() {}

    override fun initObj() {
        // webConfig stays null if the extra is absent, and then no type branch in initWeb matches,
        // so nothing loads.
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
        val webContent = viewBind.webContent
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(webContent, params)
            .useDefaultIndicator()
            .setWebChromeClient(mWebChromeClient)
            .setWebViewClient(mWebViewClient)
            .setMainFrameErrorView(R.layout.agentweb_error_page, -1)
            .createAgentWeb()
            .ready()
            .get()
        when(webConfig?.type){
            WebBuilder.URL->{
                agentWeb.urlLoader.loadUrl(url)
            }
            WebBuilder.DATA->{
                val data = webConfig?.data ?: ""
                agentWeb.urlLoader.loadData(data, "text/html", "utf-8")
            }
            WebBuilder.ASSETS->{
                agentWeb.urlLoader.loadUrl(webConfig?.url)
            }
        }

        val androidInterface = AndroidInterface(this)
        // Exposes an AndroidInterface to page scripts under the name "obj".
        agentWeb.jsInterfaceHolder.addJavaObject("obj", androidInterface)
    }

    override fun onPause() {
        // Forwarding before super keeps the WebView paused, resumed and destroyed together with
        // the activity.
        agentWeb.webLifeCycle.onPause()
        super.onPause()
    }

    override fun onResume() {
        agentWeb.webLifeCycle.onResume()
        super.onResume()
    }

    override fun onDestroy() {
        agentWeb.webLifeCycle.onDestroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Key events that AgentWeb consumes stop here; all others go to the activity.
        if (agentWeb.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
