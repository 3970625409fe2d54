/*
 * Connects RankingGlobalFrame's annotated fields to views. The constructor finds each required id
 * in the source tree and stores the view in the frame's package-private field, and unbind later
 * sets those same seven fields back to null. A binding can be released only once, because a second
 * unbind is refused.
 */
package velvitro.reader.gamification.view.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class RankingGlobalFrame_ViewBinding implements Unbinder {

  /**
   * Becomes null once unbind has run, which is how a repeated unbind is detected.
   */
  private RankingGlobalFrame target;

  public RankingGlobalFrame_ViewBinding(RankingGlobalFrame target, View source) {
    this.target = target;

    // Each required lookup fails with an error naming the quoted field when the id is absent or
    // the view has the wrong type, so the layout and the fields must stay in step.
    target.txtDescriptionGlobal = Utils.findRequiredViewAsType(source, R.id.txtDescriptionGlobal, "field 'txtDescriptionGlobal'", AppCompatTextView.class);
    target.viewSeparateGlobal = Utils.findRequiredView(source, R.id.viewSeparateGlobal, "field 'viewSeparateGlobal'");
    target.scoreGlobalView = Utils.findRequiredViewAsType(source, R.id.scoreGlobalView, "field 'scoreGlobalView'", ConstraintLayout.class);
    target.physicalConstraint = Utils.findRequiredView(source, R.id.physicalConstraint, "field 'physicalConstraint'");
    target.txtMoreInformationGlobal = Utils.findRequiredViewAsType(source, R.id.txtMoreInformationGlobal, "field 'txtMoreInformationGlobal'", AppCompatTextView.class);
    target.buttonRankingGlobal = Utils.findRequiredViewAsType(source, R.id.buttonRankingGlobal, "field 'buttonRankingGlobal'", AppCompatTextView.class);
    target.buttonPointGlobal = Utils.findRequiredViewAsType(source, R.id.buttonPointGlobal, "field 'buttonPointGlobal'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RankingGlobalFrame target = this.target;
    // Because this.target is cleared before the fields, a second unbind throws here instead of
    // touching the frame again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDescriptionGlobal = null;
    target.viewSeparateGlobal = null;
    target.scoreGlobalView = null;
    target.physicalConstraint = null;
    target.txtMoreInformationGlobal = null;
    target.buttonRankingGlobal = null;
    target.buttonPointGlobal = null;
  }
}
