package holdmodel;

import com.google.gson.annotations.SerializedName;

/**
 * One of the member's holds as the library's server lists them: the hold, the record it is for and
 * where it stands (WAITING, INFORMED, ...; holds.HoldStatus names them).
 */
public class Hold {

    @SerializedName("holdId")
    private String id;

    @SerializedName("recordId")
    private String recordId;

    @SerializedName("status")
    private String status;

    public String getId() {
        return id;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getStatus() {
        return status;
    }
}
