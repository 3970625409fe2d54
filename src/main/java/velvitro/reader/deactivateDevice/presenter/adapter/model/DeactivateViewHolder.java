/*
 * Holds one activation row. ButterKnife fills the title and status views in the constructor, and
 * the adapter sets their text. A click passes the row's Device tag to the shared
 * LibraryPresenter's reserve call, together with the row's context.
 */
package velvitro.reader.deactivateDevice.presenter.adapter.model;

import es.velvitro.eleo.R;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import device.Device;

import ui.LibraryPresenter;

/**
 * Row for one device activation; the Device is read from the root view's tag.
 */
public class DeactivateViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.titleDevice)
    AppCompatTextView titleDevice;

    @BindView(R.id.labelStatus)
    AppCompatTextView labelStatus;

    private final LibraryPresenter presenter;
    public final View rootView;

    public DeactivateViewHolder(final View itemView, LibraryPresenter presenter) {
        super(itemView);
        this.rootView = itemView;
        this.presenter = presenter;
        ButterKnife.bind(this, itemView);
    }

    public void setStatusText(String text) {
        labelStatus.setText(text);
    }

    public void setDeviceTitle(String name) {
        titleDevice.setText(name);

    }

    /**
     * Rows with no Device tag do nothing on click.
     */
    @OnClick
    public void clickDeactivate() {
        // The tag is set outside this class. The generated binding calls this method from the
        // deactivate button's listener.
        if (((Device) rootView.getTag()) != null) {
            presenter.reserve(((Device) rootView.getTag()), rootView.getContext());
        }
    }

}
