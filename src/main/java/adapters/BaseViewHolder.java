package adapters;

import android.view.View;

import viewholders.SelectableViewHolder;

/**
 * A row of the reader's lists of notes and bookmarks, in the terms its rows speak: bound at a
 * position, its selection circle hidden, shown, checked or unchecked as a selection starts, goes
 * on and ends.
 */
public abstract class BaseViewHolder extends SelectableViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(int position);

    public abstract boolean isItemSelected();

    public abstract void hideSelection();

    public abstract void showSelection();

    public abstract void selectItem();

    public abstract void deselectItem();

    @Override
    public boolean onSelectionStart() {
        showSelection();
        return isItemSelected();
    }

    @Override
    public void onBindSelection(int itemSpacing) {
        onBind(getBindingAdapterPosition());
    }

    @Override
    public void onSelectionEnd() {
        hideSelection();
    }

    @Override
    public void showCheckbox() {
        deselectItem();
    }

    @Override
    public void hideCheckbox() {
        selectItem();
    }

    @Override
    public void resetSelection() {
        hideSelection();
    }
}
