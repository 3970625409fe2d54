package details;

import java.util.List;

/**
 * One row of a record's details table: a label with either a plain value or a list of values that
 * each search the catalogue with the row's search key (such as "publisher:"), and an optional
 * description.
 */
public class DetailsRow {
    private String label;
    private String value;
    private List<String> values;
    private boolean searchable;
    private String searchKey;
    private String description;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * The values shown as links, each searched with the search key.
     */
    public List<String> getLinks() {
        return values;
    }

    public void setValues(List<String> values) {
        this.values = values;
    }

    public boolean isSearchable() {
        return searchable;
    }

    public void setSearchable(boolean searchable) {
        this.searchable = searchable;
    }

    /**
     * The search key (link type) the row's values are searched with.
     */
    public String getLinkType() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
