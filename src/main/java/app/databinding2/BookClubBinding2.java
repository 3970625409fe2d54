/*
 * Binds a book-club detail layout to a BookClubViewModel by giving four views click listeners that
 * open the book club or one of three sections. Each listener is a ClickHandler carrying a fixed
 * id. ClickHandler calls back into onClick here, which reads the current view model at click time
 * and dispatches by that id. A long bit mask records pending work: bit 0x2, set by invalidateAll,
 * makes executeBindings install the listeners, while bit 0x1 marks a new view model. Because
 * onClick reads mViewModel on every click, replacing the view model needs no listener reinstall.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public class BookClubBinding2 extends BookClubDetailBinding implements ClickHandler.Listener {
    
    // region Variables
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to their slots in the array mapBindings returns, here slots 5 to 8; slot 0 is
     * the root and the four clickable views take slots 1 to 4.
     */
    private static final SparseIntArray      viewsWithIds = new SparseIntArray();

    /**
     * Starts with every bit set; invalidateAll at the end of the constructor replaces it with 0x2.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;

    private final View.OnClickListener openCreateExperienceListener;
    private final View.OnClickListener openGradesListener;
    private final View.OnClickListener openBookClubListener;
    private final View.OnClickListener openCertificatesListener;

    // endregion

    static {
        viewsWithIds.put(es.velvitro.eleo.R.id.text_experience_ole, 5);
        viewsWithIds.put(es.velvitro.eleo.R.id.text_create_experience, 6);
        viewsWithIds.put(es.velvitro.eleo.R.id.view4, 7);
        viewsWithIds.put(es.velvitro.eleo.R.id.view5, 8);
    }

    public BookClubBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 9 passed to mapBindings is the array size, one more than the highest slot, 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes, viewsWithIds));
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes a local field count of 0),
        // so no field change asks for a rebind.
        return false;
    }
    
    
    @Override
    public final void onClick(int sourceId, View view) {

        // localize variables for thread safety
        BookClubViewModel viewModel2 = mViewModel;

        // Ids match those given to the ClickHandlers in the constructor: 1 opens the book club,
        // and 2 to 4 open the create-experience, grades and certificates sections. A null view
        // model or any other id does nothing.
        switch (sourceId) {
            case 1: {
                if (viewModel2 != null) { viewModel2.openBookClub(); }
            }
            break;
            case 2: {
                if (viewModel2 != null) {
                    viewModel2.openSection(BookClubViewModel.Section.CREATE_EXPERIENCE);
                }
            }
            break;
            case 3: {
                if (viewModel2 != null) {
                    viewModel2.openSection(BookClubViewModel.Section.GRADES);
                }
            }
            break;
            case 4: {
                if (viewModel2 != null) {
                    viewModel2.openSection(BookClubViewModel.Section.CERTIFICATES);
                }
            }
            break;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-rebind bit and drops any other pending bits, since a 0x2 pass
            // redoes everything this binding does.
            dirtyFlags = 2;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x1 left by setViewModel, counts as pending until
            // executeBindings clears the mask.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BookClubViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 alone triggers no view change in executeBindings; the new model takes effect
            // through onClick on the next click.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The mask is copied and cleared under the lock, so bits set by another thread during
            // the pass are kept for the next one instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Only the full-rebind bit installs the listeners. For example, a mask of 0x1 after
        // setViewModel skips this block.
        if ((dirtyFlags & 0x2) != 0) {
            ((LinearLayoutCompat) viewBackground).setOnClickListener(openCertificatesListener);
            ((LinearLayoutCompat) viewHeader).setOnClickListener(openCreateExperienceListener);
            ((LinearLayoutCompat) viewFooter).setOnClickListener(openGradesListener);
            ((LinearLayoutCompat) viewDivider).setOnClickListener(openBookClubListener);
        }
    }

    private BookClubBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts the mapped slots into the superclass fields and passes null for the superclass
        // fields that have no view in this layout.
        super(bindingComponent, root, 0, (View) bindings[4],
                (View) bindings[2], (View) bindings[3],
                (View) bindings[1], null, null, null, null,
                (AppCompatTextView) bindings[6],
                (AppCompatTextView) bindings[5],
                (View) bindings[7], (View) bindings[8], null, null);
        // Clears the binding tags left on these views once mapBindings has found them.
        viewBackground.setTag(null);
        viewHeader.setTag(null);
        viewFooter.setTag(null);
        viewDivider.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        openCreateExperienceListener = new ClickHandler(this, 2);
        openGradesListener = new ClickHandler(this, 3);
        openBookClubListener = new ClickHandler(this, 1);
        openCertificatesListener = new ClickHandler(this, 4);
        // Marks a full rebind so the first executeBindings installs the listeners.
        invalidateAll();
    }
    

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id returns false and changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((BookClubViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
