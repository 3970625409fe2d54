/*
 * Declares the views and variables of the question layout and leaves the binding logic to a
 * subclass. It holds three view fields fixed at construction, an adapter and a view model set
 * through abstract setters, and inflate methods that build the binding from the fragment_question
 * layout.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import velvitro.reader_kotlin.ui.onboarding.viewmodel.QuestionViewModel;
import adapter.QuestionAdapter;

public abstract class QuestionBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * getAdapter returns this field as-is, so it reads null until something assigns it.
     */
    protected QuestionAdapter mAdapter;

    protected QuestionViewModel mViewModel;

    protected QuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView recyclerView, AppCompatTextView subtitleText, AppCompatTextView titleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    public abstract void setAdapter(@Nullable QuestionAdapter adapter);

    public abstract void setViewModel(@Nullable QuestionViewModel viewModel);

    @NonNull
    public static QuestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the app-wide default DataBindingComponent, which may be null.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static QuestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast holds only if the class registered for this layout extends QuestionBinding.
        // With attachToRoot true, the inflated view is also added to root.
        return (QuestionBinding) inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_question, root, attachToRoot, component);
    }

    public QuestionAdapter getAdapter() {
        return mAdapter;
    }

    /**
     * Returns whatever view model was last stored in mViewModel, or null if none has been stored.
     */
    public QuestionViewModel getViewModel() {
        return mViewModel;
    }
}
