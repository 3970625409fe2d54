/*
 * Keeps typed references to fifteen views of a list-item layout: a divider, four icons, eight text
 * views, a time text view and the root linear layout. It has no variables, no inflate helpers and
 * no binding logic, so a subclass must create the instance and pass the views in.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * Abstract with a protected constructor, so the views can only be supplied by a subclass.
 */
public abstract class ItemBaseBinding extends androidx.databinding.ViewDataBinding  {

    // views
    @NonNull
    public final View viewDivider;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconClose;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconInfo;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconCalendar;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconWarning;
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textConcept;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textValue;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textAmount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSubtotal;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textSeparator;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textTotal;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textDate;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView textStatus;
    @NonNull
    public final velvitro.reader.utils.widgets.TimeTextView timeText;

    protected ItemBaseBinding(Object bindingComponent, View root, int localFieldCount,  View viewDivider,  androidx.appcompat.widget.AppCompatImageView iconClose,  androidx.appcompat.widget.AppCompatImageView iconInfo,  androidx.appcompat.widget.AppCompatImageView iconCalendar,  androidx.appcompat.widget.AppCompatImageView iconWarning,  android.widget.LinearLayout rootLayout,  androidx.appcompat.widget.AppCompatTextView textConcept,  androidx.appcompat.widget.AppCompatTextView textValue,  androidx.appcompat.widget.AppCompatTextView textAmount,  androidx.appcompat.widget.AppCompatTextView textSubtotal,  androidx.appcompat.widget.AppCompatTextView textSeparator,  androidx.appcompat.widget.AppCompatTextView textTotal,  androidx.appcompat.widget.AppCompatTextView textDate,  androidx.appcompat.widget.AppCompatTextView textStatus,  velvitro.reader.utils.widgets.TimeTextView timeText) {
        // localFieldCount is supplied by the subclass, because this class observes no fields of
        // its own.
        super(bindingComponent, root, localFieldCount);
        this.viewDivider = viewDivider;
        this.iconClose = iconClose;
        this.iconInfo = iconInfo;
        this.iconCalendar = iconCalendar;
        this.iconWarning = iconWarning;
        this.rootLayout = rootLayout;
        this.textConcept = textConcept;
        this.textValue = textValue;
        this.textAmount = textAmount;
        this.textSubtotal = textSubtotal;
        this.textSeparator = textSeparator;
        this.textTotal = textTotal;
        this.textDate = textDate;
        this.textStatus = textStatus;
        this.timeText = timeText;
    }
}
