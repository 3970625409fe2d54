/*
 * Shows a panel of search-type items (all fields, author, title, publisher, subject) plus a close
 * icon, and reports the user's pick to a SearchTypeListener. The layout is inflated into this view
 * and bound at construction, with the all-fields item preselected. Every click on an item or on
 * the close icon reaches onClick, which moves the highlight and then calls the listener, so the
 * listener must be set through setFloatingSearchType before any click. The close icon's visibility
 * is refreshed from a feature flag each time the view is asked to take focus.
 */
package velvitro.reader.search.view.widgets;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;
import features.FeatureFlags;
import analytics.AnalyticsTracker;

public class SearchFilterTypeView extends ConstraintLayout {

    @BindView(R.id.search_type_all)
    SearchTypeItemView searchAllType;

    @BindView(R.id.imgClose)
    AppCompatImageView imgClose;

    @BindString(R.string.SEARCH_FILTER_ALL_PLACEHOLDER)
    String strAllPlaceHolder;
    @BindString(R.string.SEARCH_FILTER_TITLE_PLACEHOLDER)
    String strTitlePlaceHolder;
    @BindString(R.string.SEARCH_FILTER_AUTHOR_PLACEHOLDER)
    String strAuthorPlaceHolder;
    @BindString(R.string.SEARCH_FILTER_PUBLISHER_PLACEHOLDER)
    String strPublisherPlaceHolder;
    @BindString(R.string.SEARCH_FILTER_SUBJECT_PLACEHOLDER)
    String strSubjectPlaceHolder;

    private Context context;

    private SearchTypeListener listener;
    /**
     * Resolved lazily through Koin. The flag value is read only in requestFocus, so a changed flag
     * takes effect on the next focus request.
     */
    private Lazy<FeatureFlags> featureFlag = KoinJavaComponent.inject(FeatureFlags.class);
    private View inflatedView;
    /**
     * The ids of all selectable items; onClick walks this list to keep exactly one item
     * highlighted. The close icon is not in it.
     */
    final int[] filterTypeIds = {R.id.search_type_all, R.id.search_type_author, R.id.search_type_title,
            R.id.search_type_publisher, R.id.search_type_subjet};

    public SearchFilterTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        inflatedView = inflater.inflate(R.layout.dialog_menu_search_type, this, true);
        // Binding must come before setIsSelected below, since searchAllType stays null until the
        // bound fields are filled.
        ButterKnife.bind(this, inflatedView);
        searchAllType.setIsSelected(true);
    }

    @OnClick
    public void onClick(View view) {
        Drawable icon = null;
        String placeHolder = "";
        String stemText = "";
        String fieldName = "";

        // Highlights the item whose id matches the clicked view and clears the rest. A click on
        // the close icon matches none, so every item ends up unhighlighted.
        for (int id: filterTypeIds) {
            if (inflatedView.findViewById(id) instanceof SearchTypeItemView)
                ((SearchTypeItemView)inflatedView.findViewById(id)).setIsSelected(id ==  view.getId());
        }
        AnalyticsTracker analyticsTracker = KoinJavaComponent.get(AnalyticsTracker.class);

        // Each search-type case picks an icon, a hint text, an analytics event, the query prefix
        // passed to the listener as tag, and a field name. The all-fields case passes an empty
        // field name.
        switch (view.getId()) {
            case R.id.imgClose:
                listener.onClose();
                break;
            case R.id.search_type_title:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_title_24, null);
                placeHolder = strTitlePlaceHolder;
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_TITLE");
                stemText = "title:";
                fieldName = "fndPartTitle";
                break;
            case R.id.search_type_author:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_user_24, null);
                placeHolder = strAuthorPlaceHolder;
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_AUTHOR");
                stemText = "author:";
                fieldName = "fndPartAuthor";
                break;
            case R.id.search_type_publisher:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_publisher_24, null);
                placeHolder = strPublisherPlaceHolder;
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_PUBLISHER");
                stemText = "publisher:";
                fieldName = "fndPartPublisher";
                break;
            case R.id.search_type_subjet:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_subject_24, null);
                placeHolder = strSubjectPlaceHolder;
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_TOPIC");
                stemText = "subject:";
                fieldName = "fndPartSubject";
                break;
            case R.id.search_type_all:
                icon = ResourcesCompat.getDrawable(context.getResources(), R.drawable.i_list_24, null);
                placeHolder = strAllPlaceHolder;
                analyticsTracker.trackEvent("EVENT_SEARCH_BY_ALL");
                stemText = "allfields_txt:";
                fieldName = "";
                break;
        }

        // stemText stays empty only for the close icon or an unlisted id, so those clicks never
        // report a search type; the close case has already called onClose.
        if (!stemText.isEmpty()) {
            listener.onSearchTypeSelected(stemText, fieldName, icon, placeHolder);
        }
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        if (imgClose !=  null && featureFlag != null) imgClose.setVisibility(featureFlag.getValue().isSearchCloseEnabled() ? VISIBLE : GONE);
        return super.requestFocus(direction, previouslyFocusedRect);
    }

    public void setFloatingSearchType(SearchTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for the panel: onSearchTypeSelected receives a prefix such as "author:", the field
     * name, the item icon and the hint text.
     */
    public interface SearchTypeListener {
        void onSearchTypeSelected(String tag, String fieldName, Drawable icon, String placeHolder);
        void onClose();
    }
}
