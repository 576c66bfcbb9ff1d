package unnamed;

/** The result of a method call, answered back to the Dart side. */
public interface ShareLogger {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
