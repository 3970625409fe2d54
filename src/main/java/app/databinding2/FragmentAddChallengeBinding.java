/*
 * Declares the view fields and view model slot for the fragment_add_challenge layout, leaving the
 * actual binding to a concrete subclass. inflate, or inflateWithBindingComponent with an explicit
 * component, inflates that layout through ViewDataBinding.inflateInternal, which creates the
 * concrete binding. That binding's constructor passes every view to the protected constructor
 * here. Callers then supply the model through setViewModel and can read it back with getViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader_kotlin.ui.challenges.viewmodels.AddChallengeViewModel;

public abstract class FragmentAddChallengeBinding extends ViewDataBinding {
    // views
    @NonNull
    public final ConstraintLayout challengeLayout;
    @NonNull
    public final AppCompatImageView coverImage;
    @NonNull
    public final AppCompatEditText nameEditText;
    @NonNull
    public final AppCompatTextView nameLabel;
    @NonNull
    public final AppCompatTextView goalLabel;
    @NonNull
    public final ConstraintLayout goalLayout;
    @NonNull
    public final LinearLayoutCompat typeLayout;
    @NonNull
    public final LinearLayoutCompat periodLayout;
    @NonNull
    public final AppCompatTextView periodLabel;
    @NonNull
    public final AppCompatSpinner periodSpinner;
    @NonNull
    public final AppCompatTextView startDateText;
    @NonNull
    public final AppCompatTextView endDateText;
    @NonNull
    public final AppCompatTextView goalText;
    @NonNull
    public final AppCompatTextView unitText;
    @NonNull
    public final AppCompatTextView hintText;
    @NonNull
    public final AppCompatTextView errorText;
    @NonNull
    public final ButtonView cancelButton;
    @NonNull
    public final ButtonView saveButton;
    @NonNull
    public final AppCompatTextView actionText;
    @NonNull
    public final AppCompatTextView counterText;
    /**
     * Holds the binding of the included toolbar layout rather than a plain view, so its own views
     * are reached through it.
     */
    @NonNull
    public final ToolbarAppBarBinding toolbarLayout;
    /**
     * This is null until a model is set, and getViewModel returns it unchanged, so callers must
     * expect null.
     */
    @Nullable
    protected AddChallengeViewModel mViewModel;


    /**
     * Parameters come in a different order from the fields above, and many share a type. There are
     * eleven AppCompatTextView parameters, plus two each of ButtonView, ConstraintLayout and
     * LinearLayoutCompat. A subclass that swaps two of the same type still compiles but fills the
     * wrong field.
     */
    protected FragmentAddChallengeBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ToolbarAppBarBinding toolbarLayout
        , ButtonView cancelButton
        , ButtonView saveButton
        , ConstraintLayout challengeLayout
        , ConstraintLayout goalLayout
        , AppCompatEditText nameEditText
        , AppCompatTextView nameLabel
        , AppCompatTextView goalLabel
        , AppCompatImageView coverImage
        , LinearLayoutCompat typeLayout
        , LinearLayoutCompat periodLayout
        , AppCompatSpinner periodSpinner
        , AppCompatTextView periodLabel
        , AppCompatTextView startDateText
        , AppCompatTextView endDateText
        , AppCompatTextView goalText
        , AppCompatTextView unitText
        , AppCompatTextView hintText
        , AppCompatTextView errorText
        , AppCompatTextView actionText
        , AppCompatTextView counterText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbarLayout = toolbarLayout;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.challengeLayout = challengeLayout;
        this.goalLayout = goalLayout;
        this.nameEditText = nameEditText;
        this.nameLabel = nameLabel;
        this.goalLabel = goalLabel;
        this.coverImage = coverImage;
        this.typeLayout = typeLayout;
        this.periodLayout = periodLayout;
        this.periodSpinner = periodSpinner;
        this.periodLabel = periodLabel;
        this.startDateText = startDateText;
        this.endDateText = endDateText;
        this.goalText = goalText;
        this.unitText = unitText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.actionText = actionText;
        this.counterText = counterText;
    }



    /**
     * Declared here so that code holding only this abstract type, as returned by inflate, can set
     * the model.
     */
    public abstract void setViewModel(@Nullable AddChallengeViewModel viewModel);

    /**
     * Uses the default component from DataBindingUtil, which is null unless one has been set.
     */
    public static FragmentAddChallengeBinding inflate(@NonNull LayoutInflater inflater,
                                                      ViewGroup parent, boolean attachToParent) {
        return inflateWithBindingComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true, the inflated root is added to parent. The result is cast to this
     * type, so the binding created for this layout id must extend it.
     */
    @Deprecated
    @NonNull
    public static FragmentAddChallengeBinding inflateWithBindingComponent(@NonNull LayoutInflater inflater,
                                                                     ViewGroup parent, boolean attachToParent,
                                                                     Object bindingComponent) {
        return (FragmentAddChallengeBinding) ViewDataBinding.inflateInternal(inflater,
            es.velvitro.eleo.R.layout.fragment_add_challenge, parent, attachToParent, bindingComponent);
    }

    public AddChallengeViewModel getViewModel() {
        return mViewModel;
    }
}
