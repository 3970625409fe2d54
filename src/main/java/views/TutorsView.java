package views;

/**
 * A view showing the patron's tutors (TutorsEmailFrame): told when the rows change so its parent
 * can lay it out again.
 */
public interface TutorsView {
    void onDataChanged();
}
