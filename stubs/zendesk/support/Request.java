// Stand-in for the Zendesk support SDK's filed request (a support service, not rebuilt).
package zendesk.support;

public class Request {
    private final String id;
    private final String subject;
    private final String description;

    public Request(String id, String subject, String description) {
        this.id = id;
        this.subject = subject;
        this.description = description;
    }

    public String getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public String getDescription() {
        return description;
    }
}
