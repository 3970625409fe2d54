package callbacks;

import android.view.View;

import highlight.Highlight;

/** What the member does on a note's row: remove the note, save it edited, open its menu. */
public interface AnnotationActionListener {

    void onRemoveNote(int position, Highlight highlight);

    void onSaveNote(int position, Highlight highlight, String note);

    void onMenuClick(View view, int position, Highlight highlight);
}
