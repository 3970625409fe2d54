/*
 * Only declares the calls the sign-up presenter makes on its screen; it holds no state of its own,
 * so how each message, warning, dialog or loading state appears is left to the implementing
 * screen.
 */
package contract;

import androidx.fragment.app.FragmentManager;

/**
 * What the sign-up presenter (presenter.SignUpPresenter) tells the sign-up screen
 * (velvitro.reader.signUp.view.SignUpActivity).
 */
public interface SignUpView {

    FragmentManager provideFragmentManager();

    void showNoApprovalNeeded();

    void showRegisterForm();

    void showErrorMessage(String message);

    void submitValidationCode(String code);

    void setupRegistrationForm();

    void resetLibrarySelection();

    void showValidateCodeInput();

    void showMessageDialog(int messageId, boolean isForAccept);

    void showWarning(String message);

    void setLoading(boolean active);

    void openDocumentPicker();
}
