package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.HashMap;

import unnamed.FlowChain;
import unnamed.MethodCallHandler;
import unnamed.ShareLogger;

/**
 * Plain stand-in for the Flutter engine's activity, which can't be had here: it lets the app set a handler
 * on a named method channel, and routes a call that the Dart side sends on a channel to that handler.
 */
public class FlutterActivity extends Activity {
    private final HashMap<String, MethodCallHandler> channels = new HashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        configureFlutterEngine();
    }

    public void configureFlutterEngine() {
    }

    public final void setMethodCallHandler(String channel, MethodCallHandler handler) {
        channels.put(channel, handler);
    }

    public final void invokeMethod(String channel, FlowChain call, ShareLogger result) {
        channels.get(channel).handleMethodCall(call, result);
    }
}
