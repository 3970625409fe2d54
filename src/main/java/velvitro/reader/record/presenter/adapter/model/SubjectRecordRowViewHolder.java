/*
 * Shows one subject in a record row and turns a tap on it into a search request sent through the
 * TextPairCallback.
 */
package velvitro.reader.record.presenter.adapter.model;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import es.velvitro.eleo.R;

import adapter.TextPairCallback;

public class SubjectRecordRowViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.txtSubject)
    TextView txtSubject;
    private final TextPairCallback listener;

    public SubjectRecordRowViewHolder(View itemView, TextPairCallback listener) {
        super(itemView);
        this.listener = listener;
        ButterKnife.bind(this, itemView);
    }

    public void bindSubject(String text) {
        txtSubject.setText(text);
    }


    @OnClick(R.id.txtSubject)
    public void onClick(View view) {
        // The item view's tag must be non-null. A tag equal to the simultaneous-use resource
        // string sends a fixed term for the ppu facet; any other tag is quoted and sent for the
        // subject facet, so a tag of History becomes "\"History\"".
        if (itemView.getTag().equals(itemView.getContext().getString(R.string.REUSABLE_KEY_SIMULTANEOUS_USE))) {
            listener.onPair("\"simultaneousUse\"", "ppu_facet_ss:");
        } else {
            listener.onPair("\"" + itemView.getTag() + "\"", "materia_facet_ss:");
        }
    }


}
