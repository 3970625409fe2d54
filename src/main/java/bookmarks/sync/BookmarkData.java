/*
 * Copies a Highlight into a Gson-serializable bookmark record stamped with the signed-in user and
 * the current library, and can rebuild a Highlight from it. The constructor reads the session
 * first, then sends every highlight field through its setter, so the null-to-empty rules of
 * setNotes and setSelectedText apply to incoming highlights too. toHighlight passes back every
 * field except userId and libraryId.
 */
package bookmarks.sync;

import app.library.repository.SessionStore;

import com.google.gson.annotations.SerializedName;

import di.ServiceLocator;

import highlight.Highlight;

public class BookmarkData {
    @SerializedName("id") private String id;
    @SerializedName("idRef") private String idRef;
    @SerializedName("userId") private String userId;
    @SerializedName("libraryId") private String libraryId;
    @SerializedName("bookId") private String bookId;
    /**
     * Boxed Boolean, so it can stay null when the highlight has no value; it is serialized under
     * the key isBookmark.
     */
    @SerializedName("isBookmark") private Boolean bookmark;
    @SerializedName("locationCfi") private String locationCfi;
    @SerializedName("progress") private double progress;
    @SerializedName("color") private String color;
    /**
     * Starts as an empty string; setNotes also turns null into an empty string, so a highlight
     * without notes still yields "" here.
     */
    @SerializedName("notes") private String notes = "";
    @SerializedName("selectedText") private String selectedText = "";
    @SerializedName("createDate") private long createDate;

    public BookmarkData(Highlight highlight) {
        // The session store is looked up on each construction, and the next call needs
        // getCurrentLibrary() to return a library, or it throws a NullPointerException.
        SessionStore sessionStore = ServiceLocator.lazy(SessionStore.class).getValue();
        setLibraryId(sessionStore.getCurrentLibrary().getClientId());
        setUserId(sessionStore.getUserId());
        
        setBookId(highlight.getBookId());
        setId(highlight.getId());
        setBookmark(highlight.getBookmark());
        setColor(highlight.getColor());
        setCreateDate(highlight.getCreateDate());
        setIdRef(highlight.getIdRef());
        setLocationCfi(highlight.getLocationCfi());
        setNotes(highlight.getNotes());
        setSelectedText(highlight.getSelectedText());
        setProgress(highlight.getProgress());
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setBookmark(Boolean bookmark) {
        this.bookmark = bookmark;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCreateDate(long createDate) {
        this.createDate = createDate;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdRef(String idRef) {
        this.idRef = idRef;
    }

    public void setLibraryId(String libraryId) {
        this.libraryId = libraryId;
    }

    public void setLocationCfi(String locationCfi) {
        this.locationCfi = locationCfi;
    }

    public void setNotes(String notes) {
        this.notes = notes == null ? "" : notes;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setSelectedText(String selectedText) {
        this.selectedText = selectedText == null ? "" : selectedText;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /** The mark as the reader shows it. */
    public Highlight toHighlight() {
        // Arguments must stay in the Highlight constructor's parameter order; userId and libraryId
        // are not carried back.
        return new Highlight(id, bookId, idRef, locationCfi, selectedText, notes, color, bookmark, createDate, progress);
    }
}
