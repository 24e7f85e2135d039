/*
 * Shows a verification page in a full-window WebView built by the shared VerifyCoder from the
 * "jsurl" intent extra. The listener hands the outcome back to the caller with setResult:
 * RESULT_OK with both strings, or RESULT_CANCELED.
 */
package com.zalrefen.verifysdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;

public class VerifyActivity extends Activity {
    /**
     * Passed to VerifyCoder. Each callback sets the result the caller reads in onActivityResult,
     * then finishes the activity.
     */
    private VerifyCoder.VerifyListener listener = new VerifyCoder.VerifyListener() {
        public void onVerifySucc(String ticket, String randstr) {
            Intent intent = new Intent();
            intent.putExtra("ticket", ticket);
            intent.putExtra("randstr", randstr);
            setResult(RESULT_OK, intent);
            finish();
        }

        public void onVerifyFail() {
            setResult(RESULT_CANCELED);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        String jsUrl = getIntent().getStringExtra("jsurl");
        // finish() only marks the activity, so return before a page is built for no script.
        if(jsUrl == null) {
            finish();
            return;
        }

        WebView webView = VerifyCoder.getVerifyCoder().getWebView(this, jsUrl, listener);
        webView.requestFocus();
        webView.forceLayout();
        setContentView(webView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This runs on every destroy, including after either callback calls finish().
        VerifyCoder.getVerifyCoder().release();
    }

}
