/*
 * Binds CalendarBottomSheetDialog's two buttons and its calendar view from the inflated layout
 * into the fragment's fields. unbind clears them so the fragment stops holding the views, and
 * calling unbind twice throws IllegalStateException.
 */
package velvitro.reader.utils.widgets.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.ButtonView;

public class CalendarBottomSheetDialog_ViewBinding implements Unbinder {
    private CalendarBottomSheetDialog target;

    public CalendarBottomSheetDialog_ViewBinding(CalendarBottomSheetDialog target, View source) {
        this.target = target;

        // Each lookup fails at once if the layout lacks the id or holds a view of another type.
        target.btCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btCancel'", ButtonView.class);
        target.btSelect = Utils.findRequiredViewAsType(source, R.id.btnSelect, "field 'btSelect'", ButtonView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    }

  @Override
  public void unbind() {
    CalendarBottomSheetDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the null check above.
    this.target = null;

    target.btCancel = null;
    target.btSelect = null;
    target.calendarView = null;
  }
}
