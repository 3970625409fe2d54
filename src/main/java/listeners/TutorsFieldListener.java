package listeners;

/**
 * Hears the rows of the tutors list (TutorsFieldAdapter and its TutorsFieldRowViewHolder): a
 * name typed in a row, a row removed, and the rows having changed.
 */
public interface TutorsFieldListener {
    void onTutorsChanged();

    void onTutorNameChanged(String name, int position);

    void onTutorRemoved(int position);
}
