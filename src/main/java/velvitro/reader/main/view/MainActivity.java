/*
 * Hosts the main screen: a bottom navigation bar whose tabs show fragments in one FrameLayout, and
 * a NavHostFragment that covers that container while its controller is past its start destination.
 * Tab fragments are created lazily, added hidden with their class name as tag by
 * addFragmentIfAbsent, and switched by loadFragmentIntoContainer, which hides the visible fragment
 * and shows the tagged one. MainPresenter (launchController) handles login and intents and calls
 * the MainView methods here, which route into the tab openers. MainViewModel's state flow decides
 * which introductory screens open. Activity results are routed by request code to the visible
 * fragment, the presenter or the view model, and the app's background and foreground broadcasts
 * are passed to the view model.
 */
package velvitro.reader.main.view;

import androidx.core.content.ContextCompat;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.speech.RecognizerIntent;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.webkit.MimeTypeMap;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.IdRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.Lifecycle;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import butterknife.BindBool;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import analytics.AnalyticsTracker;
import app.base.BaseActivity;
import app.base.BaseSecondaryFragment;
import app.base.WebViewFragment;
import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.androidx.viewmodel.GetViewModelKt;
import di.ServiceLocator;
import dialogs.NoResultsDialog;
import es.velvitro.eleo.R;
import bratenix.MainPresenter;
import lists.UserListItem;
import ht.CrashlyticsLogger;
import player.QuanerelPlayer;
import app.prefs.AppPreferences;
import records.RecordSource;
import timber.log.Timber;
import tutors.PatronTutor;
import app.reader.storage.AppUtils;
import app.reader.storage.StorageDirs;
import utils.RatingHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import velvitro.reader.base.view.App;
import velvitro.reader.otk.view.OtkWebviewFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.view.RecordFragment;
import velvitro.reader.search.view.SearchViewFragment;
import velvitro.reader.userData.view.TutorsDialogFragment;
import velvitro.reader.utils.widgets.MainViewBottomNavigationView;
import velvitro.reader_kotlin.ui.bookshelf.views.BookshelfFragment;
import velvitro.reader_kotlin.ui.catalog.views.CatalogFragment;
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainFragment;
import velvitro.reader_kotlin.ui.challenges.views.ChallengesMainTabletFragment;
import velvitro.reader_kotlin.ui.help.views.HelpFragment;
import velvitro.reader_kotlin.ui.holds.views.HoldsFragment;
import velvitro.reader_kotlin.ui.introduction.view.IntroductionActivity;
import velvitro.reader_kotlin.ui.lists.models.UserListsUi;
import velvitro.reader_kotlin.ui.lists.views.UserListDetailFragment;
import velvitro.reader_kotlin.ui.lists.views.UserListsFragment;
import velvitro.reader_kotlin.ui.main.MainViewModel;
import navigation.UserNavigationDirections;
import velvitro.reader_kotlin.ui.more.view.MoreFragment;
import velvitro.reader_kotlin.ui.notification.views.NotificationFragment;
import velvitro.reader_kotlin.ui.onboarding.view.OnboardingActivity;
import velvitro.reader_kotlin.ui.purchaseSuggestions.views.PurchaseSuggestionsFragment;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi;
import app.lists.ui.RecordNavDirections;
import velvitro.reader_kotlin.ui.splash.views.SplashActivity;
import velvitro.reader_kotlin.ui.user.views.UserAccountFragment;
import whatsnew.WhatsNewFragment;

public class MainActivity extends BaseActivity implements MainView, BottomNavigationView.OnNavigationItemSelectedListener,
        RecordFragment.RecordHost {
    /**
     * All the main fragment section of the app.
     */
    private CatalogFragment catalogFragment;
    /**
     * Created by openSearch on first use. refreshVisibleFragments sets it to show search results
     * only when the app is not in offline mode.
     */
    private SearchViewFragment searchFragment;
    private HoldsFragment holdsFragment;
    private MoreFragment moreFragment;
    private NotificationFragment notificationFragment;
    private BookshelfFragment bookshelfFragment;
    private UserListsFragment userListsFragment;
    private PurchaseSuggestionsFragment purchaseSuggestionsFragment;
    private UserAccountFragment userAccountFragment;
    private HelpFragment webViewFragment;
    private ChallengesMainFragment challengesFragment;
    private ChallengesMainTabletFragment challengesTabletFragment;

    /**
     * Menu items are addressed by position: 0 catalog, 1 search, 2 bookshelf, 3 lists, 4 more. The
     * select helpers and handleBackNavigation depend on this order, so reordering the menu changes
     * which tab each one checks.
     */
    private MainViewBottomNavigationView bottomNavigation;
    /**
     * Found in onCreate from R.id.nav_host_fragment. getVisibleFragment can return it, and
     * showNavHost shows or hides it as its back stack changes.
     */
    private NavHostFragment navHostFragment;
    /**
     * Controller that handles the launch flow
     */
    private MainPresenter launchController;
    /**
     * The main screen's state: which introductory screen (what's new, onboarding, introduction) the
     * stored state asks for.
     */
    private MainViewModel mainViewModel;
    /**
     * The app going to the background or coming back (VelvitroApp's broadcasts): the main screen's
     * state sends what is pending to the server, and on coming back reads the essential data again.
     */
    private final BroadcastReceiver appStateReceiver = new BroadcastReceiver() {
        // The filter holds only the background and foreground actions, so any intent that is not
        // the foreground action is treated as going to the background.
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("velvitro.action.foreground".equals(intent.getAction())) mainViewModel.goingToForeground();
            else mainViewModel.goingToBackground();
        }
    };
    /**
     * Matched in onActivityResult's else-if chain against the literal codes, so it has to differ
     * from each of them.
     */
    private static final int REQUEST_INTRODUCTION = 19;

    @BindView(R.id.toolbar) Toolbar toolbar;
    DrawerLayout drawerLayout;
    @BindView(R.id.layout_frameLayout) FrameLayout mFrameLayout;
    @BindView(R.id.main_appbar) AppBarLayout mainAppbar;
    /**
     * Read from resources at bind time. When true, reload and onResume both hand the activity to
     * RatingHelper.
     */
    @BindBool(R.bool.rate_app) boolean rateApp;

    /**
     * Flag to be sure that the first time we open the app we don't need to reload data
     */
    private boolean firstResume = true;
    /**
     * Set when showNoResults runs while OnboardingActivity is the current activity. onResume and
     * the tutors dialog's close listener replay the dialog while this flag is still set.
     */
    private boolean pendingDialog = false;
    /**
     * The last value passed to setRefreshing. onDataRefreshed reads it to decide whether a reload
     * waits.
     */
    private boolean isRefreshing;
    /**
     * Set by onDataRefreshed when a refresh arrives while the bookshelf is visible. It is cleared
     * by setRefreshing(false) and by onContentReady.
     */
    private boolean pendingRefresh;
    /**
     * With deferredTutors, this keeps a tutors list that arrived while onboarding or introduction
     * was in front, so onResume can show it later.
     */
    private boolean tutorsDeferred = false;
    private List<PatronTutor> deferredTutors;
    /**
     * Registered in a field initializer because registerForActivityResult has to be called before
     * the activity is started. The result goes to onPermissionResult.
     */
    private final ActivityResultLauncher<String> permissionLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestPermission(),
                    isGranted -> onPermissionResult(isGranted));
    private View fullScreenContainer;
    private FrameLayout fullScreenViewContainer;
    /**
     * Resolved on the first getValue call, so the ServiceLocator lookup happens only once
     * preferences are needed.
     */
    private Lazy<AppPreferences> preferences = ServiceLocator.getLazy(AppPreferences.class);

    /**
     * Only checks menu item 0. The catalog fragment itself is shown separately by
     * showCatalogFragment.
     */
    private void selectHomeTab() {
        bottomNavigation.getMenu().getItem(0).setChecked(true);
    }

    /**
     * The tag is the class name, the same tag addFragmentIfAbsent gives the fragment when it adds
     * it.
     */
    private void showCatalogFragment() {
        loadFragmentIntoContainer(CatalogFragment.class.getName());
    }

    private void selectBookshelfTab() {
        bottomNavigation.getMenu().getItem(2).setChecked(true);
    }

    private void showBookshelfFragment() {
        loadFragmentIntoContainer(BookshelfFragment.class.getName());
    }

    private void selectUserListsTab() {
        bottomNavigation.getMenu().getItem(3).setChecked(true);
    }

    private void showUserListsFragment() {
        loadFragmentIntoContainer(UserListsFragment.class.getName());
    }

    private void selectMoreTab() {
        bottomNavigation.getMenu().getItem(4).setChecked(true);
    }

    /**
     * Uses the instance's class, so moreFragment must already exist. openMoreFragment creates it
     * before posting this.
     */
    private void showMoreFragment() {
        loadFragmentIntoContainer(moreFragment.getClass().getName());
    }

    /**
     * Notifications have no tab of their own, so the More tab (index 4) is checked while they
     * show.
     */
    private void selectMoreTabForNotifications() {
        bottomNavigation.getMenu().getItem(4).setChecked(true);
    }

    private void showNotificationFragment() {
        loadFragmentIntoContainer(notificationFragment.getClass().getName());
    }

    
    /**
     * Same effect as selectHomeTab. It is posted by showTitle.
     */
    private void selectHomeTabOnTitle() {
        bottomNavigation.getMenu().getItem(0).setChecked(true);
    }

    /**
     * Unlike the other tabs, search checks its item (index 1) and loads its fragment in one step.
     */
    private void showSearchFragment() {
        bottomNavigation.getMenu().getItem(1).setChecked(true);
        loadFragmentIntoContainer(SearchViewFragment.class.getName());
    }

    /**
     * The grant result is ignored. Nothing here depends on whether the notification permission was
     * given.
     */
    private static void onPermissionResult(Boolean isGranted) {
        /* no-op */
    }

    /**
     * Replays the activity's current intent through onNewIntent, so the presenter's
     * handleNewIntent sees it a second time.
     */
    private void handleCurrentIntent() {
        onNewIntent(getIntent());
    }

    /**
     * Runs on the thread started in onPostCreate. It sleeps 700 ms there, so it must not be called
     * on the UI thread, and then posts the intent handling to the UI thread.
     */
    private void delayHandleIntent() {
        SystemClock.sleep(700);
        runOnUiThread(this::handleCurrentIntent);
    }

    /**
     * Every TextView child of the toolbar, such as the title, gets both input focus and
     * accessibility focus, so a screen reader starts reading from the toolbar.
     */
    private void focusToolbarTitles() {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                TextView textView = (TextView) toolbar.getChildAt(i);
                textView.requestFocus();
                textView.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
            }
        }
    }

    /**
     * Installed as the tutors dialog's listener. A no-results dialog deferred during onboarding is
     * shown once the tutors dialog is done.
     */
    private void showPendingDialog() {
        if (pendingDialog) {
            showNoResults();
        }
    }

    /**
     * The first call creates the fragment and adds it hidden. runOnUiThread runs an action at once
     * on the UI thread and queues it in order from other threads, so the add always runs before
     * the show and loadFragmentIntoContainer can find the tag.
     */
    private void openUserListsSection() {
        if (userListsFragment == null) {
            userListsFragment = UserListsFragment.newInstance();
            addFragmentIfAbsent(userListsFragment);
        }
        runOnUiThread(this::selectUserListsTab);
        runOnUiThread(this::showUserListsFragment);
    }

    /**
     * this method refresh the current values of the screen.
     */
    private void refreshVisibleFragments() {
        // The presenter steps come first: categories are refreshed, the intro runs if the profile
        // is pending, and in offline mode login is retried with the stored language code. After
        // that, each attached fragment reloads its own data.
        if (launchController != null) {
            launchController.refreshCategories();
            if (preferences.getValue().isProfileUserPending()) {
                launchController.showIntroIfNeeded();
            }
            if (App.isOfflineMode()) {
                launchController.doLogin(preferences.getValue().getLanguageCode());
            }
        }
        if (catalogFragment != null && catalogFragment.isAdded()) {
            catalogFragment.reload();
        }
        // No isAdded check here. This only sets a flag that hides search results while the app is
        // offline.
        if (searchFragment != null) {
            searchFragment.setShowSearchResults(!App.isOfflineMode());
        }
        if (userListsFragment != null && userListsFragment.isAdded()) {
            userListsFragment.checkConnection();
        }
        if (holdsFragment != null && holdsFragment.isAdded()) {
            holdsFragment.reloadData();
        }
        if (challengesFragment != null && challengesFragment.isAdded()) {
            challengesFragment.reloadChallenges();
        }
        if (challengesTabletFragment != null && challengesTabletFragment.isAdded()) {
            challengesTabletFragment.initViews();
        }
    }

    /**
     * Runs only on tablets or with accessibility touch. The focus is posted 500 ms later, so a
     * fragment switch already posted by runOnUiThread, as in openSearch, has run first.
     */
    private void scheduleToolbarFocus() {
        if ((AppUtils.isTablet() || AppUtils.isAccessibilityTouchEnabled(this)) && toolbar != null) {
            toolbar.postDelayed(this::focusToolbarTitles, 500L);
        }
    }

    /**
     * Using the class name as tag means each fragment class is added at most once. If a fragment
     * with that tag is already in the manager, the passed instance is not added. It is added
     * hidden, so nothing appears until loadFragmentIntoContainer shows it. commitNow puts it in
     * the manager before the next posted show runs.
     */
    private void addFragmentIfAbsent(Fragment appFragment) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Fragment fragment = getSupportFragmentManager().findFragmentByTag(appFragment.getClass().getName());
                if (fragment == null) {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.add(mFrameLayout.getId(), appFragment, appFragment.getClass().getName());
                    transaction.hide(appFragment);
                    transaction.commitNow();
                }
            }
        });
    }

    /**
     * Back is tried in order, and each step that consumes the press returns. First the nav host
     * pops its own stack. Then the visible fragment's handlers run (main navigation, secondary,
     * user lists). Then web view history is used, and last comes a fallback that depends on the
     * checked tab.
     */
    private void handleBackNavigation() {
        Fragment visibleFragment = getVisibleFragment();

        // popBackStack returns false at the start destination, and handling then falls through to
        // the fragment checks.
        if (visibleFragment == navHostFragment && navHostFragment.getNavController().popBackStack()) {
            return;
        }

        if (visibleFragment instanceof MainNavigationFragment && ((MainNavigationFragment) visibleFragment).handleBackPressed()) {
            return;
        }

        if (visibleFragment instanceof BaseSecondaryFragment && ((BaseSecondaryFragment) visibleFragment).handleBackPressed()) {
            return;
        }
        if (visibleFragment instanceof UserListsFragment && ((UserListsFragment) visibleFragment).handleBackPressed()) {
            return;
        }
        // Web view screens go back in page history first. Without history, the More tab returns to
        // MoreFragment. Otherwise the activity finishes when a bookshelf exists, or the bookshelf
        // is opened.
        if (visibleFragment instanceof OtkWebviewFragment) {
            OtkWebviewFragment webviewFragment = (OtkWebviewFragment) visibleFragment;
            if (webviewFragment.canGoBack()) {
                webviewFragment.goBackIfPossible();
            } else if (bottomNavigation.getMenu().getItem(4).isChecked()) {
                openMoreFragment();
            } else if (webviewFragment.canGoBack()) {
                webviewFragment.goBackIfPossible();
            } else {
                if (bookshelfFragment != null) {
                    super.onBackPressed();
                    finish();
                } else {
                    closeView();
                }
            }
        } else {
            // The bookshelf acts as the root. Back from it closes the activity, back from a screen
            // under the More tab returns to More, and back from anything else opens the bookshelf.
            if (visibleFragment instanceof BookshelfFragment) {
                finish();
            } else if (bottomNavigation.getMenu().getItem(4).isChecked() && !(visibleFragment instanceof MoreFragment) ) {
                openMoreFragment();
            } else {
                closeView();
            }
        }
    }

    /**
     * Posts refreshProfileFragments to the UI thread, so dismissDialog can be called from any
     * thread.
     */
    private void refreshProfileViews() {
        runOnUiThread(this::refreshProfileFragments);
    }

    private void refreshSearchFragment() {
        if (searchFragment != null && searchFragment.isAdded()) {
            searchFragment.refreshSearchData();
        }
    }

    /**
     * Each fragment is refreshed only if it exists, with no isAdded check.
     */
    private void refreshProfileFragments() {
        if (moreFragment != null) {
            moreFragment.refresh();
        }
        if (userAccountFragment != null) {
            userAccountFragment.stopLoadingAnimation();
        }
    }

    /**
     * Reloads the bookshelf through onResumeViewModel, and only while it is attached. Otherwise it
     * does nothing.
     */
    @Override
    public void showProgress() {
        if (bookshelfFragment != null && bookshelfFragment.isAdded()) {
            bookshelfFragment.onResumeViewModel();
        }
    }

    /**
     * Hides the whole app bar. showProfile shows it again, and setMainToolbarVisible picks between
     * the two.
     */
    public void hideProgress3() {
        if (mainAppbar != null) {
            mainAppbar.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves offline mode and reloads search data on the UI thread if the search fragment is
     * attached.
     */
    @Override
    public void showEmptyState() {
        App.setOfflineMode(false);
        runOnUiThread(this::refreshSearchFragment);
    }

    @Override
    public void refreshList() {
        // Not implemented here.
    }

    /**
     * Reports only whether the bookshelf fragment is attached to the activity.
     */
    @Override
    public boolean isConnected() {
        return bookshelfFragment != null && bookshelfFragment.isAdded();
    }

    /**
     * Returns true only when the end drawer was open and is now closing, so a caller can treat the
     * event as consumed.
     */
    @Override
    public boolean closeDrawer() {
        boolean result = false;
        if (drawerLayout.isDrawerOpen(GravityCompat.END)) {
            //Close it
            drawerLayout.closeDrawer(GravityCompat.END);
            result = true;
        }
        return result;
    }

    /**
     * While onboarding is in front, the dialog waits in pendingDialog until onResume or the tutors
     * dialog replays it. An IllegalStateException from showing the dialog is caught, so the
     * activity goes on.
     */
    @Override
    public void showNoResults() {
        if (App.getCurrentActivity() instanceof OnboardingActivity) {
            pendingDialog = true;
        } else {
            pendingDialog = false;
            try {
                new NoResultsDialog(this).show();
            } catch (IllegalStateException e) {
                e.getLocalizedMessage();
            }
        }
    }

    /**
     * Deferred while onboarding or introduction is the current activity. Otherwise the tutors
     * dialog opens only when it is not already visible and the list is empty. For example, an
     * empty list opens the dialog, while a list of three tutors opens nothing but still clears the
     * deferred state.
     */
    @Override
    public void showUserLists(List<PatronTutor> userTutorList) {
        if (App.getCurrentActivity() instanceof OnboardingActivity || App.getCurrentActivity() instanceof IntroductionActivity) {
            tutorsDeferred = true;
            deferredTutors = userTutorList;
        } else {
            tutorsDeferred = false;
            FragmentManager fragmentManager = getSupportFragmentManager();
            TutorsDialogFragment tutorsDialogFragment = TutorsDialogFragment.getInstance();
            tutorsDialogFragment.setListener(this::showPendingDialog);
            if (!tutorsDialogFragment.isVisible()) {
                if (userTutorList.size() == 0) {
                    tutorsDialogFragment.show(fragmentManager, TutorsDialogFragment.class.getName());
                }
            }
            deferredTutors = null;
        }
    }

    /**
     * Called by onNavigationItemSelected and the presenter. An id matching none of the five tabs
     * only applies a pending refresh.
     */
    @Override
    public void setSelectedMenuItem(@IdRes int idResource) {
        if (pendingRefresh) {
            applyPendingRefresh();
        }
        // The tab (or the menu id an intent names) shows its section.
        if (idResource == R.id.bottom_navigation_catalog) {
            // onLogout is what creates the catalog fragment and shows the home tab.
            onLogout();
        } else if (idResource == R.id.bottom_navigation_search) {
            openSearch();
        } else if (idResource == R.id.bottom_navigation_bookshelf) {
            // closeView creates or reuses the bookshelf and shows its tab.
            closeView();
        } else if (idResource == R.id.bottom_navigation_lists) {
            openUserListsSection();
        } else if (idResource == R.id.bottom_navigation_more) {
            openMoreFragment();
        }
    }

    /**
     * Tapping the tab that is already visible closes that tab's secondary screen and returns,
     * instead of switching. Otherwise the visible fragment is hidden and the fragment tagged with
     * tag is shown. If no fragment has that tag, the container ends up showing nothing.
     */
    public void loadFragmentIntoContainer(String tag){
        CrashlyticsLogger.logError("loadFragmentIntoContainer", tag);
        // A tab hides the nav host: its controller goes back to its start destination.
        navHostFragment.getNavController().popBackStack(R.id.catalogFragment, false);
        if (getVisibleFragment() != null) {
            if (getVisibleFragment().isVisible() && tag.equalsIgnoreCase(getVisibleFragment().getClass().getName()) ) {
                if ((getVisibleFragment() instanceof MainNavigationFragment)) {
                    ((MainNavigationFragment) getVisibleFragment()).popSecondaryFragment(true);
                } else if (getVisibleFragment() instanceof BaseSecondaryFragment) {
                    ((BaseSecondaryFragment) getVisibleFragment()).closeSecondaryFragment(true);
                }
                return;
            }
        }
        // Flushes committed transactions, such as showNavHost's asynchronous commit or a posted
        // add, so getVisibleFragment sees the current state.
        getSupportFragmentManager().executePendingTransactions();

        if (getVisibleFragment() != null) {
            // commitNowAllowingStateLoss runs at once and does not throw after the state is saved,
            // so a tab switch can happen late in the lifecycle.
            getSupportFragmentManager().beginTransaction().hide(getVisibleFragment()).commitNowAllowingStateLoss();
        }
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment != null) {
            if (!fragment.isVisible()) {
                getSupportFragmentManager().beginTransaction().show(fragment).commitNowAllowingStateLoss();
            }
        }
    }

    /**
     * The nav host shows while its controller is past its start destination (a tab navigated with
     * findNavController()); the tabs' container shows otherwise. The tab it covers is paused under
     * it and resumed when it shows again, as a screen left and come back to (a tab reloads on its
     * resume what the screens over it may have changed).
     */
    private void showNavHost(boolean show) {
        // Changes the max lifecycle of the tabs and the host's visibility in one transaction.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment tab : getSupportFragmentManager().getFragments()) {
            // Only fragments in the tabs' container are touched. When showing, hidden tabs are
            // skipped. For example, with catalog visible and bookshelf hidden, show=true caps
            // catalog at STARTED and leaves bookshelf alone, and show=false sets both back to
            // RESUMED.
            if (tab.getId() == mFrameLayout.getId() && !(show && tab.isHidden())) {
                transaction.setMaxLifecycle(tab, show ? Lifecycle.State.STARTED : Lifecycle.State.RESUMED);
            }
        }
        (show ? transaction.show(navHostFragment) : transaction.hide(navHostFragment)).commitAllowingStateLoss();
        // The container is a view, not a fragment, so its visibility is set directly.
        mFrameLayout.setVisibility(show ? View.GONE : View.VISIBLE);
    }

    /**
     * The record screen is done (RecordFragment.dismissRecord): when the nav host shows it, back to the
     * screen that opened it; a record shown inside a section has already closed itself.
     */
    @Override
    public void onRecordDismissed() {
        // Pops only when there is an entry under the current one, so the start destination is
        // never popped off.
        if (navHostFragment.getNavController().getPreviousBackStackEntry() != null) {
            navHostFragment.getNavController().popBackStack();
        }
    }

    /**
     * filePath is not used. The home tab is checked only while the catalog fragment is attached.
     */
    @Override
    public void showTitle(String filePath) {
        if (catalogFragment != null && catalogFragment.isAdded()) {
            runOnUiThread(this::selectHomeTabOnTitle);
        }
    }

    /**
     * The extension is everything after the last dot in the file name; any failure is only logged.
     */
    @Override
    public void showSubtitle(String filePath) {
        try {
            File file = new File(filePath);
            // A missing file returns without any message.
            if (!file.exists()) {
                return;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets the viewer start as its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(Intent.ACTION_VIEW);

            // Example: "notes.v2.pdf" gives "pdf" because the last dot is used. A name with no dot
            // gives lastIndexOf -1, so substring(0) returns the whole name.
            String extension = file.getName().substring(file.getName().lastIndexOf(".") + 1);

            // MimeTypeMap returns null for an extension it does not know, and the intent then
            // carries no type.
            intent.setDataAndType(StorageDirs.toUri(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension));
            // The read grant lets the receiving app open the file's URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(intent);

        } catch (Exception e) {
            Timber.tag("Export annotation").d(e);
        }
    }

    /**
     * Despite the name, this resets every top-level OtkWebviewFragment in the activity's fragment
     * manager to its initial view. Child fragments are not searched.
     */
    @Override
    public void hideKeyboard() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof OtkWebviewFragment) {
                ((OtkWebviewFragment) fragment).loadInitialView();
            }
        }
    }

    /**
     * Same pattern as the other tabs: create and add hidden on the first call, then post the check
     * and the show in that order.
     */
    public void openMoreFragment() {
        if (moreFragment == null) {
            moreFragment = MoreFragment.newInstance();
            addFragmentIfAbsent(moreFragment);
        }
        runOnUiThread(this::selectMoreTab);
        runOnUiThread(this::showMoreFragment);
    }

    /**
     * Uses the previous value. A call arriving while a refresh was in progress reloads the
     * screens. For example, true followed by false reloads on the second call and clears
     * pendingRefresh, while false followed by true reloads nothing.
     */
    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (this.isRefreshing) {
            refreshVisibleFragments();
        }
        if (!isRefreshing) {
            pendingRefresh = false;
        }
        this.isRefreshing = isRefreshing;
    }

    /**
     * The record id, rhid, description, cover and isbn are checked first, so a missing one returns
     * early instead of failing in the fragment call, which takes them non-null.
     */
    public void openRecordRss(RecordRssUI rssRecord, RecordSource recordSource) {
        if (rssRecord == null || rssRecord.getRecordId() == null || rssRecord.getRhid() == null) {
            // Parameters are null.
            return;
        }

        rssRecord.getTitle();
        if (rssRecord.getDescription() == null || rssRecord.getCover() == null || rssRecord.getIsbn() == null) {
            return;
        }

        // The visible fragment decides where the record opens: a secondary fragment through
        // showRecordFragment, a main navigation fragment through openUserListRecords, or the nav
        // host by navigating. Any other visible fragment opens nothing.
        if (getVisibleFragment() instanceof BaseSecondaryFragment) {
            ((BaseSecondaryFragment) getVisibleFragment()).
                    showRecordFragment(null, rssRecord.getRecords(), rssRecord.getRecordId(), rssRecord.getRhid(), rssRecord.getTitle(), rssRecord.getDescription(), rssRecord.getCover(), rssRecord.getIsbn(), rssRecord.getTitleFather(), rssRecord.getPage(), recordSource, rssRecord.getHasPreviewFather());
        } else if (getVisibleFragment() instanceof MainNavigationFragment) {
            ((MainNavigationFragment) getVisibleFragment()).openUserListRecords(rssRecord.getRecords(), rssRecord.getRecordId(),  rssRecord.getRhid(),  rssRecord.getTitle(),  rssRecord.getDescription(), rssRecord.getCover(), rssRecord.getIsbn(), rssRecord.getTitleFather(), rssRecord.getPage(), recordSource, rssRecord.getHasPreviewFather());
        } else if (getVisibleFragment() == navHostFragment) {
            // The main screen's sections stand in its navigation host: the record's screen opens there.
            navHostFragment.getNavController().navigate(RecordNavDirections.Companion.create(rssRecord.getRecordId(), recordSource.getValue(),
                    rssRecord.getRecords() != null ? rssRecord.getRecords().toArray(new UserListItemUi[0]) : null, null, false, false, rssRecord));
        }
    }

    /**
     * Reloads the catalog only while it is attached.
     */
    @Override
    public void showOffline() {
        if (catalogFragment != null && catalogFragment.isAdded()) {
            catalogFragment.reload();
        }
    }

    public void openRecordFragment(Record record, RecordSource recordSource) {
        // When the visible fragment cannot open records, the record is dropped and the catalog tab
        // is shown instead.
        if (getVisibleFragment() instanceof MainNavigationFragment) {
            ((MainNavigationFragment) getVisibleFragment()).openRecordDetail(record, recordSource);
        } else if (getVisibleFragment() instanceof BaseSecondaryFragment) {
            ((BaseSecondaryFragment) getVisibleFragment()).showRecord(record, recordSource);
        } else {
            onLogout();
        }
    }

    /**
     * A UserAccountFragment made here is not added, so deactivateDevice runs only for an instance
     * already attached and not detached.
     */
    @Override
    public void showSearch() {
        if (userAccountFragment == null) {
            userAccountFragment = UserAccountFragment.newInstance(false);
        }
        if (userAccountFragment.isAdded() && !userAccountFragment.isDetached()) {
            userAccountFragment.deactivateDevice();
        }
    }

    @Override
    public void openRecordList(String query, RecordSource recordSource) {
    }

    /**
     * Logs the record id, so record must be non-null, and then opens the bookshelf tab.
     */
    @Override
    public void openRecord(Record record) {
        CrashlyticsLogger.logError(getClass().getName(), "requestDownloadFreeEpub " + record.getRecordId());
        closeView();
    }

    public void applyPendingRefresh() {
    }

    /**
     * message is parsed as a section number for the user lists. Text that is not a number throws
     * NumberFormatException.
     */
    @Override
    public void showMessage(String message) {
        openUserListsSection();

        if (userListsFragment != null) {
            userListsFragment.showSection(Integer.parseInt(message));
        }
    }

    /**
     * Creates the search fragment on first use, shows it, then schedules toolbar focus for tablet
     * and accessibility users.
     */
    public void openSearch() {
        if (searchFragment == null) {
            searchFragment = SearchViewFragment.newInstance();
            addFragmentIfAbsent(searchFragment);
        }
        runOnUiThread(this::showSearchFragment);
        scheduleToolbarFocus();
    }

    @Override
    public void showRecordDetail(Record record) {
        CrashlyticsLogger.logError(getClass().getName(), "requestDownloadFreeEpub " + record.getRecordId());
        closeView();
    }

    /**
     * B or F arriving as a key shortcut is logged to analytics, opens search and is consumed. Any
     * other key goes to the default handling.
     */
    @SuppressLint("RestrictedApi")
    @Override
    public boolean dispatchKeyShortcutEvent(KeyEvent event) {
        if (event != null) {
            int keyCode = event.getKeyCode();
            if (keyCode == KeyEvent.KEYCODE_B || keyCode == KeyEvent.KEYCODE_F) {
                ServiceLocator.get(AnalyticsTracker.class).trackEvent("DASHBOARD_MENU_SEARCH");
                openSearch();
                return true;
            }
        }
        return super.dispatchKeyShortcutEvent(event);
    }

    /**
     * An IllegalStateException thrown while dispatching a touch makes the event unhandled instead
     * of crashing the activity.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        } catch (IllegalStateException e) {
            return false;
        }
    }

    /**
     * Refreshes the More and account fragments on the UI thread.
     */
    @Override
    public void dismissDialog() {
        refreshProfileViews();
    }

    /**
     * The flag only sets the app bar's elevation.
     */
    @Override
    public void setSpeechEnabled(boolean isEnabled) {
        setToolbarElevated(isEnabled, mainAppbar);
    }

    /**
     * Returning true marks the tapped item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        setSelectedMenuItem(item.getItemId());
        return true;
    }

    @Override
    public void showError(String message) {

    }

    /**
     * Opens notifications as a screen under the More tab, creating and adding the fragment on
     * first use.
     */
    @Override
    public void hideError() {
        if (notificationFragment == null) {
            notificationFragment = NotificationFragment.newInstance();
            addFragmentIfAbsent(notificationFragment);
        }
        runOnUiThread(this::selectMoreTabForNotifications);
        runOnUiThread(this::showNotificationFragment);
    }

    /**
     * Shows the catalog tab. The fragment is created if missing or added again if detached, but
     * addFragmentIfAbsent adds nothing while a fragment with the same tag is still in the manager.
     */
    @Override
    public void onLogout() {
        if(catalogFragment == null) {
            catalogFragment = CatalogFragment.newInstance();
            addFragmentIfAbsent(catalogFragment);
        } else if (catalogFragment.isDetached()) {
            addFragmentIfAbsent(catalogFragment);
        }
        runOnUiThread(MainActivity.this::selectHomeTab);
        runOnUiThread(MainActivity.this::showCatalogFragment);
    }

    /**
     * Called from onResume. It refreshes MoreFragment while it is attached.
     */
    @Override
    public void hideBottomBar() {
        if (moreFragment != null && moreFragment.isAdded()) {
            moreFragment.refresh();
        }
    }

    /**
     * Makes sure catalog and bookshelf are in the manager, hidden. Both fields are set in
     * onCreate.
     */
    @Override
    public void showBottomBar() {
        addFragmentIfAbsent(catalogFragment);
        addFragmentIfAbsent(bookshelfFragment);
    }

    /**
     * Tries the section as a record in the visible fragment, then shows the catalog tab in any
     * case.
     */
    @Override
    public void openSection(String section) {
        openRecordFragment(new Record(section), RecordSource.CATALOG);
        onLogout();
    }

    /**
     * Clears a pending refresh, makes the help web view visible if it exists, and reloads the
     * catalog even if it is not attached.
     */
    @Override
    public void onContentReady() {
        pendingRefresh = false;

        if (webViewFragment != null) {
            webViewFragment.setWebViewVisible(true);
        }

        //Reload catalog if needed
        if (catalogFragment != null) {
            catalogFragment.reload();
        }
    }

    /**
     * Only a null or empty message does anything: it restarts the launch flow through
     * startSpeechRecognition. Any other text is ignored.
     */
    @Override
    public void showSnackbar(String message) {
        if (message == null || message.isEmpty()) {
            startSpeechRecognition();
        }
    }

    /**
     * The list changes are passed on only when the lists fragment exists.
     */
    public void onItemRemovedFromList(int idList, UserListItem item) {
        if (userListsFragment != null) {
            userListsFragment.updateSearchResult(idList, item);
        }
    }

    public void onItemAddedToList(int idList, UserListItem item) {
        if (userListsFragment != null) {
            userListsFragment.addSearchResult(idList, item);
        }
    }

    /**
     * Makes the app bar visible. It is also called by closeView and setMainToolbarVisible.
     */
    @Override
    public void showProfile() {
        if (mainAppbar != null) {
            mainAppbar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows or hides the main toolbar (its app bar) for the fragment in front.
     */
    public void setMainToolbarVisible(boolean visible) {
        if (visible) {
            showProfile();
        } else {
            hideProgress3();
        }
    }

    /**
     * A refresh waits only while one is running and the bookshelf is visible. For example,
     * isRefreshing true with the bookshelf visible sets pendingRefresh, and the next setRefreshing
     * call reloads. If the bookshelf is hidden or no refresh is running, the reload happens now.
     */
    @Override
    public void onDataRefreshed() {
        if (isRefreshing) {
            if (bookshelfFragment == null || !bookshelfFragment.isVisible()) {
                refreshVisibleFragments();
            } else {
                pendingRefresh = true;
            }
        } else {
            refreshVisibleFragments();
        }
    }

    @Override
    public void closeView() {
        // The bookshelf is created if missing and added again if detached, before its tab is used.
        if (bookshelfFragment == null) {
            bookshelfFragment = BookshelfFragment.newInstance();
            addFragmentIfAbsent(bookshelfFragment);
        } else if (bookshelfFragment.isDetached()) {
            addFragmentIfAbsent(bookshelfFragment);
        }
        showProfile();
        // When the bookshelf tab is already checked, the bookshelf reloads through showProgress.
        // Otherwise the tab is checked. In both cases the fragment is shown afterwards.
        if (bottomNavigation.getMenu().getItem(2).isChecked())
            this.showProgress();
        else
            runOnUiThread(this::selectBookshelfTab);
        runOnUiThread(this::showBookshelfFragment);
    }

    @Override
    public void openUrl(String pPath) {
        // With no network the app goes into offline mode before login. pPath is passed to doLogin
        // as it is.
        if (!AppUtils.isNetworkConnected(this)) {
            App.setOfflineMode(true);
        }
        launchController.doLogin(pPath);
    }

    @Override
    public void reload() {
        // The presenter runs on every call. The bookshelf reload is skipped on the first call,
        // when data was just loaded, and after that runs only while the bookshelf is the visible
        // fragment.
        launchController.onResumeView();
        if (!firstResume) {
            //Reload book shelf if needed
            if (bookshelfFragment != null && bookshelfFragment.isAdded() && getVisibleFragment() instanceof BookshelfFragment) {
                bookshelfFragment.onResumeViewModel();
            }
        } else {
            firstResume = false;
        }

        if (rateApp) {
            RatingHelper.showRatingAfterLaunch(this);
        }
    }

    /**
     * Opens SplashActivity and finishes this activity, so the app goes through its launch screen
     * again.
     */
    @Override
    public void startSpeechRecognition() {
        Intent intent = new Intent(this, SplashActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Codes 5 and 6 are checked separately from the chain below, so they also reach the final
        // else branch and the presenter.
        if(requestCode == 5 && resultCode == Activity.RESULT_OK){
            // bookshelfFragment is set in onCreate, so it is not null here.
            bookshelfFragment.onResumeViewModel();
        }
        if (requestCode == 6 && resultCode == Activity.RESULT_OK) {
            showProgress();
        }
        if (requestCode == 13) {
            if (resultCode == Activity.RESULT_OK) {
                showProgress();
            }
        } else if (requestCode == 8) {
            // The first recognized string is used, or "" when the list is empty. A cancelled
            // result calls onClose instead. Both need result data and a visible fragment that
            // implements MainViewListener.
            if (null != data && getVisibleFragment() instanceof MainView.MainViewListener) {
                ArrayList<String> text = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                if (resultCode == Activity.RESULT_OK) {
                    ((MainView.MainViewListener) getVisibleFragment()).onTitleChanged(text.size() > 0 ? text.get(0) : "");
                } else {
                    ((MainView.MainViewListener) getVisibleFragment()).onClose();
                }
            }
        } else if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                // After a successful code 1 result, the presenter may show the intro, and the
                // account and More screens update their user data.
                launchController.showIntroIfNeeded();
                if (userAccountFragment != null) {
                    userAccountFragment.stopLoadingAnimation();
                }
                if (moreFragment != null) {
                    moreFragment.refreshUserData();
                }
            }
        } else if (requestCode == 10) {
            if (purchaseSuggestionsFragment != null) {
                purchaseSuggestionsFragment.reloadData();
            }
        } else if (requestCode == 6969) {
            // The result of the onboarding started by onMainStateChanged. The view model is told
            // it is done whatever the result. getInt returns 0 when the extra is missing, so only
            // 1 calls initOnce.
            mainViewModel.onOnboardingNavigationDone();
            if (resultCode == Activity.RESULT_OK) {
                showOffline();
            }

            if (data != null && data.getExtras() != null) {
                int openActivity = data.getExtras().getInt("who_open_activity");
                if (openActivity == 1) {
                    launchController.initOnce();
                }
            }
        } else if (requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                // The last child fragment of the visible fragment is taken as the top screen. A
                // rating is applied only when that screen is a RecordFragment.
                int fragmentCount = getVisibleFragment().getChildFragmentManager().getFragments().size();
                if (fragmentCount > 0) {
                    Fragment topFragment = getVisibleFragment().getChildFragmentManager().getFragments().get(fragmentCount - 1);
                    if (topFragment instanceof RecordFragment) {
                        RecordRate recordRate = data.getParcelableExtra("value_record_rate");
                        ((RecordFragment) topFragment).applyRate(recordRate);
                    }
                }
            }
        } else if (requestCode == 15) {
            // Categories are refreshed, then a pending search opens, or the initial dialog is
            // dismissed if there is none.
            launchController.refreshCategories();
            if (launchController.hasPendingSearch()) {
                launchController.openPendingSearch();
            } else {
                launchController.dismissInitialDialog(true);
            }
        } else if (requestCode == 3020) {
            // requireNonNull throws if no fragment is visible. The top child fragment decides the
            // update: a RecordFragment refreshes whatever the result, and a list detail or a child
            // of UserListsFragment reloads from the returned list on OK.
            int fragmentCount = Objects.requireNonNull(getVisibleFragment()).getChildFragmentManager().getFragments().size();
            if (fragmentCount > 0) {
                Fragment topFragment = getVisibleFragment().getChildFragmentManager().getFragments().get(fragmentCount - 1);
                if (topFragment instanceof RecordFragment) {
                    RecordFragment recordFragment = ((RecordFragment) topFragment);
                    if (resultCode == Activity.RESULT_OK) {
                        recordFragment.refreshRecordInfo();
                    } else {
                        recordFragment.refreshRecordInfo();
                    }
                } else if (topFragment instanceof UserListDetailFragment) {
                    if (resultCode == Activity.RESULT_OK) {
                        UserListsUi values = data.getParcelableExtra("key_arg_refresh_list");
                        ((UserListDetailFragment) topFragment).loadList(values);
                        if (userListsFragment != null) {
                            userListsFragment.setUserLists(data.getParcelableExtra("key_arg_refresh_list"));
                        }
                    }
                } else if (topFragment.getParentFragment() instanceof UserListsFragment) {
                    if (resultCode == Activity.RESULT_OK) {
                        ((UserListsFragment) topFragment.getParentFragment()).setUserLists(data.getParcelableExtra("key_arg_refresh_list"));
                    }
                }
            }
        } else if (requestCode == 17) {
            // A code 17 result with no extras is ignored. Otherwise the returned record opens
            // through openRecordRss.
            if (data == null || data.getExtras() == null) {
                return;
            }
            RecordRssUI recordUi = data.getExtras().getParcelable("ARG_RECORD");
            openRecordRss(recordUi, RecordSource.RECORD_SCREEN);
        } else if (requestCode == REQUEST_INTRODUCTION) {
            // Tells the view model the introduction that onMainStateChanged started has closed.
            mainViewModel.onIntroductoryIsClosed();
        } else if (requestCode == 18) {
            boolean isWebViewFragment = getVisibleFragment() instanceof WebViewFragment;
        } else {
            // Codes not matched above go to the default handling and then to the presenter.
            super.onActivityResult(requestCode, resultCode, data);
            launchController.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Method to handle "back" button press.
     */
    @Override
    public void onBackPressed() {
        // Before Android 11, back is handled only when this activity is the task root, and is
        // otherwise ignored. From Android 11 on, it is handled every time.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.R) {
            // Before Android API lvl 30 - Android 11
            // Checking if you are on the task root.
            if (isTaskRoot()) {
                handleBackNavigation();
            }
        } else {
            handleBackNavigation();
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // User info is given to the crash logger before anything else, so later logs carry it.
        CrashlyticsLogger.setUserInfo(this.getBaseContext());

        //Report data to analytics
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
        analyticsTracker.setVendorName(preferences.getValue().getVendorName());
        analyticsTracker.setUserId(preferences.getValue().getUserId());
        // An instance brought to the front finishes before the presenter, layout, view model or
        // receiver are set up. onDestroy checks mainViewModel so it does not unregister a receiver
        // that was never registered.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }

        // The presenter is built before the layout. Later MainView callbacks and the intent
        // handling in onPostCreate depend on it.
        launchController = new MainPresenter(this, getResources().getBoolean(R.bool.forceLoginAtOpening), false,
                preferences.getValue(), getBaseContext());

        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // The tabs' container carries the nav host's controller, so the tabs' findNavController()
        // navigates in the host.
        navHostFragment = (NavHostFragment) getSupportFragmentManager().findFragmentById(R.id.nav_host_fragment);
        // findFragmentById needs setContentView to have run, since the host comes from the layout.
        Navigation.setViewNavController(mFrameLayout, navHostFragment.getNavController());
        // The host shows whenever the back stack holds an entry under the current destination, and
        // hides again at the start destination.
        navHostFragment.getNavController().addOnDestinationChangedListener((controller, destination, arguments) ->
                showNavHost(controller.getPreviousBackStackEntry() != null));
        // The window background is removed and a solid color is set on the decor view instead.
        getWindow().setBackgroundDrawable(null);
        getWindow().getDecorView().setBackgroundColor(ContextCompat.getColor(this, R.color.color_02));

        setSupportActionBar(toolbar);

        // This activity is the selection listener, so taps go to setSelectedMenuItem.
        bottomNavigation = (MainViewBottomNavigationView) findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(this);


        // Create the catalog and bookshelf fragments
        catalogFragment = CatalogFragment.newInstance();
        // Both are created here but added only when closeView, onLogout or showBottomBar first
        // needs them.
        bookshelfFragment = BookshelfFragment.newInstance();

        // On tablets the drawer exists and is locked closed; on phones drawerLayout stays null, so
        // closeDrawer, which uses drawerLayout, only works on the tablet layout.
        if (AppUtils.isTablet()) {
            drawerLayout = findViewById(R.id.drawerLayout);
            if (drawerLayout != null) {
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            }
            // The side drawer's entries navigate in the nav host too.
            Navigation.setViewNavController(findViewById(R.id.drawer_fragment), navHostFragment.getNavController());
        } else {
            //Contains the full screen container
            fullScreenContainer = findViewById(R.id.container_fullScreen);
            //Full screen view container
            fullScreenViewContainer = (FrameLayout) findViewById(R.id.view_container_fullscreen);
        }

        // Ask for notifications permission
        permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);

        // The view model comes from Koin with this activity's scope. Its state flow is observed as
        // LiveData tied to this lifecycle, and then onCreateView starts it.
        mainViewModel = GetViewModelKt.resolveViewModel(JvmClassMappingKt.getKotlinClass(MainViewModel.class),
                getViewModelStore(), null, getDefaultViewModelCreationExtras(), null, getScope(), null);
        FlowLiveDataConversions.asLiveData(mainViewModel.getState()).observe(this, this::onMainStateChanged);
        mainViewModel.onCreateView(true, null);
        IntentFilter appState = new IntentFilter("velvitro.action.background");
        appState.addAction("velvitro.action.foreground");
        // From Android 13 the export flag is passed, and RECEIVER_NOT_EXPORTED accepts only
        // broadcasts from this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) registerReceiver(appStateReceiver, appState, Context.RECEIVER_NOT_EXPORTED);
        else registerReceiver(appStateReceiver, appState);
    }

    /** Opens the introductory screen the main screen's state asks for. */
    private void onMainStateChanged(MainViewModel.MainUiState state) {
        // Each navigation is acknowledged right away, so the next emission of the same state does
        // not navigate again.
        if (state.getNavigateToChangePassword()) {
            navHostFragment.getNavController().navigate(UserNavigationDirections.Companion.actionToChangePassword());
            mainViewModel.navigationToChangePasswordCompleted();
        }
        // The tag lookup keeps a repeated emission from stacking a second What's New dialog.
        if (state.getShowWhatsNew() && getSupportFragmentManager().findFragmentByTag(WhatsNewFragment.TAG) == null) {
            new WhatsNewFragment().show(getSupportFragmentManager(), WhatsNewFragment.TAG);
        }
        if (state.getShowContentPreferences()) {
            // Not acknowledged here. Result 6969 calls onOnboardingNavigationDone.
            startActivityForResult(new Intent(this, OnboardingActivity.class)
                    .putExtra(OnboardingActivity.WHO_OPEN_ACTIVITY, OnboardingActivity.CALLED_BY_DASHBOARD), 6969);
        }
        // Introduction and malfunction open the same activity. The view model is told which one
        // was shown, and result REQUEST_INTRODUCTION reports that it closed.
        if (state.getShowIntroduction() || state.getShowMalfunction()) {
            Intent introduction = new Intent(this, IntroductionActivity.class);
            if (state.getConfiguration() != null) {
                introduction.putExtra(IntroductionActivity.APP_INTRO_PAGE_CONF, state.getConfiguration().getAppIntroPage());
            }
            startActivityForResult(introduction, REQUEST_INTRODUCTION);
            mainViewModel.onShowIntroductionDone(state.getShowMalfunction());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    protected void onDestroy() {
        // The player is released before the receiver is removed and the activity is torn down.
        QuanerelPlayer.release();
        if (mainViewModel != null) unregisterReceiver(appStateReceiver);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        String dataString = intent.getDataString();
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls, such as handleCurrentIntent, return this intent
        // instead of the launch one.
        setIntent(intent);
        launchController.handleNewIntent(intent);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The launch intent reaches the presenter after onCreate has set up the layout and
        // navigation.
        launchController.handleMainIntent(getIntent());

        // Arc devices get the intent handled again after a short delay
        if (AppUtils.isArcDevice(this)) {
            // On Arc devices, an intent with data is handled a second time on a background thread,
            // 700 ms later.
            if (getIntent().getData() != null) {
                new Thread(this::delayHandleIntent).start();
            }
        }

    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume refreshes More and may show the rating prompt. Deferred tutors come before a
        // deferred no-results dialog, which the tutors dialog's listener shows later.
        hideBottomBar();
        if (rateApp) {
            RatingHelper.showRatingIfEligible(this);
        }
        // Open deferred tutors dialog when onboarding flow already finished.
        if (tutorsDeferred && deferredTutors != null) {
            showUserLists(deferredTutors);
        } else if (pendingDialog) {
            showNoResults();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        String dataString = getIntent().getDataString();
    }
}
