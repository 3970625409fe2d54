/*
 * Holds typed references to the views of a banner layout (a card, a background image, an icon, a
 * progress bar and five text views in a constraint layout) together with the view model bound to
 * it. The static inflate methods build an instance through ViewDataBinding.inflateInternal and
 * cast it to this type. Storing a model is left to the implementation of setViewModel, and
 * getViewModel reads the protected field back.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Abstract because setViewModel has no body here, so every instance is a subclass returned by
 * inflate and cast to this type.
 */
public abstract class BannerChallengeActiveBinding extends androidx.databinding.ViewDataBinding  {

    // views
    @NonNull
    public final androidx.cardview.widget.CardView cardBanner;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout layoutRoot;
    @NonNull
    public final android.widget.ImageView imageBackground;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconChallenge;
    @NonNull
    public final android.widget.ProgressBar progressBar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTitle;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDescription;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textProgress;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDays;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textPoints;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textStatus;
    // variables
    @Nullable
    protected velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel mViewModel;

    /**
     * The views arrive already found and typed, and each is kept as given; localFieldCount tells
     * ViewDataBinding how many observable fields the subclass will watch.
     */
    protected BannerChallengeActiveBinding(Object bindingComponent, View root, int localFieldCount,  androidx.cardview.widget.CardView cardBanner,  androidx.constraintlayout.widget.ConstraintLayout layoutRoot,  android.widget.ImageView imageBackground,  androidx.appcompat.widget.AppCompatImageView iconChallenge,  android.widget.ProgressBar progressBar,  androidx.appcompat.widget.AppCompatTextView textTitle,  androidx.appcompat.widget.AppCompatTextView textDescription,  androidx.appcompat.widget.AppCompatTextView textProgress,  androidx.appcompat.widget.AppCompatTextView textDays,  androidx.appcompat.widget.AppCompatTextView textPoints,  androidx.appcompat.widget.AppCompatTextView textStatus) {
        super(bindingComponent, root, localFieldCount);
        this.cardBanner = cardBanner;
        this.layoutRoot = layoutRoot;
        this.imageBackground = imageBackground;
        this.iconChallenge = iconChallenge;
        this.progressBar = progressBar;
        this.textTitle = textTitle;
        this.textDescription = textDescription;
        this.textProgress = textProgress;
        this.textDays = textDays;
        this.textPoints = textPoints;
        this.textStatus = textStatus;
    }
    /**
     * Null is accepted; getViewModel returns whatever the implementation keeps in mViewModel.
     */
    public abstract void setViewModel(@Nullable velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel ViewModel);
  @NonNull
    public static BannerChallengeActiveBinding inflate (@NonNull final android.view.LayoutInflater inflater, @Nullable final android.view.ViewGroup root, final boolean attachToRoot) {
        // Passes DataBindingUtil.getDefaultComponent() to the four-argument overload; root may be
        // null, in which case LayoutInflater ignores attachToRoot.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static BannerChallengeActiveBinding inflate (@NonNull final android.view.LayoutInflater inflater, @Nullable final android.view.ViewGroup root, final boolean attachToRoot, @Nullable final Object bindingComponent) {
        // The cast holds only for a binding whose class extends this one; the layout id fixed here
        // selects it.
        return (BannerChallengeActiveBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.fragment_banner_challenge_active, root, attachToRoot, bindingComponent);
    }

    /**
     * Returns the field as is, which is null until an implementation assigns it.
     */
    public velvitro.reader_kotlin.ui.challenges.viewmodels.BannerChallengeActiveViewModel getViewModel() {
        return mViewModel;
    }
}
