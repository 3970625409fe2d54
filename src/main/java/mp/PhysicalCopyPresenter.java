package mp;

import java.util.List;

import details.RecordDetails;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.main.model.network.response.MenuItem2;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;
import velvitro.reader_kotlin.ui.commons.recordlistview.model.RecordAdapterModel;
import app.followed.FollowedAuthorResponse;

/**
 * The record information view as its presenter drives it: the record's texts, cover, format,
 * buttons, rating, reviews, physical copies, related RSS records and the author's follow state.
 */
public interface PhysicalCopyPresenter {

    void onRecordReady(Record record);

    /** The record is one item of another (an issue of a magazine, an item of a feed): the parent's id. */
    void showRecordWithParent(Record record, String parentId);

    /** The record is an item of another record that the server did not send. */
    void showRecordItem(Record record);

    /** The record is a physical one: its copies in the libraries take the place of the download. */
    void showPhysicalLayout();

    void setTitleAndCoverDescription(String description);

    void setDescription(String description);

    void setCoverUrl(String url);

    void setFormat(BookInfoFormat format);

    void setAuthorName(String author);

    void setAuthorNameAndFollow(String author);

    void setFollowing(boolean following);

    void onAuthorFollowed(FollowedAuthorResponse author);

    void onAuthorUnfollowed(FollowedAuthorResponse author);

    void setFavorite(boolean isFavorite);

    /** The member's favourites changed (the record was added or taken off). */
    void onFavoritesChanged();

    void setButtonType(int typeValue);

    void setLoanButtonType(int typeValue);

    void setDownloadVisible(boolean visible);

    void setPreviewVisible(boolean visible);

    void refreshPreviewState();

    void onPreviewError(String message);

    void setIssueDatesVisible(boolean visible);

    void setSectionsVisibility(boolean sectionDetails, boolean sectionSubjects, boolean sectionAvailability,
                               boolean sectionAssociatedExperiences);

    void setupRecyclerViews();

    void setupLayoutListener();

    void showRate(RecordRate rate);

    void setRatingBarValue(float rating);

    void showReviewList(List<ReviewInfo> reviewList);

    void onShowMoreReview();

    void showPhysicalItems(RecordDetails recordDetails);

    void onPhysicalCopySelected(String key);

    void showRssCarousel(RecordAdapterModel rssRoot, int count);

    void showRssChildren(RecordAdapterModel rssRoot);

    void showFooter(MenuItem2 menuItem);

    void openLink(String linkName, String recordLink);

    void openNubeReader(String vendor);

    void onAutoOpen();

    void confirmDownloadWithDataBundle();

    void showFreeDownloadIncompatible();

    void showLoadingAsync();

    void hideLoadingAsync();

    void showGenericErrorAsync();

    void showErrorMessage(String message);

    void showInfoDialog(String title, String message);

    boolean isErrorShownState();

    void onRetry();
}
