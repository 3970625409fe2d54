package registration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * What one sign-up form holds besides its rows' own text: the e-mail domains the library accepts,
 * the values a postal-code look-up fills into other rows (by row position), the choice made in
 * each row that other rows depend on, and whether a look-up is running. The listener (the form's
 * field list) is told of each change.
 */
public class RegisterData {

    public interface Listener {
        void onLoadingChanged(boolean loading);

        void onFieldValueChanged(int position, String value);

        void onSubSelectionChanged(int row, int key);
    }

    private final List<String> emailDomains = new ArrayList<>();
    private final Map<Integer, String> addressFields = new HashMap<>();
    private final Map<Integer, Integer> subSelections = new HashMap<>();
    private boolean loading;
    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public List<String> getEmailDomains() {
        return emailDomains;
    }

    public void setEmailDomains(List<String> domains) {
        emailDomains.clear();
        emailDomains.addAll(domains);
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (listener != null) {
            listener.onLoadingChanged(loading);
        }
    }

    /**
     * Stores a looked-up value for the row at position and has that row show it.
     */
    public void setAddressField(int position, String value) {
        addressFields.put(position, value);
        if (listener != null) {
            listener.onFieldValueChanged(position, value);
        }
    }

    public String getAddressField(int position) {
        return addressFields.get(position);
    }

    /**
     * Records that the row (one-based) at parentPosition chose the value key, so the rows that
     * depend on it offer that value's choices. row is the one-based row that reported it.
     */
    public void setSubSelection(int key, int parentPosition, int row) {
        subSelections.put(parentPosition, key);
        if (listener != null) {
            listener.onSubSelectionChanged(parentPosition, key);
        }
    }

    /**
     * The value chosen in the one-based row, or null when none was chosen.
     */
    public Integer getSubSelection(int row) {
        return subSelections.get(row);
    }

    /**
     * Forgets the looked-up values and choices, for a new form.
     */
    public void clear() {
        addressFields.clear();
        subSelections.clear();
        emailDomains.clear();
    }
}
