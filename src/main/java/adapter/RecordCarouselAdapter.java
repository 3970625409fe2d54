/*
 * Feeds a carousel of record summaries, each cell showing cover, title, author and format icon at
 * a fixed width. Every holder gets the presenter and the carousel type given at construction, and
 * setItems replaces the records without notifying, so the caller has to refresh the list.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import carousel.CarouselType;

import java.util.ArrayList;
import java.util.List;

import details.RecordSummary;
import velvitro.reader.library.model.dao.enums.BookInfoFormat;

import ip.RecordDetailPresenter;

import velvitro.reader.record.presenter.adapter.model.carousel.RecordRowViewHolder;

import app.reader.storage.AppUtils;

public class RecordCarouselAdapter extends RecyclerView.Adapter<RecordRowViewHolder> {
    private final float itemWidth;
    CarouselType carouselType;
    private final List<RecordSummary> items = new ArrayList<>();
    private final RecordDetailPresenter parentListener;

    public RecordCarouselAdapter(RecordDetailPresenter parentListener, Context context, CarouselType type) {
        super();
        this.parentListener = parentListener;
        this.carouselType = type;
        setHasStableIds(true);
        float pageSize = AppUtils.isTablet() ? 6 : 3;
        // Divides the screen width by the page size plus a half. A 1080 px phone screen gives 1080
        // / 3.5 ≈ 308.6 px per cover, while a tablet divides by 6.5.
        itemWidth = (float) ((float) AppUtils.getScreenWidth(context) / ((int) pageSize + 0.5));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Ids and view types equal the position, so each position keeps its own holders.
        return position;
    }

    @Override
    public void onBindViewHolder(RecordRowViewHolder itemViewHolder, int position) {
        if (items.size() > position) {
            RecordSummary recordItem = items.get(position);
            // Margins are set on every bind, outside the tag check. The first cell gets a start
            // margin of 12 converted by toScreenPixels, and the last cell gets the same end
            // margin; with a single item only the start margin is set.
            if (position == 0) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemViewHolder.itemView.getLayoutParams();
                layoutParams.setMarginStart(AppUtils.toScreenPixels(12));
            } else if (position == getItemCount() - 1) {
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemViewHolder.itemView.getLayoutParams();
                layoutParams.setMarginEnd(AppUtils.toScreenPixels(12));
            }
            // Content is rebound only when the holder does not already show this exact record
            // object.
            if (itemViewHolder.itemView.getTag() != recordItem) {
                itemViewHolder.itemView.setTag(recordItem);

                itemViewHolder.scheduleCoverLoad(recordItem.getCover());
                itemViewHolder.setTitleAndCoverDescription(recordItem.getTitle());
                itemViewHolder.setAuthor(recordItem.getAuthor());
                itemViewHolder.setCoverWidth(itemWidth);
                itemViewHolder.scheduleFormatIcon(new BookInfoFormat(recordItem.getFormat()));
            }
        }
    }

    @Override
    public RecordRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View typeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_details_item_layout, parent, false);
        return new RecordRowViewHolder(typeView, parentListener, carouselType);
    }

    public void setItems(List<RecordSummary> items) {
        this.items.clear();
        this.items.addAll(items);
    }
}
