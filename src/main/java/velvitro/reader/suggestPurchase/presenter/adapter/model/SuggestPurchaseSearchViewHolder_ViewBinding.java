/*
 * Binds SuggestPurchaseSearchViewHolder for ButterKnife: the constructor resolves the three
 * localized strings from the row view's resources and looks up each annotated view by id, and
 * unbind later clears the view references. ButterKnife.bind in the holder's constructor creates
 * this class.
 */
package velvitro.reader.suggestPurchase.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;


import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.suggestPurchase.view.widgets.AddSuggestPurchaseButton;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class SuggestPurchaseSearchViewHolder_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    private SuggestPurchaseSearchViewHolder target;

    /**
     * The source has to be the inflated row view, because every id is looked up inside its
     * hierarchy.
     */
    public SuggestPurchaseSearchViewHolder_ViewBinding(final SuggestPurchaseSearchViewHolder target, View source) {
        this.target = target;

        // The strings are read once here, so a later locale change does not reach a holder that is
        // already bound.
        target.recordAlreadySuggestedByUser =
                source.getContext().getResources().getString(R.string.SUGGESTIONS_OPL_OTHER_USER_ALSO_SUGGEST);

        target.recordAlreadySuggestedByUsers =
                source.getContext().getResources().getString(R.string.SUGGESTIONS_OPL_OTHER_USERS_ALSO_SUGGEST);

        target.recordAlreadyOtk =
                source.getContext().getResources().getString(R.string.SUGGESTIONS_OPL_ALREADY_IN_LIBRARY);

        // findRequiredViewAsType throws if the id is missing from the row layout or the view has
        // another type, and the message names the field.
        target.suggestSearchThumbnail = Utils.findRequiredViewAsType(source, R.id.suggest_search_thumbnail, "field 'suggestSearchThumbnail'", ThumbnailImageView.class);
        target.suggestSearchTitle = Utils.findRequiredViewAsType(source, R.id.suggest_search_title, "field 'suggestSearchTitle'", AppCompatTextView.class);
        target.suggestSearchAuthor = Utils.findRequiredViewAsType(source, R.id.suggest_search_author, "field 'suggestSearchAuthor'", TextView.class);
        target.suggestSearchLabelPublisher = Utils.findRequiredViewAsType(source, R.id.suggest_search_label_publisher, "field 'suggestSearchLabelPublisher'", TextView.class);
        target.suggestSearchRequestLoanButton = Utils.findRequiredViewAsType(source, R.id.suggest_search_request_loan, "field 'suggestSearchRequestLoanButton'", AddSuggestPurchaseButton.class);
        target.suggestRecordCount = Utils.findRequiredViewAsType(source, R.id.suggest_record_count, "field 'suggestRecordCount'", AppCompatTextView.class);
        target.suggestRecordAlreadyOnOtk = Utils.findRequiredViewAsType(source, R.id.suggest_record_already_on_otk, "field 'suggestRecordAlreadyOnOtk'",
                AppCompatTextView.class);
        target.iconThumbnail = Utils.findRequiredViewAsType(source, R.id.suggest_icon_thumbnail, "field 'iconThumbnail'", AppCompatImageView.class);
    }

  @Override
  public void unbind() {
    SuggestPurchaseSearchViewHolder target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the three strings stay on the holder.
    target.suggestSearchThumbnail = null;
    target.suggestSearchTitle = null;
    target.suggestSearchAuthor = null;
    target.suggestSearchLabelPublisher = null;
    target.suggestSearchRequestLoanButton = null;
    target.suggestRecordCount = null;
    target.suggestRecordAlreadyOnOtk = null;
    target.iconThumbnail = null;
  }
}
