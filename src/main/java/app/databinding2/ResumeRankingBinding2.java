/*
 * Binds a ResumeRankingViewModel to a ranking layout with a global ranking frame, a month ranking
 * frame and a loading view. Six LiveData values are watched, each in its own slot n whose change
 * sets bit 1<<n in mDirtyFlags, while 0x40 marks a new view model and 0x80 a full invalidation.
 * executeBindings snapshots the bits and re-fetches and re-registers each LiveData whose mask
 * matches. It then hands the LiveData objects to adapters in LiveDataBindingsKt, three for the
 * global frame and three for the month frame.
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
import androidx.lifecycle.LiveData;

import app.databinding.LiveDataBindingsKt;
import es.velvitro.eleo.R;
import velvitro.reader.gamification.view.widget.RankingGlobalFrame;
import velvitro.reader.gamification.view.widget.RankingMonthFrame;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader_kotlin.ui.gamification.viewmodels.ResumeRankingViewModel;

@SuppressWarnings("unchecked")
public class ResumeRankingBinding2 extends ResumeRankingBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
   /**
    * Every bit set at first; the constructor's invalidateAll narrows it to 0x80.
    */
   private long mDirtyFlags = -1;

    public ResumeRankingBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four view slots: 0 root, 1 month ranking, 2 global ranking, 3 loading view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ResumeRankingBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of LiveData slots, separate from the four view slots above.
        super(bindingComponent, root, 6, (RankingGlobalFrame) bindings[2], (RankingMonthFrame) bindings[1], (NotTouchableLoadingView) bindings[3]);
        // Only the views found by tag have their tags cleared; the loading view came through the
        // id map.
        globalRanking.setTag((Object) null);
        monthRanking.setTag((Object) null);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 is inside every mask in executeBindings, so a full invalidation re-reads all
            // six values.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls in executeBindings; slot n sets
        // bit 1<<n, for example slot 4 (generalTotalUsers) sets 0x10.
        switch (localFieldId) {
            case 0 :
                return onChangeGeneralScore((LiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeGeneralPositionMe((LiveData<Integer>) object, fieldId);
            case 2 :
                return onChangeMonthTotalUsers((LiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeMonthPositionMe((LiveData<Integer>) object, fieldId);
            case 4 :
                return onChangeGeneralTotalUsers((LiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeMonthScore((LiveData<Integer>) object, fieldId);
        }
        return false;
    }

    // field id 0 is reported when the observed value itself changed
    private boolean onChangeGeneralScore(LiveData<Integer> generalScore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGeneralPositionMe(LiveData<Integer> generalPositionMe, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMonthScore(LiveData<Integer> monthScore, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMonthPositionMe(LiveData<Integer> monthPositionMe, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeGeneralTotalUsers(LiveData<Integer> generalTotalUsers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMonthTotalUsers(LiveData<Integer> monthTotalUsers, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable ResumeRankingViewModel viewModel) {
        mViewModel = viewModel;
        synchronized (this) {
            // 0x40 is present in every per-value mask, so a new view model refreshes all six
            // registrations.
            mDirtyFlags |= 0x40;
        }
        // Lets bindings that observe this one see the new view model; requestRebind then queues
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        LiveData<Integer> monthTotalUsers = null;
        LiveData<Integer> generalTotalUsers = null;
        LiveData<Integer> monthPositionMe = null;
        LiveData<Integer> monthScore = null;
        LiveData<Integer> generalPositionMe = null;
        LiveData<Integer> generalScore = null;
        @Nullable
        Integer monthTotalUsers1 = null;
        @Nullable
        Integer generalScore1 = null;
        @Nullable
        Integer generalPositionMe1 = null;
        @Nullable
        Integer monthScore1 = null;
        @Nullable
        Integer generalTotalUsers1 = null;
        synchronized (this) {
            // Read and clear under the lock so changes arriving during this pass set new bits for
            // a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one view model even if setViewModel runs meanwhile.
        ResumeRankingViewModel viewModel = mViewModel;

        // 0xff covers the six value bits plus 0x40 and 0x80.
        if ((dirtyFlags & 0xffL) != 0) {
            // Each mask is 0xc0 plus one value bit. Example: a month score change sets 0x20; only
            // 0xe0 contains it, so only month score is re-fetched and only bindMonthScore runs.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (viewModel != null) {
                    generalScore = viewModel.getGeneralScore();
                }
                // Passing null when there is no view model drops the observer in slot 0; otherwise
                // observation moves to the new LiveData.
                updateLiveDataRegistration(0, generalScore);
                if (generalScore != null) {
                    generalScore1 = generalScore.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {
                if (viewModel != null) {
                    generalPositionMe = viewModel.getGeneralPositionMe();
                }
                updateLiveDataRegistration(1, generalPositionMe);
                if (generalPositionMe != null) {
                    generalPositionMe1 = generalPositionMe.getValue();
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {
                if (viewModel != null) {
                    monthTotalUsers = viewModel.getMonthTotalUsers();
                }
                updateLiveDataRegistration(2, monthTotalUsers);
                if (monthTotalUsers != null) {
                    monthTotalUsers1 = monthTotalUsers.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {
                if (viewModel != null) {
                    monthPositionMe = viewModel.getMonthPositionMe();
                }
                updateLiveDataRegistration(3, monthPositionMe);
                if (monthPositionMe != null) {
                    monthPositionMe.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {
                if (viewModel != null) {
                    generalTotalUsers = viewModel.getGeneralTotalUsers();
                }
                updateLiveDataRegistration(4, generalTotalUsers);
                if (generalTotalUsers != null) {
                    generalTotalUsers1 = generalTotalUsers.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {
                if (viewModel != null) {
                    monthScore = viewModel.getMonthScore();
                }
                updateLiveDataRegistration(5, monthScore);
                if (monthScore != null) {
                    monthScore1 = monthScore.getValue();
                }
            }
        }
        // Adapters are called with the LiveData objects, not their values, and receive null when
        // no view model is set.
        if ((dirtyFlags & 0xc2L) != 0) {
            LiveDataBindingsKt.bindGlobalScoreUnused(this.globalRanking, generalPositionMe);
        }
        // Global total users come from slot 4 and bit 0x10, while month total users use slot 2 and
        // bit 0x4; slot order does not follow the global and month grouping.
        if ((dirtyFlags & 0xd0L) != 0) {
            LiveDataBindingsKt.bindGlobalTotalUsers(this.globalRanking, generalTotalUsers);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            LiveDataBindingsKt.bindGlobalScore(this.globalRanking, generalScore);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            LiveDataBindingsKt.bindMonthPosition(this.monthRanking, monthPositionMe);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            LiveDataBindingsKt.bindMonthTotalUsers(this.monthRanking, monthTotalUsers);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            LiveDataBindingsKt.bindMonthScore(this.monthRanking, monthScore);
        }
    }

   static {
        sIncludes = null;
        // Registered before any constructor runs, because static initialization completes before
        // the class is instantiated.
        sViewsWithIds.put(R.id.loading_view, 3);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is handled; other ids return false.
        if (BR.viewModel == variableId) {
            setViewModel((ResumeRankingViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
