/*
 * Room stores each field as a column of BookInfo, and the setters only assign the public fields;
 * one row per record holds that title's licence and download details.
 */
package localdb;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * What the device keeps of a downloaded title (table BookInfo): its format and size, the licence
 * that opens it, where it is downloaded from and when the loan expires.
 */
@Entity(tableName = "BookInfo")
public class ReadingState {

    /**
     * The table is keyed by record id, so a title has at most one row; the empty default keeps the
     * non-null key set before setRecordId runs.
     */
    @PrimaryKey
    @ColumnInfo(name = "record_id")
    @NonNull public String recordId = "";

    @ColumnInfo(name = "media_id")
    public String mediaId;

    @ColumnInfo(name = "format")
    public String format;

    @ColumnInfo(name = "author")
    public String author;

    @ColumnInfo(name = "language")
    public String language;

    /**
     * The field is named fileSize but the column is response_size, so raw queries must use the
     * column name.
     */
    @ColumnInfo(name = "response_size")
    public long fileSize;

    @ColumnInfo(name = "license_id")
    public String licenseId;

    @ColumnInfo(name = "license_key")
    public String licenseKey;

    @ColumnInfo(name = "download_url")
    public String downloadUrl;

    /**
     * This is a plain long that stays 0 until setExpirationTime is called.
     */
    @ColumnInfo(name = "expiration_time")
    public long expirationTime;

    @ColumnInfo(name = "original_image_url")
    public String originalImageUrl;

    public void setRecordId(@NonNull String recordId) {
        this.recordId = recordId;
    }

    public void setLicenseId(String licenseId) {
        this.licenseId = licenseId;
    }

    public void setLicenseKey(String licenseKey) {
        this.licenseKey = licenseKey;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setExpirationTime(long expirationTime) {
        this.expirationTime = expirationTime;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
