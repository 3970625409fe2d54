/*
 * Binds one bookshelf list row to a BookshelfItemViewModel, whose observable state is a set of
 * LiveData values: titles, visibilities, progress, size and cover. Each LiveData slot owns one bit
 * in mDirtyFlags. Bit 18 marks a new view model and bit 19 marks a full invalidation. An observer
 * callback sets its slot's bit and requests a rebind, and executeBindings later takes a snapshot
 * of the bits and clears them. It then re-reads and re-registers only the dirty LiveData and
 * pushes the results into the views. Each view is touched only when one of its source bits is set.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.databinding.BookUsageInfo;
import app.databinding.LiveDataBindingsKt;
import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

public class BookshelfItemBinding3 extends BookshelfItemBinding {

    /**
     * No included layouts, so every view in the row is collected straight from the root hierarchy.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views without a binding tag are located by resource id instead; they take the last array
        // slots 18 to 20, after the 18 tagged views at 0 to 17.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(es.velvitro.eleo.R.id.columnLeft, 18);
        sViewsWithIds.put(es.velvitro.eleo.R.id.columnRight, 19);
        sViewsWithIds.put(es.velvitro.eleo.R.id.grid_options, 20);
    }

    /**
     * mapBindings walks the root once and fills a 21-slot array, sized to hold indices 0 through
     * 20, that the private constructor then unpacks into typed fields.
     */
    public BookshelfItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private BookshelfItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 18 is the number of observable local fields, one per LiveData slot 0 to 17 handled
        // in onFieldChange. The null arguments are views that the parent binding declares but this
        // layout does not contain.
        super(bindingComponent, root, 18
            , (CircleFillProgress) bindings[16]
            , (ConstraintLayout) bindings[18]
            , (ConstraintLayout) bindings[19]
            , null
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[17]
            , (AppCompatImageView) bindings[13]
            , (View) bindings[15]
            , (AppCompatTextView) bindings[11]
            , (AppCompatTextView) bindings[12]
            , (ImageButton) bindings[20]
            , null
            , null
            , (AppCompatImageView) bindings[2]
            , (AppCompatImageView) bindings[14]
            , (AppCompatTextView) bindings[7]
            , (AppCompatTextView) bindings[4]
            , (View) bindings[3]
            , (AppCompatImageView) bindings[1]
            , (ProgressBar) bindings[6]
            , (ButtonView) bindings[8]
            , (AppCompatTextView) bindings[9]
            , (AppCompatTextView) bindings[10]
            );
        // Views that were found by binding tag have their tags cleared once mapped. The three
        // id-based views keep theirs.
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
        // Marking the root lets the binding be looked up from its view afterwards, and
        // invalidateAll schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Sets only bit 19 (0x80000). Every block in executeBindings tests a mask that includes bits
     * 18 and 19 (0xc0000), so one invalidation re-reads and rebinds everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80000L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is set, meaning executeBindings has work that has not yet reached
     * the views.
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
     * Called when an observed LiveData emits. localFieldId is the slot number passed to
     * updateLiveDataRegistration, and each handler sets bit 1 << slot. For example, slot 10
     * (lastUse) sets 0x400. Unknown slots return false, which means no rebind is requested.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgress((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeViewModelVisibilityError((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelCover((LiveData<String>) object, fieldId);
            case 3 :
                return onChangeViewModelVisibilitySize((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeViewModelVisibilityDownload((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeViewModelVisibilityLastUse((LiveData<Integer>) object, fieldId);
            case 6 :
                return onChangeViewModelDescriptionDownload((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelTitle((LiveData<String>) object, fieldId);
            case 8 :
                return onChangeViewModelExpireDate((LiveData<String>) object, fieldId);
            case 9 :
                return onChangeViewModelVisibilityDownloadProgress((LiveData<Integer>) object, fieldId);
            case 10 :
                return onChangeViewModelLastUse((LiveData<BookUsageInfo>) object, fieldId);
            case 11 :
                return onChangeViewModelAuthorName((LiveData<String>) object, fieldId);
            case 12 :
                return onChangeViewModelVisibilityDownloaded((LiveData<Integer>) object, fieldId);
            case 13 :
                return onChangeViewModelRenewVisibility((LiveData<Integer>) object, fieldId);
            case 14 :
                return onChangeViewModelLabelInfoProgress((LiveData<BookUsageInfo>) object, fieldId);
            case 15 :
                return onChangeViewModelDownloadProgress((LiveData<Integer>) object, fieldId);
            case 16 :
                return onChangeViewModelSize((LiveData<Long>) object, fieldId);
            case 17 :
                return onChangeViewModelExpireDateVisibility((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 maps to bit 0x1. A fieldId of 0 means the whole value changed, and any other fieldId
     * is ignored. Returning true tells the caller to schedule executeBindings.
     */
    private boolean onChangeViewModelProgress(LiveData<Integer> ViewModelProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityError(LiveData<Integer> ViewModelVisibilityError, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCover(LiveData<String> ViewModelCover, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilitySize(LiveData<Integer> ViewModelVisibilitySize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityDownload(LiveData<Integer> ViewModelVisibilityDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityLastUse(LiveData<Integer> ViewModelVisibilityLastUse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDescriptionDownload(LiveData<String> ViewModelDescriptionDownload, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelExpireDate(LiveData<String> ViewModelExpireDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityDownloadProgress(LiveData<Integer> ViewModelVisibilityDownloadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLastUse(LiveData<BookUsageInfo> ViewModelLastUse, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAuthorName(LiveData<String> ViewModelAuthorName, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVisibilityDownloaded(LiveData<Integer> ViewModelVisibilityDownloaded, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRenewVisibility(LiveData<Integer> ViewModelRenewVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLabelInfoProgress(LiveData<BookUsageInfo> ViewModelLabelInfoProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDownloadProgress(LiveData<Integer> ViewModelDownloadProgress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 16 maps to bit 0x10000. It feeds only countText through bindSize, under mask 0xd0000
     * together with bits 18 and 19.
     */
    private boolean onChangeViewModelSize(LiveData<Long> ViewModelSize, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 17 maps to bit 0x20000. It drives the visibility of pageText and statusText under mask
     * 0xe0000.
     */
    private boolean onChangeViewModelExpireDateVisibility(LiveData<Integer> ViewModelExpireDateVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Storing a new view model sets bit 18, which is part of every block mask. Each LiveData is
     * therefore fetched again from the new model and re-registered, replacing the observers on the
     * old one. With a null model each slot is registered with null, so no LiveData is observed any
     * more.
     */
    @Override
    public void setViewModel(@Nullable BookshelfItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Splits into two phases. First it reads and re-registers the dirty LiveData into locals, then
     * it applies those locals to the views under the same masks.
     */
    @Override
    protected void executeBindings() {
        // The flags are copied and reset inside the lock, so a change arriving while binding runs
        // sets a fresh bit and causes another pass rather than being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BookshelfItemViewModel viewModel = mViewModel;
        String viewModelAuthorNameGetValue = null;
        LiveData<Integer> viewModelExpireDateVisibility = null;
        LiveData<Integer> viewModelVisibilityDownload = null;
        LiveData<Integer> viewModelDownloadProgress = null;
        LiveData<Integer> viewModelRenewVisibility = null;
        LiveData<Integer> viewModelProgress = null;
        LiveData<Long> viewModelSize = null;
        String viewModelExpireDateGetValue = null;
        LiveData<BookUsageInfo> viewModelLabelInfoProgress = null;
        String downloadStatusText = null;
        BookInfoFormat viewModelIconFormat = null;
        LiveData<String> viewModelCover = null;
        LiveData<Integer> viewModelVisibilityError = null;
        LiveData<Integer> viewModelVisibilityLastUse = null;
        String viewModelDescriptionDownloadGetValue = null;
        LiveData<Integer> viewModelVisibilityDownloadProgress = null;
        LiveData<Integer> viewModelVisibilityDownloaded = null;
        LiveData<BookUsageInfo> viewModelLastUse = null;
        String viewModelTitleGetValue = null;
        LiveData<Integer> viewModelVisibilitySize = null;

        // 0xfffff covers all 20 bits in use: the 18 slots, the new view model and invalidateAll.
        if ((dirtyFlags & 0xfffffL) != 0) {
            // Example: if only the progress LiveData emitted, dirtyFlags is 0x1. 0x1 & 0xc0001 is
            // nonzero, so only this block and the loadingBar step further down run, and every
            // other block is skipped.
            if ((dirtyFlags & 0xc0001L) != 0) {
                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.getProgress();
                }
                // Registration moves the observer for slot 0 to the LiveData just read, so its
                // future emissions arrive in onFieldChange as localFieldId 0.
                updateLiveDataRegistration(0, viewModelProgress);
                if (viewModelProgress != null) {
                    // read viewModel.progress.getValue()
                    Integer viewModelProgressGetValue = viewModelProgress.getValue();
                }
            }
            if ((dirtyFlags & 0xc0002L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityError
                    viewModelVisibilityError = viewModel.getVisibilityError();
                }
                updateLiveDataRegistration(1, viewModelVisibilityError);
                if (viewModelVisibilityError != null) {
                    // read viewModel.visibilityError.getValue()
                    Integer viewModelVisibilityErrorGetValue = viewModelVisibilityError.getValue();
                }
            }
            if ((dirtyFlags & 0xc0004L) != 0) {
                if (viewModel != null) {
                    // read viewModel.cover
                    viewModelCover = viewModel.getCover();
                }
                updateLiveDataRegistration(2, viewModelCover);
                if (viewModelCover != null) {
                    // read viewModel.cover.getValue()
                    String viewModelCoverGetValue = viewModelCover.getValue();
                }
            }
            if ((dirtyFlags & 0xc0008L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilitySize
                    viewModelVisibilitySize = viewModel.getVisibilitySize();
                }
                updateLiveDataRegistration(3, viewModelVisibilitySize);
                if (viewModelVisibilitySize != null) {
                    // read viewModel.visibilitySize.getValue()
                    Integer viewModelVisibilitySizeGetValue = viewModelVisibilitySize.getValue();
                }
            }
            if ((dirtyFlags & 0xc0010L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityDownload
                    viewModelVisibilityDownload = viewModel.getVisibilityDownload();
                }
                updateLiveDataRegistration(4, viewModelVisibilityDownload);
                if (viewModelVisibilityDownload != null) {
                    // read viewModel.visibilityDownload.getValue()
                    Integer viewModelVisibilityDownloadGetValue = viewModelVisibilityDownload.getValue();
                }
            }
            if ((dirtyFlags & 0xc0020L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityLastUse
                    viewModelVisibilityLastUse = viewModel.getVisibilityLastUse();
                }
                updateLiveDataRegistration(5, viewModelVisibilityLastUse);
                if (viewModelVisibilityLastUse != null) {
                    // read viewModel.visibilityLastUse.getValue()
                    Integer viewModelVisibilityLastUseGetValue = viewModelVisibilityLastUse.getValue();
                }
            }
            if ((dirtyFlags & 0xc0040L) != 0) {
                LiveData<String> viewModelDescriptionDownload = null;
                if (viewModel != null) {
                    // read viewModel.descriptionDownload
                    viewModelDescriptionDownload = viewModel.getDescriptionDownload();
                }
                updateLiveDataRegistration(6, viewModelDescriptionDownload);
                if (viewModelDescriptionDownload != null) {
                    // read viewModel.descriptionDownload.getValue()
                    viewModelDescriptionDownloadGetValue = viewModelDescriptionDownload.getValue();
                }
            }
            if ((dirtyFlags & 0xc0080L) != 0) {
                LiveData<String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
                updateLiveDataRegistration(7, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.getValue()
                    viewModelTitleGetValue = viewModelTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc0100L) != 0) {
                LiveData<String> viewModelExpireDate = null;
                if (viewModel != null) {
                    // read viewModel.expireDate
                    viewModelExpireDate = viewModel.getExpireDate();
                }
                updateLiveDataRegistration(8, viewModelExpireDate);
                if (viewModelExpireDate != null) {
                    // read viewModel.expireDate.getValue()
                    viewModelExpireDateGetValue = viewModelExpireDate.getValue();
                }
            }
            if ((dirtyFlags & 0xc0200L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityDownloadProgress
                    viewModelVisibilityDownloadProgress = viewModel.getVisibilityDownloadProgress();
                }
                updateLiveDataRegistration(9, viewModelVisibilityDownloadProgress);
                if (viewModelVisibilityDownloadProgress != null) {
                    // read viewModel.visibilityDownloadProgress.getValue()
                    Integer viewModelVisibilityDownloadProgressGetValue = viewModelVisibilityDownloadProgress.getValue();
                }
            }
            if ((dirtyFlags & 0xc0400L) != 0) {
                if (viewModel != null) {
                    // read viewModel.lastUse
                    viewModelLastUse = viewModel.getLastUse();
                }
                updateLiveDataRegistration(10, viewModelLastUse);
                if (viewModelLastUse != null) {
                    // read viewModel.lastUse.getValue()
                    BookUsageInfo viewModelLastUseGetValue = viewModelLastUse.getValue();
                }
            }
            if ((dirtyFlags & 0xc0800L) != 0) {
                LiveData<String> viewModelAuthorName = null;
                if (viewModel != null) {
                    // read viewModel.authorName
                    viewModelAuthorName = viewModel.getAuthorName();
                }
                updateLiveDataRegistration(11, viewModelAuthorName);
                if (viewModelAuthorName != null) {
                    // read viewModel.authorName.getValue()
                    viewModelAuthorNameGetValue = viewModelAuthorName.getValue();
                }
            }
            if ((dirtyFlags & 0xc1000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.visibilityDownloaded
                    viewModelVisibilityDownloaded = viewModel.getVisibilityDownloaded();
                }
                updateLiveDataRegistration(12, viewModelVisibilityDownloaded);
                if (viewModelVisibilityDownloaded != null) {
                    // read viewModel.visibilityDownloaded.getValue()
                    Integer viewModelVisibilityDownloadedGetValue = viewModelVisibilityDownloaded.getValue();
                }
            }
            if ((dirtyFlags & 0xc2000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.renewVisibility
                    viewModelRenewVisibility = viewModel.getRenewVisibility();
                }
                updateLiveDataRegistration(13, viewModelRenewVisibility);
                if (viewModelRenewVisibility != null) {
                    // read viewModel.renewVisibility.getValue()
                    Integer viewModelRenewVisibilityGetValue = viewModelRenewVisibility.getValue();
                }
            }
            if ((dirtyFlags & 0xc4000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.labelInfoProgress
                    viewModelLabelInfoProgress = viewModel.getLabelInfoProgress();
                }
                updateLiveDataRegistration(14, viewModelLabelInfoProgress);
                if (viewModelLabelInfoProgress != null) {
                    // read viewModel.labelInfoProgress.getValue()
                    BookUsageInfo viewModelLabelInfoProgressGetValue = viewModelLabelInfoProgress.getValue();
                }
            }
            // iconFormat is a plain value, not LiveData, so it has no slot bit. It is re-read only
            // when the view model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xc0000L) != 0 && viewModel != null) {
                // read viewModel.iconFormat
                viewModelIconFormat = viewModel.getIconFormat();
            }
            // Mask 0xc8000 is bit 15 (downloadProgress) plus bits 18 and 19.
            if ((dirtyFlags & 0xc8000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.downloadProgress
                    viewModelDownloadProgress = viewModel.getDownloadProgress();
                }
                updateLiveDataRegistration(15, viewModelDownloadProgress);
                Integer viewModelDownloadProgressGetValue = null;
                if (viewModelDownloadProgress != null) {
                    // read viewModel.downloadProgress.getValue()
                    viewModelDownloadProgressGetValue = viewModelDownloadProgress.getValue();
                }
                // The status text is built from a string resource with the current progress value
                // as its format argument, using the resources of authorText. It is rebuilt on
                // every progress emission.
                downloadStatusText = authorText.getResources().getString(es.velvitro.eleo.R.string.STRING_IMPORT_IN_PROGRESS, viewModelDownloadProgressGetValue);
            }
            // Mask 0xd0000 is bit 16 (size) plus bits 18 and 19.
            if ((dirtyFlags & 0xd0000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.size
                    viewModelSize = viewModel.getSize();
                }
                updateLiveDataRegistration(16, viewModelSize);
                if (viewModelSize != null) {
                    // read viewModel.size.getValue()
                    Long viewModelSizeGetValue = viewModelSize.getValue();
                }
            }
            if ((dirtyFlags & 0xe0000L) != 0) {
                if (viewModel != null) {
                    // read viewModel.expireDateVisibility
                    viewModelExpireDateVisibility = viewModel.getExpireDateVisibility();
                }
                updateLiveDataRegistration(17, viewModelExpireDateVisibility);
                if (viewModelExpireDateVisibility != null) {
                    // read viewModel.expireDateVisibility.getValue()
                    Integer viewModelExpireDateVisibilityGetValue = viewModelExpireDateVisibility.getValue();
                }
            }
        }
        // Apply phase. Each view is updated only if one of its source bits was set, using the
        // locals filled above. Those locals stay null when their block did not run, which is why
        // the masks here must match the ones above.
        if ((dirtyFlags & 0xc8000L) != 0) {
                // bindProgress receives the LiveData itself rather than its value, while the
                // status text receives the already formatted string.
                LiveDataBindingsKt.bindProgress(this.circleProgress, viewModelDownloadProgress);
                TextViewBindingAdapter.setText(this.authorText, downloadStatusText);
        }
        if ((dirtyFlags & 0xc0200L) != 0) {
                // Both views follow the same visibility source, so they show or hide together.
                LiveDataBindingsKt.bindVisibility(this.circleProgress, viewModelVisibilityDownloadProgress);
                LiveDataBindingsKt.bindVisibility(this.authorText, viewModelVisibilityDownloadProgress);
        }
        // Content descriptions are set only when the build SDK level is at least 4. The same
        // description text is applied to three views.
        if ((dirtyFlags & 0xc0040L) != 0 && getBuildSdkInt() >= 4) {
                this.circleProgress.setContentDescription(viewModelDescriptionDownloadGetValue);
                this.downloadButton.setContentDescription(viewModelDescriptionDownloadGetValue);
                this.statusIcon.setContentDescription(viewModelDescriptionDownloadGetValue);
        }
        if ((dirtyFlags & 0xc4000L) != 0) {
                // Passes the LiveData of BookUsageInfo itself to bindStringFormat rather than a
                // value read from it.
                LiveDataBindingsKt.bindStringFormat(this.titleText, viewModelLabelInfoProgress);
        }
        if ((dirtyFlags & 0xc0010L) != 0) {
                LiveDataBindingsKt.bindVisibility(this.downloadButton, viewModelVisibilityDownload);
        }
        if ((dirtyFlags & 0xc0002L) != 0) {
                LiveDataBindingsKt.bindVisibility(this.separator, viewModelVisibilityError);
        }
        // Bit 17 alone controls both views, under mask 0xe0000.
        if ((dirtyFlags & 0xe0000L) != 0) {
                LiveDataBindingsKt.bindVisibility(this.pageText, viewModelExpireDateVisibility);
                LiveDataBindingsKt.bindVisibility(this.statusText, viewModelExpireDateVisibility);
        }
        if ((dirtyFlags & 0xc0100L) != 0) {
                TextViewBindingAdapter.setText(this.statusText, viewModelExpireDateGetValue);
        }
        if ((dirtyFlags & 0xc0000L) != 0) {
                // Driven by the plain iconFormat value, so it refreshes only when the view model
                // changes or on invalidateAll.
                LiveDataBindingsKt.setFormatIcon(this.downloadIcon, viewModelIconFormat);
        }
        if ((dirtyFlags & 0xc1000L) != 0) {
                LiveDataBindingsKt.bindVisibility(this.statusIcon, viewModelVisibilityDownloaded);
        }
        if ((dirtyFlags & 0xc0020L) != 0) {
                LiveDataBindingsKt.bindVisibility(this.sizeText, viewModelVisibilityLastUse);
        }
        // sizeText is updated by two steps with separate masks: its visibility from slot 5 and its
        // text from slot 10, so either source can change without touching the other.
        if ((dirtyFlags & 0xc0400L) != 0) {
                LiveDataBindingsKt.bindStringFormat(this.sizeText, viewModelLastUse);
        }
        if ((dirtyFlags & 0xc0800L) != 0) {
                TextViewBindingAdapter.setText(this.dateText, viewModelAuthorNameGetValue);
        }
        // Bit 7 (title) drives two views: the text of the first and, when the SDK level is at
        // least 4, the content description of the second.
        if ((dirtyFlags & 0xc0080L) != 0) {
                TextViewBindingAdapter.setText((TextView) this.bottomDivider, viewModelTitleGetValue);
                if (getBuildSdkInt() >= 4) {
                this.lockIcon.setContentDescription(viewModelTitleGetValue);
                }
        }
        if ((dirtyFlags & 0xc0004L) != 0) {
                // Only the cover LiveData is supplied to bindImageStyle. Every other argument is
                // null.
                LiveDataBindingsKt.bindImageStyle(this.lockIcon, null, viewModelCover, null, null, null, null, null, null, null);
        }
        if ((dirtyFlags & 0xc0001L) != 0) {
                // The max argument is null, so only the progress LiveData is given to
                // bindProgressWithMax.
                LiveDataBindingsKt.bindProgressWithMax(this.loadingBar, viewModelProgress, null);
        }
        if ((dirtyFlags & 0xc2000L) != 0) {
                LiveDataBindingsKt.bindVisibility(this.renewButton, viewModelRenewVisibility);
        }
        if ((dirtyFlags & 0xc0008L) != 0) {
                // Bit 3 drives the visibility of both views together.
                LiveDataBindingsKt.bindVisibility(this.progressText, viewModelVisibilitySize);
                LiveDataBindingsKt.bindVisibility(this.countText, viewModelVisibilitySize);
        }
        if ((dirtyFlags & 0xd0000L) != 0) {
                LiveDataBindingsKt.bindSize(this.countText, viewModelSize);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Only BR.viewModel is accepted. Any other id returns false and changes nothing, so callers
     * can tell the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BookshelfItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
