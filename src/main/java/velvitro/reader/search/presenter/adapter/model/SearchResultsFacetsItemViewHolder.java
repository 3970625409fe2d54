/*
 * Displays one active facet with an optional icon, a display label and an optional remove icon.
 * bindFacet keeps the raw facet string and builds the shown text separately. A click on the remove
 * view, wired in the binding class, reports that raw string to the removal listener. resetIcons,
 * setIconResource and showRemoveIcon let the owner set the icons for each row, because a recycled
 * holder still carries its earlier images.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;

import search.ui.SearchFilterCallbacks;

import app.reader.storage.AppUtils;

public class SearchResultsFacetsItemViewHolder extends RecyclerView.ViewHolder {

    private final SearchFilterCallbacks.ValueRemovalListener listener;

    /**
     * This is the facet as it was passed to bindFacet, before any display conversion, so the
     * removal listener receives the same string the owner supplied.
     */
    String facetValue;

    @BindView(R.id.facets_icon)
    AppCompatImageView facetIcon;

    @BindView(R.id.facets_text)
    TextView facetText;

    @BindView(R.id.remove_facets)
    AppCompatImageView facetRemove;

    @BindDrawable(R.drawable.i_close_24)
    Drawable icRemoveFacet;

    public SearchResultsFacetsItemViewHolder(View view, SearchFilterCallbacks.ValueRemovalListener listener) {
        super(view);
        ButterKnife.bind(this, view);
        this.listener = listener;
    }

    private String getFacetValue() {
        return facetValue;
    }

    public void resetIcons() {
        facetIcon.setImageDrawable(null);
        facetRemove.setImageDrawable(null);
        // GONE takes the remove icon out of the layout until showRemoveIcon runs.
        facetRemove.setVisibility(android.view.View.GONE);
    }

    public void bindFacet(String facet, boolean isFormat) {
        facetValue = facet;
        // The shown label is built in steps: double quotes are stripped, the result is mapped
        // through getRemoteString, and that is then mapped through getLanguageDisplayName.
        facet = AppUtils.getRemoteString(facet.replaceAll("\"", ""));
        facet = AppUtils.getLanguageDisplayName(facet, itemView.getContext());
        // A facet equal to simultaneousUse in any letter case is replaced by a string resource.
        if (facet.equalsIgnoreCase("simultaneousUse")) {
            facet = itemView.getContext().getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE);
        }
        // For format facets, the already mapped text is turned into a BookInfoFormat display name,
        // and that display name is what gets shown.
        if (isFormat) {
            facet = new BookInfoFormat(facet).getDisplayName();
        }
        facetText.setText(facet);
        facetIcon.setContentDescription(facet);
    }

    public void setIconResource(int iconResource) {
        // A resource id of 0 or less clears the image and sets the icon to GONE, so it takes no
        // space.
        if (iconResource > 0) {
            facetIcon.setVisibility(View.VISIBLE);
            facetIcon.setImageResource(iconResource);
        } else {
            facetIcon.setImageDrawable(null);
            facetIcon.setVisibility(View.GONE);
        }
    }

    public void showRemoveIcon() {
        // The drawable was loaded once by the binding class when the holder was bound.
        facetRemove.setImageDrawable(icRemoveFacet);
        facetRemove.setVisibility(View.VISIBLE);
    }

    @OnClick
    public void onClick(View view) {
        listener.onValueRemoved(getFacetValue());
    }
}
