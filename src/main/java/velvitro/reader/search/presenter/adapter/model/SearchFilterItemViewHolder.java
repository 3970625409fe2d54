/*
 * Renders one search filter row: a label and, for a filter of any size other than 1, a collapsible
 * list of its values animated by a MotionLayout. bind stores the filter and sets the label click.
 * Clicking a one-value filter selects value 0 at once, while clicking any other filter toggles the
 * list open or closed. The nested values adapter reads the same filter field, so rebinding to
 * another filter and calling notifyDataSetChanged refreshes the list. Opening a list calls the
 * listener's deselectOthers, and collapse lets the owner close this row.
 */
package velvitro.reader.search.presenter.adapter.model;

import androidx.core.content.ContextCompat;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.search.model.dao.SearchFilter;


import search.ui.SearchFilterCallbacks;

import androidx.recyclerview.widget.LinearLayoutManager;

public class SearchFilterItemViewHolder extends RecyclerView.ViewHolder {

  private final SearchFilterCallbacks.FilterAdapterListener  listener;
  private RecyclerView.Adapter adapter;
  /**
   * This is set on each bind and read by the inner adapter when it binds and when a value is
   * clicked, so the value rows follow the last bound filter.
   */
  private SearchFilter filter;

  @BindView(R.id.filter_label)
  TextView txtLabel;

  @BindView(R.id.filter_list_values)
  RecyclerView mRecyclerValues;

  @BindView(R.id.search_filter_list_item_view)
  MotionLayout motionLayout;

  @BindString(R.string.STRING_LIST_SEE_MORE)
  String strListMore;

  @BindString(R.string.STRING_LIST_SEE_LESS)
  String strListLess;

  @BindView(R.id.arrows_direction)
  View arrowView;

  public SearchFilterItemViewHolder(View view, SearchFilterCallbacks.FilterAdapterListener  filterSelectionListener) {
    super(view);
    ButterKnife.bind(this, view);
    listener = filterSelectionListener;
  }

  /**
   * The expanded state is not kept in a field; it is read from the value list's visibility.
   */
  private boolean isListVisible(){
    return mRecyclerValues.getVisibility() == View.VISIBLE;
  }

  private void onFilterClicked(SearchFilter clickedFilter, android.view.View v) {
    // The filter's size decides the action: a one-value filter is applied at index 0 straight
    // away, and any other size toggles the value list.
    if (clickedFilter.size() == 1)
      listener.onFilterItemSelected(this.filter, 0);
    else
      toggleExpanded();
  }

  private void setupValuesList(){
    // The adapter is created once for each holder and then reused; later binds only call
    // notifyDataSetChanged, which makes it read the filter field again.
    if (adapter == null) {
      adapter = new RecyclerView.Adapter() {
        private void onValueClicked(int valuePosition, android.view.View v) {
          listener.onFilterItemSelected(filter, valuePosition);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
          ((SearchFilterListItemValueViewHolder)holder).bindValue(filter.getValueLabel(position));
          // The lambda captures the position of this bind, and the listener receives it as the
          // value index.
          holder.itemView.setOnClickListener(view -> onValueClicked(position, view));
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
          View view = LayoutInflater.from(viewGroup.getContext())
                  .inflate(R.layout.search_filter_list_item_value_layout,
                          viewGroup, false);
          return new SearchFilterListItemValueViewHolder(view);
        }

        @Override
        public int getItemCount() {
          // This reads the current filter each time, so the row count follows rebinding.
          return filter.size();
        }
      };
      mRecyclerValues.setLayoutManager(new LinearLayoutManager(itemView.getContext()));
      mRecyclerValues.setAdapter(adapter);
      mRecyclerValues.setItemAnimator(new DefaultItemAnimator());
    } else {
      adapter.notifyDataSetChanged();
    }
  }

  private void toggleExpanded() {
    // When the list is open, the transition is set to run from the ending set to the starting set,
    // so transitionToEnd plays the collapse. When it is closed, the order is reversed, so the
    // single transitionToEnd call serves both directions.
    if (isListVisible()) {
      txtLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.text_color_default));
      motionLayout.setTransition(R.id.ending_set, R.id.starting_set);
      // The description is the see-more string, a space and the label when collapsing, and the
      // see-less string the same way when expanding.
      txtLabel.setContentDescription(strListMore.concat(" ").concat(txtLabel.getText().toString()));
    } else {
      txtLabel.setTextColor(ContextCompat.getColor(itemView.getContext(), R.color.app_color));
      motionLayout.setTransition(R.id.starting_set, R.id.ending_set);
      txtLabel.setContentDescription(strListLess.concat(" ").concat(txtLabel.getText().toString()));
      // Only opening calls deselectOthers, passing this row's adapter position; collapsing leaves
      // other rows alone.
      listener.deselectOthers(getAdapterPosition());
    }
    motionLayout.transitionToEnd();
  }

  public void collapse() {
    // Does nothing on a collapsed row, so the owner can call it on any row without opening a
    // closed one.
    if (isListVisible())
      toggleExpanded();
  }

  public void bind(SearchFilter filter) {
    this.filter = filter;
    txtLabel.setText(filter.getLabel());
    txtLabel.setOnClickListener(v -> onFilterClicked(filter, v));
    // One-value rows reset the motion progress to its start and hide the arrow while keeping its
    // space; no value list is set up for them.
    if (filter.size() == 1) {
      motionLayout.setProgress(0);
      arrowView.setVisibility(View.INVISIBLE);
    } else {
        arrowView.setVisibility(View.VISIBLE);
        txtLabel.setContentDescription(strListMore.concat(" ").concat(filter.getLabel()));
        setupValuesList();
    }
  }

}
