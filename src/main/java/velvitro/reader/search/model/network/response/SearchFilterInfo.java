/*
 * Holds one search filter entry that Gson reads from a response: a label, a format, a filter
 * string and a record id, each returned as stored.
 */
package velvitro.reader.search.model.network.response;

import com.google.gson.annotations.SerializedName;

public class SearchFilterInfo {

    @SerializedName("label")
    String label = "";

    /**
     * This is the only field with no empty-string default, so it is null when the key is missing.
     */
    @SerializedName("format")
    String format;

    @SerializedName("filter")
    String filter = "";

    @SerializedName("recordId")
    String recordId = "";

    public String getFilter() {
        return filter;
    }

    public String getFormat() {
        return format;
    }

    public String getLabel() {
        return label;
    }

    public String getRecordId() {
        return recordId;
    }

}
