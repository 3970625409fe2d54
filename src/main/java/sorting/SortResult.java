package sorting;

import java.util.List;

import velvitro.reader.search.model.dao.SearchFilter;

/**
 * A sort choice of the search filters: the facet key it applies to and the filter values under it.
 */
public class SortResult {
    private String key;
    private List<SearchFilter> values;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<SearchFilter> getValues() {
        return values;
    }

    public void setValues(List<SearchFilter> values) {
        this.values = values;
    }
}
