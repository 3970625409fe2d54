package velvitro.reader.gamification.view.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.ViewFinder;

/**
 * Binds RankingGlobalFrame fields to views in the inflated root; each lookup is required, so a
 * layout missing one of these ids fails at bind time.
 */
public class RankingGlobalFrame_ViewBinding implements Unbinder {

  private RankingGlobalFrame target;

  /**
   * Fields are filled here, not in the frame's constructor, so they are only usable after
   * ButterKnife.bind has run.
   */
  public RankingGlobalFrame_ViewBinding(RankingGlobalFrame target, View source) {
    this.target = target;

    target.txtDescriptionGlobal = ViewFinder.findRequiredViewAsType(source, R.id.txtDescriptionGlobal, "field 'txtDescriptionGlobal'", AppCompatTextView.class);
    target.viewSeparateGlobal = ViewFinder.findRequiredView(source, R.id.viewSeparateGlobal, "field 'viewSeparateGlobal'");
    target.scoreGlobalView = ViewFinder.findRequiredViewAsType(source, R.id.scoreGlobalView, "field 'scoreGlobalView'", ConstraintLayout.class);
    target.physicalConstraint = ViewFinder.findRequiredView(source, R.id.physicalConstraint, "field 'physicalConstraint'");
    target.txtMoreInformationGlobal = ViewFinder.findRequiredViewAsType(source, R.id.txtMoreInformationGlobal, "field 'txtMoreInformationGlobal'", AppCompatTextView.class);
    target.buttonRankingGlobal = ViewFinder.findRequiredViewAsType(source, R.id.buttonRankingGlobal, "field 'buttonRankingGlobal'", AppCompatTextView.class);
    target.buttonPointGlobal = ViewFinder.findRequiredViewAsType(source, R.id.buttonPointGlobal, "field 'buttonPointGlobal'", AppCompatTextView.class);
  }
}
