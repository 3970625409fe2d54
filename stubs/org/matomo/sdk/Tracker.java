// Stand-in for the Matomo analytics SDK's tracker (an analytics service, not rebuilt): it keeps what is tracked.
package org.matomo.sdk;

import java.util.ArrayList;
import java.util.List;

public class Tracker {
    private final String apiUrl;
    private final int siteId;
    private final List<String> tracked = new ArrayList<>();
    private String userId;

    Tracker(String apiUrl, int siteId) {
        this.apiUrl = apiUrl;
        this.siteId = siteId;
    }

    public String getApiUrl() {
        return apiUrl;
    }

    public int getSiteId() {
        return siteId;
    }

    public Tracker setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    /** Keeps one tracked hit, as the SDK would queue it for the site. */
    public void track(String hit) {
        tracked.add(hit);
    }

    public List<String> getTracked() {
        return tracked;
    }
}
