package com.just.agentweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

// Stand-in for com.just.agentweb.AgentWeb (not served): a WebView with JavaScript on, put into the
// given parent with a thin progress bar, that loads urls, html data and asset pages, hands JS objects
// on, shows the main-frame error view (a tap on it reloads), goes back in its history and follows the
// activity's lifecycle. The given chrome and view clients get the WebView's callbacks.
public final class AgentWeb {
    private final WebView webView;
    private final FrameLayout frame;

    private AgentWeb(Builder b) {
        webView = new WebView(b.activity);
        // Only JavaScript and DOM storage are switched on here, while AgentWeb's default settings
        // also change many other WebSettings.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        frame = new FrameLayout(b.activity);
        frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
        ProgressBar bar = b.indicator ? new ProgressBar(b.activity, null, android.R.attr.progressBarStyleHorizontal) : null;
        if (bar != null) frame.addView(bar, new FrameLayout.LayoutParams(-1, (int) (2 * b.activity.getResources().getDisplayMetrics().density)));
        View error = b.errorLayout != 0 ? LayoutInflater.from(b.activity).inflate(b.errorLayout, frame, false) : null;
        if (error != null) {
            error.setVisibility(View.GONE);
            frame.addView(error);
            View retry = b.errorClickId == -1 ? error : error.findViewById(b.errorClickId);
            if (retry != null) retry.setOnClickListener(v -> { error.setVisibility(View.GONE); webView.reload(); });
        }
        android.webkit.WebChromeClient chrome = b.chrome;
        // Only progress and title changes reach the given chrome client here, so its other
        // callbacks, such as file choosers or JavaScript dialogs, never run, while AgentWeb passes
        // them on.
        webView.setWebChromeClient(new android.webkit.WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (bar != null) {
                    bar.setProgress(newProgress);
                    bar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
                if (chrome != null) chrome.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (chrome != null) chrome.onReceivedTitle(view, title);
            }
        });
        android.webkit.WebViewClient client = b.client != null ? b.client : new android.webkit.WebViewClient();
        // Only page start, page finish and errors reach the given client here, so its
        // shouldOverrideUrlLoading and other callbacks never run, while AgentWeb passes them on.
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                client.onPageFinished(view, url);
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError err) {
                if (error != null && request.isForMainFrame()) error.setVisibility(View.VISIBLE);
                client.onReceivedError(view, request, err);
            }
        });
        b.parent.addView(frame, b.layoutParams);
    }

    public static AgentWebParentBuilder with(Activity activity) {
        return new AgentWebParentBuilder(activity);
    }

    public UrlLoader getUrlLoader() {
        return new UrlLoader();
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return new JsInterfaceHolder();
    }

    public WebLifeCycle getWebLifeCycle() {
        return new WebLifeCycle();
    }

    /** Goes one page back; false when the history has none. */
    public boolean back() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public boolean handleKeyEvent(int keyCode, KeyEvent event) {
        return keyCode == KeyEvent.KEYCODE_BACK && back();
    }

    public class UrlLoader {
        public void loadUrl(String url) {
            webView.loadUrl(url);
        }

        public void loadData(String data, String mimeType, String encoding) {
            webView.loadData(data, mimeType, encoding);
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            webView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public class WebLifeCycle {
        public void onPause() {
            webView.onPause();
            webView.pauseTimers();
        }

        public void onResume() {
            webView.onResume();
            webView.resumeTimers();
        }

        public void onDestroy() {
            webView.resumeTimers();
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.removeAllViews();
            ViewGroup parent = (ViewGroup) frame.getParent();
            if (parent != null) parent.removeView(frame);
            webView.destroy();
        }
    }

    public static final class AgentWebParentBuilder {
        private final Activity activity;

        AgentWebParentBuilder(Activity activity) {
            this.activity = activity;
        }

        public IndicatorBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            Builder b = new Builder();
            b.activity = activity;
            b.parent = parent;
            b.layoutParams = layoutParams;
            return new IndicatorBuilder(b);
        }
    }

    public static final class IndicatorBuilder {
        private final Builder b;

        IndicatorBuilder(Builder b) {
            this.b = b;
        }

        public Builder useDefaultIndicator() {
            b.indicator = true;
            return b;
        }
    }

    public static final class Builder {
        Activity activity;
        ViewGroup parent;
        ViewGroup.LayoutParams layoutParams;
        boolean indicator;
        android.webkit.WebChromeClient chrome;
        android.webkit.WebViewClient client;
        int errorLayout;
        int errorClickId = -1;

        public Builder setWebChromeClient(android.webkit.WebChromeClient chrome) {
            this.chrome = chrome;
            return this;
        }

        public Builder setWebViewClient(android.webkit.WebViewClient client) {
            this.client = client;
            return this;
        }

        public Builder setMainFrameErrorView(int layoutRes, int clickViewId) {
            errorLayout = layoutRes;
            errorClickId = clickViewId;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            return new PreAgentWeb(new AgentWeb(this));
        }
    }

    public static final class PreAgentWeb {
        private final AgentWeb agentWeb;

        PreAgentWeb(AgentWeb agentWeb) {
            this.agentWeb = agentWeb;
        }

        public PreAgentWeb ready() {
            return this;
        }

        public AgentWeb get() {
            return agentWeb;
        }

        public AgentWeb go(String url) {
            if (url != null && !url.isEmpty()) agentWeb.getUrlLoader().loadUrl(url);
            return agentWeb;
        }
    }
}
