// Stand-in for the Zendesk chat SDK's messaging engine (a chat service, not rebuilt).
package zendesk.chat;

import zendesk.messaging.Engine;

public class ChatEngine implements Engine {
    public static Engine engine() {
        return new ChatEngine();
    }
}
