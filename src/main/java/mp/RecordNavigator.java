/*
 * Declares the calls the record screen's host answers; all of them but getCurrentRecord are void,
 * so each only tells the host to show, open or refresh something, and getCurrentRecord is the one
 * call that hands the host's Record back. Arguments are plain ids, texts, urls and flags, or
 * Record, RecordDetails items and list models.
 */
package mp;

import java.util.List;

import details.RecordDetails;
import suggestions.CoverModel;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import velvitro.reader_kotlin.ui.records.model.RecordRssUI;
import app.followed.FollowedAuthorResponse;

/**
 * The record screen's host as its child screens (record information, issue dates, physical copies,
 * descendants, fascicles) and the record presenter drive it: it opens the record's sub-screens,
 * other records, readers and searches, and shows the screen-level errors.
 */
public interface RecordNavigator {

    void showIssueDates(Record record);

    void showOpenBookError();

    void showFascicleList(List<RecordDetails.Fascicle> fascicles);

    /**
     * Passes, with the copies, a PhysicalCopyPresenter, the interface of the record information
     * view, so the host gets the list and that view in one call.
     */
    void showPhysicalBooks(List<RecordDetails.PhysicalCopy> physicalBooks, PhysicalCopyPresenter availabilityPresenter);

    void showPhysicalCopyInfo(RecordDetails.PhysicalCopy physicalCopy);

    void showDescendantList(List<RecordDetails.DescendantItem> descendants);

    /**
     * Unlike PhysicalCopyPresenter.showInfoDialog, which takes only a title and message, this one
     * also takes the item id and whether it is a favourite.
     */
    void showInfoDialog(String itemId, String title, String description, boolean isFavorite);

    void onLoadFinished();

    void addSuggestion(CoverModel suggestion);

    void removeSuggestion(CoverModel suggestion);

    void showNoInternetMessage();

    /**
     * One of two error calls: this one carries a dismissal flag, while showError takes the message
     * alone.
     */
    void showErrorMessage(String msg, boolean dismissFragmentOnError);

    void showError(String errorMessage);

    void showInvalidLink();

    void showAlreadyOnHold();

    void openSection(String recordId, String sectionName);

    void navigateBack();

    void openRecord(String recordId);

    void openReader(Record record, boolean isSuitable);

    void openResource(String resourceKey);

    void openStreaming(String url);

    void openWebContent(String linkName, String url, String title, boolean isLearningExperience);

    void openLearningExperience(String experienceId, String url, String title, boolean secure);

    void openRssList(String coverUrl, RecordAdapterModel rssModel);

    void showRssSection(RecordRssUI sectionData);

    void openHolds();

    void launchSearch(String label, String query);

    void showCantAddToTrayDialog(String bookId, RecordAdapterModel record);

    /**
     * The only non-void call; callers read the shown Record through it.
     */
    Record getCurrentRecord();

    void dismissRecord();

    void dismissListsDialog();

    void showAddedToListToast();

    void refreshRecordInfo();

    void applyRate(RecordRate recordRate);

    void refreshReviews(List<ReviewInfo> reviewsList);

    void showAllReviews(List<ReviewInfo> reviewsList);

    void notifyAuthorFollowed(FollowedAuthorResponse author);

    void notifyAuthorUnfollowed(FollowedAuthorResponse author);

    void onCheckoutCompleted();

    void onHoldCheckedOut();

    void retry();
}
