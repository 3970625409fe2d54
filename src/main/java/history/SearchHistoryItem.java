package history;

import java.util.Objects;

/**
 * One entry of the member's recent searches: the query as it was searched. Two entries with the
 * same query are the same entry, so searching again moves it to the top instead of repeating it.
 */
public class SearchHistoryItem {

    private final String query;

    public SearchHistoryItem(String query) {
        this.query = query == null ? "" : query;
    }

    public String getQuery() {
        return query;
    }

    /** The query as shown in the list: an exact-phrase search loses its surrounding quotes. */
    public String getLabel() {
        if (query.length() >= 2 && query.startsWith("\"") && query.endsWith("\"")) {
            return query.substring(1, query.length() - 1);
        }
        return query;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SearchHistoryItem)) return false;
        return query.equals(((SearchHistoryItem) other).query);
    }

    @Override
    public int hashCode() {
        return Objects.hash(query);
    }
}
