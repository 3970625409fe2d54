package mp;

/**
 * The lighter record view the presenter drives when there is no full record information view (the
 * issue dates screen): its loading indicator, the loan button's state and the copies' availability.
 */
public interface FallbackView {

    void hideLoading();

    /** The loan button takes this ButtonView type. */
    void setButtonState(int typeButton);

    /** The copies' availability was loaded or changed. */
    void onCopiesUpdated();

    void notifyChanged();
}
