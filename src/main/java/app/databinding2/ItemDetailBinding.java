/*
 * Binds an introduction screen to an IntroductionViewModel. Five LiveData values feed a header, a
 * description, a link button's text and content description, and a progress bar; one image closes
 * the view and the button opens a link. executeBindings registers each LiveData as local field 0
 * to 4, and a change in any of them reaches onFieldChange, which sets that field's own bit in
 * dirtyFlags. Bit 0x20 marks a new view model and 0x40 a full rebind; each update in
 * executeBindings runs only when its field bit or one of those two bits is set.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;

import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel;

public class ItemDetailBinding extends ActivityIntroductionBinding implements ClickHandler.Listener {

    // region Variables
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image view id to slot 6; slots 0 to 5 hold the root layout and the bound views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Created on the first pass that has a view model and reused after that; setValue points it at
     * the current model.
     */
    private IntroductionVM_CloseClickHandler closeClickHandler;
    /**
     * Bits: 0x1 description, 0x2 hyperlink content, 0x4 button text, 0x8 header, 0x10 progress,
     * 0x20 view model, 0x40 full rebind.
     */
    private    long           dirtyFlags = -1L;
    /**
     * A single ClickHandler with id 1, used for the button; onClick here ignores the id.
     */
    private final View.OnClickListener callback;
    // endregion

    static {
        sViewsWithIds.put(es.velvitro.eleo.R.id.image, 6);
    }

    public ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 is the array size, one past the highest slot, 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ItemDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the local field count, one per LiveData observed in executeBindings.
        super(bindingComponent, root, 5, (AppCompatImageView) bindings[2], (ConstraintLayout) bindings[0],
                (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[6], (AppCompatButton) bindings[5],
                (ProgressBar) bindings[1], (AppCompatTextView) bindings[4]);
        // Clears the binding tags left on the mapped views.
        imageView.setTag(null);
        constraintLayout.setTag(null);
        textView.setTag(null);
        button.setTag(null);
        progressBar.setTag(null);
        textLabel.setTag(null);
        setRootTag(root);
        // listeners
        callback = new ClickHandler(this, 1);
        // A full rebind, so the first pass subscribes to all five LiveData values and sets every
        // listener.
        invalidateAll();
    }

    /**
     * Each of these change methods sets its bit only for field id 0 and returns true so a rebind
     * is scheduled; other field ids return false.
     */
    private boolean onChangeViewModelDescription(LiveData<String> viewModelDescription, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHeader(LiveData<String> viewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHyperlinkButtonText(LiveData<String> viewModelHyperlinkButtonText, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelHyperlinkContent(LiveData<String> viewModelHyperlinkContent, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelProgressBar(LiveData<Integer> viewModelProgressBar, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces pending bits with 0x40, which every mask in executeBindings includes.
            dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the updateLiveDataRegistration calls in executeBindings: 0
        // description, 1 hyperlink content, 2 button text, 3 header, 4 progress bar.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelDescription((LiveData) object, fieldId);
            case 1:
                return onChangeViewModelHyperlinkContent((LiveData) object, fieldId);
            case 2:
                return onChangeViewModelHyperlinkButtonText((LiveData) object, fieldId);
            case 3:
                return onChangeViewModelHeader((LiveData) object, fieldId);
            case 4:
                return onChangeViewModelProgressBar((LiveData) object, fieldId);
        }
        return false;
    }

    @Override
    public final void onClick(final int sourceId, final View view) {
        // localize variables for thread safety
        IntroductionViewModel viewModel = this.mViewModel;
        // With no view model or no URL LiveData, the click does nothing. Otherwise the LiveData's
        // current value, which may be null, goes to navigateTo together with the clicked view.
        boolean isModelNotNull = viewModel != null;
        if (isModelNotNull) {
            LiveData<String> urlLink      = viewModel.getUrlLink();
            boolean          isUrlNotNull = urlLink != null;
            if (isUrlNotNull) viewModel.navigateTo(view, urlLink.getValue());
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable IntroductionViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            // Bit 0x20 is in every mask of executeBindings, so a new model registers all five
            // LiveData values again and rebinds the close handler.
            dirtyFlags |= 32;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The mask is taken and cleared under the lock, so bits set during the pass wait for
            // the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IntroductionViewModel viewModel = this.mViewModel;
        IntroductionVM_CloseClickHandler viewModelCloseClickHandler = null;
        String viewModelHyperlinkContentValue;
        LiveData<String> viewModelHeader;
        String viewModelHeaderValue;
        LiveData<String> viewModelDescription;
        LiveData<String> viewModelHyperlinkButtonText;
        int viewModelProgressBarValue;
        // 0x7f covers all seven bits; when none is set, every local value takes its null or zero
        // default.
        if ((dirtyFlags & 0x7fL) != 0) {
            // 0x61 is the description bit 0x1 plus the view-model and full-rebind bits; the other
            // masks follow the same pattern with their own field bit.
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelDescription = viewModel.getDescription();
                } else {
                    viewModelDescription = null;
                }
                // Registers local field 0 (or clears it when null), so later description changes
                // call onFieldChange.
                updateLiveDataRegistration(0, viewModelDescription);
                if (viewModelDescription != null) {
                    viewModelDescription.getValue();
                }
            } else {
                viewModelDescription = null;
            }
            if ((dirtyFlags & 0x62L) != 0) {
                LiveData<String> viewModelHyperlinkContent;
                if (viewModel != null) {
                    viewModelHyperlinkContent = viewModel.getHyperlinkContent();
                } else {
                    viewModelHyperlinkContent = null;
                }
                updateLiveDataRegistration(1, viewModelHyperlinkContent);
                if (viewModelHyperlinkContent != null) {
                    viewModelHyperlinkContentValue = viewModelHyperlinkContent.getValue();
                } else {
                    viewModelHyperlinkContentValue = null;
                }
            } else {
                viewModelHyperlinkContentValue = null;
            }
            if ((dirtyFlags & 0x64L) != 0) {
                if (viewModel != null) {
                    viewModelHyperlinkButtonText = viewModel.getHyperlinkButtonText();
                } else {
                    viewModelHyperlinkButtonText = null;
                }
                updateLiveDataRegistration(2, viewModelHyperlinkButtonText);
                if (viewModelHyperlinkButtonText != null) {
                    viewModelHyperlinkButtonText.getValue();
                }
            } else {
                viewModelHyperlinkButtonText = null;
            }
            if ((dirtyFlags & 0x68L) != 0) {
                if (viewModel != null) {
                    viewModelHeader = viewModel.getHeader();
                } else {
                    viewModelHeader = null;
                }
                updateLiveDataRegistration(3, viewModelHeader);
                // The header's current string is kept for the content description below; it is
                // null when there is no view model or no LiveData.
                viewModelHeaderValue = viewModelHeader != null ? viewModelHeader.getValue() : null;
            } else {
                viewModelHeader = null;
                viewModelHeaderValue = null;
            }
            if ((dirtyFlags & 0x70L) != 0) {
                LiveData<Integer> viewModelProgressBar;
                if (viewModel != null) {
                    viewModelProgressBar = viewModel.getProgressBar();
                } else {
                    viewModelProgressBar = null;
                }
                updateLiveDataRegistration(4, viewModelProgressBar);
                // safeUnbox turns a missing or null Integer into 0, so the bar shows 0 progress
                // before any value arrives.
                viewModelProgressBarValue = ViewDataBinding.safeUnbox(
                        viewModelProgressBar != null ? viewModelProgressBar.getValue() : null);
            } else {
                viewModelProgressBarValue = 0;
            }
            // The close handler is set only when there is a view model. Otherwise
            // viewModelCloseClickHandler stays null and the image's listener is set to null below.
            if ((dirtyFlags & 0x60L) != 0 && viewModel != null) {
                IntroductionVM_CloseClickHandler handler = this.closeClickHandler;
                if (handler == null) {
                    handler = new IntroductionVM_CloseClickHandler();
                    this.closeClickHandler = handler;
                }
                // For a non-null model, setValue returns the handler itself, so the same listener
                // object is reused across rebinds.
                viewModelCloseClickHandler = handler.setValue(viewModel);
            }
        } else {
            viewModelHyperlinkButtonText = null;
            viewModelHyperlinkContentValue = null;
            viewModelDescription = null;
            viewModelHeader = null;
            viewModelHeaderValue = null;
            viewModelProgressBarValue = 0;
        }
        // Worked case: the header LiveData emits, so onFieldChange with id 3 sets 0x8. In the next
        // pass only the 0x7f and 0x68 tests pass, so just the header is reread and only textView
        // is updated.
        if ((dirtyFlags & 0x60L) != 0) {
            imageView.setOnClickListener(viewModelCloseClickHandler);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            app.databinding.LiveDataBindingsKt.bindTextOrHide(textView, viewModelHeader);
            // setContentDescription needs API level 4, so the call is guarded by the build SDK
            // version.
            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                textView.setContentDescription(viewModelHeaderValue);
            }
        }
        // The button's link listener depends only on the full-rebind bit, since onClick reads the
        // model at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            button.setOnClickListener(callback);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            app.databinding.LiveDataBindingsKt.bindTextOrHide(button, viewModelHyperlinkButtonText);
        }
        if ((dirtyFlags & 0x62L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            button.setContentDescription(viewModelHyperlinkContentValue);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            progressBar.setProgress(viewModelProgressBarValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            app.databinding.LiveDataBindingsKt.bindTextOrHide(textLabel, viewModelDescription);
        }
    }

    // region Listeners
    public static class IntroductionVM_CloseClickHandler implements View.OnClickListener {
        /**
         * Holds the model whose onCloseView runs on click; setValue swaps it in place on each
         * bound pass.
         */
        private IntroductionViewModel model;

        /**
         * Returning null for a null model lets the caller clear the listener instead of installing
         * one.
         */
        public IntroductionVM_CloseClickHandler setValue(IntroductionViewModel model) {
            this.model = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            this.model.onCloseView(v);
        }
    }
    // endregion

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the viewModel id is accepted; any other id returns false.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((IntroductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
