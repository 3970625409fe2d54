package velvitro.reader.gamification.view.widget;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import es.velvitro.eleo.R;

import m6.ViewFinder;

/**
 * Binds RankingMonthFrame fields to views in the inflated monthly layout; any missing id makes
 * binding fail immediately.
 */
public class RankingMonthFrame_ViewBinding implements Unbinder {

  private RankingMonthFrame target;

  /**
   * Both frames bind physicalConstraint by the same id, so each layout must contain its own view
   * with that id.
   */
  public RankingMonthFrame_ViewBinding(RankingMonthFrame target, View source) {
    this.target = target;

    target.txtDescriptionMonth = ViewFinder.findRequiredViewAsType(source, R.id.txtDescriptionMonth, "field 'txtDescriptionMonth'", AppCompatTextView.class);
    target.physicalConstraint = ViewFinder.findRequiredView(source, R.id.physicalConstraint, "field 'physicalConstraint'");
    target.scoreMonthView = ViewFinder.findRequiredViewAsType(source, R.id.scoreMonthView, "field 'scoreMonthView'", ConstraintLayout.class);
    target.viewSeparateMonth = ViewFinder.findRequiredView(source, R.id.viewSeparateMonth, "field 'viewSeparateMonth'");
    target.currentMonth = ViewFinder.findRequiredViewAsType(source, R.id.currentMonth, "field 'currentMonth'", AppCompatTextView.class);
    target.txtMoreInformationMonth = ViewFinder.findRequiredViewAsType(source, R.id.txtMoreInformationMonth, "field 'txtMoreInformationMonth'", AppCompatTextView.class);
    target.buttonRankingMonth = ViewFinder.findRequiredViewAsType(source, R.id.buttonRankingMonth, "field 'buttonRankingMonth'", AppCompatTextView.class);
    target.buttonPointMonth = ViewFinder.findRequiredViewAsType(source, R.id.buttonPointMonth, "field 'buttonPointMonth'", AppCompatTextView.class);
  }
}
