// Stand-in for the Zendesk SDK's error response (the SDK is not served by any registry); only what the app calls.
package com.zendesk.service;

public class ErrorResponse {
    private final String responseBody;

    public ErrorResponse(String responseBody) {
        this.responseBody = responseBody;
    }

    public String getResponseBody() {
        return responseBody;
    }
}
