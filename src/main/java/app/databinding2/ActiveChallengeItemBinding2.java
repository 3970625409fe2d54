/*
 * Holds direct references to the views of an active-challenge list item (three images, a progress
 * bar and five text views) plus the view model for that item. A concrete subclass passes in views
 * it has already located, and the constructor stores each of them once in a final field. Nothing
 * here reads or changes those views.
 */
package app.databinding2;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

public abstract class ActiveChallengeItemBinding2 extends ViewDataBinding {
    public final AppCompatImageView badgeImage;
    public final AppCompatImageView iconImage;
    public final AppCompatImageView statusImage;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView descriptionText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView pointsText;
    public final AppCompatTextView statusText;

    /**
     * Starts null and only a subclass can assign it; this class offers no setter or getter for it.
     */
    protected ItemActiveChallengeViewModel mViewModel;

    /**
     * _bindingComponent, _root and _localFieldCount go to ViewDataBinding unchanged. The views are
     * stored in the order given, so swapping two same-typed arguments at the call site, such as
     * two of the five text views, would compile but bind the wrong views.
     */
    protected ActiveChallengeItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                          AppCompatImageView badgeImage, AppCompatImageView iconImage,
                                          AppCompatImageView statusImage, ProgressBar progressBar,
                                          AppCompatTextView titleText, AppCompatTextView descriptionText,
                                          AppCompatTextView dateText, AppCompatTextView pointsText,
                                          AppCompatTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeImage = badgeImage;
        this.iconImage = iconImage;
        this.statusImage = statusImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.dateText = dateText;
        this.pointsText = pointsText;
        this.statusText = statusText;
    }
}
