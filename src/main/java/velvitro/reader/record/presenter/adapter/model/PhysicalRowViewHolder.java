/*
 * Shows one physical copy of a record: the library with an optional location, an availability
 * text, and a status icon whose image and enabled state follow the copy's HoldStatus.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import holds.HoldStatus;

import es.velvitro.eleo.R;

public class PhysicalRowViewHolder extends RecyclerView.ViewHolder {

    public PhysicalRowViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @BindView(R.id.txtLibrary)
    AppCompatTextView txtLibrary;

    @BindView(R.id.txtAvailable)
    AppCompatTextView txtAvailable;

    @BindView(R.id.iconStatus)
    AppCompatImageView iconStatus;


    public void bindAvailable(String availability) {
            txtAvailable.setText(availability);
    }

    public void bindLibrary(String library) {
        txtLibrary.setText(library);
    }

    /** The copy's place in the library, shown after the library's name (bindLibrary runs first). */
    public void setLocation(String location) {
        // Appends instead of replacing, so each call adds to the text: "Central" then "Floor 2"
        // gives "Central - Floor 2". A null or empty location adds nothing.
        if (location != null && !location.isEmpty()) {
            txtLibrary.append(" - " + location);
        }
    }

    /**
     * AVAILABLE and ALREADY_HELD show a hold icon and disable it; any other status shows the more
     * icon and enables it. Switching on a null status throws.
     */
    public void bindStatus(HoldStatus status) {
        switch (status) {
            case AVAILABLE:
                iconStatus.setImageResource(R.drawable.i_holds_24);
                iconStatus.setEnabled(false);
                break;
            case ALREADY_HELD:
                iconStatus.setImageResource(R.drawable.i_holds_black_24);
                iconStatus.setEnabled(false);
                break;
            default:
                iconStatus.setImageResource(R.drawable.i_more_vert_24);
                iconStatus.setEnabled(true);
                break;
        }


    }


}
