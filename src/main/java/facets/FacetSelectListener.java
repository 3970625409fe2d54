package facets;

import search.ui.SearchFilterValuesAdapter;
import velvitro.reader.search.view.searchResult.SearchResultView;

/** The values list of one facet, as the filter panel that shows it listens to it. */
public class FacetSelectListener implements SearchFilterValuesAdapter.ValuesListener {

    private final SearchResultView.FacetsListener panel;

    public FacetSelectListener(SearchResultView.FacetsListener panel) {
        this.panel = panel;
    }
}
