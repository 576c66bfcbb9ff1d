/*
 * Runs the whole app under Robolectric from the command line. It sends setSecure, prints the reply
 * and the window flag, and then drives one payment gateway round trip. The system properties
 * secure, gatewayUrl, redirectPrefix and redirectUrl can override each input.
 */
package com.roozegar.webketab;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app under Robolectric and sends it the Dart side's setSecure and openGateway calls. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DartSide dart = new DartSide();
        // Boolean.valueOf yields true only for "true", in any letter case, so any other value of
        // the property turns the flag off.
        dart.call(main, MainActivity.SECURE_CHANNEL, "setSecure", Boolean.valueOf(System.getProperty("secure", "true")));
        System.out.println("setSecure answered: " + dart.replies + "; window secure: " + DartSide.isSecure(main));
        // The reply list is cleared so that the next print shows only the reply to openGateway.
        dart.replies.clear();
        // getProperty with a default never returns null, so this run always feeds a redirect URL
        // and never takes the back-press path.
        dart.openGateway(main, Map.of(
                "gatewayUrl", System.getProperty("gatewayUrl", "https://gateway.example/pay?amount=25000"),
                "redirectPrefix", System.getProperty("redirectPrefix", "webketab://payment/callback")),
                System.getProperty("redirectUrl", "webketab://payment/callback?orderId=1001&trans_id=T-77&id_get=5&factorId=F-12"));
        System.out.println("openGateway answered: " + dart.replies);
    }
}
