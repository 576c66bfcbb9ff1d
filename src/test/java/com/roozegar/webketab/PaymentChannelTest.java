/*
 * Tests the payment and secure channels end to end. Each test gets a freshly started MainActivity,
 * and the test checks the replies DartSide recorded.
 */
package com.roozegar.webketab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.ActivityLauncher;

@RunWith(RobolectricTestRunner.class)
public class PaymentChannelTest {
    /**
     * Two valid, non-blank arguments. openGateway rejects the call when either one is blank or the
     * arguments are null.
     */
    private static final Map<String, Object> GATEWAY = Map.of("gatewayUrl", "https://pay.test/start", "redirectPrefix", "app://done");

    /**
     * JUnit builds a new test instance for each test method, so no gateway state carries over
     * between tests.
     */
    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DartSide dart = new DartSide();

    @Test
    public void gatewayAnswersTheRedirectQueryAndBackAnswersNull() {
        // The expected reply maps the redirect URL's query into all four keys, with an empty
        // string for any key that is absent. A back press replies null.
        dart.openGateway(main, GATEWAY, "app://done?orderId=7&trans_id=T9&id_get=3");
        dart.openGateway(main, GATEWAY, null);
        assertEquals(Arrays.asList(Map.of("orderId", "7", "trans_id", "T9", "id_get", "3", "factorId", ""), null), dart.replies);
    }

    @Test
    public void refusesBlankArgumentsASecondOpenAndOtherMethods() {
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", Map.of("gatewayUrl", " ", "redirectPrefix", "app://done"));
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", null);
        // The first valid open adds no reply because its gateway stays open. The second valid open
        // is answered busy, so five calls produce only four replies.
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", GATEWAY);
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", GATEWAY);
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "pay", null);
        assertEquals(List.of("error invalid_args", "error invalid_args", "error busy", "not implemented"), dart.replies);
    }

    @Test
    public void aFailedLaunchLeavesTheGatewayFree() {
        // When launching under an unregistered key throws, the gateway must not stay marked busy:
        // the next openGateway still has to succeed.
        ActivityLauncher registered = main.launcher;
        main.launcher = new ActivityLauncher(registered.registry, "unregistered", registered.contract);
        assertThrows(IllegalStateException.class, () -> dart.call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", GATEWAY));
        main.launcher = registered;
        dart.openGateway(main, GATEWAY, "app://done?orderId=1");
        assertEquals(List.of(Map.of("orderId", "1", "trans_id", "", "id_get", "", "factorId", "")), dart.replies);
    }

    @Test
    public void setSecureSetsAndClearsTheFlag() {
        dart.call(main, MainActivity.SECURE_CHANNEL, "setSecure", true);
        boolean set = DartSide.isSecure(main);
        dart.call(main, MainActivity.SECURE_CHANNEL, "setSecure", false);
        // The expected replies show that setSecure answers success with null both when it sets the
        // flag and when it clears it.
        assertEquals(Arrays.asList(true, false, null, null), Arrays.asList(set, DartSide.isSecure(main), dart.replies.get(0), dart.replies.get(1)));
    }
}
