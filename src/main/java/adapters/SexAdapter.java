package adapters;

import android.content.Context;
import android.widget.ArrayAdapter;

import es.velvitro.eleo.R;

/**
 * The choices of a sign-up sex field: an empty entry first (no choice), then "H" (hombre) and "M"
 * (mujer), the values the row sends.
 */
public class SexAdapter extends ArrayAdapter<String> {

    public SexAdapter(Context context) {
        super(context, R.layout.spinner_view_text_item, new String[]{"", "H", "M"});
        setDropDownViewResource(R.layout.spinner_drop_view_text_item);
    }
}
