package unnamed;

/** Handler of method calls. */
public interface MethodCallHandler {
  /**
   * Handles a method call.
   *
   * @param call the details of the call.
   * @param result used to submit the result of the call back to the caller.
   */
  void handleMethodCall(FlowChain call, ShareLogger result);
}
