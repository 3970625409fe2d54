/*
 * Declares the view handles and the ItemActiveChallengeViewModel slot for a single challenge item
 * layout: three icons, a container, a progress bar and five text views. The inflate overloads
 * build the binding from item_challenge through ViewDataBinding.inflateInternal and cast it to
 * this type. The protected constructor stores each view once in its public final field.
 * setViewModel is left to the subclass, and getViewModel returns mViewModel as it stands.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

@SuppressWarnings("unused")
public abstract class ItemChallengeBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconFirst;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconSecond;
    @NonNull
    public final AppCompatImageView iconThird;
    @NonNull
    public final LinearLayoutCompat container;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView subtitleText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView pointsText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView statusText;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView dateText;
    // variables
    protected ItemActiveChallengeViewModel mViewModel;

    /**
     * localFieldCount tells the base class how many observable registrations the subclass uses.
     * Because seven parameters share image-view or text-view types, swapping two of them still
     * compiles but stores the wrong views, so callers must follow the declared order.
     */
    protected ItemChallengeBinding(Object bindingComponent, View root, int localFieldCount
            , androidx.appcompat.widget.AppCompatImageView iconFirst, androidx.appcompat.widget.AppCompatImageView iconSecond, AppCompatImageView iconThird, LinearLayoutCompat container, ProgressBar progressBar, androidx.appcompat.widget.AppCompatTextView titleText, androidx.appcompat.widget.AppCompatTextView subtitleText, androidx.appcompat.widget.AppCompatTextView pointsText, androidx.appcompat.widget.AppCompatTextView statusText, androidx.appcompat.widget.AppCompatTextView dateText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.container = container;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.pointsText = pointsText;
        this.statusText = statusText;
        this.dateText = dateText;
    }

    // Inflate
    @NonNull
    public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component, so adapters that need a component
        // use the one set globally.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ItemChallengeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true and a non-null root, the view is added to root. Otherwise root,
        // when given, only supplies layout parameters.
        return (ItemChallengeBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.item_challenge, root, attachToRoot, bindingComponent);
    }

    public abstract void setViewModel(@Nullable ItemActiveChallengeViewModel viewModel);

    /**
     * Returns null until something assigns mViewModel.
     */
    public ItemActiveChallengeViewModel getViewModel() {
        return mViewModel;
    }
}
