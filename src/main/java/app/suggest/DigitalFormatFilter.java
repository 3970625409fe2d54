/*
 * Configures the shared search filter adapter for the digital-format facet: the superclass gets an
 * empty string, the listener, two flags and an empty map, then excluded keys are cleared.
 */
package app.suggest;

import java.util.ArrayList;
import java.util.HashMap;

import search.ui.SearchFilterCallbacks;
import search.ui.SearchFiltersAdapter;

public class DigitalFormatFilter extends SearchFiltersAdapter {

	public DigitalFormatFilter(SearchFilterCallbacks.FilterActionListener onFilterActionListener) {
		super("", onFilterActionListener, true, false, new HashMap<>());
		excludedKeys = new ArrayList<>();
		formatFacetKey = "formatoDigital_ss";
	}
}
