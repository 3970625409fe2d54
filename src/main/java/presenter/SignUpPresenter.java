package presenter;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import adapter.LibraryAdapter;

import app.model2.AddressRecord;
import app.model2.UserStatus;
import app.network.RetrofitProvider;

import contract.SignUpView;

import di.ServiceLocator;

import es.velvitro.eleo.R;

import registration.RegisterData;

import retrofit2.HttpException;
import velvitro.reader.utils.network.exceptions.ResponseException;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;

import signup.RegisterServiceProvider;

import validation.RutValidator;

import velvitro.reader.main.model.network.LibraryOTKNetworkService;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.signUp.model.network.RegisterService;
import velvitro.reader.signUp.presenter.adapters.SignUpFieldsAdapter;

/**
 * Drives the sign-up screen: loads the chosen library's sign-up options from its server, asks for
 * the library's sign-up code first when the library signs members up with one (customSignUp),
 * fills the form with the fields of the library picked in the spinner (after a RUT look-up where
 * the screen asks for one), and sends the registration.
 */
public class SignUpPresenter {

    private final SignUpView view;
    private final RegisterData registerData = new RegisterData();
    private final SignUpFieldsAdapter fieldsAdapter;
    private final Context context;
    private LibraryAdapter libraryAdapter;
    private RegisterService registerService;
    private AppConfig appConfig;
    private AppConfig.RegisterOption selectedOption;
    private String code;

    public SignUpPresenter(SignUpView view) {
        this.view = view;
        this.context = ServiceLocator.get(Context.class);
        this.fieldsAdapter = new SignUpFieldsAdapter(this);
        this.libraryAdapter = new LibraryAdapter(context);
        registerData.setListener(fieldsAdapter);
    }

    /**
     * The intent names the library's server (SignUpIntent); its configuration lists the
     * libraries and fields to sign up with.
     */
    public void init(Intent intent) {
        String libraryUrl = intent.getStringExtra("extra_bundle_client_library");
        registerService = new RegisterServiceProvider(libraryUrl).createRegisterService();
        view.setLoading(true);
        RetrofitProvider.getInstance().createRetrofit(libraryUrl).create(LibraryOTKNetworkService.class)
                .getConfiguration(Locale.getDefault().getLanguage())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConfigurationLoaded, this::onConfigurationFailed);
    }

    private void onConfigurationLoaded(AppConfig config) {
        appConfig = config;
        libraryAdapter.setOptions(config.getRegisterOptions() != null ? config.getRegisterOptions() : new ArrayList<>());
        view.setLoading(false);
        if (config.isCustomSignUp()) {
            view.showValidateCodeInput();
        } else {
            view.setupRegistrationForm();
        }
    }

    private void onConfigurationFailed(Throwable error) {
        view.setLoading(false);
        view.showErrorMessage(messageOf(error));
    }

    /**
     * Checks the sign-up code with the server; an accepted code is sent with the registration
     * and opens the form, a refused one asks for the code again.
     */
    public void sendValidationCode(String validationCode) {
        view.setLoading(true);
        registerService.getValidateCode(validationCode)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> onCodeAccepted(validationCode), this::onCodeRefused);
    }

    private void onCodeAccepted(String validationCode) {
        code = validationCode;
        view.setLoading(false);
        view.setupRegistrationForm();
    }

    private void onCodeRefused(Throwable error) {
        view.setLoading(false);
        view.showMessageDialog(R.string.SIGNUP_PROMOCODE_WRONG_CODE, false);
        view.showValidateCodeInput();
    }

    public LibraryAdapter getLibraryAdapter() {
        return libraryAdapter;
    }

    public SignUpFieldsAdapter getFieldsAdapter() {
        return fieldsAdapter;
    }

    public RegisterData getRegisterData() {
        return registerData;
    }

    public FragmentManager getFragmentManager() {
        return view.provideFragmentManager();
    }

    public void setLoading(boolean loading) {
        view.setLoading(loading);
    }

    /**
     * Shows the fields of the library at index (without the spinner's prompt).
     */
    public void selectLibrary(int index) {
        selectedOption = libraryAdapter.getOption(index);
        registerData.clear();
        fieldsAdapter.setFields(selectedOption != null ? selectedOption.getOrderedFields(context) : new ArrayList<>());
        registerData.setEmailDomains(fieldsAdapter.getEmailDomains());
    }

    /**
     * Looks the RUT up for the library at requestCode: its fields come back filled with what the
     * library knows of the RUT, and the form opens with them. A malformed or unknown RUT shows
     * invalidMessage and clears the library choice.
     */
    public void validateRut(String rut, int requestCode, String invalidMessage) {
        AppConfig.RegisterOption option = libraryAdapter.getOption(requestCode);
        if (!RutValidator.isValid(rut) || option == null) {
            view.showErrorMessage(invalidMessage);
            view.resetLibrarySelection();
            return;
        }
        view.setLoading(true);
        registerService.getInfoRUT(rut, option.getMultipleId() != null ? option.getMultipleId() : 0)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(options -> onRutFound(options, requestCode, invalidMessage), error -> onRutFailed(invalidMessage));
    }

    private void onRutFound(List<AppConfig.RegisterOption> options, int requestCode, String invalidMessage) {
        view.setLoading(false);
        if (options == null || options.isEmpty()) {
            onRutFailed(invalidMessage);
            return;
        }
        libraryAdapter.setOption(requestCode, options.get(0));
        selectLibrary(requestCode);
        view.showRegisterForm();
    }

    private void onRutFailed(String invalidMessage) {
        view.setLoading(false);
        view.showErrorMessage(invalidMessage);
        view.resetLibrarySelection();
    }

    public void cancelRutValidation() {
        view.resetLibrarySelection();
    }

    /**
     * Asks the library's postal-code service (urlApiGatewayQueryCep) for the address of the code.
     */
    public void validatePostalCode(String postalCode, SingleSubscriber<AddressRecord> subscriber) {
        String url = appConfig != null && appConfig.getUrlApiGatewayQueryCep() != null ? appConfig.getUrlApiGatewayQueryCep() : "";
        registerService.getValidateCodePostal(url + postalCode)
                .toSingle()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

    public void onValidationFailed() {
        view.showMessageDialog(R.string.ERROR_SIGNUP_WRONG_POSTAL_CODE, false);
    }

    public void openAttachmentPicker() {
        view.openDocumentPicker();
    }

    /**
     * Keeps the picked document in the app's cache under its own name and shows it in the
     * attachment row.
     */
    public void onDocumentSelected(String uri, byte[] content) {
        File file = new File(context.getCacheDir(), uri.substring(uri.lastIndexOf('/') + 1));
        try {
            FileUtils.writeByteArrayToFile(file, content);
            fieldsAdapter.setAttachedFile(file);
        } catch (IOException e) {
            view.showErrorMessage(e.getLocalizedMessage());
        }
    }

    /**
     * Sends the form to the chosen library, with the accepted sign-up code if one was asked for.
     */
    public void register() {
        if (selectedOption == null) {
            view.showMessageDialog(R.string.ERROR_MANDATORY_FIELD_NOT_FILLED, false);
            return;
        }
        view.setLoading(true);
        registerService.postRegister(code, selectedOption.getMultipleId() != null ? String.valueOf(selectedOption.getMultipleId()) : null,
                        fieldsAdapter.getRequestFields())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRegistered, this::onRegisterFailed);
    }

    private void onRegistered(UserStatus status) {
        view.setLoading(false);
        if (status == null || "OK".equalsIgnoreCase(status.getStatus())) {
            view.showNoApprovalNeeded();
        } else {
            view.showWarning(status.getStatus());
        }
    }

    private void onRegisterFailed(Throwable error) {
        view.setLoading(false);
        String errorCode = errorCodeOf(error);
        if (errorCode.contains("EMAIL")) {
            view.showMessageDialog(R.string.SIGNUP_ERROR_EMAIL_EXISTS, false);
        } else if (errorCode.contains("IDENTIFY_EXISTS") || errorCode.contains("ID_EXISTS")) {
            view.showMessageDialog(R.string.SIGNUP_ERROR_ID_EXISTS, false);
        } else if (errorCode.contains("CODE")) {
            view.showMessageDialog(R.string.SIGNUP_PROMOCODE_WRONG_CODE, false);
        } else {
            view.showMessageDialog(R.string.SIGNUP_GENERIC_ERROR, false);
        }
    }

    /**
     * The errorCode of the server's error body, or "" when the failure carries none. The app's
     * client (AuthInterceptor) hands a refused request on as a ResponseException carrying the body.
     */
    private static String errorCodeOf(Throwable error) {
        if (error instanceof ResponseException) {
            return String.valueOf(error.getMessage());
        }
        if (error instanceof HttpException && ((HttpException) error).response() != null
                && ((HttpException) error).response().errorBody() != null) {
            try {
                JsonObject body = JsonParser.parseString(((HttpException) error).response().errorBody().string()).getAsJsonObject();
                if (body.has("errorCode") && !body.get("errorCode").isJsonNull()) {
                    return body.get("errorCode").getAsString();
                }
            } catch (Exception e) {
                return "";
            }
        }
        return "";
    }

    private String messageOf(Throwable error) {
        return error.getLocalizedMessage() != null ? error.getLocalizedMessage() : context.getString(R.string.SIGNUP_GENERIC_ERROR);
    }
}
