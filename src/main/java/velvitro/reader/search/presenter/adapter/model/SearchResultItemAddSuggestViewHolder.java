/*
 * A row in the search results with an ok button, a cancel button and a title; the owner wires each
 * button through its setter.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import di.ServiceLocator;

import analytics.AnalyticsTracker;

public class SearchResultItemAddSuggestViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.add_suggest_button_no)
  AppCompatButton buttonCancel;

  @BindView(R.id.add_suggest_button_ok)
  AppCompatButton buttonOk;

    @BindView(R.id.add_suggest_title)
    View title;

   public SearchResultItemAddSuggestViewHolder(View view) {
    super(view);
    ButterKnife.bind(this, view);
  }

  /**
   * The cancel button gets the owner's listener with no other side effect.
   */
  public void setCancelListener(View.OnClickListener listener){
      buttonCancel.setOnClickListener(listener);
  }

  public void setOkListener(View.OnClickListener listener) {
    // The analytics event is sent through the tracker obtained from ServiceLocator each time this
    // setter runs, before the listener is attached.
    ServiceLocator.get(AnalyticsTracker.class).trackEvent("EVENT_SUGGEST_FROM_RESULTS");
    buttonOk.setOnClickListener(listener);
  }
}
