package selection;

/** What the reader is doing: opening the book, showing pages, choosing text to annotate, editing an annotation. */
public enum ViewMode {
    VIEW_MODE_LOADING,
    VIEW_MODE_READING,
    VIEW_MODE_ANNOTATION,
    VIEW_MODE_EDIT
}
