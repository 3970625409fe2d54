/*
 * Lists titled carousels, each row holding a nested list of records for one carousel type. Rows
 * are added one at a time with insertItem, which does not notify, and each holder is built with
 * its row's type and the presenter.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import es.velvitro.eleo.R;

import carousel.CarouselType;

import java.util.ArrayList;
import java.util.List;

import carousels.CarouselInfo;

import ip.RecordDetailPresenter;

import velvitro.reader.record.presenter.adapter.model.carousel.TypeCarouselRowViewHolder;

public class TypeCarouselAdapter extends RecyclerView.Adapter<TypeCarouselRowViewHolder> {
    /**
     * Fallback type for holders whose row is not found; insertItem overwrites it with the type of
     * the last insert.
     */
    CarouselType carouselType = CarouselType.RECOMMENDATIONS;
    private final RecordDetailPresenter listener;
    private final List<CarouselInfo> items = new ArrayList<>();

    public TypeCarouselAdapter(RecordDetailPresenter recordDetailPresenter) {
        super();
        listener = recordDetailPresenter;
        setHasStableIds(true);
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
        // The view type is the position, which lets onCreateViewHolder look the row up by index.
        return position;
    }

    @Override
    public void onBindViewHolder(TypeCarouselRowViewHolder itemViewHolder, int position) {
        if (items.size() > position) {
            CarouselInfo item = items.get(position);
            // Skips rebinding when this holder already shows the same carousel object.
            if (itemViewHolder.itemView.getTag() != item) {
                itemViewHolder.itemView.setTag(item);
                itemViewHolder.bindTitle(item.getTitle());
                itemViewHolder.setItems(item.getRecords());
            }
        }
    }

    @Override
    public TypeCarouselRowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View typeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.catalog_carousel_item_layout_java, parent, false);
        // Falls back to carouselType when viewType is not a valid index into items.
        CarouselType rowType = viewType >= 0 && viewType < items.size() ? items.get(viewType).getType() : carouselType;
        return new TypeCarouselRowViewHolder(typeView, listener, rowType);
    }

    public void insertItem(CarouselInfo carouselItem, int position) {
      this.carouselType = carouselItem.getType();
      // Clamps past-the-end positions: with 2 rows, inserting at 5 appends at index 2. A negative
      // position makes add throw IndexOutOfBoundsException.
      position = Math.min(position, items.size());
      items.add(position, carouselItem);
    }
}
