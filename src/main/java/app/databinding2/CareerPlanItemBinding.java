/*
 * Holds typed references to the views of a career plan list item: texts, two icons, a divider, and
 * header, content and footer layouts. It keeps no view model and offers no inflate method, so
 * instances come only from a subclass calling the protected constructor.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class CareerPlanItemBinding extends ViewDataBinding {

    public final AppCompatTextView actionText;
    public final ConstraintLayout contentLayout;
    public final AppCompatTextView dateText;
    public final View divider;
    public final AppCompatTextView detailText;
    public final ConstraintLayout footerLayout;
    public final AppCompatTextView extraText;
    public final AppCompatTextView extraLabel;
    public final AppCompatTextView extraValue;
    public final ConstraintLayout headerLayout;
    public final AppCompatImageView leftIcon;
    public final AppCompatTextView labelText;
    public final AppCompatImageView rightIcon;
    public final AppCompatTextView statusText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView titleText;
    public final AppCompatTextView valueText;

    /**
     * Only copies arguments into final fields. All are positional, and eleven share the
     * AppCompatTextView type, so misordered text arguments still compile but bind the wrong views.
     */
    protected CareerPlanItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatTextView actionText, AppCompatTextView dateText,
        AppCompatTextView detailText, AppCompatTextView extraText,
        AppCompatTextView extraLabel, AppCompatImageView leftIcon,
        AppCompatImageView rightIcon, ConstraintLayout contentLayout,
        AppCompatTextView extraValue, ConstraintLayout footerLayout,
        ConstraintLayout headerLayout, AppCompatTextView labelText,
        AppCompatTextView statusText, AppCompatTextView subtitleText,
        AppCompatTextView titleText, AppCompatTextView valueText,
        View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionText = actionText;
        this.dateText = dateText;
        this.detailText = detailText;
        this.extraText = extraText;
        this.extraLabel = extraLabel;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.extraValue = extraValue;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
        this.labelText = labelText;
        this.statusText = statusText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.valueText = valueText;
        this.divider = divider;
    }
}
