/*
 * Routes the Android intents that reach the main screen (launches, notification taps, deep links
 * and later intents) to MainView actions, and acts as the progress, list and login callback for
 * the session loader. handleMainIntent and handleNewIntent first pass each intent to
 * handleNotificationIntent and dispatch on the action string only when it returns true. Pending
 * deep links and navigation targets are parked in AppPreferences while no session is active and
 * replayed through openPendingSearch. The started flag limits initOnce to one run until
 * onResumeView resets it, pendingLogin is set during offline SSO starts and cleared by
 * finishLoading, and onStart reads currentAction.
 */
package bratenix;

import listeners.LoginListener;

import android.content.Context;
import android.content.Intent;

import velvitro.reader.main.view.intents.DeactivateUserIntent;

import es.velvitro.eleo.R;

import fi.DeviceInfo;

import records.RecordSource;

import app.presenter.ContentPresenter;
import app.presenter.ListCallback;
import app.presenter.ProgressCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.patron.PatronInfoRepository;


import om.CameraHelper;
import om.CameraListener;

import velvitro.reader.base.view.App;
import velvitro.reader.logIn.model.LoginInteractImpl;
import velvitro.reader.main.view.MainView;
import velvitro.reader.record.model.dao.Record;

import app.network.CookieHelper;

import tutors.PatronTutor;

import download.ResourceStore;

import kotlin.Lazy;

import app.prefs.AppPreferences;

import app.reader.storage.AppUtils;
import app.reader.storage.StorageDirs;

import notifications.NotificationType;

import events.BookmarkItem;
import events.BookmarkEventBus;

import ht.CrashlyticsLogger;

import q10.ServiceLocator;

import analytics.AnalyticsTracker;

import app.library.repository.Settings2;

public class MainPresenter implements LoginListener, ProgressCallback, ListCallback {

    private final MainView mainView;
    private final ContentPresenter sessionManager;
    private final LoginInteractImpl loginInteract;
    private final DeviceInfo deviceInfo;
    private final ResourceStore resourceStore;
    private final PatronInfoRepository patronInfoRepository;
    private final CameraHelper cameraHelper;
    private final AppPreferences mainInteractor;
    /**
     * Chooses, for SSO users who are online, between storing the data URL and starting speech
     * recognition (true) or going through handleDeepLink (false).
     */
    private final boolean downloadOnStart;
    /**
     * Required together with the launcher category on the intent before the launcher path in
     * handleMainIntent is taken.
     */
    private final boolean launchedFromLauncher;
    /**
     * Guards initOnce; it stays true after the first run until onResumeView clears it while a
     * session is active.
     */
    private boolean started = false;
    /**
     * Set when an SSO start finds no connection; finishLoading skips hideKeyboard while it is set
     * and then clears it.
     */
    private boolean pendingLogin = false;
    /**
     * Null until an intent with an action is handled. onStart treats null as no language
     * change.
     */
    private String currentAction;

    /**
     * The Boolean parameters are unboxed into primitive fields, so passing null for either throws
     * a NullPointerException here.
     */
    public MainPresenter(MainView mainView, Boolean launchedFromLauncherIconApp,
                         Boolean downloadOnStart, AppPreferences mainInteractor, Context context) {
        this.mainView = mainView;
        this.mainInteractor = mainInteractor;
        this.sessionManager = new ContentPresenter();
        this.loginInteract = new LoginInteractImpl(null);
        new el.DownloadTracker(null);
        this.deviceInfo = new DeviceInfo();
        this.resourceStore = new ResourceStore(context);
        this.patronInfoRepository = new PatronInfoRepository();
        this.cameraHelper = new CameraHelper();
        this.launchedFromLauncher = launchedFromLauncherIconApp;
        this.downloadOnStart = downloadOnStart;
    }

    /**
     * Calls setAccessibilityEnabled only when both the touch accessibility check and the
     * configuration's filter-bookmark flag are true; otherwise nothing changes.
     */
    private void syncIfConnected() {
        if (AppUtils.isAccessibilityTouchEnabled(App.getContext()) &&
                mainInteractor.getConfigurationResponse().getFilterBookmark()) {
            mainInteractor.setAccessibilityEnabled();
        }
    }

    /**
     * Stores the intent's data string as the pending deep link so it can later be opened by
     * openPendingSearch; an intent without data leaves the stored value untouched.
     */
    private void openDataUrl(Intent intent) {
        if (intent.getDataString() != null) {
            mainInteractor.setPendingDeeplink(intent.getDataString());
        }
    }

    private boolean isSpecialFlow() {
        // Always false, so the DeactivateUserIntent branches below are never taken.
        return false;
    }

    /**
     * Returns false when the intent was consumed as a notification, and true when the caller
     * should keep dispatching it, which includes a null action or an unrelated one.
     */
    private boolean handleNotificationIntent(Intent receivedIntent) {
        if (receivedIntent.getAction() != null) {
            AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
            if (receivedIntent.getAction().equalsIgnoreCase(NotificationType.NOTIFICATION_UNLINKED.getActionName())) {

                analyticsTracker.trackEvent("EVENT_NOTIFICATION_OPEN_TYPE4");

                mainView.refreshList();
                return false;

            } else if (receivedIntent.getAction().equalsIgnoreCase(NotificationType.NOTIFICATION_DOWNLOAD_FILE.getActionName())) {
                String recordId = receivedIntent.getStringExtra("notification_extra");
                mainView.showSubtitle(recordId);
                return false;
            } else if (receivedIntent.getAction().equalsIgnoreCase(NotificationType.NOTIFICATION_REMINDER.getActionName())) {
                // When a reminder arrives while connected, no branch returns, so the method falls
                // through to true and the caller handles the action normally.
                if (!mainView.isConnected()) {
                    mainView.showBottomBar();
                    showDefaultView();
                    return false;
                }
            } else if (receivedIntent.getAction().contains("notification")) {

                // Reached only for actions containing "notification" that matched none of the
                // branches above; hold, expired and normal each log their own event, and any other
                // such action is still consumed without an event.
                if (receivedIntent.getAction().equalsIgnoreCase(NotificationType.NOTIFICATION_HOLD.getActionName())) {
                    analyticsTracker.trackEvent("EVENT_NOTIFICATION_OPEN_TYPE1");
                } else if (receivedIntent.getAction().equalsIgnoreCase(NotificationType.NOTIFICATION_EXPIRED.getActionName())) {

                    analyticsTracker.trackEvent("EVENT_NOTIFICATION_OPEN_TYPE2");
                } else if (receivedIntent.getAction().equalsIgnoreCase(NotificationType.NOTIFICATION_NORMAL.getActionName())) {

                    analyticsTracker.trackEvent("EVENT_NOTIFICATION_OPEN_TYPE3");
                }

                mainView.showBottomBar();
                mainView.hideError();
                return false;

            }
        }
        return true;
    }

    /**
     * The pattern captures the last run of digits in the URI, because the lookahead forbids any
     * digit after it: for "x/12/list/345" the id is "345".
     */
    private void openUrl(String uri) {
        Pattern p = Pattern.compile("(\\d+)(?!.*\\d)");
        Matcher m = p.matcher(uri);
        if (m.find()) {
            String recordId = m.group();
            // With a session, the URI's text picks the screen: "/list/" first, then
            // "collectionId", otherwise the record list; without one, the id is parked for later
            // navigation.
            if (sessionManager.isSessionActive()) {
                mainView.onLogout();

                if (uri.contains("/list/")) {

                    mainView.showMessage(recordId);
                } else if (uri.contains("collectionId")) {

                    mainView.showTitle(recordId);
                } else {
                    mainView.openRecordList(recordId, RecordSource.EXTERNAL_REQUEST);
                }
            } else {
                mainInteractor.setPendingNavigationResource(recordId);
            }
        } else if (uri.contains("//logout")) {
            mainView.showSearch();
        }
    }

    /**
     * initOnce and refreshCategories run before the URI is read, so the token check and bookmark
     * sync happen even when the intent has no data.
     */
    private void handleDeepLink(Intent receivedIntent) {
        initOnce();
        refreshCategories();

        if (isSpecialFlow()) {
            if (receivedIntent.getDataString() != null) {
                mainInteractor.setPendingDeeplink(receivedIntent.getDataString());
            }
            new DeactivateUserIntent(App.getInstance()).launch();
        } else {
            if (receivedIntent.getDataString() != null) {
                openUrl(receivedIntent.getDataString());
            } else {
                dismissInitialDialog(false);
                showDefaultView();
            }
        }
    }

    /**
     * isLoginRequired receives a boolean read from app resources; when it returns false, loading
     * is finished straight away through finishLoading.
     */
    private void checkSpecialToken() {
        Lazy<Context> androidContext = ServiceLocator.getLazy(Context.class);
        if (!mainInteractor.isLoginRequired(
                androidContext.getValue().getResources().getBoolean(R.bool.specialToken))) {
            finishLoading();
        }
    }

    /**
     * The parsed patrons response is marked loaded before the list is shown, so code reading that
     * flag from the view sees it as loaded.
     */
    @Override
    public void onItemsLoaded(List<PatronTutor> patrons) {
        mainInteractor.getPatronsResponseParsed().setLoaded(Boolean.TRUE);
        mainView.showUserLists(patrons);
    }

    @Override
    public void onLoadFailed() {
    }

    /**
     * A language-settings action suppresses this step; a null currentAction, before any intent,
     * counts as not that action.
     */
    @Override
    public void onStart() {
        if (!"action_settings_language".equalsIgnoreCase(currentAction)) {
            if (!isSpecialFlow()) {
                dismissInitialDialog(true);
            } else {
                new DeactivateUserIntent(App.getInstance()).launch();
            }
        }
    }

    /**
     * The presenter registers itself with the session loader only while an internet connection
     * exists, but the progress indicator is hidden in both cases.
     */
    @Override
    public void onFinish() {
        mainInteractor.getPatronsResponseParsed();
        if (CookieHelper.hasInternetConnection()) {
            sessionManager.registerListener(this);
        }
        mainView.hideProgress();
    }

    /**
     * Requires getPendingDeeplink to return a non-null string; openPendingSearch resets it to ""
     * so this turns false after the link is opened.
     */
    public boolean hasPendingSearch() {
        return !mainInteractor.getPendingDeeplink().isEmpty();
    }

    /**
     * The view is closed only when downloaded books exist and no navigation target is parked;
     * otherwise onLogout is called, for example on a first run with no downloads.
     */
    public void showDefaultView() {
        if (!resourceStore.getDownloadedBooks().isEmpty() &&
                mainInteractor.getPendingNavigationResource().isEmpty()) {
            mainView.closeView();
        } else {
            mainView.onLogout();
        }
    }

    /**
     * A null intent or an intent without an action does nothing; otherwise the action is recorded
     * before dispatch so a later onStart can see it.
     */
    public void handleMainIntent(Intent receivedIntent) {
        if (receivedIntent != null && receivedIntent.getAction() != null) {
            currentAction = receivedIntent.getAction();
            CrashlyticsLogger.logError("New BrateNixIntent", currentAction);
            if (handleNotificationIntent(receivedIntent)) {
                if (currentAction.equalsIgnoreCase("action_user_logged")) {
                    syncIfConnected();
                    mainView.showBottomBar();

                    if (hasPendingSearch()) {
                        openPendingSearch();
                    } else
                        showDefaultView();
                    // Runs after either the pending link or the default view has been shown, and
                    // triggers the login load with the stored language code.
                    finishLoading();
                } else if (currentAction.equalsIgnoreCase("action_load_view_by_menu_id")) {
                    mainView.showBottomBar();
                    // -1 is passed on to the view when the extra is missing.
                    int pendingMenuItem = receivedIntent.getIntExtra("bundle_menu_item_id", -1);
                    mainView.setSelectedMenuItem(pendingMenuItem);
                } else if (currentAction.equalsIgnoreCase("action_settings_language")) {
                    mainView.showBottomBar();
                    showDefaultView();
                    mainView.openUrl(mainInteractor.getLanguageCode());
                } else if (currentAction.equalsIgnoreCase(Intent.ACTION_MAIN) ||
                        currentAction.equalsIgnoreCase(Intent.ACTION_VIEW) ||
                        currentAction.equalsIgnoreCase("org.chromium.arc.intent.action.VIEW")) {
                    // The launcher path needs all three: categories present, the launcher category
                    // among them and the constructor flag set.
                    if (receivedIntent.getCategories() != null &&
                            receivedIntent.getCategories().contains(Intent.CATEGORY_LAUNCHER) &&
                            launchedFromLauncher) {
                        mainView.startSpeechRecognition();
                        openDataUrl(receivedIntent);
                    } else {
                        syncIfConnected();
                        mainView.showBottomBar();
                        // Only SSO users who are not guests get the connection check; guests and
                        // non-SSO users go straight to handleDeepLink.
                        if (loginInteract.hasSsoLogin() && !mainInteractor.isGuestLogin()) {
                            if (CookieHelper.hasInternetConnection()) {
                                if (downloadOnStart) {
                                    mainView.startSpeechRecognition();
                                    openDataUrl(receivedIntent);
                                } else {
                                    handleDeepLink(receivedIntent);
                                }
                            } else {
                                // Offline SSO start: the view is closed and refreshing shown, and
                                // pendingLogin makes the next finishLoading skip hideKeyboard.
                                mainView.closeView();
                                pendingLogin = true;
                                mainView.setRefreshing(true);
                            }
                        } else {
                            handleDeepLink(receivedIntent);
                        }

                    }
                }
            }
        }
    }

    /**
     * Unlike handleMainIntent, the notification check runs before the null-action check, which
     * works because handleNotificationIntent returns true for a null action.
     */
    public void handleNewIntent(Intent receivedIntent) {
        if (handleNotificationIntent(receivedIntent)) {
            if (receivedIntent.getAction() != null) {
                currentAction = receivedIntent.getAction();
                CrashlyticsLogger.logError("New BrateNixNewIntent", currentAction);
                if (currentAction.equalsIgnoreCase("velvitro.reader.libraryInformationBook.view.action")) {
                    if (receivedIntent.getExtras() != null &&
                            receivedIntent.getExtras().containsKey("bundler_record_id")) {
                        String recordId = receivedIntent.getExtras().getString("bundler_record_id", "");
                        mainView.openSection(recordId);
                    }
                } else if (currentAction.equalsIgnoreCase("action_load_view_by_menu_id")) {
                    int pendingMenuItem = receivedIntent.getIntExtra("bundle_menu_item_id", -1);
                    mainView.setSelectedMenuItem(pendingMenuItem);
                    if (receivedIntent.getBooleanExtra("bundle_refresh_library", false)) {
                        mainView.showProgress();
                    }

                } else if (currentAction.equalsIgnoreCase("action_request_download_record")) {
                    // The intent must carry a record parcel under this key; a missing one makes
                    // the format check below throw.
                    Record selectedRecord = receivedIntent.getParcelableExtra("bundle_record");
                    boolean isDownloadMetadataEpub = receivedIntent.getBooleanExtra("bundle_record_is_epub", false);
                    // Streamable formats open directly; EPUBs open only when the metadata flag is
                    // true and otherwise show details; any other format gets no action.
                    if (selectedRecord.getFileFormat().isStreamable()) {
                        mainView.openRecord(selectedRecord);
                    } else if (selectedRecord.getFileFormat().isEpubFormat()) {
                        if (isDownloadMetadataEpub) {
                            mainView.openRecord(selectedRecord);
                        } else {
                            mainView.showRecordDetail(selectedRecord);
                        }
                    }
                } else if (currentAction.equalsIgnoreCase("action_user_logout")) {
                    String message = receivedIntent.getStringExtra("deactivate_user_intent_message");
                    mainView.showSnackbar(message);
                } else if (currentAction.equalsIgnoreCase("action_user_error_token")) {
                    String messageError = receivedIntent.getStringExtra("deactivate_user_intent_message");
                    mainView.showError(messageError);
                } else if (currentAction.equalsIgnoreCase(Intent.ACTION_MAIN) ||
                        currentAction.equalsIgnoreCase(Intent.ACTION_VIEW) ||
                        currentAction.equalsIgnoreCase("org.chromium.arc.intent.action.VIEW")) {
                    if (receivedIntent.getDataString() != null) {
                        openUrl(receivedIntent.getDataString());
                    }
                } else if (currentAction.equalsIgnoreCase("action_return_background")) {
                    if (sessionManager.isSessionActive()) {
                        // A missing extra defaults to true, so onSsoResult is told the SSO step
                        // succeeded unless the sender says otherwise.
                        boolean ssoAuth = receivedIntent.getBooleanExtra(Intent.EXTRA_SUBJECT, true);
                        loginInteract.onSsoResult(this, ssoAuth);
                    }

                    // The view is reloaded whether or not a session was active.
                    mainView.reload();
                }
            }
        }
    }

    /**
     * Clearing started while a session is active lets initOnce run again, repeating the token
     * check and the loader cancel on each resume.
     */
    public void onResumeView() {
        if (sessionManager.isSessionActive()) {
            started = false;
            initOnce();
        }
        patronInfoRepository.updatePatronPreferences();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The language code is passed as doLogin's barcode argument, and pendingLogin is read before
     * it is reset, so only the first call after an offline start skips hideKeyboard.
     */
    public void finishLoading() {
        doLogin(mainInteractor.getLanguageCode());
        loginInteract.clearState();
        if (!pendingLogin) {
            mainView.hideKeyboard();
        }
        mainView.hideBottomBar();
        pendingLogin = false;
        mainView.setRefreshing(false);
    }

    public void showIntroIfNeeded() {
        if (mainInteractor.shouldShowIntro()) {
            AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
            analyticsTracker.trackEvent("EVENT_INTROPAGE_SHOW");
            sessionManager.release();
            mainView.showNoResults();
        }
    }

    /**
     * The stored link is cleared after openUrl runs, so a link that only parks a navigation target
     * is not replayed a second time.
     */
    public void openPendingSearch() {
        openUrl(mainInteractor.getPendingDeeplink());
        mainInteractor.setPendingDeeplink("");
    }

    /**
     * Sends the bookmarks that are pending to be posted or deleted.
     */
    public void refreshCategories() {
        // Two separate passes over the repository build the post and delete lists; an item with
        // both flags lands in both, and an empty list skips its network call.
        List<BookmarkItem> bookmarkItems = new ArrayList<>();
        Lazy<BookmarkEventBus> bookmarkRepository = ServiceLocator.getLazy(BookmarkEventBus.class);

        for (BookmarkItem bookmarkItem : bookmarkRepository.getValue().getAll()) {

            if (bookmarkItem.needsPost()) {
                bookmarkItems.add(bookmarkItem);
            }
        }

        if (!bookmarkItems.isEmpty()) {
            resourceStore.postBookmarks(bookmarkItems);
        }

        List<BookmarkItem> bookmarkItemsDelete = new ArrayList<>();
        for (BookmarkItem bookmarkItem : bookmarkRepository.getValue().getAll()) {

            if (bookmarkItem.needsDelete()) {
                bookmarkItemsDelete.add(bookmarkItem);
            }
        }

        if (!bookmarkItemsDelete.isEmpty()) {
            resourceStore.deleteBookmarks(bookmarkItemsDelete);
        }
    }

    /**
     * Runs checkSpecialToken and cancels the session loader once until started is cleared;
     * repeated calls in between do nothing.
     */
    public void initOnce() {
        if (!started) {
            started = true;
            checkSpecialToken();
            sessionManager.cancel();
        }
    }

    public void dismissInitialDialog(boolean showDialog) {
        Settings2 settingsProvider = ServiceLocator.get(Settings2.class);
    }

    /**
     * A null code becomes "", and the presenter is handed to the loader as its callback.
     */
    public void doLogin(String barcode) {
        sessionManager.load(barcode == null ? "" : barcode, this);
    }

    /**
     * The dialog is dismissed on success and failure alike; the captured value passed to onSuccess
     * is not forwarded to the view.
     */
    public void bindSyncCallbacks() {
        cameraHelper.capture(StorageDirs.getStorageDir(), new CameraListener() {
            @Override
            public void onSuccess(String record) {
                mainView.dismissDialog();
            }

            @Override
            public void onFailure() {
                mainView.dismissDialog();
            }
        });
    }
}
