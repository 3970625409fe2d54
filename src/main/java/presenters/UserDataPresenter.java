package presenters;

import android.content.Context;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.network.RetrofitProvider;
import app.prefs.AppPreferences;
import locator.ServiceLocator;
import nu.PatronInfo;
import retrofit2.Retrofit;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;
import velvitro.reader.main.model.network.LibraryOTKNetworkService;
import velvitro.reader.main.model.network.response.AppConfig;
import velvitro.reader.settings.model.network.PatronsConfigService;
import velvitro.reader.userData.presenter.adapter.UserDataFieldsAdapter;
import views.UserDataView;

/**
 * Drives the user data screen: shows the fields of the member's library that a member may change,
 * filled with the member's data from the library's server, and sends the changed ones back.
 */
public class UserDataPresenter {

    private final UserDataView view;
    private final UserDataFieldsAdapter adapter;
    private final List<String> loaded = new ArrayList<>();
    private boolean tutorsSaved;

    public UserDataPresenter(UserDataView view) {
        this.view = view;
        this.adapter = new UserDataFieldsAdapter(() -> view.setSaveEnabled(true));
    }

    /** The form's adapter; its rows come once the library's fields and the member's data are in. */
    public RecyclerView.Adapter<?> createAdapter(Context context) {
        String userId = ServiceLocator.inject(AppPreferences.class).getValue().getUserId();
        Retrofit retrofit = RetrofitProvider.getInstance().createDefaultRetrofit();
        view.showLoading();
        Observable.zip(retrofit.create(LibraryOTKNetworkService.class).getConfiguration(Locale.getDefault().getLanguage()),
                        retrofit.create(PatronsConfigService.class).getPatronsInfo(userId),
                        Pair::new)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loaded -> {
                    onLoaded(context, loaded.first, loaded.second);
                    view.hideLoading();
                }, this::onFailed);
        return adapter;
    }

    /** The modifiable fields of the member's library's sign-up option (the first one when none names it). */
    private void onLoaded(Context context, AppConfig config, PatronInfo patron) {
        List<AppConfig.RegisterOption> options = config.getRegisterOptions() != null ? config.getRegisterOptions() : new ArrayList<>();
        AppConfig.RegisterOption option = options.isEmpty() ? null : options.get(0);
        for (AppConfig.RegisterOption o : options) {
            if (o.getLibrary() != null && o.getLibrary().equals(patron.getLibraryId())) option = o;
        }
        List<AppConfig.RegisterField> fields = new ArrayList<>();
        List<String> values = new ArrayList<>();
        if (option != null) {
            for (AppConfig.RegisterField field : option.getOrderedFields(context)) {
                // The password changes on its own screen, where the current one is asked for.
                if (!field.isModifiable() || isPassword(field)) continue;
                fields.add(field);
                String value = valueOf(patron, field.getId());
                values.add(value != null ? value : "");
            }
        }
        loaded.clear();
        loaded.addAll(values);
        adapter.setFields(fields, values);
    }

    private static boolean isPassword(AppConfig.RegisterField field) {
        return field.getId().equalsIgnoreCase("PASSWORD") || field.getId().equalsIgnoreCase("CONTRASENNA");
    }

    /** The member's data key a field id stands for, or the id itself. */
    private static String keyOf(String fieldId) {
        switch (fieldId.toUpperCase(Locale.ROOT)) {
            case "NAME":
            case "NOMBRE":
                return "firstName";
            case "SURNAME":
            case "APELLIDOS":
                return "lastName";
            case "EMAIL":
            case "CORREO_ELECTRONICO":
                return "email";
            case "PHONE":
            case "TELEFONO":
                return "phone";
            case "FECHA_NACIMIENTO":
                return "birthDate";
            case "CODIGO_POSTAL":
                return "zip";
            default:
                return fieldId;
        }
    }

    private static String valueOf(PatronInfo patron, String fieldId) {
        switch (keyOf(fieldId)) {
            case "firstName":
                return patron.getFirstName();
            case "lastName":
                return patron.getLastName();
            case "email":
                return patron.getEmail();
            case "phone":
                return patron.getPhone();
            case "birthDate":
                return patron.getBirthDate();
            case "zip":
                return patron.getZip();
            default:
                return null;
        }
    }

    private void onFailed(Throwable error) {
        Timber.e(error, "User data not loaded or saved");
        view.hideLoading();
        view.showError();
    }

    public void setTutorsSaved(boolean tutorsSaved) {
        this.tutorsSaved = tutorsSaved;
    }

    /**
     * Sends the changed fields. A required field left empty keeps the form open with its error
     * and the save button off until it is filled again; with nothing changed (and no tutors saved)
     * the screen just closes.
     */
    public void saveUserData() {
        if (!adapter.checkRequired()) {
            view.setSaveEnabled(false);
            return;
        }
        view.setSaveEnabled(true);
        JsonObject changed = new JsonObject();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            String value = adapter.getValue(i).trim();
            if (!value.equals(loaded.get(i))) changed.addProperty(keyOf(adapter.getFields().get(i).getId()), value);
        }
        if (changed.size() == 0) {
            if (tutorsSaved) view.onSuccess();
            else view.hideLoading();
            return;
        }
        view.showLoading();
        String userId = ServiceLocator.inject(AppPreferences.class).getValue().getUserId();
        RetrofitProvider.getInstance().createDefaultRetrofit().create(PatronsConfigService.class)
                .postPatronsInfoJsonObject(userId, changed)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(patron -> {
                    // The member as the library now holds them, where the screens read the member.
                    ServiceLocator.inject(AppPreferences.class).getValue().setPatronsResponse(patron);
                    view.hideLoading();
                    view.onSuccess();
                }, this::onFailed);
    }
}
