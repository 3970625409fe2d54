// Stand-in for the Zendesk support SDK's provider store (a support service, not rebuilt).
package zendesk.support;

public class ProviderStore {
    private final RequestProvider requestProvider = new RequestProvider();

    public RequestProvider requestProvider() {
        return requestProvider;
    }
}
