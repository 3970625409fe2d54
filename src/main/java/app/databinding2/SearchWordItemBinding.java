/*
 * Binds one search result row to a SearchWordItemViewModel, showing the model's chapter string and
 * its SpannableString text. Two LiveData values are observed. A change to either, a new model or a
 * full invalidation sets a bit. executeBindings then re-reads and re-registers only the LiveData
 * those bits call for before setting the matching text view.
 */
package app.databinding2;

import es.velvitro.eleo.BR;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import velvitro.reader_kotlin.ui.reader.search.viewsmodels.SearchWordItemViewModel;

public class SearchWordItemBinding extends SearchWordBindingBase {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the divider is mapped by id. The slots are 0 root, 1 chapter text, 2 content text
        // and 3 divider.
        sViewsWithIds.put(es.velvitro.eleo.R.id.lineDivider, 3);
    }
    /**
     * The bits are 1 chapter, 2 text, 4 model and 8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public SearchWordItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private SearchWordItemBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // Registers two observed fields: index 0 for the chapter and 1 for the text. Casts follow
        // the superclass parameter order, which puts the divider in slot 3 before the content text
        // in slot 2.
        super(bindingComponent, view, 2, (AppCompatTextView) objArr[1], (ConstraintLayout) objArr[0], (View) objArr[3], (AppCompatTextView) objArr[2]);
        this.chapterText.setTag(null);
        this.rootLayout.setTag(null);
        this.textContent.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 8 falls inside both masks 13 and 14, so the next pass reloads both the chapter and
            // the text.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // i is the index passed to updateLiveDataRegistration and i2 the changed property id.
        // Index 0 is the chapter and 1 is the text.
        switch (i) {
            case 0:
                return onChapterChanged((LiveData) obj, i2);
            case 1:
                return onTextChanged((LiveData) obj, i2);
            default:
                return false;
        }
    }

    private boolean onChapterChanged(LiveData<String> liveData, int i) {
        // Only property id 0, a whole-object change, marks the chapter dirty.
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChanged(LiveData<SpannableString> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable SearchWordItemViewModel searchWordItemViewModel) {
        this.mViewModel = searchWordItemViewModel;
        synchronized (this) {
            // Bit 4 is in both masks, so a new model reloads both LiveData and moves their
            // observers off the old model's values.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.model);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long j;
        LiveData<SpannableString> liveData;
        LiveData<String> liveData2;
        String str;
        SpannableString spannableString;
        // Snapshots and clears the flags under the lock, so changes during the pass set bits for
        // the next one.
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchWordItemViewModel searchWordItemViewModel = this.mViewModel;
        // 15 covers all four bits; 13 is chapter, model or invalidate, and 14 is text, model or
        // invalidate. For example, when the text LiveData emits, j is 2. 13 & 2 is 0, so
        // chapterText is left untouched, while 14 & 2 is 2, so the text is re-read and set.
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                if (searchWordItemViewModel != null) {
                    liveData2 = searchWordItemViewModel.getChapter();
                } else {
                    liveData2 = null;
                }
                // Registration also drops the observer when the model or its LiveData is null.
                updateLiveDataRegistration(0, liveData2);
                if (liveData2 != null) {
                    str = liveData2.getValue();
                } else {
                    str = null;
                }
            } else {
                str = null;
            }
            if ((j & 14) != 0) {
                if (searchWordItemViewModel != null) {
                    liveData = searchWordItemViewModel.getText();
                } else {
                    liveData = null;
                }
                updateLiveDataRegistration(1, liveData);
                if (liveData != null) {
                    spannableString = liveData.getValue();
                } else {
                    spannableString = null;
                }
            } else {
                spannableString = null;
            }
        } else {
            str = null;
            spannableString = null;
        }
        // A null value is still passed on, replacing the old text.
        if ((j & 13) != 0) {
            TextViewBindingAdapter.setText(this.chapterText, str);
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.textContent, spannableString);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id returns false, because this layout has only the model variable.
        if (BR.model == variableId) {
            setModel((SearchWordItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
}
