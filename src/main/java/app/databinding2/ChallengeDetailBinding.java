/*
 * Exposes seven views of a challenge detail layout, one image and six text views, as public final
 * fields that are set once in the constructor after the base ViewDataBinding is initialised. It
 * declares no bound variables.
 */
package app.databinding2;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ChallengeDetailBinding extends ViewDataBinding {
    public final AppCompatImageView iconView;
    public final AppCompatTextView titleText;
    public final AppCompatTextView subtitleText;
    public final AppCompatTextView valueText;
    public final AppCompatTextView labelText;
    public final AppCompatTextView detailText;
    public final AppCompatTextView footerText;


    /**
     * Views arrive already resolved from the layout and are not checked here. A null argument is
     * stored as is, and the failure would surface only when a caller touches that field.
     */
    protected ChallengeDetailBinding(Object bindingComponent, View root, int localFieldId
            , AppCompatImageView iconView
            , AppCompatTextView titleText
            , AppCompatTextView subtitleText
            , AppCompatTextView valueText
            , AppCompatTextView labelText
            , AppCompatTextView detailText
            , AppCompatTextView footerText
    ) {
        super(bindingComponent, root, localFieldId);

        this.iconView = iconView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.detailText = detailText;
        this.footerText = footerText;

    }
}
