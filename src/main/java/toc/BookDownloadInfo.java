package toc;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.google.gson.Gson;

import domain.BookInfo;

/**
 * The checkout of a streamed audiobook kept on the device (table QuanerelLoan): the copy it is for,
 * its licence and the checkout itself (chapters, publisher data, licence request) as JSON.
 */
@Entity(tableName = "QuanerelLoan")
public class BookDownloadInfo {

    @PrimaryKey
    @ColumnInfo(name = "record_id")
    @NonNull public String recordId = "";

    @ColumnInfo(name = "license_id")
    public String licenseId;

    @ColumnInfo(name = "find_away_info")
    public String findAwayInfo;

    public void setRecordId(@NonNull String recordId) {
        this.recordId = recordId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setBookInfo(BookInfo bookInfo) {
        this.findAwayInfo = new Gson().toJson(bookInfo);
    }

    public BookInfo getBookInfo() {
        return findAwayInfo == null ? null : new Gson().fromJson(findAwayInfo, BookInfo.class);
    }
}
