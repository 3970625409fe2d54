package notes;

/** A place in the open book that a search found: the spine item (idRef), the location (a CFI), its chapter's title and the text around the match. */
public class ReaderNote {

    private final String idRef;
    private final String cfi;
    private final String chapterTitle;
    private final String text;

    public ReaderNote(String idRef, String cfi, String chapterTitle, String text) {
        this.idRef = idRef;
        this.cfi = cfi;
        this.chapterTitle = chapterTitle;
        this.text = text;
    }

    public String getIdRef() {
        return idRef;
    }

    public String getCfi() {
        return cfi;
    }

    public String getChapterTitle() {
        return chapterTitle;
    }

    public String getText() {
        return text;
    }
}
