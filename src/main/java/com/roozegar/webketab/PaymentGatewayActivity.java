/*
 * Shows a payment page in a WebView with JavaScript on and checks each navigation. The first URL
 * that starts with the intent's redirect prefix is returned as the callbackUrl extra with
 * RESULT_OK, and the activity closes.
 */
package com.roozegar.webketab;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** The payment gateway page; finishes with the URL that reaches the redirect prefix. */
public class PaymentGatewayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String redirectPrefix = getIntent().getStringExtra("redirectPrefix");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every other URL itself, so the page stays
                // open until the prefix is reached.
                if (!url.startsWith(redirectPrefix)) {
                    return false;
                }
                setResult(RESULT_OK, new Intent().putExtra("callbackUrl", url));
                finish();
                // Returning true keeps the WebView from loading the redirect URL.
                return true;
            }
        });
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("gatewayUrl"));
    }
}
