// Stand-in for the Zendesk messaging SDK's chat screen (a chat service, not rebuilt): no chat window opens; the
// builder keeps what the app asked for, so the app's code runs on.
package zendesk.messaging;

import android.content.Context;
import java.util.Arrays;
import java.util.List;

public class MessagingActivity {
    private static Builder lastShown;

    public static Builder builder() {
        return new Builder();
    }

    public static Builder getLastShown() {
        return lastShown;
    }

    public static class Builder {
        private List<Engine> engines;
        private List<Configuration> configurations;

        public Builder withEngines(Engine... engines) {
            this.engines = Arrays.asList(engines);
            return this;
        }

        public void show(Context context, Configuration... configurations) {
            this.configurations = Arrays.asList(configurations);
            lastShown = this;
        }

        public List<Engine> getEngines() {
            return engines;
        }

        public List<Configuration> getConfigurations() {
            return configurations;
        }
    }
}
