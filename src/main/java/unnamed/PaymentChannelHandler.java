/*
 * Handles one method-channel call type per instance: mode 1 answers "setSecure", and every other
 * mode answers "openGateway". openGateway validates its arguments, rejects a second request while
 * one is pending, parks the caller's result in activity.pendingResult, and launches
 * PaymentGatewayActivity through the activity's registered launcher. When the activity returns,
 * onActivityResult takes and clears that pending result, then answers it with a map of four
 * callback query parameters or with null. Because activity.pendingResult is shared state, only one
 * gateway request can be outstanding at a time.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Pair;

import com.roozegar.webketab.MainActivity;
import com.roozegar.webketab.PaymentGatewayActivity;

import kotlin.collections.MapsKt;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Handles method channel calls for the payment gateway and the secure window flag.
 * Launches the gateway activity and reports its result back to the caller.
 */
public final class PaymentChannelHandler implements MethodCallHandler, ResultCallback {

    /**
     * 1 selects the setSecure handling; any other value, including 0, selects the gateway handling
     * in the default branch.
     */
    public final int mode;
    public final MainActivity activity;

    public PaymentChannelHandler(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void handleMethodCall(FlowChain call, ShareLogger result) {
        switch (mode) {
            default:
                if (call.method.equals("openGateway")) {
                    String gatewayUrl = (String) call.argument("gatewayUrl");
                    String redirectPrefix = (String) call.argument("redirectPrefix");

                    // Both arguments must be present and non-blank. For example, a redirectPrefix
                    // of "  " is rejected with invalid_args before any state changes.
                    if (gatewayUrl == null || StringUtils.isBlank(gatewayUrl)
                            || redirectPrefix == null || StringUtils.isBlank(redirectPrefix)) {
                        result.error("invalid_args", "Missing gateway arguments", null);
                        return;
                    }

                    // A non-null pending result means an earlier launch has not delivered its
                    // result yet. The new caller gets "busy" so the earlier caller's result is not
                    // overwritten.
                    if (activity.pendingResult != null) {
                        result.error("busy", "Payment gateway already open", null);
                        return;
                    }

                    // The result is stored before launching so that onActivityResult can answer
                    // it. Each failure path below clears it again; otherwise every later call
                    // would be refused as busy.
                    activity.pendingResult = result;

                    Intent intent = new Intent(activity, PaymentGatewayActivity.class);
                    intent.putExtra("gatewayUrl", gatewayUrl);
                    intent.putExtra("redirectPrefix", redirectPrefix);

                    // Launch the gateway through the registered result launcher.
                    ActivityLauncher launcher = activity.launcher;
                    ActivityResultRegistry registry = launcher.registry;
                    ArrayList launchedKeys = registry.launchedKeys;
                    String key = launcher.key;
                    // A request code exists only if the launcher's key was registered with this
                    // registry beforehand.
                    Object requestCode = registry.keyToRequestCode.get(key);
                    ActivityResultContract contract = launcher.contract;
                    // pendingResult is cleared before throwing, so the failed launch does not
                    // leave the handler stuck in the busy state.
                    if (requestCode == null) {
                        String message = "Attempting to launch an unregistered ActivityResultLauncher with contract "
                                + contract + " and input " + intent
                                + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                        activity.pendingResult = null;
                        throw new IllegalStateException(message);
                    }
                    int requestCodeValue = ((Number) requestCode).intValue();
                    // The key is marked as launched before onLaunch runs. If onLaunch throws, the
                    // key is removed and pendingResult is cleared before the exception is
                    // rethrown, so both pieces of state return to how they were before the call.
                    launchedKeys.add(key);
                    try {
                        registry.onLaunch(requestCodeValue, contract, intent);
                    } catch (Exception e) {
                        launchedKeys.remove(key);
                        activity.pendingResult = null;
                        throw e;
                    }

                } else {
                    result.notImplemented();
                }

                break;
            case 1:
                if (call.method.equals("setSecure")) {
                    Boolean enabled = null;

                    // Any argument that is not a Boolean, including null, leaves enabled null and
                    // therefore counts as false.
                    if (call.arguments instanceof Boolean) {
                        enabled = (Boolean) call.arguments;
                    }

                    boolean value = enabled != null && enabled;
                    // The flag change is posted to the UI thread, and success is reported at once
                    // without waiting for the change to run.
                    activity.runOnUiThread(new SecureFlagSetter(activity, value));
                    result.success(null);
                } else {
                    result.notImplemented();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(Object output) {
        ActivityResult result = (ActivityResult) output;
        ShareLogger pendingResult = activity.pendingResult;
        // The field is cleared before the null check, so any result, even one with no waiting
        // caller, frees the handler for the next openGateway call.
        activity.pendingResult = null;
        Map response = null;

        if (pendingResult == null) {
            return;
        }

        // Only RESULT_OK together with a non-blank callbackUrl produces a map. A cancelled or
        // empty result still answers success(null) and not an error.
        if (result.resultCode == Activity.RESULT_OK) {
            String callback = result.data == null
                    ? null
                    : result.data.getStringExtra("callbackUrl");

            if (callback != null && !StringUtils.isBlank(callback)) {
                Uri uri = Uri.parse(callback);
                String orderId = uri.getQueryParameter("orderId");
                // A missing query parameter becomes "". For example, a callback ending in
                // "?orderId=7&trans_id=9" yields orderId=7, trans_id=9, id_get="" and factorId="".
                Pair orderIdPair = new Pair("orderId", orderId == null ? "" : orderId);
                String transId = uri.getQueryParameter("trans_id");
                Pair transIdPair = new Pair("trans_id", transId == null ? "" : transId);
                String idGet = uri.getQueryParameter("id_get");
                Pair idGetPair = new Pair("id_get", idGet == null ? "" : idGet);
                String factorId = uri.getQueryParameter("factorId");
                Pair[] pairs = {orderIdPair, transIdPair, idGetPair,
                        new Pair("factorId", factorId != null ? factorId : "")};
                // LinkedHashMap keeps the insertion order orderId, trans_id, id_get, factorId, and
                // mapCapacity sizes the map for the four entries.
                response = new LinkedHashMap<>(MapsKt.mapCapacity(pairs.length));
                for (int i = 0; i < pairs.length; i++) {
                    Pair pair = pairs[i];
                    response.put(pair.first, pair.second);
                }
            }
        }

        pendingResult.success(response);
    }

}
