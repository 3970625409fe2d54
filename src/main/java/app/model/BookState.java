/*
 * Mutable record of one book's id, title, file, cover, author, note and page counters, plus open
 * and synced flags. bookTitle, isOpen and isSynced have no getters, and the two flags have no
 * setters either. Outside app.model the flags can therefore only be carried along through copy.
 * Setters store values without checks, so the page counters are not kept consistent with one
 * another.
 */
package app.model;

public class BookState
{
    String bookId;
    String bookTitle;
    private String author;
    private String note;
    String coverUrl;
    String filePath;
    int pageCount;
    int currentPage;
    int totalPages;
    boolean isOpen;
    boolean isSynced;

    /**
     * Copies each field one by one. Strings are immutable and the other fields are primitives, so
     * a later change to either object never shows in the other.
     */
    public BookState copy() {
        BookState newBook = new BookState();
        newBook.bookId = bookId;
        newBook.bookTitle = bookTitle;
        newBook.author = author;
        newBook.note = note;
        newBook.coverUrl = coverUrl;
        newBook.filePath = filePath;
        newBook.pageCount = pageCount;
        newBook.currentPage = currentPage;
        newBook.totalPages = totalPages;
        newBook.isOpen = isOpen;
        newBook.isSynced = isSynced;
        return newBook;
    }

    public String getCoverUrl()
    {
        return coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookId()
    {
        return bookId;
    }

    public String getFilePath() {
        return filePath;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * Maps a null note to an empty string, so callers never get null from here.
     */
    public String getNote() {
        if(note == null)
            return "";
        else
            return note;
    }

    public void setBookTitle(String bookTitle) {
        this.bookTitle = bookTitle;
    }

    public void setCoverUrl(String coverUrl)
    {
        this.coverUrl = coverUrl;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBookId(String bookId)
    {
        this.bookId = bookId;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setCurrentPage(int currentPage){
        this.currentPage = currentPage;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public void setNote(String note) {
        this.note = note;
    }
}
