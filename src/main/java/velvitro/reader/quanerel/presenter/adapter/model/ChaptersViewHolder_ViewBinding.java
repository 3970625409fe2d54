package velvitro.reader.quanerel.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class ChaptersViewHolder_ViewBinding implements Unbinder {
  public ChaptersViewHolder_ViewBinding(ChaptersViewHolder target,
                                        View source) {
    // Looks up the chapter button in the row; the constructor then always throws, so no binding
    // ever completes.
    AppCompatImageButton playButton = Utils.findRequiredViewAsType(source, R.id.chapter_button, "field 'mPlayButton'", AppCompatImageButton.class);
    throw null;
  }

  @Override
  public void unbind() {
    // The binding keeps no views or listeners, so there is nothing to release.
  }
}
