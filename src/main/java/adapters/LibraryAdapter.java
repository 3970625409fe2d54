package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import es.velvitro.eleo.R;

import types.ServiceStatus;

/**
 * The choices of a sign-up service-point field: an empty entry first (no choice), then each
 * ServiceStatus. An entry's item is the status code, which the row reads back; the list shows the
 * status name.
 */
public class LibraryAdapter extends ArrayAdapter<String> {

    public LibraryAdapter(Context context) {
        super(context, R.layout.spinner_view_text_item);
        setDropDownViewResource(R.layout.spinner_drop_view_text_item);
        add("");
        for (ServiceStatus status : ServiceStatus.values()) {
            add(String.valueOf(status.getCode()));
        }
    }

    private String labelAt(int position) {
        return position == 0 ? "" : ServiceStatus.fromCode(Integer.parseInt(getItem(position))).name();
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
