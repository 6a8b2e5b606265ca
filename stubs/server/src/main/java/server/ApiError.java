// Part of the stand-in backend (stubs/server): an error answer of the API.
package server;

/** Becomes {statusCode: 1, result: {errorCode, errorInfo}}; errorInfo is what the app toasts. */
public class ApiError extends Exception {
    public final String code;

    public ApiError(String info) {
        this("1", info);
    }

    public ApiError(String code, String info) {
        super(info);
        this.code = code;
    }
}
