package searchparams;

import velvitro.reader.search.view.searchResult.bundle.SearchResultParameters;

/**
 * A screen holding the parameters of the search it shows (the result list); a result list nested
 * in another takes its parent's parameters.
 */
public interface SearchParametersProvider {
    SearchResultParameters getParameters();
}
