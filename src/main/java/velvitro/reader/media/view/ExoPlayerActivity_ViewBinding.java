/*
 * Binds the activity's views and listeners in the way ButterKnife's generated bindings do. The
 * constructor looks up required views, which fail when absent, and optional ones, which may be
 * null, stores them in the activity's fields and attaches touch and click listeners that forward
 * to the activity. unbind reverses all of this and may be called only once.
 */
package velvitro.reader.media.view;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.media3.ui.PlayerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


import velvitro.reader.media.view.widgets.ExoPlayerMotionView;
import velvitro.reader.media.view.widgets.PlayerContentController;
import velvitro.reader.media.view.widgets.PlayerController;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

/**
 * Holds the target and every view that received a listener, so unbind can detach them.
 */
public class ExoPlayerActivity_ViewBinding implements Unbinder {
  private ExoPlayerActivity target;

  /**
   * Kept so that unbind can remove the touch listener.
   */
  private View playerViewRoot;

  @SuppressLint("ClickableViewAccessibility")
  public ExoPlayerActivity_ViewBinding(ExoPlayerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.player_view, "field 'playerView' and method 'hideShowMediaController'");
    target.playerView = Utils.castView(view, R.id.player_view, "field 'playerView'", PlayerView.class);
    playerViewRoot = view;
    // Returning true consumes each touch, so the PlayerView's own touch handling does not receive
    // it and every touch goes to hideShowMediaController.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        target.hideShowMediaController(p0, p1);
        return true;
      }
    });
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", NotTouchableLoadingView.class);
    view = Utils.findRequiredView(source, R.id.media_container, "field 'mediaContainer' and method 'hideShowMediaController'");
    target.mediaContainer = Utils.castView(view, R.id.media_container, "field 'mediaContainer'", FrameLayout.class);
    mediaContainerRoot = view;
    // Same forwarding and consumption as for the player view.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        target.hideShowMediaController(p0, p1);
        return true;
      }
    });
    target.exoOverlayView = Utils.findRequiredViewAsType(source, R.id.exo_overlay_view, "field 'exoOverlayView'", ExoPlayerMotionView.class);
    // Title, chapter and controller views are bound through findOptionalViewAsType, unlike the required views
    // above, so the activity null-checks these before use.
    target.titleName = Utils.findOptionalViewAsType(source, R.id.title_name, "field 'titleName'", TextView.class);
    target.chapterName = Utils.findOptionalViewAsType(source, R.id.chapter_name, "field 'chapterName'", TextView.class);
    target.playerController = Utils.findOptionalViewAsType(source, R.id.player_controller, "field 'playerController'", PlayerController.class);
    target.playerContentController = Utils.findOptionalViewAsType(source, R.id.player_content_controller, "field 'playerContentController'", PlayerContentController.class);
    // The back and bookmark buttons may be absent from the layout, so findViewById is used and
    // listeners are attached only when a view is found.
    view = source.findViewById(R.id.back_button);
    if (view != null) {
      backButtonView = view;
      // DebouncingOnClickListener drops a click that arrives while the previous one is still
      // pending, so a double tap acts once.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onBackButtonClick(p0);
        }
      });
    }
    view = source.findViewById(R.id.show_bookmark);
    if (view != null) {
      showBookmarkView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.showBookmarkButtonClick(p0);
        }
      });
    }
  }

  private View mediaContainerRoot;

  private View backButtonView;

  private View showBookmarkView;

  @Override
  public void unbind() {
    ExoPlayerActivity target = this.target;
    // A second call throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.playerView = null;
    target.loadingView = null;
    target.mediaContainer = null;
    target.exoOverlayView = null;
    target.titleName = null;
    target.chapterName = null;
    target.playerController = null;
    target.playerContentController = null;

    // The required views are never null at this point, so their listeners are removed without
    // checks; the optional buttons are checked below.
    playerViewRoot.setOnTouchListener(null);
    playerViewRoot = null;

    mediaContainerRoot.setOnTouchListener(null);
    mediaContainerRoot = null;

    if (backButtonView != null) {
      backButtonView.setOnClickListener(null);
      backButtonView = null;
    }
    if (showBookmarkView != null) {
      showBookmarkView.setOnClickListener(null);
      showBookmarkView = null;
    }
  }
}
