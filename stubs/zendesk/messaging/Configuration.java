// Stand-in for the Zendesk messaging SDK's configuration type (a chat service, not rebuilt).
package zendesk.messaging;

public interface Configuration {
}
