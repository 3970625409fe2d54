/*
 * Common state of one listening span: part, chapter, start and end position, and a completion
 * stamp. Subclasses add the content key and decide through canExtendWith whether a new position
 * continues this span; end closes the span by stamping the time, screen state and path. Gson names
 * on the fields set the upload format.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

abstract class BaseListenedEvent {

    public static final String TABLE = "listenedEvents";

    private static final String TAG = "ListenedEvent";

    /**
     * transient keeps the database row id out of Gson output.
     */
    transient Integer id;

    @SerializedName("part_number")
    public Integer mPartNumber;

    @SerializedName("chapter_number")
    public Integer mChapterNumber;

    @SerializedName("start_position")
    public Long mStartPosition;

    @SerializedName("end_position")
    public Long mEndPosition;

    @SerializedName("timestamp")
    public String mTimestamp;

    @SerializedName("path_to_ear")
    public String mPathToEar;

    @SerializedName("screen_state")
    public String mScreenState;

    public BaseListenedEvent() {
    }

    abstract boolean canExtendWith(String contentId, int partNumber, int chapterNumber, long pos);

    /**
     * A new span starts with its end equal to its start, so it covers no playback yet.
     */
    BaseListenedEvent(int partNumber, int chapterNumber, long startPos) {
        mPartNumber = partNumber;
        mChapterNumber = chapterNumber;
        mStartPosition = startPos;
        mEndPosition = startPos;
    }

    void end(String pathToEar, String screenState) {
        // A new formatter on each call avoids sharing a SimpleDateFormat, which is not
        // thread-safe. The time is written in UTC with no zone suffix.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        df.setTimeZone(TimeZone.getTimeZone("UTC"));
        mTimestamp = df.format(new Date());
        mScreenState = screenState;
        mPathToEar = pathToEar;
    }


}
