/*
 * Hand-written view binding for the events screen. inflate builds the layout, and the constructor
 * looks up each view once and wires the go-to button. setViewModel later supplies the view model
 * that the button calls. Until a view model is set, or after it is set back to null, taps on the
 * button do nothing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.databinding2.ToolbarAppBarBinding;
import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.events.EventsViewModel;

/** The events screen's views; its "go to" button asks the view model for the search. */
public final class FragmentEventsBinding {
    @NonNull
    private final View root;
    @NonNull
    public final ToolbarAppBarBinding toolbarLayout;
    @NonNull
    public final RecyclerView eventsRecyclerView;
    @NonNull
    public final View emptyView;
    @NonNull
    public final View loadingView;
    @NonNull
    public final Button goToButton;
    @Nullable
    private EventsViewModel viewModel;

    private FragmentEventsBinding(@NonNull View root) {
        this.root = root;
        this.toolbarLayout = ToolbarAppBarBinding.bind(root.findViewById(R.id.toolbarLayout));
        this.eventsRecyclerView = root.findViewById(R.id.eventsRecyclerView);
        this.emptyView = root.findViewById(R.id.emptyView);
        this.loadingView = root.findViewById(R.id.loadingView);
        this.goToButton = root.findViewById(R.id.goToButton);
        // The listener reads the viewModel field at tap time, so a view model set after
        // construction is still used.
        goToButton.setOnClickListener(v -> {
            if (viewModel != null) {
                viewModel.sendRequestSearch();
            }
        });
    }

    @NonNull
    public static FragmentEventsBinding inflate(@NonNull LayoutInflater inflater) {
        // The layout is inflated with no parent and is not attached, so the caller must add
        // getRoot() to the hierarchy.
        return new FragmentEventsBinding(inflater.inflate(R.layout.fragment_events, null, false));
    }

    public void setViewModel(@Nullable EventsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
