package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Locale;

import es.velvitro.eleo.R;

/**
 * The countries a sign-up country field offers: an empty entry first (no choice), then every ISO
 * country. An entry's item is the ISO code, which the row sends; the list shows the country's name
 * in the device's language.
 */
public class CountryAdapter extends ArrayAdapter<String> {

    public CountryAdapter(Context context) {
        super(context, R.layout.spinner_view_text_item);
        setDropDownViewResource(R.layout.spinner_drop_view_text_item);
        add("");
        for (String code : Locale.getISOCountries()) {
            add(code);
        }
    }

    private String labelAt(int position) {
        return position == 0 ? "" : new Locale("", getItem(position)).getDisplayCountry();
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(labelAt(position));
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        TextView view = (TextView) super.getDropDownView(position, convertView, parent);
        view.setText(labelAt(position));
        return view;
    }
}
