/*
 * Exposes eleven views of a challenge card layout, a card, its constraint layout, three images, a
 * progress bar and five text views, together with an ItemActiveChallengeViewModel variable.
 * Instances come from the static inflate methods, which inflate the item_challenge_card_view
 * layout through ViewDataBinding.inflateInternal. A concrete subclass implements setViewModel, and
 * getViewModel only returns the protected field, so it is null until assigned.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.challenges.viewmodels.ItemActiveChallengeViewModel;

public abstract class ItemChallengeCardViewBinding extends ViewDataBinding {
    public final CardView cardContainer;
    public final ConstraintLayout rootLayout;
    public final AppCompatImageView imagePrimary;
    public final AppCompatImageView imageSecondary;
    public final AppCompatImageView imageTertiary;
    public final ProgressBar progressBar;
    public final AppCompatTextView titleText;
    public final AppCompatTextView dateText;
    public final AppCompatTextView statusText;
    public final AppCompatTextView durationText;
    public final AppCompatTextView pointsText;
    // variables
    protected ItemActiveChallengeViewModel mViewModel;


    /**
     * The views are stored after the base class is initialised, keeping the argument order.
     * localFieldId is the base class's count of observed local fields.
     */
    protected ItemChallengeCardViewBinding(Object bindingComponent, View root, int localFieldId
            , CardView cardContainer
            , ConstraintLayout rootLayout
            , AppCompatImageView imagePrimary
            , AppCompatImageView imageSecondary
            , AppCompatImageView imageTertiary
            , ProgressBar progressBar
            , AppCompatTextView titleText
            , AppCompatTextView dateText
            , AppCompatTextView statusText
            , AppCompatTextView durationText
            , AppCompatTextView pointsText
    ) {
        super(bindingComponent, root, localFieldId);

        this.cardContainer = cardContainer;
        this.rootLayout = rootLayout;
        this.imagePrimary = imagePrimary;
        this.imageSecondary = imageSecondary;
        this.imageTertiary = imageTertiary;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.dateText = dateText;
        this.statusText = statusText;
        this.durationText = durationText;
        this.pointsText = pointsText;
    }

    /**
     * Abstract, so whether setting the view model schedules a rebind depends on the subclass.
     */
    public abstract void setViewModel(ItemActiveChallengeViewModel viewModel);

    /**
     * With attachToRoot false, the inflated card is returned without being added to root. This
     * delegates with the default binding component.
     */
    public static ItemChallengeCardViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Behaves like the overload above but uses the given component for binding adapters instead of
     * the default.
     */
    @Deprecated
    public static ItemChallengeCardViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return inflateInternal(inflater, es.velvitro.eleo.R.layout.item_challenge_card_view, root, attachToRoot, bindingComponent);
    }

    public ItemActiveChallengeViewModel getViewModel() {
        return mViewModel;
    }
}
