// Stand-in for the Zendesk core SDK's identity type (a support service, not rebuilt).
package zendesk.core;

public interface Identity {
}
