// Stand-in for the Zendesk SDK's callback type (the SDK is not served by any registry); only what the app calls.
package com.zendesk.service;

public interface ZendeskCallback<T> {
    void onSuccess(T result);

    void onError(ErrorResponse errorResponse);
}
