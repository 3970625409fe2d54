/*
 * Drives a sign-up screen: on creation it adds a code-entry fragment into a hidden container and
 * builds a SignUpPresenter, which calls back through the SignUpView methods here to fill, show,
 * hide and report on the form. Picking an entry in the library spinner tells the presenter which
 * library to use. When the registerSpecial resource flag is set and entry 1 is picked, the RUT
 * dialog opens instead. Pressing register checks the terms box and the mandatory fields before
 * asking the presenter to register. Visibility changes for the loading view and the code container
 * are posted to those views, so they run on the UI thread.
 */
package velvitro.reader.signUp.view;

import es.velvitro.eleo.R;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.LibraryAdapter;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import kotlin.Unit;

import config.AppConfiguration;

import contract.SignUpView;

import di.ServiceLocator;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;

import androidx.recyclerview.widget.LinearLayoutManager;

import velvitro.reader.signUp.view.intents.OpenDocumentIntent;
import velvitro.reader.utils.widgets.CheckBoxTermsAndConditions;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.SpinnerWithTitle;

import presenter.SignUpPresenter;

import app.library.repository.SessionStore;

import org.apache.commons.io.IOUtils;

import app.signup.ValidateCodeFragment;

import app.listeners.PlaybackStrategy;

public class SignUpActivity extends BaseActivity implements SignUpView, PlaybackStrategy {

    @BindView(R.id.register_fields_list)
    RecyclerView registerFieldsList;
    @BindView(R.id.loadingView)
    NotTouchableLoadingView progressCircular;
    @BindView(R.id.register_library_list)
    SpinnerWithTitle registerLibraryList;
    @BindView(R.id.accept_terms_and_conditions)
    CheckBoxTermsAndConditions acceptTermsAndConditions;
    @BindView(R.id.register_button)
    AppCompatButton registerButton;
    @BindView(R.id.footerLogin)
    AppCompatTextView footerLogin;
    @BindView(R.id.container_validate_code)
    FragmentContainerView containerValidateCode;


    /**
     * Created in onCreate. submitValidationCode checks it for null, but the other methods that use
     * it dereference it without a check.
     */
    private SignUpPresenter presenter;

    /**
     * Hides or shows the register button, terms checkbox and fields list together; the library
     * spinner and footer are left as they are.
     */
    private void setRegisterFormHidden(boolean hidden) {
        registerButton.setVisibility(hidden ? View.GONE : View.VISIBLE);
        acceptTermsAndConditions.setVisibility(hidden ? View.GONE : View.VISIBLE);
        registerFieldsList.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public FragmentManager provideFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void showNoApprovalNeeded() {
        // The accept action closes the screen; the lambda returns Unit.INSTANCE because the dialog
        // expects a Kotlin function type.
        showCustomDialog(
                true,
                getString(es.velvitro.eleo.R.string.ALERT_TITLE_ATTENTION),
                getString(es.velvitro.eleo.R.string.SIGNUP_ACCOUNT_NO_APPROVAL_NEEDED),
                es.velvitro.eleo.R.string.REUSABLE_KEY_ACCEPT,
                () -> {
                    finish();
                    return Unit.INSTANCE;
                },
                null,
                null
        );
    }

    @Override
    public void showRegisterForm() {
        setRegisterFormHidden(false);
    }

    @Override
    public void showErrorMessage(String message) {
        showErrorDialog(message);
    }

    @Override
    public void submitValidationCode(String code) {
        // Posting to the container makes the hide run on the UI thread, so this can be called from
        // a non-UI thread.
        this.containerValidateCode.post(() -> containerValidateCode.setVisibility(View.GONE) );

        if (this.presenter != null) {
            this.presenter.sendValidationCode(code);
        }
    }

    /**
     * With exactly one library the form stays visible. With several, loading is cleared and the
     * form stays hidden until the user picks an entry past the prompt at position 0.
     */
    @Override
    public void setupRegistrationForm() {
        LibraryAdapter adapter = presenter.getLibraryAdapter();

        final boolean isSingle = adapter.getCount() == 1;
        if (!isSingle) {
            setLoading(false);
            setRegisterFormHidden(true);
        }

        registerLibraryList.setAdapter(adapter);
        registerLibraryList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            private void dispatchLibrarySelection(boolean isSingle, int position) {
                runOnUiThread(() -> selectLibraryPosition(isSingle, position));
            }

            // With a prompt plus three libraries, position 2 maps to library index 1; with a
            // single library the index is always 0.
            private void selectLibraryPosition(boolean isSingle, int position) {
                     // With several libraries the first spinner entry is a prompt, not a library
                     presenter.selectLibrary(isSingle ? 0 : (position - 1));
            }

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the prompt when there are several libraries, so the form is hidden
                // and no library is chosen.
                if (position == 0 && !isSingle) {
                    setRegisterFormHidden(true);
                    return;
                }
                // With registerSpecial set, entry 1 opens the RUT dialog with request code 0
                // instead of selecting a library; this branch neither shows loading nor changes
                // form visibility.
                if (getBaseContext().getResources().getBoolean(es.velvitro.eleo.R.bool.registerSpecial) && position == 1) {
                    showValidateRutDialog(0);

                } else {
                    if (!isSingle) {
                        setRegisterFormHidden(false);
                    }
                    progressCircular.setVisibility(View.VISIBLE);
                    // The selection goes through a Handler post and then runOnUiThread, so
                    // presenter.selectLibrary runs after this callback returns;
                    // hideLoadingAfterLayout clears the loading view at the fields list's next
                    // layout pass.
                    new Handler().post(() -> dispatchLibrarySelection(isSingle, position));
                    hideLoadingAfterLayout();
                }
                // With a single library the spinner is hidden once any selection has been handled.
                if (isSingle) {
                    registerLibraryList.setVisibility(View.GONE);
                }
            }



            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        registerFieldsList.setLayoutManager(new LinearLayoutManager(this));
        registerFieldsList.setAdapter(presenter.getFieldsAdapter());
        registerFieldsList.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());

        SessionStore globalRepository = ServiceLocator.inject(SessionStore.class).getValue();
        // The footer appears only for a non-empty registration message from SessionStore, rendered
        // as HTML with clickable links.
        if (!globalRepository.getAppConfiguration().getRegistrationMessage().isEmpty()) {
            footerLogin.setVisibility(View.VISIBLE);
            footerLogin.setText(Html.fromHtml(globalRepository.getAppConfiguration().getRegistrationMessage()));
            footerLogin.setMovementMethod(LinkMovementMethod.getInstance());
        }

    }

    @Override
    public void resetLibrarySelection() {
        // Entry 0 is the prompt when there are several libraries, so selecting it hides the form
        // through onItemSelected.
        registerLibraryList.setSelection(0);
    }

    /** The code step (ValidateCodeFragment) hands on the code the server accepted. */
    @Override
    public void onCodeValidated(String code) {
        submitValidationCode(code);
    }

    @Override
    public void showValidateCodeInput() {
        this.containerValidateCode.post(() -> containerValidateCode.setVisibility(View.VISIBLE));
    }

    @Override
    public void showMessageDialog(int messageId, boolean isForAccept) {
        if (isForAccept) {
            showCustomDialog(
                    true,
                    getString(es.velvitro.eleo.R.string.ALERT_TITLE_ATTENTION),
                    getString(messageId),
                    es.velvitro.eleo.R.string.REUSABLE_KEY_ACCEPT,
                    () -> {
                        finish();
                        return Unit.INSTANCE;
                    },
                    null,
                    null
            );
        } else {
            showErrorDialog(getString(messageId));
        }
    }

    @Override
    public void showWarning(String message) {
        showErrorDialog(message);
    }



    @Override
    public void setLoading(boolean active) {
        this.progressCircular.post(() -> this.progressCircular.setVisibility(active ? View.VISIBLE : View.GONE));
    }

    /**
     * The listener removes itself on its first call, so the loading view is hidden once per
     * selection rather than on every later layout.
     */
    private void hideLoadingAfterLayout() {
        registerFieldsList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                registerFieldsList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                setLoading(false);
            }
        });
    }

    @Override
    public void openDocumentPicker() {
        new OpenDocumentIntent(this).open();
    }

    /**
     * newInstance returns a shared dialog instance, so the presenter and request code set here
     * replace any earlier ones.
     */
    private void showValidateRutDialog(int requestCode) {
        ValidateRUTDialogFragment validateRUTDialogFragmentFragment = ValidateRUTDialogFragment.newInstance();
        validateRUTDialogFragmentFragment.setCallback(this.presenter, requestCode);
        validateRUTDialogFragmentFragment.show(getSupportFragmentManager(), getLocalClassName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 12 is handled. The URI is URL-decoded as UTF-8 and passed with the
        // full content bytes to the presenter; a read failure is only printed, and the presenter
        // hears nothing.
        switch (requestCode) {
            case 12:
                if (resultCode == RESULT_OK && data.getData() != null) {
                    try {
                        InputStream inputStream = getContentResolver().openInputStream(data.getData());
                        this.presenter.onDocumentSelected(URLDecoder.decode(data.getData().toString(), "UTF-8"), IOUtils.toByteArray(inputStream));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }


    @Override
    public void onBackPressed() {
        // Back finishes the screen, whatever the form or code container is showing.
        finish();
    }

    @OnClick
    public void onClickRegister(View view) {
        // The checks run in order (terms first, then mandatory fields), and only the first failing
        // message is shown; the presenter registers only when both pass.
        if (!this.acceptTermsAndConditions.isChecked()) {
            showErrorDialog(getString(es.velvitro.eleo.R.string.ERROR_TERMS_ACCEPTANCE_CHECKBOX));
        } else if (this.presenter.getFieldsAdapter().hasEmptyMandatoryFields()) {
            showErrorDialog(getString(es.velvitro.eleo.R.string.ERROR_MANDATORY_FIELD_NOT_FILLED));
        } else {
            this.presenter.register();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(es.velvitro.eleo.R.layout.activity_sign_up);
        ButterKnife.bind(this);
        // The launching intent must carry an AppConfiguration under this extra key, or reading its
        // registration message throws a NullPointerException.
        getSupportFragmentManager()
                .beginTransaction().add(es.velvitro.eleo.R.id.container_validate_code,
                        ValidateCodeFragment.newInstance((((AppConfiguration) getIntent().getSerializableExtra("extra_bundle_registration_message")).getRegistrationMessage()))
                ).commit();
        // The container starts hidden; showValidateCodeInput reveals it, and submitValidationCode
        // hides it again.
        this.containerValidateCode.setVisibility(View.GONE);

        // Views are bound before the presenter is built and initialised with the launching intent,
        // so any view callback it makes finds the fields set.
        this.presenter = new SignUpPresenter(this);
        this.presenter.init(getIntent());

        setTitle(es.velvitro.eleo.R.string.SIGNUP_SECTION);
        showBackArrow();
    }
}
