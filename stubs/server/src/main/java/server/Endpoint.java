// Part of the stand-in backend (stubs/server): one request handler.
package server;

/**
 * Answers one request. The returned object becomes the envelope's result (Gson, nulls left out);
 * for a GET it may be a Raw (bytes as they are) or null (404). Throwing ApiError answers
 * {statusCode: 1, result: {errorCode, errorInfo}}.
 */
@FunctionalInterface
public interface Endpoint {
    Object handle(Call call) throws ApiError;
}
