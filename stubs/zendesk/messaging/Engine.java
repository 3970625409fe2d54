// Stand-in for the Zendesk messaging SDK's engine type (a chat service, not rebuilt).
package zendesk.messaging;

public interface Engine {
}
