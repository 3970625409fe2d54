/*
 * Fills one row of record details: a title plus a description shown as plain text, as a single
 * tappable value, or as a list of tappable facet values. Each tap reports a quoted search phrase
 * and a field or link type to the TextPairCallback given at construction. onTagClicked reads the
 * row's DetailsRow from the item view's tag, so the adapter must set that tag before any tap.
 * setDescription appends, so it must follow a call that sets the text.
 */
package velvitro.reader.record.presenter.adapter.model;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import details.DetailsRow;

import java.util.List;

import adapter.TextPairCallback;


import app.reader.storage.AppUtils;

public class DetailsRecordRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtTitle)
    TextView recordTitle;
    @BindView(R.id.txtDescription)
    TextView recordDescription;

    /**
     * Receives every tap from this row, both whole-description taps and facet-span taps.
     */
    private final TextPairCallback listener;

    public DetailsRecordRowViewHolder(View itemView, TextPairCallback listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    private void onDescriptionClick(View view){
        onTagClicked();
    }

    /**
     * Does nothing when the flag is false; when true the whole description becomes one tap target
     * in the app colour. The Boolean is unboxed, so it must not be null.
     */
    public void applyClickStyle(Context context, Boolean modeSimultaneousUse) {
        if(modeSimultaneousUse){
            recordDescription.setOnClickListener(v -> onDescriptionClick(v));
            recordDescription.setTextColor(ContextCompat.getColor(context, R.color.app_color));
            recordDescription.setAlpha(1.f);
        }
    }

    /**
     * Expects the item view's tag to hold the row's DetailsRow; the value is wrapped in double quotes so it
     * is searched as one exact phrase.
     */
    public void onTagClicked() {
        DetailsRow detailsRow = (DetailsRow) itemView.getTag();
        listener.onPair("\"" + detailsRow.getValue() + "\"", detailsRow.getLinkType());
    }

    public void bindDescription(Context context, String description) {
        recordDescription.setText(description);
        recordDescription.setContentDescription(description);
        // LinkMovementMethod routes touches to any ClickableSpan in the text; without it spans
        // would be drawn but would not respond to taps.
        recordDescription.setMovementMethod(LinkMovementMethod.getInstance());
        recordDescription.setHighlightColor(ContextCompat.getColor(context, R.color.app_color));
        recordDescription.setAlpha(1.f);
    }

    /**
     * A row's description follows its value or links on a line of its own; an empty one adds
     * nothing.
     */
    public void setDescription(Context context, String description) {
        if (description != null && !description.isEmpty()) {
            recordDescription.append("\n" + description);
        }
    }

    /**
     * Joins the items with a blank line between them and makes each one a separate link. For items
     * ["A","B"] the text is "A\n\nB", with spans over 0–1 and 3–4, and tapping B sends "\"B\""
     * with qf. When qf contains thema_facet_ss each item is passed through
     * AppUtils.getRemoteString for display, but the click still sends the raw item.
     */
    public void bindFacetList(Context context, List<String> items, final String qf) {
        recordDescription.setAlpha(1.f);

        StringBuilder facetText = new StringBuilder();
        for (String item : items) {
            if (qf.contains("thema_facet_ss")) {
                item = AppUtils.getRemoteString(item);
            }
            // An empty item met while the builder is still empty leaves it empty, so the next item
            // starts without a separator.
            if (facetText.length() == 0) {
                facetText = new StringBuilder(item);
            } else {
                facetText.append("\n\n").append(item);
            }
        }

        final SpannableString spanableString = new SpannableString(facetText);
        for (final String value : items) {
            // The display form is worked out again here so that its position can be found in the
            // joined text.
            String remoteString = value;
            if (qf.contains("thema_facet_ss")) {
                remoteString = AppUtils.getRemoteString(value);
            }
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    listener.onPair("\"" + value + "\"", qf);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);

                    // Keeps the link colour that the superclass applies but removes its default
                    // underline.
                    ds.setUnderlineText(false);
                }
            };

            int index = facetText.indexOf(remoteString);
            spanableString.setSpan(span, index, index + remoteString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Tints the whole text in the app colour, not just this item's range.
            spanableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.app_color)), 0, facetText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        recordDescription.setText(spanableString);
        recordDescription.setContentDescription(spanableString);
        recordDescription.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight stops a tapped span from flashing a background colour.
        recordDescription.setHighlightColor(Color.TRANSPARENT);
        recordDescription.setLinkTextColor(ContextCompat.getColor(context, R.color.app_color));
    }

    public void bindTitle(String title) {
        recordTitle.setText(title);
        recordTitle.setContentDescription(title);
    }
}
