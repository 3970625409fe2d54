/*
 * Declares the base binding for the gamification points information layout: it holds typed
 * references to that layout's scroll view, five icons and six text views, plus a view model, and
 * leaves setModel to a concrete subclass. Callers get an instance through inflate, which builds
 * the layout and casts the result to this type, and then hand a model to setModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import velvitro.reader_kotlin.ui.gamification.viewmodels.PointsMoreInformationViewModel;

public abstract class PointsMoreInformationBinding extends ViewDataBinding {

    protected PointsMoreInformationViewModel mModel;
    public final AppCompatImageView mIconFifth;
    public final AppCompatImageView mIconFirst;
    public final AppCompatImageView mIconFourth;
    public final AppCompatTextView mLabelFirst;
    public final AppCompatTextView mLabelSecond;
    public final AppCompatTextView mLevelText;
    public final AppCompatTextView mPointsText;
    public final NestedScrollView mScrollView;
    public final AppCompatImageView mIconSecond;
    public final AppCompatImageView mIconThird;
    public final AppCompatTextView mBodyText;
    public final AppCompatTextView mTitleText;

    /**
     * Parameters arrive in a different order from the field declarations, so a subclass must pass
     * views in this parameter order; each one is stored as given in its final field.
     */
    protected PointsMoreInformationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NestedScrollView mScrollView
        , AppCompatImageView mIconFirst
        , AppCompatImageView mIconSecond
        , AppCompatImageView mIconThird
        , AppCompatImageView mIconFourth
        , AppCompatImageView mIconFifth
        , AppCompatTextView mLabelFirst
        , AppCompatTextView mLabelSecond
        , AppCompatTextView mLevelText
        , AppCompatTextView mPointsText
        , AppCompatTextView mBodyText
        , AppCompatTextView mTitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIconFifth = mIconFifth;
        this.mIconFirst = mIconFirst;
        this.mIconFourth = mIconFourth;
        this.mLabelFirst = mLabelFirst;
        this.mLabelSecond = mLabelSecond;
        this.mLevelText = mLevelText;
        this.mPointsText = mPointsText;
        this.mScrollView = mScrollView;
        this.mIconSecond = mIconSecond;
        this.mIconThird = mIconThird;
        this.mBodyText = mBodyText;
        this.mTitleText = mTitleText;
    }

    public abstract void setModel(PointsMoreInformationViewModel Model);

    public static PointsMoreInformationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static PointsMoreInformationBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with attachToParent false returns a detached hierarchy, so the caller must
        // add getRoot() to a container itself.
        return (PointsMoreInformationBinding) ViewDataBinding.inflateInternal(inflater, es.velvitro.eleo.R.layout.gamification_information_point, null, false, component);
    }

    /**
     * Returns the mModel field directly; it stays null until a subclass's setModel assigns it.
     */
    public PointsMoreInformationViewModel getModel() {
        return mModel;
    }
}
