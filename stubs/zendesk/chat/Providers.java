// Stand-in for the Zendesk chat SDK's providers (a chat service, not rebuilt).
package zendesk.chat;

public class Providers {
    private final ProfileProvider profileProvider = new ProfileProvider();

    public ProfileProvider profileProvider() {
        return profileProvider;
    }
}
