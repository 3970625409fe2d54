/*
 * A RecyclerView listing tutor email entries. A TutorsPresenter owns the entries and supplies the
 * adapter, and it calls back here when data changes. setup must be given the containing view
 * before any data change arrives. That change triggers a relayout of the container.
 */
package velvitro.reader.userData.view.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearLayoutManager;

import presenters.TutorsPresenter;

import views.TutorsView;

public class TutorsEmailFrame extends RecyclerView implements TutorsView {

    /**
     * The presenter is created with this frame as its view, so its callbacks reach onDataChanged.
     */
    private final TutorsPresenter adapter = new TutorsPresenter(this);

    private View parentView;

    public TutorsEmailFrame(Context context, AttributeSet attrs) {
        super(context, attrs);

        setLayoutManager(new LinearLayoutManager(context));
    }

    public boolean clearTutors() {
        // Only non-empty entries are saved; with none, nothing is saved and false is returned.
        if (adapter.getAdapter().getNonEmptyTutors().size() > 0) {
            adapter.saveTutors(adapter.getAdapter().getNonEmptyTutors());
            return true;
        }
        return false;
    }

    private void requestParentLayout() {
        parentView.requestLayout();
    }

    /**
     * Stores the parent for later relayouts and attaches the presenter's adapter.
     */
    public void setup(View parentView) {
        this.parentView = parentView;
        setAdapter(adapter.getAdapter());
        setItemAnimator(new DefaultItemAnimator());
    }

    @Override
    public void onDataChanged() {
        // The relayout is posted, so it runs after the list has handled the current change;
        // parentView must already be set by setup.
        parentView.post(this::requestParentLayout);
    }
}
