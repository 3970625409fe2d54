/*
 * Hosts the record detail screen as a stack of child fragments on top of a RecordInfoFragment, and
 * handles the RecordNavigator callbacks from the presenters. onAttach needs an activity that
 * implements RecordHost, makes the info fragment and gets the NavigationViewModel shared by the
 * activity. onCreateView reuses a restored info fragment or adds a new one, and sets up back
 * handling that pops the child stack before it leaves the screen. Each callback then pushes a
 * child fragment through replaceFragment, shows a dialog, navigates through the nav graph or an
 * intent, or passes the work on to the info fragment.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import records.RecordSource;

import details.RecordDetails;

import directions.ReaderDirections;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import library.sections.ListSection;

import mp.PhysicalCopyPresenter;
import mp.RecordNavigator;


import app.followed.FollowedAuthorResponse;

import notices.InfoDialog;

import org.koin.java.KoinJavaComponent;

import kotlin.Unit;

import ui.dialogs.AlertDialogsKt;

import velvitro.reader.main.view.intents.OpenExternalBrowserIntent;
import velvitro.reader_kotlin.utils.openmanager.view.ExternalLinkActivity;

import suggestions.CoverModel;

import trays.CantAddTrayDialogFragment;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader.record.view.widget.PhysicalInfoDialogFragment;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.commons.viewmodel.NavigationViewModel;
import velvitro.reader_kotlin.ui.lists.models.UserListItemUi;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;

import analytics.AnalyticsTracker;

public class RecordFragment extends BaseFragment
		implements RecordNavigator, PhysicalInfoDialogFragment.HoldActionListener {

	/**
	 * Made again on each attach; onCreateView may swap it for the instance restored in the child
	 * manager.
	 */
	private RecordInfoFragment infoFragment;
    /**
     * Set by showIssueDates and used once by dismissRecord to pop that screen.
     */
    private String pendingFragmentName;
	private NavigationViewModel navigationViewModel;


    /**
     * The activity that implements this is told when the record is dismissed.
     */
    public interface RecordHost {
        void onRecordDismissed();
    }

    private RecordHost host;

    /**
     * The lists are kept here so onResume can give them again to a list fragment whose view was
     * rebuilt.
     */
    private List<RecordDetails.Fascicle> fascicles;
    private List<RecordDetails.DescendantItem> descendants;

    /**
     * Adds the fragment on top of the current child rather than replacing it. The class name is
     * used both as the tag and as the back stack name, and refreshReviews relies on that tag. An
     * instance that is already added is skipped.
     */
    private void replaceFragment(Fragment fragment, boolean backStack) {
        if (!fragment.isAdded()) {
            FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
            transaction.add(es.velvitro.eleo.R.id.container_record, fragment, fragment.getClass().getName());
            if (backStack) {
                transaction.addToBackStack(fragment.getClass().getName());
            }
            // The transaction is committed even after state is saved, then run at once, so callers
            // can hand data to the new fragment right after this returns.
            transaction.commitAllowingStateLoss();
            getChildFragmentManager().executePendingTransactions();
        }
    }

    /**
     * The section list is stored twice, on its own and inside a RecordRssUI, and the record id
     * uses the same key as newInstance.
     */
    public static RecordFragment newRssInstance(ArrayList<UserListItemUi> sectionsInfo, String recordId, String selectedBookId, String headerCover, String name, String headerBackGround, String site, String headerColor, String rhid, int position, boolean sectionReversed, boolean isFromCarousel) {
        RecordFragment recordFragment = new RecordFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList("bundle_record_rss_child", sectionsInfo);
        args.putString("bundle_record_id", recordId);
        args.putParcelable("bundle_record_rss", new RecordRssUI(null, null, position, null, sectionsInfo, recordId, headerCover, rhid, name, headerBackGround, selectedBookId, ListSection.RECORDS, false, null, site, isFromCarousel));
        recordFragment.setArguments(args);
        return recordFragment;
    }

    public static RecordFragment newInstance(Record record, String recordId, String userId, boolean isEpub, boolean autoOpen) {
		RecordFragment fragment = new RecordFragment();

		Bundle bundle = new Bundle();
		bundle.putParcelable("bundle_record", record);
		bundle.putString("bundle_record_id", recordId);
		bundle.putString("bundle_register_visit", userId);
		bundle.putBoolean("bundle_record_is_epub", isEpub);
        bundle.putBoolean("bundle_auto_open", autoOpen);

		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the activity does not implement RecordHost.
		this.host = (RecordHost) context;
		infoFragment = RecordInfoFragment.newInstance();
		// Scoped to the activity, so this request is shared with the other fragments of that
		// activity.
		navigationViewModel = new ViewModelProvider(getActivity()).get(NavigationViewModel.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_record, container, false);

		final Toolbar toolbar = rootView.findViewById(es.velvitro.eleo.R.id.toolbar);
		((AppCompatActivity) requireActivity()).setSupportActionBar(toolbar);

		// The toolbar is made the activity's action bar, but this fragment adds no menu of its
		// own.
		setHasOptionsMenu(false);

		List<Fragment> fragments = getChildFragmentManager().getFragments();

		// A restored info fragment is reused wherever it sits in the child stack.
		Fragment restoredInfo = getChildFragmentManager().findFragmentByTag(RecordInfoFragment.class.getName());
		if (restoredInfo instanceof RecordInfoFragment) {
			infoFragment = (RecordInfoFragment) restoredInfo;
		}

		// The info fragment is added only if it is not already on top of the child stack. After a
		// restore with children Info then ReviewList, the tag lookup finds the info fragment,
		// which is already added, so neither branch runs and the restored one is kept.
		if (!infoFragment.isAdded() && (fragments.size() <= 0 || !(fragments.get(fragments.size() - 1) instanceof RecordInfoFragment))) {
			replaceFragment(infoFragment, true);
		} else if (fragments.size() > 0 && fragments.get(fragments.size() - 1) instanceof RecordInfoFragment) {
			infoFragment = (RecordInfoFragment) fragments.get(fragments.size() - 1);
		}

		OnBackPressedCallback callback = new OnBackPressedCallback(true) {
            @Override
			public void handleOnBackPressed() {
				// With more than one child, back pops the top sub-screen; when only the info
				// fragment is left, it leaves the record screen through the nav controller.
				if (getChildFragmentManager().getFragments().size() > 1) {
					getChildFragmentManager().popBackStack();
				}else {
					NavHostFragment.findNavController(RecordFragment.this).popBackStack();
				}
			}
		};
		// Tied to the view's lifecycle, so the callback is removed when the view is destroyed.
		requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
		return rootView;
	}

	@Override
	public void showIssueDates(Record record) {
		AnalyticsTracker tracker = KoinJavaComponent.get(AnalyticsTracker.class);
        Fragment fragment;

        // Both branches open the same fragment; only the analytics event differs.
        if (record.getFormat() != null && record.getFormat().isMagazine()) {
            tracker.trackEvent("OPEN_SELECTOR_MAGAZINE");
            fragment = IssueDateFragment.newInstance();
        } else {
            tracker.trackEvent("OPEN_CALENDAR_NEWSPAPER");
            fragment = IssueDateFragment.newInstance();
        }

		// Remembered so that dismissRecord can pop this screen if it is still on top.
		pendingFragmentName = fragment.getClass().getName();
        replaceFragment(fragment, true);
    }

	@Override
	public void showOpenBookError() {
		if(getContext()!=null) {
			AlertDialogsKt.showError(getContext(), getString(R.string.STRING_ERROR_MESSAGE_DIALOG_OPEN_BOOK), RecordFragment::nullDialogAction);
		}
	}

	@Override
	public void showFascicleList(List<RecordDetails.Fascicle> fascicles) {
        this.fascicles = fascicles;

        PhysicalFascicleFragment physicalFascicleFragment = PhysicalFascicleFragment.newInstance();

        replaceFragment(physicalFascicleFragment, true);

        // Works because replaceFragment has already created the new fragment's view.
        physicalFascicleFragment.showFascicles(fascicles);
    }

	@Override
	public void showPhysicalBooks(List<RecordDetails.PhysicalCopy> physicalBooks, PhysicalCopyPresenter availabilityPresenter) {
		// A new instance is made each time, so the isAdded check in replaceFragment never skips
		// it.
		PhysicalFragment physicalFragment = PhysicalFragment.newInstance();
		replaceFragment(physicalFragment, true);
		physicalFragment.showPhysicalBooks(physicalBooks, availabilityPresenter);
	}

	@Override
	public void showPhysicalCopyInfo(RecordDetails.PhysicalCopy physicalCopy) {
		PhysicalInfoDialogFragment dialogFragment = PhysicalInfoDialogFragment.newInstance();
		// This fragment listens for hold actions, so the dialog's hold and cancel reach the info
		// fragment.
		dialogFragment.setListener(this);
		dialogFragment.bindInfo(physicalCopy, getChildFragmentManager());
	}

	@Override
	public void showInfoDialog(String itemId, String title, String description, boolean isFavorite) {
		new InfoDialog(baseActivity, description, title, itemId, isFavorite).show();
	}

	@Override
	public void onLoadFinished() {

	}

	@Override
	public void openResource(String resourceKey) {
		if (infoFragment != null) {
			infoFragment.startStreamingFlow(resourceKey, Boolean.TRUE);
		}
	}

	@Override
	public void openRssList(String coverUrl, RecordAdapterModel rssModel) {
		// The RSS list screen (ui/records) reads the root model and its cover under these keys; it is
		// named by class name so the record screen does not depend on it to build. The issue chosen
		// there comes back to the main screen as request 17, which opens it.
		Intent intent = new Intent().setClassName(requireContext(), "velvitro.reader_kotlin.ui.records.view.RecordRssDetailActivity");
		// ARG_RECORD and ARG_RECORD_COVER are the extras the RSS list screen reads.
		intent.putExtra("ARG_RECORD", rssModel);
		intent.putExtra("ARG_RECORD_COVER", coverUrl);
		requireActivity().startActivityForResult(intent, 17);
	}

	@Override
	public void openHolds() {
		NavHostFragment.findNavController(this).navigate(R.id.holdsFragment);
	}

	@Override
	public void launchSearch(String label, String query) {
		Bundle args = new Bundle();
		args.putString("search_value_subject", label);
		args.putString("search_value_type", query);
		NavHostFragment.findNavController(this).navigate(R.id.searchResultFragment, args);
	}

	@Override
	public void notifyAuthorFollowed(FollowedAuthorResponse author) {
		infoFragment.setFollowing(true);
	}

	@Override
	public void notifyAuthorUnfollowed(FollowedAuthorResponse author) {
		infoFragment.setFollowing(false);
	}

	@Override
	public void showDescendantList(List<RecordDetails.DescendantItem> descendants) {
        this.descendants = descendants;

        PhysicalDescendantFragment descendantFragment = PhysicalDescendantFragment.newInstance();

        replaceFragment(descendantFragment, true);

        descendantFragment.showItems(descendants);
	}

	/**
	 * A do-nothing dismiss action for the Kotlin dialog helper; it returns null in place of Unit.
	 */
	private static Unit nullDialogAction() {
		return null;
	}

	/**
	 * Goes back in the activity only when the error asks to close the screen.
	 */
	private Unit handleBack(boolean dismissFragment) {
		if (dismissFragment) {
			baseActivity.onBackPressed();
		}
		return null;
	}

	private static Unit nullAction() {
		return null;
	}

	@Override
	public void addSuggestion(CoverModel suggestion) {
	}

	@Override
	public void showNoInternetMessage() {
		super.showNoInternetMessage();
	}


	@Override
	public void showErrorMessage(String msg, boolean dismissFragmentOnError) {
		// Without a context the fragment is detached, and no dialog is shown.
		if(getContext()!=null) {
			AlertDialogsKt.showError(getContext(),
					msg, () -> {
						handleBack(dismissFragmentOnError);
						return null;
					});
		}
	}

	@Override
	public void openSection(String recordId, String sectionName) {
		NavController navController = Navigation.findNavController(getView());
		// Passes this class's name so the section screen knows it was opened from a record.
		navController.navigate(RecordFragmentDirections.Companion.actionToSection(recordId, sectionName, RecordFragment.class.getName()));

	}

	@Override
	public void navigateBack() {
		navigationViewModel.navigationRequest(NavigationViewModel.State.Back.INSTANCE);
	}

	@Override
	public void openRecord(String recordId) {
		// Opens another record on a new screen and marks the record screen as its source.
		NavHostFragment.findNavController(this).navigate(RecordFragmentDirections.Companion.actionToRecord(recordId, RecordSource.RECORD_SCREEN.getValue(), null, null,false,false, null));
	}

	@Override
	public void openReader(Record record, boolean isSuitable) {
		Navigation.findNavController(getView()).navigate(ReaderDirections.Companion.actionToReader(record));
	}

	@Override
	public void showCantAddToTrayDialog(String bookId, RecordAdapterModel record) {
		CantAddTrayDialogFragment dialog = new CantAddTrayDialogFragment();
		dialog.setUp(requireActivity(), bookId, record);
		dialog.show();
	}

	@Override
	public void removeSuggestion(CoverModel suggestion) {
	}

	@Override
	public Record getCurrentRecord() {
		return infoFragment.getRecord();
	}

	@Override
	public void dismissRecord() {
		// If the issue date screen pushed by showIssueDates is still the top back stack entry, a
		// back press closes it before the host is told. The name is then cleared, so it is used
		// only once.
		if (pendingFragmentName != null) {
			FragmentManager fragmentManager = getChildFragmentManager();
			String name = fragmentManager.getBackStackEntryAt(fragmentManager.getBackStackEntryCount() - 1).getName();

			if (Objects.equals(name, pendingFragmentName)) {
				baseActivity.onBackPressed();
			}

			pendingFragmentName = null;
		}

		host.onRecordDismissed();
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);

		// Hiding this fragment does not call onHiddenChanged on its children, so it is passed on
		// here.
		if (infoFragment != null) {
			infoFragment.onHiddenChanged(hidden);
		}
	}

	@Override
	public void dismissListsDialog() {
		infoFragment.dismissListsDialog();
	}

    public void showAddedToListToast() {
        infoFragment.showAddedToListToast();
    }

    public void refreshRecordInfo() {
        infoFragment.refreshRecordInfo();
    }

	@Override
	public void onHold(String recordId) {
		if (infoFragment != null) {
			infoFragment.placeHold(recordId);
		}
	}

	@Override
	public void onCancelHold(String recordId) {
		if (infoFragment != null) {
			infoFragment.cancelHold(recordId);
		}
	}

	public void applyRate(RecordRate recordRate) {
		if (infoFragment != null) {
			infoFragment.updateRating(recordRate);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// infoFragment is set in onAttach, so once attached the info fragment's answer is
		// returned.
		if (infoFragment != null) {
			return infoFragment.onOptionsItemSelected(item);
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void showError(String errorMessage) {
		if(getContext()!=null) {
			AlertDialogsKt.showError(getContext(), errorMessage, RecordFragment::nullAction);
		}
	}

	@Override
	public void refreshReviews(List<ReviewInfo> reviewsList) {
        // Returns early when detached, before the child fragment manager is used.
        if (!isAdded()) {
            return;
        }

        // Found by the class-name tag that replaceFragment gives each child.
        Fragment fragment = getChildFragmentManager().findFragmentByTag(ReviewListFragment.class.getName());

        if (fragment instanceof ReviewListFragment) {
            ((ReviewListFragment) fragment).refreshReviews(reviewsList);
        }
    }

	@Override
	public void showAllReviews(List<ReviewInfo> reviewsList) {
        AnalyticsTracker tracker = KoinJavaComponent.get(AnalyticsTracker.class);
        tracker.trackEvent("EVENT_SEE_ALL_COMMENTS");

        ReviewListFragment reviewListFragment = ReviewListFragment.newInstance(getCurrentRecord(), reviewsList);
        // A review deleted from the list is also removed from the info screen; errors are ignored.
        reviewListFragment.setListener(new ReviewListFragment.ReviewListListener() {
            @Override
            public void onSuccess(String reviewId) {
                infoFragment.removeReview(reviewId);
            }

            @Override
            public void onError() { }
        });

		replaceFragment(reviewListFragment, true);
	}


	@Override
	public void onResume() {
		super.onResume();

        // The top child is taken from the list; onCreateView makes sure the info fragment is in
        // it. A fascicle or descendant list makes a new adapter when its view is created, so the
        // stored lists are given to it again.
        Fragment currentFragment = getChildFragmentManager().getFragments().get(getChildFragmentManager().getFragments().size() - 1);

        if (currentFragment instanceof PhysicalFascicleFragment) {
            PhysicalFascicleFragment physicalFascicleFragment = (PhysicalFascicleFragment) currentFragment;

            physicalFascicleFragment.showFascicles(fascicles);
        } else if (currentFragment instanceof PhysicalDescendantFragment) {
            PhysicalDescendantFragment physicalDescendantFragment = (PhysicalDescendantFragment) currentFragment;
            physicalDescendantFragment.showItems(descendants);
        }
    }

	@Override
	public void showRssSection(RecordRssUI sectionData) {

	}

	@Override
	public void showAlreadyOnHold() {
		// Shown through showError, so nothing is shown once the fragment is detached.
		showError(getString(R.string.BUTTON_ALREADY_ON_HOLD));
	}

	@Override
	public void showInvalidLink() {
		showError(getString(R.string.ERROR_EXTERNAL_LINK));
	}

	@Override
	public void retry() {
		refreshRecordInfo();
	}

	@Override
	public void onCheckoutCompleted() {
		// The presenter has shown the loan on the button; reading the record again would undo it
		// (only a title kept on the device reads as on loan).
	}

	@Override
	public void onHoldCheckedOut() {
		// The record is read again so the info screen shows the hold that has become a loan.
		refreshRecordInfo();
	}

	@Override
	public void openStreaming(String url) {
		// Streams open in the device's external browser, not inside the app.
		new OpenExternalBrowserIntent(url).openInExternalBrowser();
	}

	@Override
	public void openWebContent(String linkName, String url, String title, boolean isLearningExperience) {
		Intent intent = new Intent(requireContext(), ExternalLinkActivity.class);
		intent.putExtra(ExternalLinkActivity.BUNDLE_TITLE, title);
		intent.putExtra(ExternalLinkActivity.BUNDLE_URL, url);
		intent.putExtra(ExternalLinkActivity.BUNDLE_IS_EXPERIENCE, isLearningExperience);
		startActivity(intent);
	}

	@Override
	public void openLearningExperience(String experienceId, String url, String title, boolean secure) {
		// Unlike openWebContent, this passes the experience id and sets the experience flag to
		// true.
		Intent intent = new Intent(requireContext(), ExternalLinkActivity.class);
		intent.putExtra(ExternalLinkActivity.BUNDLE_TITLE, title);
		intent.putExtra(ExternalLinkActivity.BUNDLE_URL, url);
		intent.putExtra(ExternalLinkActivity.BUNDLE_RESOURCE_ID, experienceId);
		intent.putExtra(ExternalLinkActivity.BUNDLE_IS_EXPERIENCE, true);
		startActivity(intent);
	}
}
