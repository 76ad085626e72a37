/*
 * Defines an exception carrying a numeric code, a message, an optional data string and an optional
 * cause, plus a catalog of fixed error kinds. Codes in the 1500s cover handler, timeout,
 * disconnect, size and send failures; codes in the 1400s cover requests the destination or server
 * does not support.
 */
package app.rpc

data class RpcError(
    val code: Int,
    override val message: String,
    val data: String = "",
    override val cause: Throwable? = null
) : Exception(message) {
    companion object {}

    enum class ErrorKind(
        val code: Int,
        val message: String
    ) {
        APPLICATION_ERROR(1500, "Application error in method handler"),
        CONNECTION_TIMEOUT(1501, "Connection timeout"),
        RESPONSE_TIMEOUT(1502, "Response timeout"),
        RECIPIENT_DISCONNECTED(1503, "Recipient disconnected"),
        RESPONSE_PAYLOAD_TOO_LARGE(1504, "Response payload too large"),
        SEND_FAILED(1505, "Failed to send"),
        UNSUPPORTED_METHOD(1400, "Method not supported at destination"),
        RECIPIENT_NOT_FOUND(1401, "Recipient not found"),
        REQUEST_PAYLOAD_TOO_LARGE(1402, "Request payload too large"),
        UNSUPPORTED_SERVER(1403, "RPC not supported by server"),
        UNSUPPORTED_VERSION(1404, "Unsupported RPC version");

        fun create(
            data: String = "",
            cause: Throwable? = null
        ): RpcError {
            // Only data and cause vary per call; code and message always come from the constant,
            // so RESPONSE_TIMEOUT.create() yields code 1502.
            return RpcError(code, message, data, cause)
        }
    }
}
