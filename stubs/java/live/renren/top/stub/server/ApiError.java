/*
 * Part of the backend stand-in server (stubs/, not the app): a business error. The server answers it
 * with HTTP 200 and the envelope {"code": code, "message": message}, as the app's backend does.
 */
package live.renren.top.stub.server;

final class ApiError extends RuntimeException {
    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
