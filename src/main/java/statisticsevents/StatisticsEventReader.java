/*
 * A Room entity storing one session per row in table StatisticsEventReader, keyed by session_id.
 * Each public field maps to the column named in its annotation. Dates are stored as strings and
 * progress as a float, with no conversion here.
 */
package statisticsevents;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A reading, listening or viewing session kept on the device until the statistics service takes
 * it (table StatisticsEventReader), one row per session.
 */
@Entity(tableName = "StatisticsEventReader")
public class StatisticsEventReader {

    /**
     * As the primary key, session_id lets a session occupy only one row; a second row with the
     * same id conflicts with the first.
     */
    @PrimaryKey
    @ColumnInfo(name = "session_id")
    @NonNull public String sessionId = "";

    @ColumnInfo(name = "user_id")
    public String userId;

    @ColumnInfo(name = "device")
    public String device;

    @ColumnInfo(name = "app_name")
    public String appName;

    @ColumnInfo(name = "app_version")
    public String appVersion;

    @ColumnInfo(name = "os_version")
    public String osVersion;

    @ColumnInfo(name = "checkout_id")
    public String checkoutId;

    @ColumnInfo(name = "pages")
    public int pages;

    @ColumnInfo(name = "progress")
    public float progress;

    @ColumnInfo(name = "start_date")
    public String startDate;

    @ColumnInfo(name = "end_date")
    public String endDate;

    @ColumnInfo(name = "extra_data")
    public String extraData;

    @ColumnInfo(name = "chapter")
    public String chapter;

    @ColumnInfo(name = "is_audio")
    public boolean isAudio;

    @ColumnInfo(name = "is_video")
    public boolean isVideo;
}
