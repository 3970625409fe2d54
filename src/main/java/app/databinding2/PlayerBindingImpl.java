/*
 * Binds the media player layout: it shows or hides the loading view from the isLoading flag in the
 * MediaPlayerViewModel state flow, and hosts two included child bindings for the player buttons
 * and the menu options. invalidateAll, hasPendingBindings and setLifecycleOwner pass through to
 * both children. A state emission or a new view model sets a bit that makes executeBindings reread
 * the state. Every pass then runs each child's own pending bindings.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

public class PlayerBindingImpl extends VideoPlayerBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots. Slot 1, playerControls, holds two included layouts:
        // player_buttons_layout goes into slot 3 and player_menu_options into slot 4, and each is
        // bound as its own binding object.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"player_buttons_layout", "player_menu_options"},
            new int[]{3, 4},
            new int[]{es.velvitro.eleo.R.layout.player_buttons_layout, es.velvitro.eleo.R.layout.player_menu_options});
        // Plain view ids fill slots 5 to 12; slot 2, the loading view, is found by its binding
        // tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.player_view, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.toolbar, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.back_button, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.title, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.chapter, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.player_progress, 10);
        sViewsWithIds.put(es.velvitro.eleo.R.id.elapsed_time, 11);
        sViewsWithIds.put(es.velvitro.eleo.R.id.total_time, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public PlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 13 must equal the count given to IncludedLayouts above and exceed every slot index
        // used.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private PlayerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 observed fields: the state flow in slot 0 and the two included bindings in slots 1 and
        // 2.
        super(bindingComponent, root, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (velvitro.reader.utils.widgets.NotTouchableLoadingView) bindings[2]
            , (app.databinding2.MediaPlayerBinding2) bindings[4]
            , (app.databinding2.MediaPlayerBinding) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (velvitro.reader.utils.widgets.DottedSeekBar) bindings[10]
            , (androidx.media3.ui.PlayerView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[12]
            );
        this.loadingView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes each child forward its rebind requests to this binding, so the children are run
        // from this binding's pass.
        setContainedBinding(this.menuOptions);
        setContainedBinding(this.includedControls);
        this.playerControls.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets this binding's flags to bit 4 (0x10) and then invalidates both children, so
                // one call redraws the whole tree.
                mDirtyFlags = 0x10L;
        }
        includedControls.invalidateAll();
        menuOptions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child counts as pending for this binding, even when this binding's own flags
        // are 0.
        if (includedControls.hasPendingBindings()) {
            return true;
        }
        if (menuOptions.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 1 and 2 are the included bindings. Their bits, 0x2 and 0x4, fall outside the 0x19
        // mask, so a child change does not reread the state, though the pass it triggers still
        // runs the children.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelState((kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel.PlayerUiState>) object, fieldId);
            case 1 :
                return onChangeButtonsLayout((MediaPlayerBinding) object, fieldId);
            case 2 :
                return onChangeMenuOptions((app.databinding2.MediaPlayerBinding2) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelState(kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel.PlayerUiState> ViewModelState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonsLayout(MediaPlayerBinding ButtonsLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMenuOptions(app.databinding2.MediaPlayerBinding2 MenuOptions, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The same lifecycle owner is handed to both children so they observe with the same owner
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        this.includedControls.setLifecycleOwner(lifecycleOwner);
        this.menuOptions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel ViewModel) {
        // The model is stored before bit 3 (0x8) is set, so the pass that follows reads the new
        // model.
        this.mViewModel = ViewModel;
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Stays false when the viewModel, its flow or the current state is null, and that false is
        // what is passed on.
        boolean viewModelStatePlayerUiStateIsLoading = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel.PlayerUiState viewModelStateGetValuePlayerUiStatePlayerUiState = null;
        kotlinx.coroutines.flow.StateFlow<velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel.PlayerUiState> viewModelState = null;
        velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel viewModel = this.mViewModel;

        // 0x19 is bits 0, 3 and 4: a state emission, a new viewModel or invalidateAll. For
        // example, setViewModel sets 0x8, and 0x8 & 0x19 is 0x8, so the state is reread.
        if ((dirtyFlags & 0x19L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getState
                    viewModelState = viewModel.getState();
                }
                // Slot 0 must match case 0 in onFieldChange; a null flow leaves the slot watching
                // nothing.
                androidx.databinding.ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);


                if (viewModelState != null) {
                    // read viewModel.getState.getValue
                    viewModelStateGetValuePlayerUiStatePlayerUiState = viewModelState.getValue();
                }


                if (viewModelStateGetValuePlayerUiStatePlayerUiState != null) {
                    // read viewModel.getState.getValue.isLoading
                    viewModelStatePlayerUiStateIsLoading = viewModelStateGetValuePlayerUiStatePlayerUiState.isLoading();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x19L) != 0) {

            app.databinding.LiveDataBindingsKt.setVisibleOrGone(this.loadingView, viewModelStatePlayerUiStateIsLoading);
        }
        // Runs outside every flag check, so each pass of this binding also runs the children's
        // pending bindings, after the loading view is set.
        androidx.databinding.ViewDataBinding.executeBindingsOn(includedControls);
        androidx.databinding.ViewDataBinding.executeBindingsOn(menuOptions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): includedControls
        flag 2 (0x4L): menuOptions
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than BR.viewModel is refused with false.
        if (BR.viewModel == variableId) {
            setViewModel((velvitro.reader_kotlin.ui.mediaplayer.viewmodels.MediaPlayerViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
