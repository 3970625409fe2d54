/*
 * Gson fills this class from a search response with the total count, the facet groups, the records
 * and the record ids.
 */
package velvitro.reader.search.model.network.response;

import com.google.gson.annotations.SerializedName;

import network.RecordResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SearchResponse {

    @SerializedName("total")
    int total = 0;

    @SerializedName("facets")
    FacetGroup[] facets;

    @SerializedName("records")
    RecordResponse[] records;

    @SerializedName("recordIds")
    Integer[] recordIds;

    /**
     * Each list getter returns a new empty ArrayList when its array is null, so callers never need
     * a null check. Otherwise it returns a fixed-size list backed by the array, which cannot be
     * added to or removed from.
     */
    public List<FacetGroup> getFacets() {
        return facets == null ? new ArrayList<>() : Arrays.asList(facets);
    }

    public List<Integer> getRecordIds() {
        return recordIds == null ? new ArrayList<>() : Arrays.asList(recordIds);
    }

    public List<RecordResponse> getRecords() {
        return records == null ? new ArrayList<>() : Arrays.asList(records);
    }

    public int getTotal() {
        return total;
    }
}
