/*
 * One listening span of an audiobook, tied to an account and a checkout. It is stored in the
 * listenedEvents table and sent through Gson under snake_case names. MAPPER turns a query row into
 * an event by column name, the Builder collects the same column names into ContentValues for
 * writes, and canExtendWith decides whether a new playback position lengthens this span rather
 * than starting a new one.
 */
package io.audioengine.mobile;

import com.google.gson.annotations.SerializedName;

import static io.audioengine.mobile.ListeningDb.getInt;
import static io.audioengine.mobile.ListeningDb.getLong;
import static io.audioengine.mobile.ListeningDb.getString;

import android.content.ContentValues;
import android.database.Cursor;

import rx.functions.Func1;

/**
 * Do not obfuscate!
 */
class ListenedEventV3 extends BaseListenedEvent {

    /**
     * Hides BaseListenedEvent.TABLE with the same table name.
     */
    static final String TABLE = "listenedEvents";

    static final String EVENT_LIST_QUERY = "SELECT * FROM " + TABLE;

    @SerializedName("audiobook_id")
    String mContentId;

    @SerializedName("account_id")
    String mAccountId;

    @SerializedName("checkout_id")
    String mCheckoutId;

    @Override
    public boolean canExtendWith(String contentId, int partNumber, int chapterNumber, long startPos) {
        // Matches only the same content, part and chapter, where the stored end equals the new
        // start or lies one or two before it. Example: with end 100, a start of 100, 101 or 102
        // extends the span, but 103 or 99 does not. mContentId must be non-null, and the boxed
        // number fields are unboxed here, so a null in any of them throws NullPointerException.
        return mContentId.equals(contentId) &&
                mPartNumber == partNumber &&
                mChapterNumber == chapterNumber &&
                (mEndPosition == startPos - 1 || mEndPosition == startPos - 2 || mEndPosition == startPos);
    }

    /**
     * Columns are looked up by name with getColumnIndexOrThrow, so a missing column throws
     * IllegalArgumentException. These names must match the Builder keys.
     */
    static final Func1<Cursor, ListenedEventV3> MAPPER = new Func1<Cursor, ListenedEventV3>() {
        @Override
        public ListenedEventV3 call(Cursor cursor) {
            ListenedEventV3 event = new ListenedEventV3();
            event.id = getInt(cursor, "id");
            event.mContentId = getString(cursor, "contentId");
            event.mAccountId = getString(cursor, "accountId");
            event.mCheckoutId = getString(cursor, "checkoutId");
            event.mPartNumber = getInt(cursor, "partNumber");
            event.mChapterNumber = getInt(cursor, "chapterNumber");
            event.mStartPosition = getLong(cursor, "startPosition");
            event.mEndPosition = getLong(cursor, "endPosition");
            event.mTimestamp = getString(cursor, "timestamp");
            event.mPathToEar = getString(cursor, "pathToEar");
            event.mScreenState = getString(cursor, "screenState");
            return event;
        }
    };

    /**
     * Leaves every field null for MAPPER to fill in.
     */
    ListenedEventV3() {
    }

    ListenedEventV3(String contentId, String accountId, String checkoutId, int partNumber, int chapterNumber,
                    long startPos) {
        super(partNumber, chapterNumber, startPos);
        this.mContentId = contentId;
        this.mAccountId = accountId;
        this.mCheckoutId = checkoutId;
    }

    /**
     * Holds only the columns that were set, so a write touches just those. build returns the same
     * ContentValues object, so setter calls made after build still change it.
     */
    static final class Builder {
        private final ContentValues values = new ContentValues();

        public Builder accountId(String accountId) {
            values.put("accountId", accountId);
            return this;
        }

        public ContentValues build() {
            return values;
        }

        public Builder chapterNumber(Integer chapterNumber) {
            values.put("chapterNumber", chapterNumber);
            return this;
        }

        public Builder checkoutId(String checkoutId) {
            values.put("checkoutId", checkoutId);
            return this;
        }

        public Builder contentId(String contentId) {
            values.put("contentId", contentId);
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

        public Builder screenState(String screenState) {
            values.put("screenState", screenState);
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
