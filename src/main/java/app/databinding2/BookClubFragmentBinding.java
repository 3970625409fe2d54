/*
 * Wires four tappable views of the book club screen to actions on a BookClubViewModel. The
 * constructor maps the inflated views into an array, hands them to the superclass, creates one
 * ClickHandler per action and schedules a first binding. That binding attaches the handlers. Each
 * click then comes back through onClick with its handler's id, which picks the view-model call.
 * The view model is read only when a click happens, so replacing it never requires rewiring the
 * views.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import es.velvitro.eleo.R;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public class BookClubFragmentBinding extends BookClubDetailBinding implements callback.ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two text view ids to slots 5 and 6 of the bindings array; the private constructor
     * passes those slots to the superclass as text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.text_experience_ole, 5);
        sViewsWithIds.put(R.id.text_create_experience, 6);
    }

    // views
    private final ConstraintLayout rootLayout;
    // OnClickListener
    private final android.view.View.OnClickListener gradesClickListener;
    private final android.view.View.OnClickListener certificatesClickListener;
    private final android.view.View.OnClickListener bookClubClickListener;
    private final android.view.View.OnClickListener createExperienceClickListener;
    /**
     * Bit 0x1 records a newly set view model and bit 0x2 a full invalidation that attaches the
     * listeners. The field starts with every bit set, and the constructor's invalidateAll then
     * replaces that with 0x2.
     */
    private long mDirtyFlags = -1L;

    public BookClubFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private BookClubFragmentBinding(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The view slots reach super out of index order (4, 2, 3, 1, then 6 and 5), so the
        // argument position, not the slot number, decides which field each view fills.
        super(bindingComponent, root, 0, (android.view.View)bindings[4], (android.view.View)bindings[2], (android.view.View)bindings[3], (android.view.View)bindings[1], null, null, null, null, (androidx.appcompat.widget.AppCompatTextView)bindings[6], (androidx.appcompat.widget.AppCompatTextView)bindings[5], null, null, null, null);
        this.viewBackground.setTag(null);
        this.viewHeader.setTag(null);
        this.viewFooter.setTag(null);
        this.viewDivider.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout)bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners; the ids are the cases handled in onClick
        gradesClickListener = new callback.ClickHandler(this, 3);
        certificatesClickListener = new callback.ClickHandler(this, 4);
        bookClubClickListener = new callback.ClickHandler(this, 1);
        createExperienceClickListener = new callback.ClickHandler(this, 2);
        // Runs after the four listeners are assigned, because the rebind it requests is what
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no observed child can report a change and
        // there is nothing to mark dirty.
        return false;
    }

    // Listener Stub Implementations

    @Override
    public final void onClick(int index, android.view.View source) {
        // The index is the id given to the matching ClickHandler: 1 opens the book club, 2 the
        // create-experience section, 3 grades and 4 certificates. While the view model is null a
        // click does nothing, and any other index falls through the switch.
        switch (index) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BookClubViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openBookClub();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BookClubViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openSection(BookClubViewModel.Section.CREATE_EXPERIENCE);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BookClubViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openSection(BookClubViewModel.Section.GRADES);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                BookClubViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.openSection(BookClubViewModel.Section.CERTIFICATES);
                }
                break;
            }
        }
    }

    @Override
    public void setViewModel(BookClubViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Sets bit 0x1 only, and executeBindings acts on 0x2 alone, so a new view model
            // changes no view and is simply used by the next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and clears the flags under the lock, so a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full invalidation attaches listeners: after construction the flags are 0x2 and
        // all four are set, while a later setViewModel leaves 0x1 and skips this block. Each cast
        // requires that view to be a LinearLayoutCompat.
        if ((dirtyFlags & 0x2L) != 0) {

            ((LinearLayoutCompat) this.viewBackground).setOnClickListener(this.certificatesClickListener);
            ((LinearLayoutCompat) this.viewHeader).setOnClickListener(this.createExperienceClickListener);
            ((LinearLayoutCompat) this.viewFooter).setOnClickListener(this.gradesClickListener);
            ((LinearLayoutCompat) this.viewDivider).setOnClickListener(this.bookClubClickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns false for any other id so the caller knows the variable was not taken; a value
        // of another type under the view-model id throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((BookClubViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
