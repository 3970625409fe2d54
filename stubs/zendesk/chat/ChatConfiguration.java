// Stand-in for the Zendesk chat SDK's chat settings (a chat service, not rebuilt).
package zendesk.chat;

import zendesk.messaging.Configuration;

/**
 * Carries three chat switches fixed at build time; any switch whose builder method is never called
 * stays false.
 */
public class ChatConfiguration implements Configuration {
    public final boolean preChatFormEnabled;
    public final boolean offlineFormEnabled;
    public final boolean agentAvailabilityEnabled;

    private ChatConfiguration(Builder builder) {
        preChatFormEnabled = builder.preChatFormEnabled;
        offlineFormEnabled = builder.offlineFormEnabled;
        agentAvailabilityEnabled = builder.agentAvailabilityEnabled;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static class Builder {
        private boolean preChatFormEnabled;
        private boolean offlineFormEnabled;
        private boolean agentAvailabilityEnabled;

        public Builder withPreChatFormEnabled(boolean enabled) {
            preChatFormEnabled = enabled;
            return this;
        }

        public Builder withOfflineFormEnabled(boolean enabled) {
            offlineFormEnabled = enabled;
            return this;
        }

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            agentAvailabilityEnabled = enabled;
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
