package presenters;

import java.util.List;

import app.network.RetrofitProvider;
import app.prefs.AppPreferences;
import app.userdata.TutorsFieldAdapter;
import listeners.TutorsFieldListener;
import locator.ServiceLocator;
import rx.schedulers.Schedulers;
import timber.log.Timber;
import velvitro.reader.settings.model.network.PatronsConfigService;
import views.TutorsView;

/**
 * Keeps the editable list of the patron's tutors for a TutorsView and sends the names to the
 * library; the tutors the library answers with are stored in the preferences.
 */
public class TutorsPresenter implements TutorsFieldListener {

    private final TutorsView view;
    private final TutorsFieldAdapter adapter;

    public TutorsPresenter(TutorsView view) {
        this.view = view;
        this.adapter = new TutorsFieldAdapter(this);
    }

    public TutorsFieldAdapter getAdapter() {
        return adapter;
    }

    public void saveTutors(List<String> tutors) {
        AppPreferences preferences = ServiceLocator.inject(AppPreferences.class).getValue();
        RetrofitProvider.getInstance().createDefaultRetrofit().create(PatronsConfigService.class)
                .postPatronsTutors(preferences.getUserId(), tutors)
                .subscribeOn(Schedulers.io())
                .subscribe(preferences::setPatronsResponseTutors, error -> Timber.e(error, "Tutors not saved"));
    }

    @Override
    public void onTutorsChanged() {
        view.onDataChanged();
    }

    /**
     * A name typed in the last row opens a new empty row (up to three).
     */
    @Override
    public void onTutorNameChanged(String name, int position) {
        adapter.setTutorName(name.isEmpty() ? null : name, position);
        adapter.addEmptyRowIfNeeded();
    }

    @Override
    public void onTutorRemoved(int position) {
        adapter.removeTutor(position);
    }
}
