/*
 * Wires RankingMonthFrame's annotated fields. The constructor looks up each of the eight required
 * views in the source tree and stores it on the frame, and unbind sets the same eight fields back
 * to null. The frame is held in target between those two calls, and a second unbind is refused.
 */
package velvitro.reader.gamification.view.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class RankingMonthFrame_ViewBinding implements Unbinder {

  /**
   * Cleared on unbind; a null here marks the binding as already released.
   */
  private RankingMonthFrame target;

  public RankingMonthFrame_ViewBinding(RankingMonthFrame target, View source) {
    this.target = target;

    // A missing id or a mismatched view type fails here, with the quoted field name in the error.
    target.txtDescriptionMonth = Utils.findRequiredViewAsType(source, R.id.txtDescriptionMonth, "field 'txtDescriptionMonth'", AppCompatTextView.class);
    target.physicalConstraint = Utils.findRequiredView(source, R.id.physicalConstraint, "field 'physicalConstraint'");
    target.scoreMonthView = Utils.findRequiredViewAsType(source, R.id.scoreMonthView, "field 'scoreMonthView'", ConstraintLayout.class);
    target.viewSeparateMonth = Utils.findRequiredView(source, R.id.viewSeparateMonth, "field 'viewSeparateMonth'");
    // currentMonth must be bound before the frame's initView writes the month text into it.
    target.currentMonth = Utils.findRequiredViewAsType(source, R.id.currentMonth, "field 'currentMonth'", AppCompatTextView.class);
    target.txtMoreInformationMonth = Utils.findRequiredViewAsType(source, R.id.txtMoreInformationMonth, "field 'txtMoreInformationMonth'", AppCompatTextView.class);
    target.buttonRankingMonth = Utils.findRequiredViewAsType(source, R.id.buttonRankingMonth, "field 'buttonRankingMonth'", AppCompatTextView.class);
    target.buttonPointMonth = Utils.findRequiredViewAsType(source, R.id.buttonPointMonth, "field 'buttonPointMonth'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    RankingMonthFrame target = this.target;
    // Because this.target is nulled first, any later unbind throws this IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtDescriptionMonth = null;
    target.physicalConstraint = null;
    target.scoreMonthView = null;
    target.viewSeparateMonth = null;
    target.currentMonth = null;
    target.txtMoreInformationMonth = null;
    target.buttonRankingMonth = null;
    target.buttonPointMonth = null;
  }
}
