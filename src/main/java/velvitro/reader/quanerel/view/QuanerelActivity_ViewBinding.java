package velvitro.reader.quanerel.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.b_2;
import m6.c_2;

import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class QuanerelActivity_ViewBinding implements Unbinder {
  private QuanerelActivity target;

  private View backButton;
  private View showBookmarkButton;

  public QuanerelActivity_ViewBinding(QuanerelActivity target,
                                      View source) {
    this.target = target;

    // Each required view is looked up by id and cast to the field type; the quoted name is used in
    // the error message when it is missing.
    target.horizontalGuideline = c_2.e(source, R.id.horizontal_guideline, "field 'horizontalGuideline'", Guideline.class);
    target.infoThumbnail = c_2.e(source, R.id.info_thumbnail, "field 'infoThumbnail'", ThumbnailImageView.class);
    target.titleName = c_2.e(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.chapterName = c_2.e(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
    target.playerContentController = c_2.e(source, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);
    target.playerController = c_2.e(source, R.id.player_controller, "field 'playerController'", PlayerController.class);
    target.mediaController = c_2.e(source, R.id.media_controller, "field 'mediaController'", ConstraintLayout.class);
    target.exoOverlayView = c_2.e(source, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
    target.loadingView = c_2.e(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
    View view;
    view = c_2.d(source, R.id.back_button, "method 'onBackButtonClick'");
    backButton = view;
    // The listener is kept so it can be detached later; the click goes to onBackButtonClick.
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        target.onBackButtonClick();
      }
    });
    view = c_2.d(source, R.id.show_bookmark, "method 'showBookmarkButtonClick'");
    showBookmarkButton = view;
    view.setOnClickListener(new b_2() {
      @Override
      public void b(View p0) {
        // The clicked view is passed on, though the handler does not use it.
        target.showBookmarkButtonClick(p0);
      }
    });

    Context context = source.getContext();
    // The chapter format string is loaded from resources once, when the views are bound.
    target.chapterFormat = context.getResources().getString(R.string.STRING_CHAPTER_READ_FORMAT);
  }
}
