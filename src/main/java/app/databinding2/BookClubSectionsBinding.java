/*
 * Connects a book-club sections screen to its view model by turning four views into click targets.
 * The constructor maps thirteen views from the root, clears the tags on the clickable ones,
 * creates four ClickHandler listeners numbered 1 to 4, then calls invalidateAll, which sets dirty
 * bit 0x2 and schedules a rebind. executeBindings attaches the listeners only while that bit is
 * set. onClick then dispatches on the listener number and reads mViewModel at click time, so a
 * view model set after binding is still used.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import velvitro.reader_kotlin.ui.bookclub.viewmodels.BookClubViewModel;

public class BookClubSectionsBinding extends BookClubDetailBinding implements ClickHandler.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by layout id fill slots 5 to 12 of the bindings array; slots 0 to 4 hold the
        // root and the four clickable views whose tags the constructor clears.
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_learning, 5);
        sViewsWithIds.put(es.velvitro.eleo.R.id.text_experience_ole, 6);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_create, 7);
        sViewsWithIds.put(es.velvitro.eleo.R.id.text_create_experience, 8);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_grades, 9);
        sViewsWithIds.put(es.velvitro.eleo.R.id.icon_certificates, 10);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view4, 11);
        sViewsWithIds.put(es.velvitro.eleo.R.id.view5, 12);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Starting at -1 sets every bit, so the binding reads as pending until invalidateAll narrows
     * the flags to 0x2.
     */
    private long mDirtyFlags = -1L;


    public BookClubSectionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots cover indices 0 to 12, the highest being view5 at 12.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private BookClubSectionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[4]
                , (View) bindings[2]
                , (View) bindings[3]
                , (View) bindings[1]
                , (AppCompatImageView) bindings[10]
                , (AppCompatImageView) bindings[7]
                , (AppCompatImageView) bindings[9]
                , (AppCompatImageView) bindings[5]
                , (AppCompatTextView) bindings[8]
                , (AppCompatTextView) bindings[6]
                , (View) bindings[11]
                , (View) bindings[12]
                , null
                , null
        );
        // Tags are cleared only after mapBindings has read them to place the views in the array.
        this.viewBackground.setTag(null);
        this.viewDivider.setTag(null);
        this.viewFooter.setTag(null);
        this.viewHeader.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCertificatesClickListener = new ClickHandler(this, 4);
        mCreateClickListener = new ClickHandler(this, 2);
        mGradesClickListener = new ClickHandler(this, 3);
        mBookClubClickListener = new ClickHandler(this, 1);
        // Runs after the listeners exist, so the first executeBindings has non-null listeners to
        // attach.
        invalidateAll();
    }
    private final View.OnClickListener mCertificatesClickListener;
    private final View.OnClickListener mCreateClickListener;
    private final View.OnClickListener mGradesClickListener;
    private final View.OnClickListener mBookClubClickListener;

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than OR-ed, which drops a pending 0x1 from setViewModel;
            // executeBindings does not act on 0x1, so nothing is lost.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts, so a pending 0x1 from setViewModel reports true even though
            // executeBindings does nothing for it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change notification can mark this binding
        // dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock so a change made during binding sets fresh
        // bits for the next pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only invalidateAll sets 0x2. After setViewModel alone the flags are 0x1, so the test
        // fails and the listeners stay as they were; that is enough because onClick reads the view
        // model on each click.
        if ((dirtyFlags & 0x2L) != 0) {

            // The background opens certificates, the divider creates an experience, the footer
            // opens grades and the header opens the book club.
            this.viewBackground.setOnClickListener(mCertificatesClickListener);
            this.viewDivider.setOnClickListener(mCreateClickListener);
            this.viewFooter.setOnClickListener(mGradesClickListener);
            this.viewHeader.setOnClickListener(mBookClubClickListener);
        }
    }

    @Override
    public final void onClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        BookClubViewModel viewModel_ = mViewModel;
        // Any sourceId other than 1 to 4 falls through and does nothing; in each branch a null
        // view model also makes the click a no-op.
        if (sourceId == 1) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull_ = false;
            // viewModel.openBookClub
            viewModelJavaLangObjectNull_ = (viewModel_) != (null);
            if (viewModelJavaLangObjectNull_) {
                viewModel_.openBookClub();
            }
        } else if (sourceId == 2) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull_ = false;
            // viewModel.openSection
            viewModelJavaLangObjectNull_ = (viewModel_) != (null);
            if (viewModelJavaLangObjectNull_) {
                viewModel_.openSection(BookClubViewModel.Section.CREATE_EXPERIENCE);
            }
        } else if (sourceId == 3) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull_ = false;
            // viewModel.openSection
            viewModelJavaLangObjectNull_ = (viewModel_) != (null);
            if (viewModelJavaLangObjectNull_) {
                viewModel_.openSection(BookClubViewModel.Section.GRADES);
            }
        } else if (sourceId == 4) {
            // viewModel != null
            boolean viewModelJavaLangObjectNull_ = false;
            // viewModel.openSection
            viewModelJavaLangObjectNull_ = (viewModel_) != (null);
            if (viewModelJavaLangObjectNull_) {
                viewModel_.openSection(BookClubViewModel.Section.CERTIFICATES);
            }
        }
    }
    @Override
    public void setViewModel(@Nullable BookClubViewModel ViewModel) {
        // The field is written before the flag and the notification, so anything reacting to them
        // sees the new view model.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // For any other id nothing is cast or stored, and false tells the caller the variable is
        // not part of this layout.
        if (BR.viewModel == variableId) {
            setViewModel((BookClubViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
