/*
 * Wires four tappable areas of the book club screen to a BookClubViewModel. The constructor maps
 * the layout's views into a fifteen-slot array, hands them to the superclass fields, creates one
 * ClickHandler per area with ids 1 to 4, and marks everything dirty. The first binding pass
 * attaches the listeners. After that each tap comes back through onClick, which reads the view
 * model current at that moment and calls the matching navigation method. The dirty-flag word is
 * only read or written under the instance lock.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public class BookClubFragmentBinding2 extends BookClubDetailBinding implements ClickHandler.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views found by resource id rather than by binding tag, each keyed to its slot in the
     * bindings array. Slots 0 to 4 are absent here and are found by tag.
     */
    private static final SparseIntArray sViewsWithIds;

    private final ConstraintLayout rootLayout;
    private final View.OnClickListener certificatesClickListener;
    private final View.OnClickListener createExperienceClickListener;
    private final View.OnClickListener gradesClickListener;
    private final View.OnClickListener bookClubClickListener;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_learning, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.text_experience_ole, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_create, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.text_create_experience, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_grades, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_certificates, 10);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view4, 11);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view5, 12);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view6, 13);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view7, 14);
    }
    public BookClubFragmentBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots cover indices 0 to 14: the root, the four clickable views, and the ten
        // views listed in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private BookClubFragmentBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The zero tells the base class this binding observes no LiveData or observable fields.
        // That is why onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            );
        // Clears the binding markers that mapBindings used to locate these views, leaving their
        // tags free.
        this.viewBackground.setTag(null);
        this.viewHeader.setTag(null);
        this.viewFooter.setTag(null);
        this.viewDivider.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        bookClubClickListener = new ClickHandler(this, 1);
        createExperienceClickListener = new ClickHandler(this, 2);
        gradesClickListener = new ClickHandler(this, 3);
        certificatesClickListener = new ClickHandler(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so a pending 0x1 is replaced. Bit 0x2 is the only bit
                // executeBindings tests to reattach the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable BookClubViewModel ViewModel) {
        // Sets only bit 0x1, which executeBindings does not act on. No rebind work is needed:
        // onClick reads mViewModel at click time, so the next tap uses the new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock keeps any flag set during this pass for the next
            // pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidation. The casts require these four views
        // to be ConstraintLayouts in the inflated layout; otherwise a ClassCastException is thrown
        // here.
        if ((dirtyFlags & 0x2L) != 0) {

            ((androidx.constraintlayout.widget.ConstraintLayout)this.viewBackground).setOnClickListener(certificatesClickListener);
            ((androidx.constraintlayout.widget.ConstraintLayout)this.viewHeader).setOnClickListener(createExperienceClickListener);
            ((androidx.constraintlayout.widget.ConstraintLayout)this.viewFooter).setOnClickListener(gradesClickListener);
            ((androidx.constraintlayout.widget.ConstraintLayout)this.viewDivider).setOnClickListener(bookClubClickListener);
        }
    }
    // callback impls
    @Override
    public final void onClick(int sourceId, android.view.View view) {
        // A source id outside 1 to 4 matches no case and does nothing.
        switch(sourceId) {
        case 1: {
            // viewModel
            BookClubViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // With no view model set, the tap is ignored; cases 2 to 4 repeat this guard.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.openBookClub();
            }
            break;
        }
        case 2: {
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            BookClubViewModel viewModel = mViewModel;


            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                // Each section case differs only in the Section constant it passes.
                viewModel.openSection(BookClubViewModel.Section.CREATE_EXPERIENCE);
            }
            break;
        }
        case 3: {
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
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Returns true only for BR.viewModel. A value of another type fails the cast with a
        // ClassCastException, while null is accepted and clears the view model.
        if (BR.viewModel == variableId) {
            setViewModel((BookClubViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
