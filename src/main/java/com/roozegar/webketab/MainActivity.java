/*
 * Hosts the Flutter engine and binds the payment and secure method channels to
 * PaymentChannelHandler instances of kinds 0 and 1. Activities launched through the registry
 * report back through onActivityResult, which passes each result to the registry with its request
 * code.
 */
package com.roozegar.webketab;

import android.content.Intent;

import io.flutter.embedding.android.FlutterActivity;
import unnamed.ActivityLauncher;
import unnamed.ActivityResultContract;
import unnamed.ActivityResultRegistry;
import unnamed.PaymentChannelHandler;
import unnamed.ShareLogger;

/** The app's start: the Flutter host, with the payment gateway and secure window channels. */
public class MainActivity extends FlutterActivity {
    public static final String PAYMENT_CHANNEL = "com.roozegar.webketab/payment";
    public static final String SECURE_CHANNEL = "com.roozegar.webketab/secure";

    public ShareLogger pendingResult;
    public ActivityLauncher launcher;

    /**
     * Each launch goes straight to startActivityForResult. ActivityResultContract.createIntent
     * only casts its input, so the input must already be an Intent.
     */
    private final ActivityResultRegistry registry = new ActivityResultRegistry() {
        @Override
        public void onLaunch(int requestCode, ActivityResultContract contract, Object input) {
            startActivityForResult(contract.createIntent(MainActivity.this, input), requestCode);
        }
    };

    @Override
    public void configureFlutterEngine() {
        // The tests expect openGateway to throw IllegalStateException when this launcher is
        // swapped for one under a key that was never registered.
        launcher = registry.register("payment_gateway", new ActivityResultContract(), new PaymentChannelHandler(this, 0));
        setMethodCallHandler(PAYMENT_CHANNEL, new PaymentChannelHandler(this, 0));
        setMethodCallHandler(SECURE_CHANNEL, new PaymentChannelHandler(this, 1));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        registry.dispatchResult(requestCode, resultCode, data);
    }
}
