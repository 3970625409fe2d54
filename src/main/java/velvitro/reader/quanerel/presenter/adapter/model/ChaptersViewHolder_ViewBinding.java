package velvitro.reader.quanerel.presenter.adapter.model;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.c_2;

public class ChaptersViewHolder_ViewBinding implements Unbinder {
  public ChaptersViewHolder_ViewBinding(ChaptersViewHolder target,
                                        View source) {
    // Looks up the chapter button in the row; the constructor then always throws, so no binding
    // ever completes.
    AppCompatImageButton playButton = c_2.e(source, R.id.chapter_button, "field 'mPlayButton'", AppCompatImageButton.class);
    throw null;
  }
}
