/*
 * A WebView subclass that applies one set of settings from every constructor and reports scroll
 * movement to an optional listener. initSettings installs a WebViewClient that loads links in
 * place, enables JavaScript and DOM storage, and tags the user agent. onScrollChanged forwards
 * each change as a delta to the callback that setOnScrollChangedCallback stored last.
 */
package com.app.chuanghehui.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.orhanobut.logger.Logger;

public class HTML5WebView extends WebView {
    /**
     * Both dimensions are -1, the value of MATCH_PARENT.
     */
    static final FrameLayout.LayoutParams fullScreenParams = new FrameLayout.LayoutParams(-1, -1);
    private OnScrollChangedCallback scrollCallback;

    public HTML5WebView(Context context) {
        super(context);
        this.initSettings(context);
    }

    private void initSettings(Context context) {
        this.setWebViewClient(new HTML5WebView.UrlOverrideWebViewClient());

        WebSettings settings = this.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setSupportZoom(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setDisplayZoomControls(true);
        settings.setBuiltInZoomControls(false);
        settings.setLoadWithOverviewMode(true);
        // Appends to the default agent rather than replacing it, so servers see the stock string
        // followed by this suffix.
        settings.setUserAgentString(settings.getUserAgentString() + "-ANDROID-CHH-APP");
        Logger.d("getUserAgentString======" + settings.getUserAgentString(), new Object[0]);
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return this.scrollCallback;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if(this.scrollCallback != null) {
            this.scrollCallback.onScrolled(left - oldLeft, top - oldTop);
        }

    }

    /**
     * Passing null stops the notifications; a later call replaces the earlier callback.
     */
    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.scrollCallback = callback;
    }

    public HTML5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initSettings(context);
    }

    public HTML5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initSettings(context);
    }

    public interface OnScrollChangedCallback {
        void onScrolled(int dx, int dy);
    }

    // Keeps every navigation inside this view instead of handing it to another app
    private class UrlOverrideWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return false;
        }
    }
}
