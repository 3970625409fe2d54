/*
 * One row of the format filter list, made of a format icon, a label-and-value text view and a
 * check box. The owner sets the label, value, icon and checked state through separate setters. It
 * then calls updateContentDescription, which builds the spoken text from the check box state at
 * that moment.
 */
package velvitro.reader.search.presenter.adapter.model;

import android.view.View;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import velvitro.reader.library.model.dao.enums.BookInfoFormat;
import velvitro.reader.utils.widgets.TextViewWithValue;

public class SearchResultsFilterFormatsItemViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.filter_ic_format)
    AppCompatImageView icFormat;

    @BindView(R.id.filter_ic_text_value)
    TextViewWithValue icTextValue;

    @BindView(R.id.filter_ic_check_box)
    CheckBox checkBox;

    public SearchResultsFilterFormatsItemViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    public void hideCheckBox() {
        // GONE removes the check box from the layout, not just from view.
        checkBox.setVisibility(View.GONE);
    }

    public void updateContentDescription(){
        // The check box is read at call time, so this must run after setChecked to describe the
        // new state. The text is the label, two spaces, the value, one space, and then the active
        // or inactive string.
        if(checkBox.isChecked()){
            icTextValue.setContentDescription(icTextValue.getLabel() + "  " + icTextValue.getValue() + " "
                    + itemView.getContext().getString(R.string.ACCESSIBILITY_ACTIVE));
        }else {
            icTextValue.setContentDescription(icTextValue.getLabel() + "  " + icTextValue.getValue() + " "
                    + itemView.getContext().getString(R.string.ACCESSIBILITY_INACTIVE));
        }
    }

    public void bindFormat(BookInfoFormat format) {
        // An icon id of 0 or less hides the icon as INVISIBLE, so it keeps its space in the row.
        if (format.getIconResource(itemView.getContext()) > 0) {
            icFormat.setVisibility(View.VISIBLE);
            icFormat.setImageResource(format.getIconResource(itemView.getContext()));
        } else {
            icFormat.setVisibility(View.INVISIBLE);
        }
        icFormat.setImageResource(format.getIconResource(itemView.getContext()));
        icFormat.setContentDescription(format.getDescription());
    }

    public void setLabel(String label) {
        // The raw label is turned into a BookInfoFormat display name before the text view gets it.
        icTextValue.setLabel(new BookInfoFormat(label).getDisplayName());
    }

    public void setValue(int value) {
        icTextValue.setValue(value);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }
}
