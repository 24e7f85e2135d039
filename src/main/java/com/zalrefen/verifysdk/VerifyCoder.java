package com.zalrefen.verifysdk;

import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

public class VerifyCoder {
    private static VerifyCoder verifyCoder;
    private WebView webView;

    public interface VerifyListener {
        void onVerifySucc(String ticket, String randstr);

        void onVerifyFail();
    }

    public static VerifyCoder getVerifyCoder() {
        if(verifyCoder == null)
            verifyCoder = new VerifyCoder();
        return verifyCoder;
    }

    /**
     * Each call builds a new WebView, and release() destroys only the one from the latest call.
     */
    public WebView getWebView(Context context, String jsUrl, final VerifyListener listener) {
        webView = new WebView(context);
        webView.getSettings().setJavaScriptEnabled(true);
        // A page reaches only @JavascriptInterface methods, so this bridge hands them on.
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void onVerifySucc(String ticket, String randstr) {
                // Bridge methods run on a WebView background thread, not the main thread, so
                // listener callbacks arrive there too.
                listener.onVerifySucc(ticket, randstr);
            }

            @JavascriptInterface
            public void onVerifyFail() {
                listener.onVerifyFail();
            }
        }, "verify");
        // The script's URL as base gives the page the script's origin.
        webView.loadDataWithBaseURL(jsUrl, "<script src=\"" + jsUrl + "\"></script>", "text/html", "utf-8", null);
        return webView;
    }

    public void release() {
        if(webView != null)
            webView.destroy();
        // The next getVerifyCoder() makes a fresh coder.
        verifyCoder = null;
    }
}
