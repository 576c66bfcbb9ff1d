/*
 * Stands in for the Flutter side by calling MainActivity's channel handlers directly and acting as
 * the result object for every call. openGateway then completes the launched gateway activity by
 * hand and hands its result back to MainActivity. A test can then read the replies in order.
 */
package com.roozegar.webketab;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import unnamed.FlowChain;
import unnamed.ShareLogger;

/** Plays the Dart side of the app's method channels against MainActivity, recording each reply. */
public final class DartSide implements ShareLogger {
    /**
     * Each reply is appended in arrival order, so tests can compare the whole list at once.
     */
    public final List<Object> replies = new ArrayList<>();

    @Override
    public void success(Object result) {
        replies.add(result);
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        // Only the error code is kept; the message and details are dropped.
        replies.add("error " + errorCode);
    }

    @Override
    public void notImplemented() {
        replies.add("not implemented");
    }

    public void call(MainActivity main, String channel, String method, Object arguments) {
        main.invokeMethod(channel, new FlowChain(method, arguments), this);
    }

    public static boolean isSecure(MainActivity main) {
        return (main.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
    }

    /**
     * Acts out a full gateway visit. It takes the intent MainActivity started for a result and
     * builds PaymentGatewayActivity from it. It finds the WebView as the first child of the
     * content view. Then it either hands reachedUrl to the WebViewClient or presses back when
     * reachedUrl is null. Last, it returns the gateway's result code and intent to MainActivity.
     */
    public void openGateway(MainActivity main, Map<String, Object> arguments, String reachedUrl) {
        call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", arguments);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        PaymentGatewayActivity gateway = Robolectric.buildActivity(PaymentGatewayActivity.class, started.intent).setup().get();
        WebView webView = (WebView) ((ViewGroup) gateway.findViewById(android.R.id.content)).getChildAt(0);
        if (reachedUrl != null) {
            shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, reachedUrl);
        } else {
            gateway.onBackPressed();
        }
        shadowOf(main).receiveResult(started.intent, shadowOf(gateway).getResultCode(), shadowOf(gateway).getResultIntent());
    }
}
