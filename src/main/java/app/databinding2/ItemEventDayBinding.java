/*
 * Holds the view references for the item_event_day layout and provides the factory methods that
 * inflate it. The data binding library chooses the concrete subclass that fills these fields at
 * inflate time.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

public abstract class ItemEventDayBinding extends ViewDataBinding {
  @NonNull
  public final TextView dayNumber;

  @NonNull
  public final View eventDayDivider;

  @NonNull
  public final RecyclerView eventsRV;

  @NonNull
  public final View eventsEmptyView;

  @NonNull
  public final LinearLayoutCompat eventsContainer;

  @NonNull
  public final TextView weekDay;

  /**
   * Each view reference is fixed at construction and never reassigned. _localFieldCount tells the
   * base class how many observable fields the concrete binding tracks.
   */
  protected ItemEventDayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dayNumber, View eventDayDivider, RecyclerView eventsRV,
      View eventsEmptyView, LinearLayoutCompat eventsContainer, TextView weekDay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dayNumber = dayNumber;
    this.eventDayDivider = eventDayDivider;
    this.eventsRV = eventsRV;
    this.eventsEmptyView = eventsEmptyView;
    this.eventsContainer = eventsContainer;
    this.weekDay = weekDay;
  }

  @NonNull
  public static ItemEventDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default DataBindingComponent. Callers that need a specific component use
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemEventDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout into root, attaching it only when attachToRoot is true,
    // and returns the binding that the library maps to this layout id.
    return ViewDataBinding.<ItemEventDayBinding>inflateInternal(inflater, R.layout.item_event_day, root, attachToRoot, component);
  }
}
