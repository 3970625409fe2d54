/*
 * Hosts the user data edit screen: a toolbar, a RecyclerView of fields, a loading indicator and an
 * optional tutor email list. UserDataPresenter supplies the list adapter and calls back through
 * the UserDataView methods here. These callbacks show loading, errors and success, open a
 * document, and toggle the save button. The save click gathers tutors when the list exists and
 * asks the presenter to save. On success a toast is shown and the screen is left through the
 * activity's back handling.
 */
package velvitro.reader.userData.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import analytics.AnalyticsTracker;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import features.FeatureFlags;

import androidx.recyclerview.widget.LinearLayoutManager;

import locator.ServiceLocator;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.signUp.view.intents.OpenDocumentIntent;
import velvitro.reader.userData.view.widgets.TutorsEmailFrame;

import presenters.UserDataPresenter;

import app.reader.storage.AppUtils;

import views.UserDataView;

public class UserDataViewFragment extends BaseFragment implements UserDataView {

    @BindView(R.id.btnCancelData)
    View btnCancel;
    @BindView(R.id.btnSaveData)
    View btnSave;
    @BindView(R.id.rvField)
    RecyclerView mDataRecyclerView;
    @BindView(R.id.loading_view)
    ProgressBar loadingView;
    @BindView(R.id.titleTutors)
    AppCompatTextView titleTutors;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindString(R.string.STRING_LABEL_USER_DATA)
    String mTitleUser;
    TutorsEmailFrame tutorsList;

    /**
     * Holds the presenter rather than a RecyclerView adapter; createAdapter on it produces the
     * adapter that the list uses.
     */
    private UserDataPresenter adapter;

    @Override
    public FragmentManager getActivityFragmentManager() {
        return getActivity().getSupportFragmentManager();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_user_data, container, false);

        // Must run before the toolbar, title string or buttons are used, because ButterKnife fills
        // those fields here.
        ButterKnife.bind(this, view);
        ((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);
        setTitleAndShow(mTitleUser);
        // The save button starts enabled; the presenter can later disable it through
        // setSaveEnabled.
        setSaveEnabled(true);

        adapter = new UserDataPresenter(this);

        mDataRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDataRecyclerView.setAdapter(adapter.createAdapter(requireContext()));
        mDataRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // With the flag off, tutorsList stays null, the tutors views are never shown, and saving
        // skips tutors entirely.
        if (new FeatureFlags().isTutorsEnabled()) {
            tutorsList = view.findViewById(R.id.tutorListField);
            tutorsList.setup(view);
        }
        if (tutorsList != null) {
            // Both views are made visible through post, so the change runs after the current
            // layout work queued on each view.
            tutorsList.post(this::showTutorsList);
            titleTutors.post(this::showTutorsTitle);
        }

        return view;
    }

    @Override
    public void openDocument() {
        new OpenDocumentIntent(baseActivity).open();
    }

    @Override
    public void showError() {
        showMessage(getString(R.string.USER_DATA_FAILURE_MESSAGE));
    }

    @Override
    public void onSuccess() {
        Toast.makeText(requireContext(), R.string.USER_DATA_SUCCESS_MESSAGE, Toast.LENGTH_SHORT).show();
        if (baseActivity != null) {
            baseActivity.onBackPressed();
        }
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        btnSave.setEnabled(enabled);
        // A disabled button is drawn at 38% opacity, for example 0.38f, and an enabled one at full
        // opacity, 1f.
        btnSave.setAlpha(enabled ? 1f : 0.38f);
    }

    @OnClick
    public void onClick(View view) {
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);

        switch (view.getId()) {
            case R.id.btnCancelData:
                analyticsTracker.trackEvent("EVENT_CANCEL_EDIT_DATA");
                if (baseActivity != null) {
                    baseActivity.onBackPressed();
                }
                break;
            case R.id.btnSaveData:
                analyticsTracker.trackEvent("EVENT_SEND_DATA");
                // The tutors-saved flag is set from clearTutors before saveUserData, so the
                // presenter already knows whether any tutor was stored when it saves.
                if (tutorsList != null) {
                    analyticsTracker.trackEvent("EVENT_SENT_TUTORS_USER_DATA");
                    adapter.setTutorsSaved(tutorsList.clearTutors());
                }
                adapter.saveUserData();
                // Hides the soft keyboard after starting the save so the loading state is not
                // covered.
                AppUtils.hideKeyboard((AppCompatActivity) getActivity());
                break;
        }
    }

    @Override
    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        AppUtils.hideKeyboard((AppCompatActivity) getActivity());
        loadingView.setVisibility(View.GONE);
    }

    private void showTutorsList() {
        tutorsList.setVisibility(View.VISIBLE);
    }

    private void showTutorsTitle() {
        titleTutors.setVisibility(View.VISIBLE);
    }
}
