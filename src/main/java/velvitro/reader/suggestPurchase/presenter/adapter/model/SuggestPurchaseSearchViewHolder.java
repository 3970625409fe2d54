/*
 * Holds one row of the suggestion-search list: ButterKnife fills its views and localized strings,
 * and each public post method queues a private setter on its view's message queue, so callers on
 * any thread can update the row while the setter itself runs on the UI thread. The request button
 * moves between hidden and a shown, enabled state carrying a status that getRequestStatus reads
 * back. setFormatIcon, loadThumbnail and setRequestLoanClickListener act at once and so belong on
 * the UI thread.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.glide.GlideHelper;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class SuggestPurchaseSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.suggest_icon_thumbnail)
    AppCompatImageView iconThumbnail;

    @BindView(R.id.suggest_search_author)
    TextView suggestSearchAuthor;

    @BindView(R.id.suggest_search_label_publisher)
    TextView suggestSearchLabelPublisher;

    @BindView(R.id.suggest_search_title)
    AppCompatTextView suggestSearchTitle;

    @BindView(R.id.suggest_search_request_loan)
    AddSuggestPurchaseButton suggestSearchRequestLoanButton;

    @BindView(R.id.suggest_search_thumbnail)
    ThumbnailImageView suggestSearchThumbnail;

    @BindView(R.id.suggest_record_count)
    AppCompatTextView suggestRecordCount;

    @BindView(R.id.suggest_record_already_on_otk)
    AppCompatTextView suggestRecordAlreadyOnOtk;

    @BindString(R.string.SUGGESTIONS_OPL_OTHER_USER_ALSO_SUGGEST)
    String recordAlreadySuggestedByUser;

    @BindString(R.string.SUGGESTIONS_OPL_OTHER_USERS_ALSO_SUGGEST)
    String recordAlreadySuggestedByUsers;

    @BindString(R.string.SUGGESTIONS_OPL_ALREADY_IN_LIBRARY)
    String recordAlreadyOtk;

    public SuggestPurchaseSearchViewHolder(@NonNull View itemView) {
        super(itemView);
        // Binding has to happen here, before any setter runs, or every view field is still null.
        ButterKnife.bind(this, itemView);
    }

    private void hideRequestButton() {
        suggestSearchRequestLoanButton.setVisibility(View.GONE);
    }

    private void setAuthor(@NonNull final String author) {
        suggestSearchAuthor.setText(author);
    }

    /**
     * A null Boolean throws here on unboxing; the label text is set every time, and only its
     * visibility depends on the flag.
     */
    private void setAlreadyOnOtk(@NonNull final Boolean isAlreadyOnOtk){
        suggestRecordAlreadyOnOtk.setText(recordAlreadyOtk);
        suggestRecordAlreadyOnOtk.setVisibility (isAlreadyOnOtk? View.VISIBLE : View.GONE);
    }

    /**
     * Only a count above 1 formats the plural string, so 3 gives the plural text filled with 3; 1,
     * 0 and negative counts fall back to the singular text.
     */
    private void setRecordCount(@NonNull final int recordCount) {
        final String recordText = recordCount > 1 ? String.format(recordAlreadySuggestedByUsers, recordCount) :
                recordAlreadySuggestedByUser;
        suggestRecordCount.setText(recordText);
    }

    /**
     * Hides the label only for exactly 0, so a count of 0 gets the singular text but stays hidden,
     * while a negative count shows the singular text.
     */
    private void setRecordCountVisibility(final int recordCount) {
        suggestRecordCount.setVisibility(recordCount != 0 ? View.VISIBLE : View.GONE);
    }

    private void setPublisher(@NonNull final String publisher) {
        suggestSearchLabelPublisher.setText(publisher);
    }

    /**
     * Enables and shows the button on every status change, reversing hideRequestButton.
     */
    private void setSuggestedStatus(final AddSuggestPurchaseButton.SuggestStatus status) {
        suggestSearchRequestLoanButton.setEnabled(true);
        suggestSearchRequestLoanButton.setSuggestedStatus(status);
        suggestSearchRequestLoanButton.setVisibility(View.VISIBLE);
    }

    private void setTitle(@NonNull final String title) {
        suggestSearchTitle.setText(title);
    }

    /**
     * Reads the button at once, so a status queued by postSuggestedStatus that has not run yet is
     * not reflected.
     */
    public AddSuggestPurchaseButton.SuggestStatus getRequestStatus() {
        return suggestSearchRequestLoanButton.getStatus();
    }

    public void postHideRequestButton() {
        suggestSearchRequestLoanButton.post(this::hideRequestButton);
    }

    public void postAuthor(@NonNull final String author) {
        suggestSearchAuthor.post(() -> setAuthor(author));
    }

    /**
     * Loads through the shared GlideHelper instance, passing the acsm_thumbnail drawable along
     * with the url.
     */
    public void loadThumbnail(final String url) {
        GlideHelper.getInstance().loadImage(url, suggestSearchThumbnail, R.drawable.acsm_thumbnail, false);
    }

    public void setFormatIcon(final BookInfoFormat format) {
        // A resource id of 0 or less means there is no icon; INVISIBLE keeps the icon's space in
        // the layout, unlike GONE.
        if (format.getIconResource(itemView.getContext()) > 0) {
            iconThumbnail.setVisibility(View.VISIBLE);
            iconThumbnail.setImageResource(format.getIconResource(itemView.getContext()));
        } else {
            iconThumbnail.setVisibility(View.INVISIBLE);
        }
        // The description is set in both branches, so the accessibility text stays even when the
        // icon is hidden.
        iconThumbnail.setContentDescription(format.getDescription());
    }

    public void postAlreadyOnOtk(@NonNull final Boolean isAlreadyOnOtk) {
        suggestRecordAlreadyOnOtk.post(() -> setAlreadyOnOtk(isAlreadyOnOtk));
    }

    /**
     * Text and visibility go to the same view as two runnables and run in the order they were
     * posted.
     */
    public void postRecordCount(final int recordCount) {
        suggestRecordCount.post(() -> setRecordCount(recordCount));
        suggestRecordCount.post(() -> setRecordCountVisibility(recordCount));
    }

    public void setRequestLoanClickListener(final View.OnClickListener listener) {
        suggestSearchRequestLoanButton.setOnClickListener(listener);
    }

    public void postPublisher(@NonNull final String publisher) {
        suggestSearchLabelPublisher.post(() -> setPublisher(publisher));
    }

    public void postSuggestedStatus(final AddSuggestPurchaseButton.SuggestStatus status) {
        suggestSearchRequestLoanButton.post(() -> setSuggestedStatus(status));
    }

    public void postTitle(@NonNull final String title) {
        suggestSearchTitle.post(() -> setTitle(title));
    }
}
