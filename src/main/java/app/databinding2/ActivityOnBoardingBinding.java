/*
 * Binds activity_on_boarding to an onboarding view model and a page adapter through data binding.
 * The constructor pulls the nine views out of the mapped layout, makes one click handler per
 * button and marks everything dirty. The setters and changes of the observed state flow set bits
 * in mDirtyFlags, and executeBindings later applies only the parts whose bits are set. Visibility
 * follows four values read from the state's current value, and each click comes back through
 * onClick, which calls the matching view model action. The observation of the state flow is
 * renewed on each pass that reads it, so a replaced view model is followed.
 */
package app.databinding2;

import es.velvitro.eleo.BR;
import es.velvitro.eleo.R;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.viewpager2.widget.ViewPager2;

import velvitro.reader_kotlin.ui.custom.views.TickedProgressIndicator;

import adapters.OnboardingPageAdapter;
import app.databinding.LiveDataBindingsKt;
import callback.ClickHandler;
import kotlinx.coroutines.flow.StateFlow;
import model.OnboardingUiState;
import velvitro.reader_kotlin.ui.onboarding.viewmodel.OnboardingViewModel;

/**
 * Binding of activity_on_boarding, the onboarding questions screen: the greeting with its start
 * and skip buttons before the questions start, then the question pages with the progress, back,
 * continue and send buttons as the view model's state says; the close button is always there. The
 * pager shows the pageAdapter it is given.
 */
public class ActivityOnBoardingBinding extends ViewDataBinding implements ClickHandler.Listener {

    /**
     * The numbers in this table are the slots of the bindings array the constructor reads; slot 0
     * is the root LinearLayout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.closeButton, 1);
        sViewsWithIds.put(R.id.dearUserText, 2);
        sViewsWithIds.put(R.id.startButton, 3);
        sViewsWithIds.put(R.id.skipButton, 4);
        sViewsWithIds.put(R.id.progressIndicator, 5);
        sViewsWithIds.put(R.id.viewPager, 6);
        sViewsWithIds.put(R.id.backButton, 7);
        sViewsWithIds.put(R.id.continueButton, 8);
        sViewsWithIds.put(R.id.sendButton, 9);
    }

    public final AppCompatButton backButton;
    public final AppCompatImageView closeButton;
    public final AppCompatButton continueButton;
    public final AppCompatTextView dearUserText;
    public final TickedProgressIndicator progressIndicator;
    public final AppCompatButton sendButton;
    public final AppCompatButton skipButton;
    public final AppCompatButton startButton;
    public final ViewPager2 viewPager;

    /**
     * Set only through the setters below, which also mark their dirty bits; executeBindings copies
     * them into locals once per pass.
     */
    protected OnboardingViewModel mViewModel;
    protected OnboardingPageAdapter mPageAdapter;

    // views
    private final LinearLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback4;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;

    public ActivityOnBoardingBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityOnBoardingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed field: the view model's state (0).
        super(bindingComponent, root, 1);
        this.closeButton = (AppCompatImageView) bindings[1];
        this.dearUserText = (AppCompatTextView) bindings[2];
        this.startButton = (AppCompatButton) bindings[3];
        this.skipButton = (AppCompatButton) bindings[4];
        this.progressIndicator = (TickedProgressIndicator) bindings[5];
        this.viewPager = (ViewPager2) bindings[6];
        this.backButton = (AppCompatButton) bindings[7];
        this.continueButton = (AppCompatButton) bindings[8];
        this.sendButton = (AppCompatButton) bindings[9];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        // Each handler calls onClick with its number. executeBindings attaches the handlers in
        // this order, so 1 is close, 2 start, 3 skip, 4 back, 5 continue and 6 send, and onClick
        // must use the same numbers.
        mCallback2 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback4 = new ClickHandler(this, 4);
        mCallback5 = new ClickHandler(this, 5);
        mCallback6 = new ClickHandler(this, 6);
        // Called last, after every view and handler exists, because the first pass attaches the
        // listeners and reads the state.
        invalidateAll();
    }

    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityOnBoardingBinding>inflateInternal(inflater, R.layout.activity_on_boarding, null, false, component);
    }

    public static ActivityOnBoardingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<ActivityOnBoardingBinding>inflateInternal(inflater, R.layout.activity_on_boarding, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOnBoardingBinding bind(View view) {
        return (ActivityOnBoardingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_on_boarding);
    }

    /**
     * Only the 0x8 bit is set, yet it is part of both masks executeBindings tests (0xb and 0xc).
     * One pass therefore reads the state, sets the adapter and attaches the listeners, and the
     * listeners are attached only on such a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * True from construction until the first pass, and again after any setter or state change
     * until the next pass.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for ids other than viewModel and pageAdapter and leaves the binding unchanged,
     * so the caller can tell that the variable was not taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((OnboardingViewModel) variable);
        }
        else if (BR.pageAdapter == variableId) {
            setPageAdapter((OnboardingPageAdapter) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x2, which lies in the 0xb mask, so the next pass reads the new view model's state
     * and moves the state-flow observation to it. A null view model brings back the greeting and
     * makes clicks do nothing.
     */
    public void setViewModel(OnboardingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public OnboardingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Sets bit 0x4, which only the 0xc mask tests, so the next pass sets the pager's adapter
     * without touching the state-driven views.
     */
    public void setPageAdapter(OnboardingPageAdapter PageAdapter) {
        this.mPageAdapter = PageAdapter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.pageAdapter);
        super.requestRebind();
    }

    public OnboardingPageAdapter getPageAdapter() {
        return mPageAdapter;
    }

    /**
     * Only local field 0, the state flow, is observed. A change reported with BR._all marks bit
     * 0x1 so the state block runs again; any other field id or local field returns false, and no
     * rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock before binding, so a change that arrives
        // during this pass sets fresh bits and brings another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnboardingViewModel viewModel = mViewModel;
        OnboardingPageAdapter pageAdapter = mPageAdapter;
        // These start as null and false. With no view model, no state flow or a null value, the
        // greeting and its two buttons show, the question views are gone and continue is disabled.
        StateFlow<OnboardingUiState> viewModelState = null;
        OnboardingUiState viewModelStateValue = null;
        boolean started = false;
        boolean hasPrevious = false;
        boolean canGoNext = false;
        boolean lastPage = false;

        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.state
                viewModelState = viewModel.getState();
            }
            // Runs even when viewModelState is null, which drops the observation of an earlier
            // view model's flow. With a flow it registers that flow as local field 0, so each
            // emission reaches onFieldChange.
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelState);
            if (viewModelState != null) {
                viewModelStateValue = viewModelState.getValue();
            }
            if (viewModelStateValue != null) {
                started = viewModelStateValue.isStarted();
                hasPrevious = viewModelStateValue.getHasPrevious();
                canGoNext = viewModelStateValue.getCanGoNext();
                lastPage = viewModelStateValue.isLastPage();
            }
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {
            this.closeButton.setOnClickListener(mCallback1);
            this.startButton.setOnClickListener(mCallback2);
            this.skipButton.setOnClickListener(mCallback3);
            this.backButton.setOnClickListener(mCallback4);
            this.continueButton.setOnClickListener(mCallback5);
            this.sendButton.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // Also runs on the full pass, when the adapter may still be null.
            this.viewPager.setAdapter(pageAdapter);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // the greeting until the questions start, then the pages
            LiveDataBindingsKt.setVisibleOrGone(this.dearUserText, !started);
            LiveDataBindingsKt.setVisibleOrGone(this.startButton, !started);
            LiveDataBindingsKt.setVisibleOrGone(this.skipButton, !started);
            LiveDataBindingsKt.setVisibleOrGone(this.progressIndicator, started);
            LiveDataBindingsKt.setVisibleOrGone(this.viewPager, started);
            // Example: on the first question (started, hasPrevious false, lastPage false) back is
            // gone, continue shows and send is gone. On the last page with a page before it, back
            // and send show and continue is gone.
            LiveDataBindingsKt.setVisibleOrGone(this.backButton, started && hasPrevious);
            LiveDataBindingsKt.setVisibleOrGone(this.continueButton, started && !lastPage);
            // The enabled state follows canGoNext even while the button is gone, so it is already
            // right when the button appears.
            this.continueButton.setEnabled(canGoNext);
            LiveDataBindingsKt.setVisibleOrGone(this.sendButton, started && lastPage);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // Reads the field at click time, so a click acts on the current view model; with none set,
        // every click is dropped.
        OnboardingViewModel viewModel = mViewModel;
        if (viewModel == null) {
            return;
        }
        switch(sourceId) {
            case 1: {
                viewModel.clickClose();
                break;
            }
            case 2: {
                viewModel.clickStart();
                break;
            }
            case 3: {
                viewModel.skipOnboarding();
                break;
            }
            case 4: {
                viewModel.clickReturn();
                break;
            }
            case 5: {
                viewModel.clickContinue();
                break;
            }
            case 6: {
                viewModel.confirmResponses();
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): pageAdapter
        flag 3 (0x8L): null
    flag mapping end*/
}
