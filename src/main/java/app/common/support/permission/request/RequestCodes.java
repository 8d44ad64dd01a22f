package app.common.support.permission.request;

/**
 * Request codes of the runtime permission requests.
 */
public final class RequestCodes {

    /** The storage permission request. */
    public static final int STORAGE = 1;

    /**
     * Not instantiable; the class only holds request code constants.
     */
    private RequestCodes() {
    }
}
