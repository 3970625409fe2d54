/*
 * Wires QuanerelActivity to its layout: the constructor finds each required view under source by
 * id, casts it to the field's type and stores it on the activity, attaches debounced click
 * handlers for the back and bookmark buttons, and loads the chapter format string from the source
 * view's resources. unbind undoes this once by nulling the view fields and detaching both
 * listeners, and a second call throws IllegalStateException.
 */
package velvitro.reader.quanerel.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;
import velvitro.reader.utils.widgets.ThumbnailImageView;

public class QuanerelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses the null to detect a repeated call.
   */
  private QuanerelActivity target;

  /**
   * Kept only so that unbind can detach their click listeners.
   */
  private View backButton;
  private View showBookmarkButton;

  public QuanerelActivity_ViewBinding(QuanerelActivity target,
                                      View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when an id is missing or has another
    // type, so the layout and the fields must match.
    target.horizontalGuideline = Utils.findRequiredViewAsType(source, R.id.horizontal_guideline, "field 'horizontalGuideline'", Guideline.class);
    target.infoThumbnail = Utils.findRequiredViewAsType(source, R.id.info_thumbnail, "field 'infoThumbnail'", ThumbnailImageView.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.chapterName = Utils.findRequiredViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
    target.playerContentController = Utils.findRequiredViewAsType(source, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);
    target.playerController = Utils.findRequiredViewAsType(source, R.id.player_controller, "field 'playerController'", PlayerController.class);
    target.mediaController = Utils.findRequiredViewAsType(source, R.id.media_controller, "field 'mediaController'", ConstraintLayout.class);
    target.exoOverlayView = Utils.findRequiredViewAsType(source, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onBackButtonClick'");
    backButton = view;
    // A debounced listener, so rapid repeat taps do not reach onBackButtonClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.show_bookmark, "method 'showBookmarkButtonClick'");
    showBookmarkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through to the handler's View parameter.
        target.showBookmarkButtonClick(p0);
      }
    });

    Context context = source.getContext();
    // Resolved from the source view's context, which fills the field marked with @BindString.
    target.chapterFormat = context.getResources().getString(R.string.STRING_CHAPTER_READ_FORMAT);
  }

  @Override
  public void unbind() {
    QuanerelActivity target = this.target;
    // A second unbind is an error, not a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.horizontalGuideline = null;
    target.infoThumbnail = null;
    target.titleName = null;
    target.chapterName = null;
    target.playerContentController = null;
    target.playerController = null;
    target.mediaController = null;
    target.exoOverlayView = null;
    target.loadingView = null;

    // Removing the listeners stops the retained views from calling into the activity.
    backButton.setOnClickListener(null);
    backButton = null;
    showBookmarkButton.setOnClickListener(null);
    showBookmarkButton = null;
  }
}
