/*
 * Declares typed view handles and a view-model slot for the active-challenges fragment layout.
 * Both inflate overloads pass the fragment_active_challenges layout to
 * ViewDataBinding.inflateInternal and cast the result to this type. The protected constructor
 * fills each public field once. Assigning the view model is left to the subclass's setViewModel,
 * and getViewModel returns mViewModel as it stands.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.ActiveChallengesViewModel;

@SuppressWarnings("unused")
public abstract class ActiveChallengesBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final FloatingActionButton challengesButton;
    @NonNull
    public final NotTouchableLoadingView loadingView;
    @NonNull
    public final RecyclerView challengesList;
    @NonNull
    public final TextOnlyBinding emptyState;
    // variables
    protected ActiveChallengesViewModel mViewModel;

    protected ActiveChallengesBinding(Object bindingComponent, View root, int localFieldCount
            , FloatingActionButton challengesButton, NotTouchableLoadingView loadingView, RecyclerView challengesList, TextOnlyBinding emptyState
    ) {
        super(bindingComponent, root, localFieldCount);
        this.challengesButton = challengesButton;
        this.loadingView = loadingView;
        this.challengesList = challengesList;
        this.emptyState = emptyState;
    }

    // Inflate
    @NonNull
    public static ActiveChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's process-wide default component, so binding adapters
        // that need a component receive the one set there.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActiveChallengesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // When attachToRoot is false, root only supplies layout parameters. The cast relies on
        // this layout producing a binding of this type.
        return (ActiveChallengesBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_active_challenges, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable ActiveChallengesViewModel viewModel);

    /**
     * Returns the field unchanged, which is null while nothing has assigned it.
     */
    public ActiveChallengesViewModel getViewModel() {
        return mViewModel;
    }
}
