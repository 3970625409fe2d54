package contract;

import highlight.HighlightColor;

/**
 * What the member does with text chosen in the page, as the selection menu and the note editor
 * report it to the open book's presenter: colour it, remove its highlight, write a note on it.
 */
public interface ReaderPresenter {

    void changeHighlightColor(HighlightColor color);

    void removeHighlight();

    void openNoteEditor();

    void saveNote(String note);

    void onSelectionMenuClosed();

    void onAnnotationPopupDismissed();
}
