/*
 * Holds typed references to the views of the events-list fragment layout, along with the
 * EventsViewModel slot the layout binds to. The inflate overloads pass the fragment_events_list
 * layout to ViewDataBinding.inflateInternal and cast the result to this type. The protected
 * constructor fills each public field once. setViewModel is left to the subclass, and getViewModel
 * returns mViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader.utils.widgets.CircleProgressBar;
import velvitro.reader_kotlin.ui.events.EventsViewModel;

@SuppressWarnings("unused")
public abstract class EventsListBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final ToolbarAppBarBinding eventsEmpty;
    @NonNull
    public final Button eventsButton;
    @NonNull
    public final ScrollView eventsScroll;
    @NonNull
    public final ViewRootBinding eventsHeader;
    @NonNull
    public final RecyclerView eventsList;
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final TextView eventsTitle;
    // variables
    protected EventsViewModel mViewModel;

    protected EventsListBinding(Object bindingComponent, View root, int localFieldCount
            , ToolbarAppBarBinding eventsEmpty, Button eventsButton, ScrollView eventsScroll, ViewRootBinding eventsHeader, RecyclerView eventsList, CircleProgressBar progressBar, TextView eventsTitle
    ) {
        super(bindingComponent, root, localFieldCount);
        this.eventsEmpty = eventsEmpty;
        this.eventsButton = eventsButton;
        this.eventsScroll = eventsScroll;
        this.eventsHeader = eventsHeader;
        this.eventsList = eventsList;
        this.progressBar = progressBar;
        this.eventsTitle = eventsTitle;
    }

    // Inflate
    @NonNull
    public static EventsListBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses DataBindingUtil's process-wide default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static EventsListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, so the root gets no layout parameters
        // from a container and the caller must attach it.
        return (EventsListBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_events_list, null, false, bindingComponent);
    }

    public abstract void setViewModel(@Nullable EventsViewModel viewModel);

    /**
     * Returns null while mViewModel has not been assigned.
     */
    public EventsViewModel getViewModel() {
        return mViewModel;
    }
}
