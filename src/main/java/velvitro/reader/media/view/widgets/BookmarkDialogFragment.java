/*
 * Shows a dialog where the user types a bookmark name and hands that name to a registered
 * listener. A mode passed through newInstance picks which analytics event fires when the view is
 * created. The text field's content drives the save button's alpha, and the save handler treats
 * full alpha as the sign that a name was typed. View fields and click handlers are wired by
 * BookmarkDialogFragment_ViewBinding through ButterKnife.bind.
 */
package velvitro.reader.media.view.widgets;

import es.velvitro.eleo.R;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import features.FeatureFlags;

import di.ServiceLocator;

import kotlin.Lazy;

import analytics.AnalyticsTracker;

public class BookmarkDialogFragment extends DialogFragment {

    private Lazy<FeatureFlags> featureFlags = ServiceLocator.lazy(FeatureFlags.class);

    @BindView(R.id.title)
    AppCompatTextView title;
    @BindView(R.id.edt_name)
    AppCompatEditText nameBookmark;
    @BindView(R.id.save_bookmark_button)
    AppCompatButton saveBookmark;
    @BindView(R.id.imgClose)
    AppCompatImageView imgClose;

    private BookmarkSaveListener listener;

    /**
     * Stores the mode in the arguments so it survives re-creation; onCreateView reads it back with
     * 0 as the fallback.
     */
    public static BookmarkDialogFragment newInstance(int mode) {
        BookmarkDialogFragment fragment = new BookmarkDialogFragment();
        Bundle args = new Bundle();
        args.putInt("MODE", mode);
        fragment.setArguments(args);
        return fragment;
    }

    private void trackOpenBookmarks(int mode) {
        AnalyticsTracker analyticsTracker = ServiceLocator.get(AnalyticsTracker.class);
        // Mode 1 maps to the video event; every other value, including the fallback 0, maps to
        // audio.
        if(mode == 1) {
            analyticsTracker.track("EVENT_OPEN_BOOKMARKS_LIST_VIDEO");
        } else {
            analyticsTracker.track("EVENT_OPEN_BOOKMARKS_LIST_AUDIO");
        }
    }

    public void setListener(BookmarkSaveListener listener) {
        this.listener = listener;
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager, getClass().getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(es.velvitro.eleo.R.layout.fragment_bookmark_layout, container);
        ButterKnife.bind(this, root);
        if(getArguments() != null) {
            trackOpenBookmarks(getArguments().getInt("MODE", 0));
        }
        setCancelable(true);
        // Keeps the fragment instance, and with it the listener field, across configuration
        // changes instead of recreating it.
        setRetainInstance(true);
        nameBookmark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The alpha doubles as the enabled state: onSaveBookmarkButtonClicked only saves
                // when it is exactly 1, so an empty name at 0.5 is not passed on.
                saveBookmark.setAlpha(s.toString().isEmpty() ? .5f : 1f);
            }
        });
        // The close icon is shown only when the feature flag is enabled; the lazy flag is resolved
        // here on first use.
        imgClose.setVisibility(featureFlags.getValue().isEnabled() ? View.VISIBLE : View.GONE);
        return root;
    }

    @OnClick
    public void closeDialog() {
        if (getDialog() != null && isAdded()) {
            dismiss();
        }
    }

    @OnClick
    public void onSaveBookmarkButtonClicked() {
        if (listener != null && saveBookmark.getAlpha() == 1) {
            listener.onBookmarkSaved(nameBookmark.getText().toString());
            // Clearing the text fires afterTextChanged, which drops the button alpha back to 0.5
            // for the next use.
            nameBookmark.setText("");
        }

        // The dialog is dismissed whether or not a name was saved, so a tap with an empty field
        // just closes it.
        if (getDialog() != null) {
            dismiss();
        }
    }

    public interface BookmarkSaveListener {
        void onBookmarkSaved(String nameBookmark);
    }
}
