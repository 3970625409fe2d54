package velvitro.reader.search.model.network.response;

/**
 * Filter description from the server; every field but format defaults to an empty string, so only
 * getFormat can return null.
 */
public class SearchFilterInfo {

    @json.SerializedName("label")
    String label = "";

    @json.SerializedName("format")
    String format;

    @json.SerializedName("filter")
    String filter = "";

    @json.SerializedName("recordId")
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
