/*
 * Contract between the main screen's logic and its view: navigation to sections, record lists,
 * records and URLs, plus title, progress, empty, offline, error and message states, keyboard,
 * drawer, speech input and dialogs.
 */
package velvitro.reader.main.view;

import java.util.List;

import velvitro.reader.record.model.dao.Record;

import tutors.PatronTutor;

import records.RecordSource;

public interface MainView {

    /**
     * Callbacks a view component sends back, when it closes and when its title changes.
     */
    interface MainViewListener {

        void onClose();

        void onTitleChanged(String title);
    }

    void hideBottomBar();

    void showBottomBar();

    void openSection(String menuShortcut);

    void openRecordList(String menuName, RecordSource source);

    void closeView();

    void openUrl(String url);

    void setSelectedMenuItem(int id);

    void showTitle(String title);

    void showSubtitle(String title);

    void hideError();

    void hideKeyboard();

    void setRefreshing(boolean state);

    void showProgress();

    void hideProgress();

    void showEmptyState();

    void showNoResults();

    void showOffline();

    void refreshList();

    void showSnackbar(String message);

    void showSearch();

    void showProfile();

    void showMessage(String message);

    void showUserLists(List<PatronTutor> tutorProfiles);

    void showRecordDetail(Record record);

    void openRecord(final Record record);

    void showError(String error);

    /**
     * Closes the end-side drawer if it is open; true when it was.
     */
    boolean closeDrawer();

    boolean isConnected();

    void onLogout();

    void reload();

    void startSpeechRecognition();

    void setSpeechEnabled(boolean isAvailable);

    void dismissDialog();
}
