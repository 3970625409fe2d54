/*
 * Base for a tab fragment that shows its subclass layout as main content and stacks record screens
 * over it in a secondary container run by the child fragment manager. Opening a screen hides the
 * main layout and adds a fragment with a back-stack entry. Back presses walk into nested
 * navigation fragments, let the deepest one consume the press, and otherwise pop this fragment's
 * own stack. setSecondaryVisible switches between main and secondary content, and subclasses react
 * through the onSecondaryShown, onSecondaryHidden and onMainContentVisible hooks.
 */
package velvitro.reader.main.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import navigation.BackHandler;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.view.RecordFragment;
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi;

import records.RecordSource;

public abstract class MainNavigationFragment extends BaseFragment {
    private FrameLayout errorContainer;
    private FrameLayout mainFrameLayout;
    private View disconnectionView;


    /**
     * Shows the message only while this fragment is not hidden, so a hidden tab never surfaces it.
     */
    private void showErrorMessage(String message){
        if(!isHidden()){
            showMessage(message);
        }
    }

    /**
     * A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the child back stack at once;
     * hideSecondary then brings the main content back.
     */
    void popSecondaryFragment(boolean hideSecondary) {
        if (isAdded()) {
            getChildFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            if (hideSecondary) {
                setSecondaryVisible(false);
            }
        }
    }


    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // Zero means the transaction set no custom animation for this fragment, so default
        // handling applies and the hooks below do not fire.
        if (nextAnim == 0) {
            return super.onCreateAnimation(transit, enter, nextAnim);
        } else {
            Animation animation = AnimationUtils.loadAnimation(baseActivity, nextAnim);
            // The hooks run for whichever transaction animates this fragment, entering or leaving:
            // onSecondaryShown when the animation starts, onSecondaryHidden when it ends.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    onSecondaryShown();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    onSecondaryHidden();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            return animation;
        }
    }

    protected boolean hasSecondaryFragment(){
        // isAdded is checked first because getChildFragmentManager throws on a fragment that is
        // not attached; the found fragment must also still be added.
        return isAdded()
                && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout)!= null
                && getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).isAdded();
    }

    public void openUserListRecords(List<UserListItemUi> recordList, String listTitle, String searchText, String searchType,
                                    String searchSort, String searchLanguage, String searchAvailability, String mediaType, int recordPosition, RecordSource recordSource, boolean isNewDesign) {
        // The list is copied into an ArrayList for the new fragment; the tag and back-stack name
        // are the fragment class name plus listTitle, so a title of Favourites gives a tag ending
        // in Favourites.
        RecordFragment fragment = RecordFragment.newRssInstance(new ArrayList<>(recordList), listTitle, searchText, searchType,
                searchSort, searchLanguage, searchAvailability, recordSource.getValue(), mediaType, recordPosition, false, isNewDesign);
        showSecondaryFragment(fragment, fragment.getClass().getName().concat(listTitle));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View rootView = inflater.inflate(R.layout.fragment_main_item, container, false);
        errorContainer = rootView.findViewById(R.id.container_error_view);
        disconnectionView = LayoutInflater.from(baseActivity).inflate(R.layout.view_disconnection, container, false);
        mainFrameLayout = rootView.findViewById(R.id.main_framelayout);
        // Inflated with no parent and added as child 0 of the main frame, which
        // setSecondaryVisible reaches through getChildAt(0).
        View view = LayoutInflater.from(baseActivity).inflate(getLayoutId(),null, false);
        mainFrameLayout.addView(view);
        setHasOptionsMenu(true);
        return rootView;
    }

    protected abstract int getLayoutId();

    /**
     * The message shown when the tab becomes visible again, or null for none.
     */
    protected abstract String getErrorMessage();

    public void openRecordFragment(String recordUuid, RecordSource recordSource) {
        // Only the record id is passed, with no Record object; the id also becomes the tag suffix.
        RecordFragment fragment = RecordFragment.newInstance(null, recordUuid, recordSource.getValue(), false, false);
        showSecondaryFragment(fragment, fragment.getClass().getName().concat(recordUuid));
    }

    public void openRecordDetail(Record record, RecordSource recordSource) {
        // The full record and whether its format is an ebook are passed along; the record id
        // becomes the tag suffix.
        RecordFragment fragment = RecordFragment.newInstance(record, record.getRecordId(), recordSource.getValue(), record.getFormat().isEbook(), false);
        showSecondaryFragment(fragment, fragment.getClass().getName().concat(record.getRecordId()));
    }

    protected void showSecondaryFragment(Fragment fragment, String tag) {
        // The first secondary screen hides the main content; a later one instead hides the current
        // secondary and its descendants from accessibility services so only the new top screen is
        // read.
        if (!hasSecondaryFragment()){
            setSecondaryVisible(true);
        } else {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }
        if (isAdded()) {
            // The same slide animations serve enter, exit, pop enter and pop exit.
            // commitAllowingStateLoss avoids an exception after state is saved, and
            // executePendingTransactions applies the add at once so hasSecondaryFragment sees it
            // on the next call.
            getChildFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_right)
                    .add(R.id.secondary_framelayout, fragment, tag)
                    .addToBackStack(tag)
                    .commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    protected void setSecondaryVisible(boolean visible){
        // mainFrameLayout is null until onCreateView runs, so before then only the hook below can
        // fire. visible true hides the main layout and removes it from accessibility; false
        // restores both.
        if (mainFrameLayout != null) {
            mainFrameLayout.getChildAt(0).setImportantForAccessibility(visible ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS : View.IMPORTANT_FOR_ACCESSIBILITY_YES);
            mainFrameLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        if (!visible) {
            onMainContentVisible();
        }
    }

    protected void onSecondaryHidden() {

    }

    protected void onSecondaryShown() {

    }

    protected void onMainContentVisible() {

    }


    @Override
    public void onHiddenChanged(boolean mIsVisibleToUser) {
        // isHidden already holds the new state here, so the error message appears only when the
        // tab is shown. A false argument means the tab is being shown, and the current secondary
        // is told it is visible again.
        super.onHiddenChanged(mIsVisibleToUser);
        showErrorMessage(getErrorMessage());
        if (!mIsVisibleToUser && hasSecondaryFragment()) {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).onHiddenChanged(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // While a secondary screen is up, the item goes to it and is reported handled whatever
        // that fragment returns.
        if (hasSecondaryFragment()) {
            getChildFragmentManager().findFragmentById(R.id.secondary_framelayout).onOptionsItemSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public boolean handleBackPressed() {
        boolean isHandled = false;
        // Without a secondary screen nothing is consumed; main visibility is synced to the back
        // stack, so an empty stack shows the main content and runs onMainContentVisible.
        if (hasSecondaryFragment()) {
            Fragment levelFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            isHandled = handleBackPressed(levelFragment);
        } else {
            setSecondaryVisible(getChildFragmentManager().getBackStackEntryCount() > 0);
        }

        return isHandled;
    }

    /**
     * Tries three handlers in order, stopping at the first that consumes the press: the deepest
     * fragment's own BackHandler, that fragment's child back stack when it holds more than one
     * fragment, then this fragment's back stack. Example: a lone RecordFragment that is not a
     * BackHandler and holds one child falls through to the last step; popping its only entry
     * leaves no secondary, so the main content is shown.
     */
    private boolean handleBackPressed(Fragment parentFragment){
        boolean isHandled = false;
        Fragment lastFragment = parentFragment;
        Fragment levelFragment = parentFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
        // Walk down to the deepest nested navigation fragment
        while (levelFragment instanceof MainNavigationFragment) {
            // lastFragment ends as the last MainNavigationFragment found, or the starting fragment
            // when its secondary is not one.
            lastFragment = levelFragment;
            levelFragment = levelFragment.getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
        }
        if (lastFragment instanceof BackHandler) {
            isHandled = ((BackHandler) lastFragment).handleBackPressed();
        }
        if (!isHandled && lastFragment.getChildFragmentManager().getFragments().size() > 1) {
            isHandled = lastFragment.getChildFragmentManager().popBackStackImmediate();
        }
        if (!isHandled) {
            isHandled = getChildFragmentManager().popBackStackImmediate();
            // After the pop, lastFragment becomes the newly exposed secondary, possibly null, and
            // its view is made readable by accessibility again, undoing the hiding done when a
            // screen was opened over it.
            lastFragment = getChildFragmentManager().findFragmentById(R.id.secondary_framelayout);
            if (lastFragment != null && lastFragment.getView() != null) lastFragment.getView().setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
        }

        // A remaining secondary is told it is shown again; with none left, or when lastFragment is
        // no longer added, the main content returns.
        if (lastFragment != null && lastFragment.isAdded()) {
            lastFragment.onHiddenChanged(false);
        } else {
            setSecondaryVisible(false);
        }
        return isHandled;
    }
}
