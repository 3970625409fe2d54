/*
 * Connects ReaderTTSItemView's @BindView fields to views in an inflated hierarchy and releases
 * them again. The constructor assigns each field from source by id, and unbind clears each one.
 */
package velvitro.reader.reader.readerTts.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;

import velvitro.reader.reader.readerTts.view.widget.ReaderTTSNavigation;

public class ReaderTTSItemView_ViewBinding implements Unbinder {
    private ReaderTTSItemView target;

    public ReaderTTSItemView_ViewBinding(ReaderTTSItemView target, View source) {
        this.target = target;

        // Each lookup throws, naming the field from its description string, if the id is missing
        // or the view has another type, so a layout change fails at bind time.
        target.constraintTTS = Utils.findRequiredViewAsType(source, R.id.constraintTTS, "field 'constraintTTS'", ConstraintLayout.class);
        target.mTextTTS = Utils.findRequiredViewAsType(source, R.id.tts_text, "field 'mTextTTS'", AppCompatTextView.class);
        target.tTsReaderNavigation = Utils.findRequiredViewAsType(source, R.id.tts_reader_navigation, "field 'tTsReaderNavigation'", ReaderTTSNavigation.class);
        target.mLoadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'mLoadingView'");
        target.mainLayout = Utils.findRequiredViewAsType(source, R.id.mainLayout, "field 'mainLayout'", ConstraintLayout.class);
        target.cardTTS = Utils.findRequiredViewAsType(source, R.id.card_tts, "field 'cardTTS'", CardView.class);

    }

    @Override
    public void unbind() {
        ReaderTTSItemView target = this.target;
        // A second unbind finds target already cleared and returns without work.
        if (target == null) {
            return;
        }
        this.target = null;

        target.constraintTTS = null;
        target.mTextTTS = null;
        target.tTsReaderNavigation = null;
        target.mLoadingView = null;
        target.mainLayout = null;
        target.cardTTS = null;
    }
}
