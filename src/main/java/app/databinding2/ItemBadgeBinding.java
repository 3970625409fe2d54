/*
 * Binds one badge item, with a background view, an icon, a title, a progress bar, and points, date
 * and status texts, plus an ItemBadgeViewModel slot. inflate supplies the default component and
 * calls inflateWithComponent, which has ViewDataBinding inflate item_badge and return the concrete
 * binding. The subclass's setViewModel fills mViewModel, and getViewModel reads it.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.gamification.viewmodels.ItemBadgeViewModel;

public abstract class ItemBadgeBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Typed only as View, so just the base View methods are available without a cast.
     */
    public final View badgeBackground;
    public final AppCompatImageView badgeIcon;
    public final AppCompatTextView badgeTitle;
    /**
     * A plain android.widget.ProgressBar rather than an AppCompat widget like its sibling fields,
     * so its API is the framework one.
     */
    public final ProgressBar badgeProgress;
    public final AppCompatTextView badgePoints;
    public final AppCompatTextView badgeDate;
    public final AppCompatTextView badgeStatus;
    /**
     * Null until setViewModel has run on the concrete subclass.
     */
    protected ItemBadgeViewModel mViewModel;

    protected ItemBadgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ConstraintLayout rootLayout, View badgeBackground, AppCompatImageView badgeIcon, AppCompatTextView badgeTitle,
            ProgressBar badgeProgress, AppCompatTextView badgePoints, AppCompatTextView badgeDate,
            AppCompatTextView badgeStatus) {

        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.badgeBackground = badgeBackground;
        this.badgeIcon = badgeIcon;
        this.badgeTitle = badgeTitle;
        this.badgeProgress = badgeProgress;
        this.badgePoints = badgePoints;
        this.badgeDate = badgeDate;
        this.badgeStatus = badgeStatus;
    }

    @NonNull
    public static ItemBadgeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot) {

        // root and attachToRoot are forwarded as given; pass attachToRoot false when the caller,
        // such as a list adapter, adds the view to its parent itself.
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ItemBadgeBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot,
            @Nullable Object component) {

        // A non-null root lets the top element's layout_ attributes become layout params even when
        // attachToRoot is false.
        return ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.item_badge, root, attachToRoot, component);
    }

    /**
     * The concrete subclass decides how the model reaches the views; the annotation allows null.
     */
    public abstract void setViewModel(@Nullable ItemBadgeViewModel viewModel);

    public ItemBadgeViewModel getViewModel() {
        return mViewModel;
    }
}
