/*
 * Binds the tutorial screen's pager, dots and three controls to its fields, and sends clicks on
 * close, next and exit to its onClick. Each clickable view is kept in a field of its own so that
 * unbind can remove its listener. unbind clears the target's fields and these views, and throws if
 * it is called twice.
 */
package velvitro.reader.recommended.view.tutorial;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import es.velvitro.eleo.R;


import velvitro.reader.recommended.view.tutorial.widget.PresentationViewPager;

public class RecommendedTutorialView_ViewBinding implements Unbinder {
  private RecommendedTutorialView target;

  private View icCloseView;

  private View icNextView;

  private View txExitView;

  public RecommendedTutorialView_ViewBinding(RecommendedTutorialView target, View source) {
    this.target = target;

    target.pager = Utils.findRequiredViewAsType(source, R.id.tutorial_pager, "field 'pager'", PresentationViewPager.class);
    View view;
    // The view is looked up once and then cast, so the same view both fills the field and gets the
    // click listener.
    view = Utils.findRequiredView(source, R.id.ic_close, "field 'icClose' and method 'onClick'");
    target.icClose = Utils.castView(view, R.id.ic_close, "field 'icClose'", AppCompatImageView.class);
    icCloseView = view;
    // Clicks pass through butterknife's debouncing listener before they reach the target's single
    // onClick, which tells the controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tabDots = Utils.findRequiredViewAsType(source, R.id.tabDots, "field 'tabDots'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.ic_next, "field 'icNext' and method 'onClick'");
    target.icNext = Utils.castView(view, R.id.ic_next, "field 'icNext'", AppCompatImageView.class);
    icNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_exit, "field 'txExit' and method 'onClick'");
    target.txExit = Utils.castView(view, R.id.text_exit, "field 'txExit'", TextView.class);
    txExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    RecommendedTutorialView target = this.target;
    // A second call finds the target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pager = null;
    target.icClose = null;
    target.tabDots = null;
    target.icNext = null;
    target.txExit = null;

    // Removing the listeners drops the references the anonymous listeners hold to the target.
    icCloseView.setOnClickListener(null);
    icCloseView = null;
    icNextView.setOnClickListener(null);
    icNextView = null;
    txExitView.setOnClickListener(null);
    txExitView = null;
  }
}
