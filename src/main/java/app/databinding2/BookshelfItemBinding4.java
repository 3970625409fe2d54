/*
 * Binds one bookshelf item's views to a BookshelfItemViewModel whose properties are LiveData
 * values. Each of eighteen LiveData properties owns one bit in mDirtyFlags, set by its onChange
 * handler when its value changes; setViewModel sets bit 18 and invalidateAll sets bit 19.
 * executeBindings takes and clears the bits, re-reads and re-registers only the LiveData whose own
 * bit, or bit 18 or 19, is set, then pushes those values to the matching views. The base class
 * calls onFieldChange and executeBindings; while no view model is set, each pass applies null
 * values.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.databinding.LiveDataBindingsKt;
import app.databinding.BookUsageInfo;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.CircleFillProgress;
import velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel;

/**
 * Concrete binding for the bookshelf item layout; the view fields and mViewModel it writes come
 * from BookshelfItemBinding.
 */
public class BookshelfItemBinding4 extends BookshelfItemBinding {

  /**
   * No included layouts, so mapBindings has no nested bindings to create.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  /**
   * Maps view ids to slots 18 to 22 of the bindings array for views that carry an id but no
   * binding expression.
   */
  private static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set; the constructor's invalidateAll then replaces it with bit 19 alone.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;

    // Slots 0 to 17 are filled from the views' binding tags; these ids fill the slots above them,
    // which the private constructor reads back by the same index.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(es.velvitro.eleo.R.id.columnLeft, 18);
    sViewsWithIds.put(es.velvitro.eleo.R.id.columnRight, 19);
    sViewsWithIds.put(es.velvitro.eleo.R.id.groupExpired, 20);
    sViewsWithIds.put(es.velvitro.eleo.R.id.groupSize, 21);
    sViewsWithIds.put(es.velvitro.eleo.R.id.grid_options, 22);
  }

  public BookshelfItemBinding4(DataBindingComponent bindingComponent,
                               View root) {
    // The 23 is the size of the bindings array: 18 tagged slots plus the 5 id-mapped ones.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
  }

  private BookshelfItemBinding4(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
    // The 18 is the count of local observable fields, matching ids 0 to 17 used with
    // updateLiveDataRegistration; slot 0 is the root layout and the fourth view argument is passed
    // as null.
    super(bindingComponent, root, 18, (CircleFillProgress) bindings[15], (ConstraintLayout) bindings[18],
            (ConstraintLayout) bindings[19], null, (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[5],
            (AppCompatTextView) bindings[16], (AppCompatImageView) bindings[12], (View) bindings[14],
            (AppCompatTextView) bindings[8], (AppCompatTextView) bindings[9], (ImageButton) bindings[22],
            (ConstraintLayout) bindings[20], (ConstraintLayout) bindings[21], (AppCompatImageView) bindings[2],
            (AppCompatImageView) bindings[13], (AppCompatTextView) bindings[7], (AppCompatTextView) bindings[4],
            (View) bindings[3], (AppCompatImageView) bindings[1], (ProgressBar) bindings[6], (ButtonView) bindings[17],
            (AppCompatTextView) bindings[10], (AppCompatTextView) bindings[11]);
    // Each view found through its binding tag has the tag reset to null once mapBindings has
    // located it.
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
    // Tags the root so the binding can later be looked up from that view.
    setRootTag(root);
    // Schedules the first full pass, so every view gets its initial value.
    invalidateAll();
  }

  /**
   * Forces every binding block to run on the next pass, since each block's mask includes bit 19
   * (0x80000).
   */
  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs because bit 19 already covers every block and makes any other
      // pending bits irrelevant.
      mDirtyFlags = 0x80000l;
    }
    requestRebind();
  }

  /**
   * Reports true while any bit is set, meaning executeBindings has not yet consumed the latest
   * changes.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replacing the view model sets bit 18 (0x40000), and every block's mask contains it, so the
   * next pass re-reads and re-registers all eighteen LiveData and refreshes every view.
   */
  @Override
  public void setViewModel(@Nullable BookshelfItemViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x40000l;
    }
    // Lets observers of this binding's own viewModel property see the change before the rebind is
    // scheduled.
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  /**
   * localFieldId is the id given to updateLiveDataRegistration in executeBindings, so case numbers
   * must stay in step with those ids and with the flag bit each handler sets.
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
    // Ids outside 0 to 17 are not observed here, so no rebind is requested.
    return false;
  }
  /**
   * A fieldId of 0 means the LiveData value itself changed; any other id returns false and leaves
   * the flags untouched.
   */
  private boolean onChangeViewModelProgress(LiveData<Integer> ViewModelProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        // Bit 0 (0x1) selects only the blocks whose mask ends in 0x1, that is the progress read
        // and the loadingBar update.
        mDirtyFlags |= 0x1l;
      }
      // Returning true tells the base class that a rebind is needed.
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisibilityError(LiveData<Integer> ViewModelVisibilityError, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelCover(LiveData<String> ViewModelCover, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisibilitySize(LiveData<Integer> ViewModelVisibilitySize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisibilityDownload(LiveData<Integer> ViewModelVisibilityDownload, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisibilityLastUse(LiveData<Integer> ViewModelVisibilityLastUse, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDescriptionDownload(LiveData<String> ViewModelDescriptionDownload, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x40l;
      }
      return true;
    }
    return false;
  }
  /**
   * For example, a new title sets bit 7 (0x80); in the next pass only the blocks masked with
   * 0xc0080 match, so the title is read and applied while the other seventeen LiveData are left
   * alone.
   */
  private boolean onChangeViewModelTitle(LiveData<String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x80l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelExpireDate(LiveData<String> ViewModelExpireDate, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x100l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisibilityDownloadProgress(LiveData<Integer> ViewModelVisibilityDownloadProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x200l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLastUse(LiveData<BookUsageInfo> ViewModelLastUse, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x400l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAuthorName(LiveData<String> ViewModelAuthorName, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x800l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelVisibilityDownloaded(LiveData<Integer> ViewModelVisibilityDownloaded, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1000l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelRenewVisibility(LiveData<Integer> ViewModelRenewVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2000l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelLabelInfoProgress(LiveData<BookUsageInfo> ViewModelLabelInfoProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4000l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelDownloadProgress(LiveData<Integer> ViewModelDownloadProgress, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x8000l;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelSize(LiveData<Long> ViewModelSize, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x10000l;
      }
      return true;
    }
    return false;
  }
  /**
   * Bit 17 (0x20000) lies inside the 0xe0000 mask used for both the expireDateVisibility read and
   * the pageText and statusText visibility updates.
   */
  private boolean onChangeViewModelExpireDateVisibility(LiveData<Integer> ViewModelExpireDateVisibility, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x20000l;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes the pending bits and clears them under the lock, so a change that arrives during this
    // pass sets a fresh bit and triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Every local starts as null, so a block that does not run, or a missing view model or
    // LiveData, leaves null for the matching view update.
    java.lang.Integer ViewModelProgressGet = null;
    java.lang.Integer ViewModelVisibilityErrorGet = null;
    java.lang.String ViewModelCoverGet = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelExpireDateVisibility = null;
    java.lang.String ViewModelDescriptionDownloadGet = null;
    java.lang.String ViewModelTitleGet = null;
    java.lang.Integer ViewModelVisibilitySizeGet = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelRenewVisibility = null;
    java.lang.Long ViewModelSizeGet = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelDownloadProgress = null;
    androidx.lifecycle.LiveData<java.lang.Long> ViewModelSize = null;
    velvitro.reader_kotlin.ui.bookshelf.viewmodels.BookshelfItemViewModel ViewModel = mViewModel;
    java.lang.Integer ViewModelVisibilityLastUseGet = null;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelAuthorName = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilitySize = null;
    velvitro.reader.library.model.dao.enums.BookInfoFormat ViewModelIconFormat = null;
    java.lang.Integer ViewModelDownloadProgressGet = null;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle = null;
    androidx.lifecycle.LiveData<app.databinding.BookUsageInfo> ViewModelLastUse = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityDownloadProgress = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityDownloaded = null;
    java.lang.String ViewModelExpireDateGet = null;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelDescriptionDownload = null;
    java.lang.Integer ViewModelRenewVisibilityGet = null;
    java.lang.Integer ViewModelVisibilityDownloadGet = null;
    androidx.lifecycle.LiveData<app.databinding.BookUsageInfo> ViewModelLabelInfoProgress = null;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelCover = null;
    androidx.lifecycle.LiveData<java.lang.String> ViewModelExpireDate = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityDownload = null;
    java.lang.String ViewModelAuthorNameGet = null;
    java.lang.Integer ViewModelVisibilityDownloadProgressGet = null;
    java.lang.Integer ViewModelExpireDateVisibilityGet = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityError = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelProgress = null;
    androidx.lifecycle.LiveData<java.lang.Integer> ViewModelVisibilityLastUse = null;
    app.databinding.BookUsageInfo ViewModelLabelInfoProgressGet = null;
    java.lang.String ViewModelDownloadProgressText = null;
    app.databinding.BookUsageInfo ViewModelLastUseGet = null;
    java.lang.Integer ViewModelVisibilityDownloadedGet = null;

    // 0xfffff covers bits 0 to 19; with no bits set, neither the reads nor the view updates below
    // do anything.
    if ((dirtyFlags & 0xfffffl) != 0) {



        // Each mask combines one LiveData bit with bits 18 and 19: 0xc0001 is 0x1 plus 0x40000
        // plus 0x80000, so this block runs on a progress change, a new view model or a full
        // invalidation.
        if (((dirtyFlags & 0xc0001l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.progress
                    ViewModelProgress = ViewModel.getProgress();
                }
                // Re-registering with the current LiveData keeps the observation on the object the
                // view model now holds; when there is no view model the registration for id 0 is
                // given null.
                updateLiveDataRegistration(0, ViewModelProgress);


                // The value is read only after registration, so a value posted later still reaches
                // onFieldChange through the observer.
                if (ViewModelProgress != null) {
                    // read ViewModel.progress.getValue()
                    ViewModelProgressGet = ViewModelProgress.getValue();
                }
        }
        if (((dirtyFlags & 0xc0002l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.visibilityError
                    ViewModelVisibilityError = ViewModel.getVisibilityError();
                }
                updateLiveDataRegistration(1, ViewModelVisibilityError);


                if (ViewModelVisibilityError != null) {
                    // read ViewModel.visibilityError.getValue()
                    ViewModelVisibilityErrorGet = ViewModelVisibilityError.getValue();
                }
        }
        if (((dirtyFlags & 0xc0004l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.cover
                    ViewModelCover = ViewModel.getCover();
                }
                updateLiveDataRegistration(2, ViewModelCover);


                if (ViewModelCover != null) {
                    // read ViewModel.cover.getValue()
                    ViewModelCoverGet = ViewModelCover.getValue();
                }
        }
        if (((dirtyFlags & 0xc0008l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.visibilitySize
                    ViewModelVisibilitySize = ViewModel.getVisibilitySize();
                }
                updateLiveDataRegistration(3, ViewModelVisibilitySize);


                if (ViewModelVisibilitySize != null) {
                    // read ViewModel.visibilitySize.getValue()
                    ViewModelVisibilitySizeGet = ViewModelVisibilitySize.getValue();
                }
        }
        if (((dirtyFlags & 0xc0010l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.visibilityDownload
                    ViewModelVisibilityDownload = ViewModel.getVisibilityDownload();
                }
                updateLiveDataRegistration(4, ViewModelVisibilityDownload);


                if (ViewModelVisibilityDownload != null) {
                    // read ViewModel.visibilityDownload.getValue()
                    ViewModelVisibilityDownloadGet = ViewModelVisibilityDownload.getValue();
                }
        }
        if (((dirtyFlags & 0xc0020l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.visibilityLastUse
                    ViewModelVisibilityLastUse = ViewModel.getVisibilityLastUse();
                }
                updateLiveDataRegistration(5, ViewModelVisibilityLastUse);


                if (ViewModelVisibilityLastUse != null) {
                    // read ViewModel.visibilityLastUse.getValue()
                    ViewModelVisibilityLastUseGet = ViewModelVisibilityLastUse.getValue();
                }
        }
        if (((dirtyFlags & 0xc0040l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.descriptionDownload
                    ViewModelDescriptionDownload = ViewModel.getDescriptionDownload();
                }
                updateLiveDataRegistration(6, ViewModelDescriptionDownload);


                if (ViewModelDescriptionDownload != null) {
                    // read ViewModel.descriptionDownload.getValue()
                    ViewModelDescriptionDownloadGet = ViewModelDescriptionDownload.getValue();
                }
        }
        if (((dirtyFlags & 0xc0080l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.title
                    ViewModelTitle = ViewModel.getTitle();
                }
                updateLiveDataRegistration(7, ViewModelTitle);


                if (ViewModelTitle != null) {
                    // read ViewModel.title.getValue()
                    ViewModelTitleGet = ViewModelTitle.getValue();
                }
        }
        if (((dirtyFlags & 0xc0100l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.expireDate
                    ViewModelExpireDate = ViewModel.getExpireDate();
                }
                updateLiveDataRegistration(8, ViewModelExpireDate);


                if (ViewModelExpireDate != null) {
                    // read ViewModel.expireDate.getValue()
                    ViewModelExpireDateGet = ViewModelExpireDate.getValue();
                }
        }
        if (((dirtyFlags & 0xc0200l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.visibilityDownloadProgress
                    ViewModelVisibilityDownloadProgress = ViewModel.getVisibilityDownloadProgress();
                }
                updateLiveDataRegistration(9, ViewModelVisibilityDownloadProgress);


                if (ViewModelVisibilityDownloadProgress != null) {
                    // read ViewModel.visibilityDownloadProgress.getValue()
                    ViewModelVisibilityDownloadProgressGet = ViewModelVisibilityDownloadProgress.getValue();
                }
        }
        if (((dirtyFlags & 0xc0400l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.lastUse
                    ViewModelLastUse = ViewModel.getLastUse();
                }
                updateLiveDataRegistration(10, ViewModelLastUse);


                if (ViewModelLastUse != null) {
                    // read ViewModel.lastUse.getValue()
                    ViewModelLastUseGet = ViewModelLastUse.getValue();
                }
        }
        if (((dirtyFlags & 0xc0800l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.authorName
                    ViewModelAuthorName = ViewModel.getAuthorName();
                }
                updateLiveDataRegistration(11, ViewModelAuthorName);


                if (ViewModelAuthorName != null) {
                    // read ViewModel.authorName.getValue()
                    ViewModelAuthorNameGet = ViewModelAuthorName.getValue();
                }
        }
        if (((dirtyFlags & 0xc1000l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.visibilityDownloaded
                    ViewModelVisibilityDownloaded = ViewModel.getVisibilityDownloaded();
                }
                updateLiveDataRegistration(12, ViewModelVisibilityDownloaded);


                if (ViewModelVisibilityDownloaded != null) {
                    // read ViewModel.visibilityDownloaded.getValue()
                    ViewModelVisibilityDownloadedGet = ViewModelVisibilityDownloaded.getValue();
                }
        }
        if (((dirtyFlags & 0xc2000l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.renewVisibility
                    ViewModelRenewVisibility = ViewModel.getRenewVisibility();
                }
                updateLiveDataRegistration(13, ViewModelRenewVisibility);


                if (ViewModelRenewVisibility != null) {
                    // read ViewModel.renewVisibility.getValue()
                    ViewModelRenewVisibilityGet = ViewModelRenewVisibility.getValue();
                }
        }
        if (((dirtyFlags & 0xc4000l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.labelInfoProgress
                    ViewModelLabelInfoProgress = ViewModel.getLabelInfoProgress();
                }
                updateLiveDataRegistration(14, ViewModelLabelInfoProgress);


                if (ViewModelLabelInfoProgress != null) {
                    // read ViewModel.labelInfoProgress.getValue()
                    ViewModelLabelInfoProgressGet = ViewModelLabelInfoProgress.getValue();
                }
        }
        // iconFormat is read only on bits 18 or 19 and is not registered for observation, so a
        // later change to it is not picked up until the view model is replaced or invalidateAll
        // runs.
        if (((dirtyFlags & 0xc0000l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.iconFormat
                    ViewModelIconFormat = ViewModel.getIconFormat();
                }
        }
        // 0xc8000 is bit 15 (0x8000) with bits 18 and 19; the formatted progress string is built
        // here even when the progress value is null, in which case null is passed as the format
        // argument.
        if (((dirtyFlags & 0xc8000l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.downloadProgress
                    ViewModelDownloadProgress = ViewModel.getDownloadProgress();
                }
                updateLiveDataRegistration(15, ViewModelDownloadProgress);


                if (ViewModelDownloadProgress != null) {
                    // read ViewModel.downloadProgress.getValue()
                    ViewModelDownloadProgressGet = ViewModelDownloadProgress.getValue();
                }


                // read authorText.getResources().getString(R.string.STRING_IMPORT_IN_PROGRESS, ViewModel.downloadProgress.getValue())
                ViewModelDownloadProgressText = authorText.getResources().getString(es.velvitro.eleo.R.string.STRING_IMPORT_IN_PROGRESS, ViewModelDownloadProgressGet);
        }
        // 0xd0000 is bit 16 (0x10000) plus 0xc0000; the size LiveData holds a Long and is
        // registered under id 16.
        if (((dirtyFlags & 0xd0000l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.size
                    ViewModelSize = ViewModel.getSize();
                }
                updateLiveDataRegistration(16, ViewModelSize);


                if (ViewModelSize != null) {
                    // read ViewModel.size.getValue()
                    ViewModelSizeGet = ViewModelSize.getValue();
                }
        }
        // 0xe0000 is bit 17 (0x20000) plus 0xc0000.
        if (((dirtyFlags & 0xe0000l) != 0)) {

                if (ViewModel != null) {
                    // read ViewModel.expireDateVisibility
                    ViewModelExpireDateVisibility = ViewModel.getExpireDateVisibility();
                }
                updateLiveDataRegistration(17, ViewModelExpireDateVisibility);


                if (ViewModelExpireDateVisibility != null) {
                    // read ViewModel.expireDateVisibility.getValue()
                    ViewModelExpireDateVisibilityGet = ViewModelExpireDateVisibility.getValue();
                }
        }
    }
    // View updates reuse the same masks as the reads, so a view is only touched when the value
    // feeding it was refreshed in this pass.
    if ((dirtyFlags & 0xc8000l) != 0) {

        // The progress LiveData itself is passed rather than its value, while the text gets the
        // string built above.
        LiveDataBindingsKt.bindProgress(circleProgress, ViewModelDownloadProgress);
        TextViewBindingAdapter.setText(authorText, ViewModelDownloadProgressText);
    }
    if ((dirtyFlags & 0xc0200l) != 0) {

        LiveDataBindingsKt.bindVisibility(circleProgress, ViewModelVisibilityDownloadProgress);
        LiveDataBindingsKt.bindVisibility(authorText, ViewModelVisibilityDownloadProgress);
    }
    // Both the dirty bit and the build SDK check must pass before the three content descriptions
    // are set from the same value.
    if ((dirtyFlags & 0xc0040l) != 0 && getBuildSdkInt() >= 4) {

        // read circleProgress.setContentDescription(ViewModel.descriptionDownload.getValue())
        circleProgress.setContentDescription(ViewModelDescriptionDownloadGet);
        // read downloadButton.setContentDescription(ViewModel.descriptionDownload.getValue())
        downloadButton.setContentDescription(ViewModelDescriptionDownloadGet);
        // read statusIcon.setContentDescription(ViewModel.descriptionDownload.getValue())
        statusIcon.setContentDescription(ViewModelDescriptionDownloadGet);
    }
    // bindStringFormat receives the LiveData holding a BookUsageInfo, not an extracted value.
    if ((dirtyFlags & 0xc4000l) != 0) {

        LiveDataBindingsKt.bindStringFormat(titleText, ViewModelLabelInfoProgress);
    }
    if ((dirtyFlags & 0xc0010l) != 0) {

        LiveDataBindingsKt.bindVisibility(downloadButton, ViewModelVisibilityDownload);
    }
    if ((dirtyFlags & 0xc0002l) != 0) {

        LiveDataBindingsKt.bindVisibility(separator, ViewModelVisibilityError);
    }
    if ((dirtyFlags & 0xe0000l) != 0) {

        LiveDataBindingsKt.bindVisibility(pageText, ViewModelExpireDateVisibility);
        LiveDataBindingsKt.bindVisibility(statusText, ViewModelExpireDateVisibility);
    }
    if ((dirtyFlags & 0xc0100l) != 0) {

        TextViewBindingAdapter.setText(statusText, ViewModelExpireDateGet);
    }
    // Runs only on bits 18 or 19, matching the only condition under which iconFormat is read.
    if ((dirtyFlags & 0xc0000l) != 0) {

        LiveDataBindingsKt.setFormatIcon(downloadIcon, ViewModelIconFormat);
    }
    if ((dirtyFlags & 0xc1000l) != 0) {

        LiveDataBindingsKt.bindVisibility(statusIcon, ViewModelVisibilityDownloaded);
    }
    if ((dirtyFlags & 0xc0020l) != 0) {

        LiveDataBindingsKt.bindVisibility(sizeText, ViewModelVisibilityLastUse);
    }
    if ((dirtyFlags & 0xc0400l) != 0) {

        LiveDataBindingsKt.bindStringFormat(sizeText, ViewModelLastUse);
    }
    if ((dirtyFlags & 0xc0800l) != 0) {

        TextViewBindingAdapter.setText(dateText, ViewModelAuthorNameGet);
    }
    // The same title value feeds both the text and, behind the build SDK check, the content
    // description.
    if ((dirtyFlags & 0xc0080l) != 0) {

        TextViewBindingAdapter.setText((TextView) bottomDivider, ViewModelTitleGet);
            if(getBuildSdkInt() >= 4) {
            // read lockIcon.setContentDescription(ViewModel.title.getValue())
            lockIcon.setContentDescription(ViewModelTitleGet);
            }
    }
    // Only the cover LiveData is supplied; every other argument of bindImageStyle is null.
    if ((dirtyFlags & 0xc0004l) != 0) {

        LiveDataBindingsKt.bindImageStyle(lockIcon, null, ViewModelCover, null, null, null, null, null, null, null);
    }
    // The max argument is null, so only the progress LiveData drives the bar.
    if ((dirtyFlags & 0xc0001l) != 0) {

        LiveDataBindingsKt.bindProgressWithMax(loadingBar, ViewModelProgress, null);
    }
    if ((dirtyFlags & 0xc2000l) != 0) {

        LiveDataBindingsKt.bindVisibility(renewButton, ViewModelRenewVisibility);
    }
    if ((dirtyFlags & 0xc0008l) != 0) {

        LiveDataBindingsKt.bindVisibility(progressText, ViewModelVisibilitySize);
        LiveDataBindingsKt.bindVisibility(countText, ViewModelVisibilitySize);
    }
    // countText gets its visibility from the 0xc0008 block and its text from the size LiveData
    // here, so each part refreshes on its own bit.
    if ((dirtyFlags & 0xd0000l) != 0) {

        LiveDataBindingsKt.bindSize(countText, ViewModelSize);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.progress
      flag 1 (0x2L): viewModel.visibilityError
      flag 2 (0x4L): viewModel.cover
      flag 3 (0x8L): viewModel.visibilitySize
      flag 4 (0x10L): viewModel.visibilityDownload
      flag 5 (0x20L): viewModel.visibilityLastUse
      flag 6 (0x40L): viewModel.descriptionDownload
      flag 7 (0x80L): viewModel.title
      flag 8 (0x100L): viewModel.expireDate
      flag 9 (0x200L): viewModel.visibilityDownloadProgress
      flag 10 (0x400L): viewModel.lastUse
      flag 11 (0x800L): viewModel.authorName
      flag 12 (0x1000L): viewModel.visibilityDownloaded
      flag 13 (0x2000L): viewModel.renewVisibility
      flag 14 (0x4000L): viewModel.labelInfoProgress
      flag 15 (0x8000L): viewModel.downloadProgress
      flag 16 (0x10000L): viewModel.size
      flag 17 (0x20000L): viewModel.expireDateVisibility
      flag 18 (0x40000L): viewModel
      flag 19 (0x80000L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for BR.viewModel, which is routed through setViewModel; every other id
        // is rejected with false and nothing is stored.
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
