package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import es.velvitro.eleo.R;

import velvitro.reader.main.model.network.response.AppConfig;

/**
 * The libraries a member can sign up to, for the sign-up screen's spinner, by name. With several,
 * the first entry is an empty prompt and the libraries follow it; with one, it is the only entry.
 */
public class LibraryAdapter extends ArrayAdapter<String> {

    private final List<AppConfig.RegisterOption> options = new ArrayList<>();

    public LibraryAdapter(Context context) {
        super(context, R.layout.spinner_view_text_item);
        setDropDownViewResource(R.layout.spinner_drop_view_text_item);
    }

    public void setOptions(List<AppConfig.RegisterOption> registerOptions) {
        options.clear();
        options.addAll(registerOptions);
        setNotifyOnChange(false);
        clear();
        if (options.size() > 1) {
            add("");
        }
        for (AppConfig.RegisterOption option : options) {
            add(option.getName() != null ? option.getName() : option.getLibrary());
        }
        notifyDataSetChanged();
    }

    /**
     * The library at index (without the prompt), or null when there is none.
     */
    public AppConfig.RegisterOption getOption(int index) {
        return index >= 0 && index < options.size() ? options.get(index) : null;
    }

    public void setOption(int index, AppConfig.RegisterOption option) {
        options.set(index, option);
    }
}
