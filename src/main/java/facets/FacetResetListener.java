package facets;

import search.ui.SearchFiltersAdapter;
import velvitro.reader.search.view.searchResult.SearchResultView;

/** The list of filters, as the filter panel that shows it listens to it. */
public class FacetResetListener implements SearchFiltersAdapter.FiltersListener {

    private final SearchResultView.FacetsListener panel;

    public FacetResetListener(SearchResultView.FacetsListener panel) {
        this.panel = panel;
    }
}
