// Stand-in for the Zendesk support SDK (a support service, not rebuilt): requests are kept on this device.
package zendesk.support;

import zendesk.core.Zendesk;

public enum Support {
    INSTANCE;

    private ProviderStore providers;

    public void init(Zendesk zendesk) {
        if (zendesk.isInitialized() && providers == null) {
            providers = new ProviderStore();
        }
    }

    /** Null until init has been given an initialised Zendesk, as the SDK does. */
    public ProviderStore provider() {
        return providers;
    }
}
