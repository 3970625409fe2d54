package views;

import androidx.fragment.app.FragmentManager;

/**
 * The user data screen as UserDataPresenter drives it: loading, the save button's state, and the
 * outcome of a save.
 */
public interface UserDataView {

    FragmentManager getActivityFragmentManager();

    void openDocument();

    void showError();

    void onSuccess();

    void setSaveEnabled(boolean enabled);

    void showLoading();

    void hideLoading();
}
