package progress;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;

import records.ChapterInfo;

/**
 * Where the member left a book, as posted to the last-reading service and as it answers: the book,
 * the location read and how far through the book that is. Its items are the locations it carries:
 * none for a book not read yet, which is then not sent.
 */
public class ProgressResponse {

    @SerializedName("bookId")
    private final String bookId;

    @SerializedName("position")
    private final String location;

    @SerializedName("progress")
    private final float progress;

    public ProgressResponse(ChapterInfo book) {
        this.bookId = book.getId();
        this.location = book.getLocation();
        this.progress = book.getProgress();
    }

    public List<String> getItems() {
        return location == null || location.isEmpty()
                ? Collections.<String>emptyList()
                : Collections.singletonList(location);
    }

    public String getLocation() {
        return location;
    }
}
