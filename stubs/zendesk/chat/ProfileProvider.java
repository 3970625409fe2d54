// Stand-in for the Zendesk chat SDK's visitor profile (a chat service, not rebuilt): tags are kept in memory.
package zendesk.chat;

import com.zendesk.service.ZendeskCallback;
import java.util.ArrayList;
import java.util.List;

public class ProfileProvider {
    private final List<String> visitorTags = new ArrayList<>();

    public void addVisitorTags(List<String> tags, ZendeskCallback<Void> callback) {
        for (String tag : tags) {
            if (!visitorTags.contains(tag)) visitorTags.add(tag);
        }
        if (callback != null) callback.onSuccess(null);
    }

    public List<String> getVisitorTags() {
        return visitorTags;
    }
}
