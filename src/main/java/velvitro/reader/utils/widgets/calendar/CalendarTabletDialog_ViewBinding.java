/*
 * Binds CalendarTabletDialog's cancel and select buttons and its calendar view from the inflated
 * layout into the dialog's fields. unbind releases those views again, and a second call throws.
 */
package velvitro.reader.utils.widgets.calendar;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import es.velvitro.eleo.R;


import velvitro.reader.utils.widgets.ButtonView;

public class CalendarTabletDialog_ViewBinding implements Unbinder {
    private CalendarTabletDialog target;

    public CalendarTabletDialog_ViewBinding(CalendarTabletDialog target, View source) {
        this.target = target;

        // A required lookup fails immediately when the layout has no such id or the view there is
        // of a different type.
        target.btCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btCancel'", ButtonView.class);
        target.btSelect = Utils.findRequiredViewAsType(source, R.id.btnSelect, "field 'btSelect'", ButtonView.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendarView, "field 'calendarView'", MaterialCalendarView.class);
    }

  @Override
  public void unbind() {
    CalendarTabletDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields, so a repeated unbind fails the null check above instead
    // of clearing the fields twice.
    this.target = null;

    target.btCancel = null;
    target.btSelect = null;
    target.calendarView = null;
  }
}
