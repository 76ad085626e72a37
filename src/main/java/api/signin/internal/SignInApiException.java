/*
 * ApiClient subtype constructed from a single string argument.
 */
package api.signin.internal;

import googleapi.ApiClient;

public class SignInApiException extends ApiClient {
    public SignInApiException(String str) {
    }
}
