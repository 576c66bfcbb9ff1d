package com.roozegar.webketab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PaymentChannelTest {
    private static final Map<String, Object> GATEWAY = Map.of("gatewayUrl", "https://pay.test/start", "redirectPrefix", "app://done");

    private final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final DartSide dart = new DartSide();

    @Test
    public void gatewayAnswersTheRedirectQuery() {
        dart.openGateway(main, GATEWAY, "app://done?orderId=7&trans_id=T9&id_get=3");
        assertEquals(List.of(Map.of("orderId", "7", "trans_id", "T9", "id_get", "3", "factorId", "")), dart.replies);
    }

    @Test
    public void backAnswersNullAndFreesTheGateway() {
        dart.openGateway(main, GATEWAY, null);
        dart.openGateway(main, GATEWAY, "app://done?orderId=8&trans_id=T1&id_get=4&factorId=F2");
        assertEquals(Arrays.asList(null, Map.of("orderId", "8", "trans_id", "T1", "id_get", "4", "factorId", "F2")), dart.replies);
    }

    @Test
    public void refusesBlankArgumentsASecondOpenAndOtherMethods() {
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", Map.of("gatewayUrl", " ", "redirectPrefix", "app://done"));
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", null);
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", GATEWAY);
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "openGateway", GATEWAY);
        dart.call(main, MainActivity.PAYMENT_CHANNEL, "pay", null);
        assertEquals(List.of("error invalid_args", "error invalid_args", "error busy", "not implemented"), dart.replies);
    }

    @Test
    public void setSecureSetsAndClearsTheFlag() {
        dart.call(main, MainActivity.SECURE_CHANNEL, "setSecure", true);
        assertTrue(DartSide.isSecure(main));
        dart.call(main, MainActivity.SECURE_CHANNEL, "setSecure", false);
        assertFalse(DartSide.isSecure(main));
        assertEquals(Arrays.asList(null, null), dart.replies);
    }
}
