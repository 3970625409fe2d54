package search.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import es.velvitro.eleo.R;
import velvitro.reader.search.model.dao.SearchSuggest;

/**
 * The suggestions offered while the member types a search: a row each, with the icon and name of
 * the field it matched (title, author, publisher, subject) under the suggested text.
 */
public class SuggestPresenter extends ArrayAdapter<SearchSuggest> {

    public SuggestPresenter(@NonNull Context context, int resource) {
        super(context, resource);
    }

    /** Shows [suggestions] in place of the rows shown before. */
    public void setSuggestions(List<SearchSuggest> suggestions) {
        clear();
        addAll(suggestions);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_search_suggest, parent, false);
        SearchSuggest suggestion = getItem(position);
        if (suggestion != null) {
            ((ImageView) row.findViewById(R.id.suggest_icon)).setImageResource(suggestion.getIconResId(getContext()));
            ((TextView) row.findViewById(R.id.suggest_label)).setText(suggestion.getLabel());
            ((TextView) row.findViewById(R.id.suggest_field)).setText(suggestion.getTitleResId());
        }
        return row;
    }
}
