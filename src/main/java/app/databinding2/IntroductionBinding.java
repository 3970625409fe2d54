/*
 * Binds the introduction screen to its view model: a header, a description, a link button, a
 * progress bar and a close image. Five LiveData values are observed in slots 0 to 4, and each
 * change sets its own dirty bit (0x1 description, 0x2 link content, 0x4 button text, 0x8 header,
 * 0x10 progress); setViewModel sets 0x20 and invalidateAll sets 0x40. executeBindings re-reads and
 * re-registers only the LiveData whose bit or a view-model bit is set, then updates just the
 * matching views. Button clicks go through onClick, which reads the link when clicked, while the
 * close image uses a reused CloseViewListener.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import callback.ClickHandler;
import app.databinding.LiveDataBindingsKt;
import velvitro.reader_kotlin.ui.introduction.viewmodels.IntroductionViewModel;

public class IntroductionBinding extends ActivityIntroductionBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the image is looked up by id, into slot 6; slots 0 to 5 hold the views whose tags
        // the constructor clears.
        sViewsWithIds.put(es.velvitro.eleo.R.id.image, 6);
    }
    /**
     * Created lazily in executeBindings and then reused, pointed at the current view model on each
     * pass that rebuilds it.
     */
    private IntroductionBinding.CloseViewListener mCloseListener;
    // listeners
    private final View.OnClickListener mCallback;
    private long mDirtyFlags = -1L;


    public IntroductionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IntroductionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 gives the base class five observation slots, one for each LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 5
                , (AppCompatImageView) bindings[2]
                , (ConstraintLayout) bindings[0]
                , (AppCompatTextView) bindings[3]
                , (AppCompatImageView) bindings[6]
                , (AppCompatButton) bindings[5]
                , (ProgressBar) bindings[1]
                , (AppCompatTextView) bindings[4]
        );
        this.constraintLayout.setTag(null);
        this.button.setTag(null);
        this.progressBar.setTag(null);
        this.textLabel.setTag(null);
        this.textView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 alone redoes everything, because every mask tested in executeBindings (0x61,
            // 0x62, 0x64, 0x68, 0x70, 0x60) includes it, and it is the only bit that attaches the
            // button listener.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number matches the one passed to updateLiveDataRegistration: slot 0 is the
        // description and slot 4 is the progress. Any other slot returns false.
        switch (localFieldId) {
            case 0:
                return onDescriptionChanged((LiveData<String>) object, fieldId);
            case 1:
                return onHyperlinkContentChanged((LiveData<String>) object, fieldId);
            case 2:
                return onHyperlinkButtonTextChanged((LiveData<String>) object, fieldId);
            case 3:
                return onHeaderChanged((LiveData<String>) object, fieldId);
            case 4:
                return onProgressBarChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onDescriptionChanged(LiveData<String> object, int fieldId) {
        // Only field id 0, the id reported for a LiveData value change, sets the bit. Returning
        // true makes the base class schedule a rebind; any other id returns false and leaves the
        // flags untouched.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onHyperlinkContentChanged(LiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onHyperlinkButtonTextChanged(LiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Example: the header LiveData emits, this sets 0x8 and returns true. The next executeBindings
     * sees flags 0x8, enters only the 0x68 branches, re-reads the header and updates textView,
     * leaving the other views untouched.
     */
    private boolean onHeaderChanged(LiveData<String> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onProgressBarChanged(LiveData<Integer> object, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String viewModelHyperlinkContentValue = null;
        LiveData<String> viewModelDescription = null;
        String viewModelHyperlinkButtonTextValue = null;
        String viewModelDescriptionGetValue = null;
        LiveData<String> viewModelHeader = null;
        IntroductionBinding.CloseViewListener viewModelCloseListenerWithViewModel = null;
        LiveData<String> viewModelHyperlinkContent = null;
        int progressBarViewModelProgressBarGetValueViewUtilsToIntOrZero = 0;
        String viewModelHeaderGetValue = null;
        LiveData<Integer> viewModelProgressBar = null;
        Integer viewModelProgressBarGetValue = null;
        LiveData<String> viewModelHyperlinkButtonText = null;
        IntroductionViewModel viewModel = this.mViewModel;

        // 0x7f covers all seven bits, so any pending change enters the read phase.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is the description bit plus both view-model bits, so either a new value or a
            // new view model re-fetches the LiveData.
            if ((dirtyFlags & 0x61L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
                    // Called even with null, so a previously observed LiveData is dropped when the
                    // view model is missing or returns none.
                    updateLiveDataRegistration(0, viewModelDescription);


                if (viewModelDescription != null) {
                    // read viewModel.description.getValue()
                    viewModelDescriptionGetValue = viewModelDescription.getValue();
                }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hyperlinkContent
                        viewModelHyperlinkContent = viewModel.getHyperlinkContent();
                    }
                    updateLiveDataRegistration(1, viewModelHyperlinkContent);


                if (viewModelHyperlinkContent != null) {
                    // read viewModel.hyperlinkContent.getValue()
                    viewModelHyperlinkContentValue = viewModelHyperlinkContent.getValue();
                }
            }
            if ((dirtyFlags & 0x64L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hyperlinkButtonText
                        viewModelHyperlinkButtonText = viewModel.getHyperlinkButtonText();
                    }
                    updateLiveDataRegistration(2, viewModelHyperlinkButtonText);


                if (viewModelHyperlinkButtonText != null) {
                    // read viewModel.hyperlinkButtonText.getValue()
                    viewModelHyperlinkButtonTextValue = viewModelHyperlinkButtonText.getValue();
                }
            }
            if ((dirtyFlags & 0x68L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.header
                        viewModelHeader = viewModel.getHeader();
                    }
                    updateLiveDataRegistration(3, viewModelHeader);


                if (viewModelHeader != null) {
                    // read viewModel.header.getValue()
                    viewModelHeaderGetValue = viewModelHeader.getValue();
                }
            }
            // The progress value may be null, and the unboxing below turns it into 0, so a missing
            // progress shows an empty bar.
            if ((dirtyFlags & 0x70L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.progressBar
                        viewModelProgressBar = viewModel.getProgressBar();
                    }
                    updateLiveDataRegistration(4, viewModelProgressBar);


                if (viewModelProgressBar != null) {
                    // read viewModel.progressBar.getValue()
                    viewModelProgressBarGetValue = viewModelProgressBar.getValue();
                }

                    // unbox viewModel.progressBar.getValue(), null becoming 0
                    progressBarViewModelProgressBarGetValueViewUtilsToIntOrZero = ViewDataBinding.safeUnbox(viewModelProgressBarGetValue);
            }
            // Only the view-model bits rebuild the close listener; LiveData changes leave it
            // alone.
            if ((dirtyFlags & 0x60L) != 0) {

                if (viewModel != null) {
                    // read (viewModel::onCloseView)::withModel
                    viewModelCloseListenerWithViewModel = (( mCloseListener == null) ? (mCloseListener = new CloseViewListener()) : mCloseListener).withModel(viewModel);
                }
            }
        }
        // When the view model is null the listener variable stays null, and the image's click
        // listener is removed.
        if ((dirtyFlags & 0x60L) != 0) {

            this.imageView.setOnClickListener(viewModelCloseListenerWithViewModel);
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // setContentDescription exists from SDK level 4, hence the guard. The header text
            // serves both as the description and, through bindTextOrHide, as the visible text.
            if (getBuildSdkInt() >= 4) {
                this.textView.setContentDescription(viewModelHeaderGetValue);
            }
            LiveDataBindingsKt.bindTextOrHide(this.textView, viewModelHeader);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Set only on a full invalidation; the listener needs no update when the view model
            // changes because onClick reads the view model at click time.
            this.button.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            LiveDataBindingsKt.bindTextOrHide(this.button, viewModelHyperlinkButtonText);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            if (getBuildSdkInt() >= 4) {
                this.button.setContentDescription(viewModelHyperlinkContentValue);
            }
        }
        if ((dirtyFlags & 0x70L) != 0) {

            // A null progress arrives here as 0.
            this.progressBar.setProgress(progressBarViewModelProgressBarGetValueViewUtilsToIntOrZero);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            LiveDataBindingsKt.bindTextOrHide(this.textLabel, viewModelDescription);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        IntroductionViewModel viewModel = this.mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.urlLink
        LiveData<String> viewModelUrlLink = null;



        // The link LiveData is read at click time and is not observed, so its latest value is
        // used.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModelUrlLink = viewModel.getUrlLink();


            viewModelJavaLangObjectNull = (viewModelUrlLink) != (null);
            if (viewModelJavaLangObjectNull) {




                // The current value is passed as is, so navigateTo receives null if the LiveData
                // holds none.
                viewModel.navigateTo(callbackArg_0, viewModelUrlLink.getValue());
            }
        }

    }
    @Override
    public void setViewModel(@Nullable IntroductionViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x20 is in every read mask, so the next pass re-fetches all five LiveData and
            // rebuilds the close listener, but not the button listener, which needs 0x40.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Lets one listener object be reused across view models: withModel repoints it and returns
     * null for a null model, so the caller clears the click listener instead of installing this
     * one.
     */
    public static class CloseViewListener implements View.OnClickListener {

        private IntroductionViewModel model;

        public CloseViewListener withModel(IntroductionViewModel model) {
            this.model = model;
            return (this.model == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Depends on withModel having been given a non-null model; executeBindings installs
            // this listener only in that case.
            model.onCloseView(view);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false without casting or storing the value.
        if (BR.viewModel == variableId) {
            setViewModel((IntroductionViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
