package app.reader.loader;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import app.position.ChapterPosition;
import app.reader.book.SpineItem;

/**
 * Opens a book for the reader and hands out its parts: the reading order (spine), the content
 * of each file in it, and the marks set on it.
 */
public interface SearchProvider {

    /** Opens the book at the path; false when it cannot be read. */
    boolean open(String path);

    List<SpineItem> getSpine();

    /** Reads a file of the book, given as its path in the book or as a file: URL. */
    InputStream openStream(String path);

    /** Takes in a chapter file fetched apart (a streamed book); false when it is not one of the book's. */
    boolean indexFile(File file);

    /** A chapter fetched apart has arrived: its id and its href. */
    void loadChapter(String id, String chapter);

    void setAnnotations(ArrayList<ChapterPosition> annotations);

    ArrayList<ChapterPosition> getAnnotations();

    void setDocumentId(String documentId);
}
