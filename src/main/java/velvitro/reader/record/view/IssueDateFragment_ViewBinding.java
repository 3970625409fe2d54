package velvitro.reader.record.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Binds the fragment's views and wires both buttons to their click handlers; the clicked views are
 * kept as fields.
 */
public class IssueDateFragment_ViewBinding implements Unbinder {

    private IssueDateFragment target;
    private View previewView;
    private View loanView;

    public IssueDateFragment_ViewBinding(IssueDateFragment issueDateFragment, View view) {
        this.target = issueDateFragment;
        issueDateFragment.calendarView = Utils.findRequiredViewAsType(view, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
        issueDateFragment.mAvailabilityRecyclerView = Utils.findRequiredViewAsType(view, R.id.copies_recycle_view, "field 'mAvailabilityRecyclerView'", RecyclerView.class);
        issueDateFragment.dateSelected = Utils.findRequiredViewAsType(view, R.id.dateSelected, "field 'dateSelected'", AppCompatTextView.class);
        // The button is first found as a plain View and then cast, so the same instance serves as
        // both the field and the click target.
        View id = Utils.findRequiredView(view, R.id.btnPreview, "field 'btnPreview' and method 'onClickPreview'");
        issueDateFragment.btnPreview = Utils.castView(id, R.id.btnPreview, "field 'btnPreview'", ButtonView.class);
        this.previewView = id;
        // Clicks are forwarded to the fragment with the clicked view unchanged.
        id.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                issueDateFragment.onClickPreview(view);
            }
        });
        // The loan button follows the same find-then-cast pattern as the preview button.
        View id2 = Utils.findRequiredView(view, R.id.btnLoan, "field 'btnLoan' and method 'onClickLoan'");
        issueDateFragment.btnLoan = Utils.castView(id2, R.id.btnLoan, "field 'btnLoan'", ButtonView.class);
        this.loanView = id2;
        id2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                issueDateFragment.onClickLoan(view);
            }
        });
        // The magazine list and progress bar are required ids, so this layout must contain them
        // even when the calendar is shown.
        issueDateFragment.mMagazineRecyclerView = Utils.findRequiredViewAsType(view, R.id.recycleMagazine, "field 'mMagazineRecyclerView'", RecyclerView.class);
        issueDateFragment.progressBar = Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'progressBar'", NotTouchableLoadingView.class);
    }

  @Override
  public void unbind() {
    IssueDateFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.calendarView = null;
    target.mAvailabilityRecyclerView = null;
    target.dateSelected = null;
    target.btnPreview = null;
    target.btnLoan = null;
    target.mMagazineRecyclerView = null;
    target.progressBar = null;

    previewView.setOnClickListener(null);
    previewView = null;
    loanView.setOnClickListener(null);
    loanView = null;
  }
}
