package yt;

import java.util.ArrayList;
import java.util.List;

import holdmodel.Hold;

/**
 * The member's holds as last loaded from the server, kept for the app (one instance): which
 * records the member holds, and how each hold stands.
 */
public class HoldRepository {

    private final List<Hold> holds = new ArrayList<>();

    /** Keeps [loaded] in place of the holds kept before. */
    public synchronized void setHolds(List<Hold> loaded) {
        holds.clear();
        holds.addAll(loaded);
    }

    /** The member's hold of the record [recordId], or null when the member holds none. */
    public synchronized Hold findHold(String recordId) {
        for (Hold hold : holds) {
            if (recordId != null && recordId.equals(hold.getRecordId())) return hold;
        }
        return null;
    }
}
