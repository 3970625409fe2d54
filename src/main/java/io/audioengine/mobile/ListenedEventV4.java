/*
 * One listening span keyed by a playlist token and carrying the playback speed. It is stored in
 * its own listenedEventsv4 table and sent through Gson under snake_case names. MAPPER reads a row
 * by column name, the Builder writes the same names into ContentValues, canExtendWith applies the
 * continuation rule, and the three-argument end closes the span and also records the speed.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

import static io.audioengine.mobile.ListeningDb.getFloat;
import static io.audioengine.mobile.ListeningDb.getInt;
import static io.audioengine.mobile.ListeningDb.getLong;
import static io.audioengine.mobile.ListeningDb.getString;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

/**
 * Do not obfuscate!
 */
class ListenedEventV4 extends BaseListenedEvent {

    /**
     * A separate table, so these rows never mix with the V3 rows.
     */
    static final String TABLE = "listenedEventsv4";

    static final String EVENT_LIST_QUERY = "SELECT * FROM " + TABLE;

    @SerializedName("playlist_token")
    String mPlaylistToken;

    @SerializedName("speed_control")
    Float mSpeedControl;

    @Override
    boolean canExtendWith(String playlistToken, int partNumber, int chapterNumber, long startPos) {
        // Same continuation rule as V3, keyed by token. Example: with end 50, a start of 50, 51 or
        // 52 extends the span, but 53 does not. equals is called on the argument, so a null
        // argument throws NullPointerException, while a null stored token simply fails the match.
        return playlistToken.equals(mPlaylistToken) &&
                mPartNumber == partNumber &&
                mChapterNumber == chapterNumber &&
                (mEndPosition == startPos - 1 || mEndPosition == startPos - 2 || mEndPosition == startPos);
    }

    static final Func1<Cursor, ListenedEventV4> MAPPER = new Func1<Cursor, ListenedEventV4>() {
        @Override
        public ListenedEventV4 call(Cursor cursor) {
            ListenedEventV4 event = new ListenedEventV4();
            event.id = getInt(cursor, "id");
            event.mPlaylistToken = getString(cursor, "playlistToken");
            event.mPartNumber = getInt(cursor, "partNumber");
            event.mChapterNumber = getInt(cursor, "chapterNumber");
            event.mStartPosition = getLong(cursor, "startPosition");
            event.mEndPosition = getLong(cursor, "endPosition");
            event.mTimestamp = getString(cursor, "timestamp");
            event.mPathToEar = getString(cursor, "pathToEar");
            event.mScreenState = getString(cursor, "screenState");
            // getFloat returns a primitive that is boxed here, so mSpeedControl is never null
            // after mapping.
            event.mSpeedControl = getFloat(cursor, "speedControl");
            return event;
        }
    };

    ListenedEventV4() {
    }

    /**
     * Fills the base stamp first, then adds the speed that was in effect when the span closed.
     */
    void end(String pathToEar, String screenState, Float speedControl) {
        super.end(pathToEar, screenState);
        this.mSpeedControl = speedControl;
    }

    ListenedEventV4(String playlistToken, int partNumber, int chapterNumber, long startPos) {
        super(partNumber, chapterNumber, startPos);
        this.mPlaylistToken = playlistToken;
    }

    @Override
    public String toString() {
        // Shows only the identifying fields, not positions, timestamp or speed.
        return "id: " + id + " playlist token: " + mPlaylistToken + " part " + mPartNumber + " chapter " + mChapterNumber;
    }

    /**
     * Holds only the columns that were set; build returns the same live ContentValues, and its
     * keys must match the names MAPPER reads.
     */
    static final class Builder {
        private final ContentValues values = new ContentValues();

        public ContentValues build() {
            return values;
        }

        public Builder chapterNumber(Integer chapterNumber) {
            values.put("chapterNumber", chapterNumber);
            return this;
        }

        public Builder endPosition(Long endPosition) {
            values.put("endPosition", endPosition);
            return this;
        }

        public Builder id(Integer id) {
            values.put("id", id);
            return this;
        }

        public Builder partNumber(Integer partNumber) {
            values.put("partNumber", partNumber);
            return this;
        }

        public Builder pathToEar(String pathToEar) {
            values.put("pathToEar", pathToEar);
            return this;
        }

        public Builder playlistToken(String playlistToken) {
            values.put("playlistToken", playlistToken);
            return this;
        }

        public Builder screenState(String screenState) {
            values.put("screenState", screenState);
            return this;
        }

        public Builder speedControl(Float speedControl) {
            values.put("speedControl", speedControl);
            return this;
        }

        public Builder startPosition(Long startPosition) {
            values.put("startPosition", startPosition);
            return this;
        }

        public Builder timestamp(String timestamp) {
            values.put("timestamp", timestamp);
            return this;
        }
    }
}
