// Stand-in for the Zendesk support SDK's request provider (a support service, not rebuilt): a request with a subject
// and a description is filed in memory and answered; one without is refused.
package zendesk.support;

import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;

public class RequestProvider {
    private final List<Request> requests = new ArrayList<>();

    public void createRequest(CreateRequest createRequest, ZendeskCallback<Request> callback) {
        if (isBlank(createRequest.getSubject()) || isBlank(createRequest.getDescription())) {
            if (callback != null) callback.onError(new ErrorResponse("subject and description are required"));
            return;
        }
        Request request = new Request(String.valueOf(requests.size() + 1), createRequest.getSubject(),
                createRequest.getDescription());
        requests.add(request);
        if (callback != null) callback.onSuccess(request);
    }

    public List<Request> getRequests() {
        return requests;
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
