/*
 * Shows a titled row that holds its own horizontal list of records. The constructor builds a
 * RecordCarouselAdapter and attaches it with a horizontal LinearLayoutManager. setItems then hands
 * each new list to that adapter, and bindTitle sets the heading.
 */
package velvitro.reader.record.presenter.adapter.model.carousel;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import carousel.CarouselType;

import details.RecordSummary;

import ip.RecordDetailPresenter;

import java.util.List;

import androidx.recyclerview.widget.LinearLayoutManager;

import adapter.RecordCarouselAdapter;
import adapter.RecordDetailsCallback;

public class TypeCarouselRowViewHolder extends RecyclerView.ViewHolder {

    private final RecordCarouselAdapter adapter;

    @BindString(R.string.STRING_NAVIGATE_TO_LABEL)
    String strNavigateTo;

    @BindView(R.id.txtTitle)
    AppCompatTextView recordTitle;
    @BindView(R.id.rvCarousel)
    RecyclerView rvCarousel;

    @BindView(R.id.navigate_to_header)
    View navigateToView;

    public TypeCarouselRowViewHolder(View itemView, RecordDetailsCallback listener, CarouselType callback) {
        super(itemView);

        ButterKnife.bind(this, itemView);

        // The listener is cast to RecordDetailPresenter, so a callback of any other type throws
        // ClassCastException here.
        adapter = new RecordCarouselAdapter((RecordDetailPresenter) listener, itemView.getContext(), callback);
        rvCarousel.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        rvCarousel.setAdapter(adapter);
        // The navigate-to header is hidden for every row built by this holder.
        navigateToView.setVisibility(View.GONE);
    }

    public void setItems(List<RecordSummary> items) {
        adapter.setItems(items);
    }

    public void bindTitle(String title) {
        recordTitle.setText(title);
    }

}
