package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import es.velvitro.eleo.R;

import types.IdentifierType;

/**
 * The identity documents a sign-up identifier field lets the member choose from: the entry at 0
 * shows the field's label (setHint) and means no choice; then one entry per code the library
 * lists. An entry's item is the IdentifierType code, which the row reads back; the list shows the
 * document's name.
 */
public class IdentifierTypeAdapter extends ArrayAdapter<String> {

    private String hint = "";

    public IdentifierTypeAdapter(Context context, String[] codes) {
        super(context, R.layout.spinner_view_text_item);
        setDropDownViewResource(R.layout.spinner_drop_view_text_item);
        add("");
        addAll(codes);
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyDataSetChanged();
    }

    private String labelAt(int position) {
        return position == 0 ? hint : IdentifierType.fromCode(app.reader.storage.AppUtils.parseIntSafe(getItem(position))).name();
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
