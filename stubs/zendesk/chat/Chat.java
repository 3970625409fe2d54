// Stand-in for the Zendesk chat SDK (a chat service, not rebuilt): it keeps the account key and the visitor's tags.
package zendesk.chat;

import android.content.Context;

public enum Chat {
    INSTANCE;

    private String accountKey;
    private final Providers providers = new Providers();

    public void init(Context context, String accountKey) {
        this.accountKey = accountKey;
    }

    public String getAccountKey() {
        return accountKey;
    }

    public Providers providers() {
        return providers;
    }
}
