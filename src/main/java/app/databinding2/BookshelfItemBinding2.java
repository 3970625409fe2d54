/*
 * Binds one bookshelf row's views to a BookshelfItemViewModel. Eighteen LiveData values from the
 * model, plus one plain icon-format getter, drive the row's text, visibility, progress, images and
 * content descriptions. Each observed LiveData has a fixed slot id, and a change reported for it
 * goes through onFieldChange to a handler that sets that slot's dirty bit. setViewModel and
 * invalidateAll set the two higher bits. executeBindings later takes the bits, re-registers
 * observers for the affected slots, reads their values and writes only the views tied to those
 * bits. Every read and write of the dirty flags holds the lock on this object.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.databinding.LiveDataBindingsKt;
import app.databinding.BookUsageInfo;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

public class BookshelfItemBinding2 extends BookshelfItemBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    // bits 0-17: observed LiveData fields, bit 18: view model, bit 19: invalidateAll
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // Views found by resource id rather than by binding tag. Each id maps to its slot in the
        // bindings array, here slots 18 to 21, after slots 0 to 17. There are no included layouts,
        // so sIncludes stays null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.container_info, 18);
        sViewsWithIds.put(es.velvitro.eleo.R.id.groupExpired, 19);
        sViewsWithIds.put(es.velvitro.eleo.R.id.groupSize, 20);
        sViewsWithIds.put(es.velvitro.eleo.R.id.grid_options, 21);
    }

    public BookshelfItemBinding2(DataBindingComponent bindingComponent, View view) {
        // mapBindings walks the view tree and fills a 22-entry array, one entry per slot index
        // that the private constructor reads.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 22, sIncludes, sViewsWithIds));
    }

    private BookshelfItemBinding2(DataBindingComponent bindingComponent, View view, final java.lang.Object[] bindings) {
        // Passes 18 as the local field count, one per observed LiveData slot, and hands the mapped
        // views to the parent in the order its constructor expects. Each cast throws
        // ClassCastException if the view in that slot has a different type.
        super(bindingComponent, view, 18, (CircleFillProgress) bindings[16], null, null, (LinearLayoutCompat) bindings[18], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[5], (AppCompatTextView) bindings[17], (AppCompatImageView) bindings[13], (View) bindings[15], (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (ImageButton) bindings[21], (ConstraintLayout) bindings[19], (ConstraintLayout) bindings[20], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[14], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4], (View) bindings[3], (AppCompatImageView) bindings[1], (ProgressBar) bindings[6], (ButtonView) bindings[12], (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11]);
        // Clears the binding tag that each mapped view carried, now that mapBindings has read it.
        this.circleProgress.setTag(null);
        this.coverLayout.setTag(null);
        this.titleText.setTag(null);
        this.authorText.setTag(null);
        this.downloadButton.setTag(null);
        this.separator.setTag(null);
        this.pageText.setTag(null);
        this.statusText.setTag(null);
        this.downloadIcon.setTag(null);
        this.statusIcon.setTag(null);
        this.sizeText.setTag(null);
        this.dateText.setTag(null);
        this.bottomDivider.setTag(null);
        this.lockIcon.setTag(null);
        this.loadingBar.setTag(null);
        this.renewButton.setTag(null);
        this.progressText.setTag(null);
        this.countText.setTag(null);
        // Stores this binding on the root view so the binding can later be found from the view.
        setRootTag(view);
        // Sets the invalidateAll bit so the first executeBindings pass runs every block and
        // registers every observer.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 524288 is bit 19 alone. Every mask in executeBindings contains it, so after this
            // call every block runs once. It assigns rather than ORs, which drops other bits, but
            // nothing is lost because the pass is full.
            this.mDirtyFlags = 524288L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, including a view-model-only change on bit 18.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot id matches the first argument that executeBindings gives
        // updateLiveDataRegistration, for example case 7 is the title LiveData. An unknown slot
        // returns false, so no rebind is asked for.
        switch (localFieldId) {
            case 0: {
                return onChangeViewModelProgress((LiveData<Integer>) object, fieldId);
            }
            case 1: {
                return onChangeViewModelVisibilityError((LiveData<Integer>) object, fieldId);
            }
            case 2: {
                return onChangeViewModelCover((LiveData<String>) object, fieldId);
            }
            case 3: {
                return onChangeViewModelVisibilitySize((LiveData<Integer>) object, fieldId);
            }
            case 4: {
                return onChangeViewModelVisibilityDownload((LiveData<Integer>) object, fieldId);
            }
            case 5: {
                return onChangeViewModelVisibilityLastUse((LiveData<Integer>) object, fieldId);
            }
            case 6: {
                return onChangeViewModelDescriptionDownload((LiveData<String>) object, fieldId);
            }
            case 7: {
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            }
            case 8: {
                return onChangeViewModelExpireDate((LiveData<String>) object, fieldId);
            }
            case 9: {
                return onChangeViewModelVisibilityDownloadProgress((LiveData<Integer>) object, fieldId);
            }
            case 10: {
                return onChangeViewModelLastUse((LiveData<BookUsageInfo>) object, fieldId);
            }
            case 11: {
                return onChangeViewModelAuthorName((LiveData<String>) object, fieldId);
            }
            case 12: {
                return onChangeViewModelVisibilityDownloaded((LiveData<Integer>) object, fieldId);
            }
            case 13: {
                return onChangeViewModelRenewVisibility((LiveData<Integer>) object, fieldId);
            }
            case 14: {
                return onChangeViewModelLabelInfoProgress((LiveData<BookUsageInfo>) object, fieldId);
            }
            case 15: {
                return onChangeViewModelDownloadProgress((LiveData<Integer>) object, fieldId);
            }
            case 16: {
                return onChangeViewModelSize((LiveData<Long>) object, fieldId);
            }
            case 17: {
                return onChangeViewModelExpireDateVisibility((LiveData<Integer>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Each handler below follows one pattern. fieldId 0 is the whole-value change a LiveData
     * observer reports, so the handler sets the slot's bit (slot n gives 1L << n, here 1) and
     * returns true, which asks the base binding to schedule a rebind. Any other fieldId returns
     * false and changes nothing.
     */
    private boolean onChangeViewModelProgress(LiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityError(LiveData<Integer> ViewModelVisibilityError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelCover(LiveData<String> ViewModelCover, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilitySize(LiveData<Integer> ViewModelVisibilitySize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityDownload(LiveData<Integer> ViewModelVisibilityDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityLastUse(LiveData<Integer> ViewModelVisibilityLastUse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelDescriptionDownload(LiveData<String> ViewModelDescriptionDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 7 gives bit 128 (0x80). executeBindings tests it with mask 0xc0080, so a title change
     * rewrites only the views in that block.
     */
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelExpireDate(LiveData<String> ViewModelExpireDate, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityDownloadProgress(LiveData<Integer> ViewModelVisibilityDownloadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLastUse(LiveData<BookUsageInfo> ViewModelLastUse, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelAuthorName(LiveData<String> ViewModelAuthorName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelVisibilityDownloaded(LiveData<Integer> ViewModelVisibilityDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelRenewVisibility(LiveData<Integer> ViewModelRenewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelLabelInfoProgress(LiveData<BookUsageInfo> ViewModelLabelInfoProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 15 gives bit 32768 (0x8000). Mask 0xc8000 covers both the circle progress and the
     * formatted import-progress text, so one change refreshes both.
     */
    private boolean onChangeViewModelDownloadProgress(LiveData<Integer> ViewModelDownloadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 16 gives bit 65536 (0x10000), matched by mask 0xd0000 in executeBindings.
     */
    private boolean onChangeViewModelSize(LiveData<Long> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    /**
     * Slot 17 gives bit 131072 (0x20000), matched by mask 0xe0000 in executeBindings.
     */
    private boolean onChangeViewModelExpireDateVisibility(LiveData<Integer> ViewModelExpireDateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(BookshelfItemViewModel ViewModel) {
        // Bit 18 is set after the field is assigned. Every mask contains it, so the next pass
        // re-fetches every LiveData from the new model and moves each observer registration onto
        // it.
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 262144L;
        }
        // Tells property listeners that the viewModel variable changed, before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, then updates views outside it. A change
        // that arrives during the update sets fresh bits and is handled by the next pass instead
        // of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String ViewModelDescriptionDownloadGet = null;
        // Read once for the whole pass. When it is null, every LiveData local stays null, which
        // removes each affected observer and passes null to the view adapters.
        BookshelfItemViewModel ViewModel = this.mViewModel;
        LiveData<Integer> ViewModelProgress = null;
        String importProgressString = null;
        LiveData<Integer> ViewModelVisibilitySize = null;
        LiveData<Integer> ViewModelVisibilityError = null;
        LiveData<Integer> ViewModelExpireDateVisibility = null;
        BookInfoFormat ViewModelIconFormat = null;
        LiveData<Long> ViewModelSize = null;
        LiveData<Integer> ViewModelDownloadProgress = null;
        LiveData<Integer> ViewModelRenewVisibility = null;
        String ViewModelTitleGet = null;
        LiveData<Integer> ViewModelVisibilityDownloaded = null;
        LiveData<String> ViewModelCover = null;
        String ViewModelAuthorNameGet = null;
        LiveData<Integer> ViewModelVisibilityDownload = null;
        LiveData<Integer> ViewModelVisibilityLastUse = null;
        String ViewModelExpireDateGet = null;
        LiveData<Integer> ViewModelVisibilityDownloadProgress = null;
        LiveData<BookUsageInfo> ViewModelLabelInfoProgress = null;
        LiveData<BookUsageInfo> ViewModelLastUse = null;

        // 0xfffff covers bits 0 to 19. This first phase fetches and registers the LiveData
        // sources, and the second phase below writes the views.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // 0xc0001 is bit 0 plus bits 18 and 19. Example: a progress change leaves dirtyFlags
            // at 0x1, so this block runs, while 0x1 & 0xc0002 is 0 and the error-visibility block
            // is skipped.
            if ((dirtyFlags & 0xc0001L) != 0) {
                if (ViewModel != null) {
                    ViewModelProgress = ViewModel.getProgress();
                }
                // Puts the observer for slot 0 on this LiveData, replacing any earlier source.
                // null removes the observer, so a later change reaches onFieldChange case 0 only
                // while a source is registered.
                updateLiveDataRegistration(0, ViewModelProgress);

                if (ViewModelProgress != null) {
                    Integer ViewModelProgressGet = ViewModelProgress.getValue();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                if (ViewModel != null) {
                    ViewModelVisibilityError = ViewModel.getVisibilityError();
                }
                updateLiveDataRegistration(1, ViewModelVisibilityError);

                if (ViewModelVisibilityError != null) {
                    Integer ViewModelVisibilityErrorGet = ViewModelVisibilityError.getValue();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                if (ViewModel != null) {
                    ViewModelCover = ViewModel.getCover();
                }
                updateLiveDataRegistration(2, ViewModelCover);

                if (ViewModelCover != null) {
                    String ViewModelCoverGet = ViewModelCover.getValue();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                if (ViewModel != null) {
                    ViewModelVisibilitySize = ViewModel.getVisibilitySize();
                }
                updateLiveDataRegistration(3, ViewModelVisibilitySize);

                if (ViewModelVisibilitySize != null) {
                    Integer ViewModelVisibilitySizeGet = ViewModelVisibilitySize.getValue();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                if (ViewModel != null) {
                    ViewModelVisibilityDownload = ViewModel.getVisibilityDownload();
                }
                updateLiveDataRegistration(4, ViewModelVisibilityDownload);

                if (ViewModelVisibilityDownload != null) {
                    Integer ViewModelVisibilityDownloadGet = ViewModelVisibilityDownload.getValue();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                if (ViewModel != null) {
                    ViewModelVisibilityLastUse = ViewModel.getVisibilityLastUse();
                }
                updateLiveDataRegistration(5, ViewModelVisibilityLastUse);

                if (ViewModelVisibilityLastUse != null) {
                    Integer ViewModelVisibilityLastUseGet = ViewModelVisibilityLastUse.getValue();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                // Declared inside the block because only its current value is used later, unlike
                // the sources that are passed whole to the view adapters.
                LiveData<String> ViewModelDescriptionDownload = null;
                if (ViewModel != null) {
                    ViewModelDescriptionDownload = ViewModel.getDescriptionDownload();
                }
                updateLiveDataRegistration(6, ViewModelDescriptionDownload);

                if (ViewModelDescriptionDownload != null) {
                    ViewModelDescriptionDownloadGet = ViewModelDescriptionDownload.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                LiveData<String> ViewModelTitle = null;
                if (ViewModel != null) {
                    ViewModelTitle = ViewModel.getTitle();
                }
                updateLiveDataRegistration(7, ViewModelTitle);

                if (ViewModelTitle != null) {
                    ViewModelTitleGet = ViewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                LiveData<String> ViewModelExpireDate = null;
                if (ViewModel != null) {
                    ViewModelExpireDate = ViewModel.getExpireDate();
                }
                updateLiveDataRegistration(8, ViewModelExpireDate);

                if (ViewModelExpireDate != null) {
                    ViewModelExpireDateGet = ViewModelExpireDate.getValue();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                if (ViewModel != null) {
                    ViewModelVisibilityDownloadProgress = ViewModel.getVisibilityDownloadProgress();
                }
                updateLiveDataRegistration(9, ViewModelVisibilityDownloadProgress);

                if (ViewModelVisibilityDownloadProgress != null) {
                    Integer ViewModelVisibilityDownloadProgressGet = ViewModelVisibilityDownloadProgress.getValue();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                if (ViewModel != null) {
                    ViewModelLastUse = ViewModel.getLastUse();
                }
                updateLiveDataRegistration(10, ViewModelLastUse);

                if (ViewModelLastUse != null) {
                    BookUsageInfo ViewModelLastUseGet = ViewModelLastUse.getValue();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                LiveData<String> ViewModelAuthorName = null;
                if (ViewModel != null) {
                    ViewModelAuthorName = ViewModel.getAuthorName();
                }
                updateLiveDataRegistration(11, ViewModelAuthorName);

                if (ViewModelAuthorName != null) {
                    ViewModelAuthorNameGet = ViewModelAuthorName.getValue();
                }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                if (ViewModel != null) {
                    ViewModelVisibilityDownloaded = ViewModel.getVisibilityDownloaded();
                }
                updateLiveDataRegistration(12, ViewModelVisibilityDownloaded);

                if (ViewModelVisibilityDownloaded != null) {
                    Integer ViewModelVisibilityDownloadedGet = ViewModelVisibilityDownloaded.getValue();
                }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                if (ViewModel != null) {
                    ViewModelRenewVisibility = ViewModel.getRenewVisibility();
                }
                updateLiveDataRegistration(13, ViewModelRenewVisibility);

                if (ViewModelRenewVisibility != null) {
                    Integer ViewModelRenewVisibilityGet = ViewModelRenewVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                if (ViewModel != null) {
                    ViewModelLabelInfoProgress = ViewModel.getLabelInfoProgress();
                }
                updateLiveDataRegistration(14, ViewModelLabelInfoProgress);

                if (ViewModelLabelInfoProgress != null) {
                    BookUsageInfo ViewModelLabelInfoProgressGet = ViewModelLabelInfoProgress.getValue();
                }
            }
            // The icon format is not LiveData, so it has no slot and is reread only when bit 18 or
            // 19 is set. A change inside the model reaches downloadIcon only after setViewModel or
            // invalidateAll.
            if ((dirtyFlags & 0xc0000L) != 0 && ViewModel != null) {
                ViewModelIconFormat = ViewModel.getIconFormat();
            }
            if ((dirtyFlags & 0xc8000L) != 0) {
                if (ViewModel != null) {
                    ViewModelDownloadProgress = ViewModel.getDownloadProgress();
                }
                updateLiveDataRegistration(15, ViewModelDownloadProgress);

                // Stays null when there is no source or no value. It is still passed as the format
                // argument of STRING_IMPORT_IN_PROGRESS, using authorText's resources.
                Integer ViewModelDownloadProgressGet = null;
                if (ViewModelDownloadProgress != null) {
                    ViewModelDownloadProgressGet = ViewModelDownloadProgress.getValue();
                }
                importProgressString = this.authorText.getResources().getString(es.velvitro.eleo.R.string.STRING_IMPORT_IN_PROGRESS, ViewModelDownloadProgressGet);
            }
            // 0xd0000 is bit 16 plus bits 18 and 19. The size source gets its own mask instead of
            // the 0xc.... pattern.
            if ((dirtyFlags & 0xd0000L) != 0) {
                if (ViewModel != null) {
                    ViewModelSize = ViewModel.getSize();
                }
                updateLiveDataRegistration(16, ViewModelSize);

                if (ViewModelSize != null) {
                    Long ViewModelSizeGet = ViewModelSize.getValue();
                }
            }
            // 0xe0000 is bit 17 plus bits 18 and 19.
            if ((dirtyFlags & 0xe0000L) != 0) {
                if (ViewModel != null) {
                    ViewModelExpireDateVisibility = ViewModel.getExpireDateVisibility();
                }
                updateLiveDataRegistration(17, ViewModelExpireDateVisibility);

                if (ViewModelExpireDateVisibility != null) {
                    Integer ViewModelExpireDateVisibilityGet = ViewModelExpireDateVisibility.getValue();
                }
            }
        }

        // Uses the same masks as the first phase, so a view is written only when its source bit
        // was set in the snapshot. Most adapters receive the LiveData object itself rather than
        // its value.
        if ((dirtyFlags & 0xc8000L) != 0) {
            LiveDataBindingsKt.bindProgress(this.circleProgress, ViewModelDownloadProgress);
            TextViewBindingAdapter.setText(this.authorText, importProgressString);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
            // One visibility source controls both circleProgress and authorText, so they always
            // show and hide together.
            LiveDataBindingsKt.bindVisibility(this.circleProgress, ViewModelVisibilityDownloadProgress);
            LiveDataBindingsKt.bindVisibility(this.authorText, ViewModelVisibilityDownloadProgress);
        }
        // Content descriptions are set only when the build SDK level is at least 4. All three
        // views share the download description.
        if ((dirtyFlags & 0xc0040L) != 0 && ViewDataBinding.getBuildSdkInt() >= 4) {
            this.circleProgress.setContentDescription(ViewModelDescriptionDownloadGet);
            this.downloadButton.setContentDescription(ViewModelDescriptionDownloadGet);
            this.statusIcon.setContentDescription(ViewModelDescriptionDownloadGet);
        }
        // titleText takes its text from the label-info LiveData of slot 14, passed whole to
        // bindStringFormat.
        if ((dirtyFlags & 0xc4000L) != 0) {
            LiveDataBindingsKt.bindStringFormat(this.titleText, ViewModelLabelInfoProgress);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.downloadButton, ViewModelVisibilityDownload);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.separator, ViewModelVisibilityError);
        }
        // Expire-date visibility drives both pageText and statusText, while statusText's text
        // comes separately from slot 8 below.
        if ((dirtyFlags & 0xe0000L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.pageText, ViewModelExpireDateVisibility);
            LiveDataBindingsKt.bindVisibility(this.statusText, ViewModelExpireDateVisibility);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
            TextViewBindingAdapter.setText(this.statusText, ViewModelExpireDateGet);
        }
        // Runs on the same bits as the icon-format fetch, so downloadIcon is refreshed only on a
        // view-model change or a full rebind.
        if ((dirtyFlags & 0xc0000L) != 0) {
            LiveDataBindingsKt.setFormatIcon(this.downloadIcon, ViewModelIconFormat);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.statusIcon, ViewModelVisibilityDownloaded);
        }
        // sizeText takes its visibility from slot 5 and its text from slot 10 just below, so each
        // part updates on its own bit.
        if ((dirtyFlags & 0xc0020L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.sizeText, ViewModelVisibilityLastUse);
        }
        if ((dirtyFlags & 0xc0400L) != 0) {
            LiveDataBindingsKt.bindStringFormat(this.sizeText, ViewModelLastUse);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
            TextViewBindingAdapter.setText(this.dateText, ViewModelAuthorNameGet);
        }
        if ((dirtyFlags & 0xc0080L) != 0) {
            // bottomDivider is held as a View, so the view in slot 15 must be an AppCompatTextView
            // for this cast to work. The title value also becomes lockIcon's content description.
            TextViewBindingAdapter.setText((AppCompatTextView) this.bottomDivider, ViewModelTitleGet);

            if (ViewDataBinding.getBuildSdkInt() >= 4) {
                this.lockIcon.setContentDescription(ViewModelTitleGet);
            }
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
            // Only the cover LiveData is given. Every other style argument is null.
            LiveDataBindingsKt.bindImageStyle(this.lockIcon, null, ViewModelCover, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
            // null is passed as the max argument.
            LiveDataBindingsKt.bindProgressWithMax(this.loadingBar, ViewModelProgress, null);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.renewButton, ViewModelRenewVisibility);
        }
        // progressText and countText share slot 3's visibility, while countText's text comes from
        // the size source below.
        if ((dirtyFlags & 0xc0008L) != 0) {
            LiveDataBindingsKt.bindVisibility(this.progressText, ViewModelVisibilitySize);
            LiveDataBindingsKt.bindVisibility(this.countText, ViewModelVisibilitySize);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
            LiveDataBindingsKt.bindSize(this.countText, ViewModelSize);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted. Any other id returns false, telling the caller
        // that this binding does not hold that variable.
        if (BR.viewModel == variableId) {
            setViewModel((BookshelfItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
