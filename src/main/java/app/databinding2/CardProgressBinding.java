/*
 * Binds a skill progress card to an ItemViewModel, reading its subtitle, percentage, icon info,
 * and completed and total counts. setViewModel stores the model and sets bit 0x1, and
 * invalidateAll sets 0x2. On either bit, executeBindings reads the model, builds a visible summary
 * and a spoken content description, and writes them, together with the percentage, into the text
 * views and the progress circle. No LiveData is observed, so changed model values appear only
 * after another setViewModel or invalidateAll.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.prefs.AppExtensionsKt;
import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.custom.views.ProgressCircleAnimatedView;
import careerplan.ItemViewModel;
import careerplan.SkillIconInfo;

public class CardProgressBinding extends SkillItemBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(R.id.cardView, 5);
		viewsWithIds.put(R.id.imageView4, 6);
	}
	private final FrameLayout root;

	public CardProgressBinding(DataBindingComponent bindingComponent, View root) {
		// Seven slots: 0 is the root frame, 1 to 4 are views with expressions, and 5 and 6 are the
		// card view and image, which only have ids.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
	}
	private CardProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
				, (CardView) bindings[5]
				, (ImageView) bindings[6]
				, (TextView) bindings[4]
				, (ProgressCircleAnimatedView) bindings[1]
				, (TextView) bindings[3]
				, (TextView) bindings[2]
		);
		this.titleView.setTag(null);
		this.root = (FrameLayout) bindings[0];
		this.root.setTag(null);
		this.progressView.setTag(null);
		this.descriptionView.setTag(null);
		this.subtitleView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}
	@Override
	public void invalidateAll() {
		synchronized(this) {
			dirtyFlags = 0x2L;
		}
		requestRebind();
	}
	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
	@Override
	public void setViewModel(ItemViewModel viewModel) {
		this.mViewModel = viewModel;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}
	@Override
	protected void executeBindings() {
		// The flags are copied and cleared under the lock, so a change that arrives mid-pass sets
		// bits for the next pass.
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ItemViewModel viewModel = this.mViewModel;
		String viewModelIconInfoIconUrl = null;
		String viewModelSubtitle;
		String summaryText;
		String summaryDescription;
		int viewModelPercentage;

		if ((dirtyFlags & 0x3L) != 0) {
				SkillIconInfo viewModelIconInfo;
				int viewModelCompleted;
				int viewModelTotal;
				if (viewModel != null) {
					viewModelSubtitle = viewModel.getSubtitle();
					viewModelPercentage = viewModel.getPercentage();
					viewModelIconInfo = viewModel.getIconInfo();
					viewModelCompleted = viewModel.getCompleted();
					viewModelTotal = viewModel.getTotal();
				} else {
					// A null model binds zeros and nulls. The progress shows 0, the spoken
					// description becomes "0/0 0%", and the plural label is used because a total
					// of 0 is not 1.
					viewModelSubtitle = null;
					viewModelIconInfo = null;
					viewModelTotal = 0;
					viewModelPercentage = 0;
					viewModelCompleted = 0;
				}

				String viewModelPercentageString = String.valueOf(viewModelPercentage);
				String viewModelCompletedString = String.valueOf(viewModelCompleted);
				// Only a total of exactly 1 picks the singular string; 0 or any other count picks
				// the plural.
				boolean singleContent = viewModelTotal == 1;
				String viewModelTotalString = String.valueOf(viewModelTotal);
			if((dirtyFlags & 0x3L) != 0) {
				if(singleContent) {
						dirtyFlags |= 0x8L;
				}
				else {
						dirtyFlags |= 0x4L;
				}
			}
				// Without icon info, the icon URL stays null and null is what gets written to the
				// text view.
				if (viewModelIconInfo != null) {
					viewModelIconInfoIconUrl = viewModelIconInfo.getIconUrl();
				}

				// Example: completed 3, total 10 and percentage 30 give a summary made of the two
				// formatted counts around "/" followed by the plural label, and the description
				// "3/10 30%".
				String completedFormatted = AppExtensionsKt.formatDecimal(viewModelCompletedString);
				String completedSlash = viewModelCompletedString + "/";
				// singular label when exactly one content exists
				String contentsLabel = singleContent ? descriptionView.getResources().getString(R.string.CAREER_PLANS_CONTENT) : descriptionView.getResources().getString(R.string.CAREER_PLANS_CONTENTS);
				String totalFormatted = AppExtensionsKt.formatDecimal(viewModelTotalString);
				// visible text: formatted "completed/total label"
				summaryText = completedFormatted + "/" + totalFormatted + " " + contentsLabel;
				// spoken text: raw "completed/total percentage%"
				summaryDescription = completedSlash + viewModelTotalString + " " + viewModelPercentageString + "%";
		} else {
				viewModelSubtitle = null;
				summaryText = null;
				summaryDescription = null;
				viewModelPercentage = 0;
		}
		if ((dirtyFlags & 0x3L) != 0) {
			TextViewBindingAdapter.setText(this.titleView, viewModelIconInfoIconUrl);
			this.progressView.setPercentage(viewModelPercentage);
			TextViewBindingAdapter.setText(this.descriptionView, summaryText);
			TextViewBindingAdapter.setText(this.subtitleView, viewModelSubtitle);
			// The content description is set only when the build SDK reported by ViewDataBinding
			// is at least 4.
			if (ViewDataBinding.getBuildSdkInt() >= 4) {
				this.descriptionView.setContentDescription(summaryDescription);
			}
		}
	}
	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Field initializers run after the parent constructor and before the constructor's
	 * invalidateAll, so this all-ones value is narrowed to 0x2 at construction wherever the field
	 * is declared.
	 */
	private  long dirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Any id other than BR.viewModel returns false and leaves the model unchanged.
            setViewModel((ItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
