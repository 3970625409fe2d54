/*
 * Shows a screen where the user rates a record and may write a comment, and hands both to a
 * ReviewsPresenter that onCreate builds from the Record in the launching Intent. The presenter
 * answers through the CommentsListView callbacks; here only those for loading, errors, moderation,
 * a new review and a record rate do anything, and the rest are empty. A save goes through
 * onSaveReview, which asks for the terms checkbox whenever comment text is present and then calls
 * submitReview. The activity finishes with RESULT_OK after showNewReview or showRecordRate, or
 * once the user accepts the pending-moderation dialog. The rating and text listeners only change
 * the save button's alpha.
 */
package velvitro.reader.review.view;

import kotlin.Unit;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;

import analytics.AnalyticsTracker;

import app.base.BaseActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import commentview.CommentsListView;

import es.velvitro.eleo.R;

import java.util.List;

import commentdata.CommentItem;

import locator.ServiceLocator;

import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

import app.reviews.ReviewsPresenter;


public class AddReviewActivity extends BaseActivity implements CommentsListView {
	private final String tag = AddReviewActivity.class.getSimpleName();
	/**
	 * Set by showRecordRate and copied into the result Intent under "value_record_rate" when it is
	 * non-null.
	 */
	private RecordRate recordRate;

	@BindView(R.id.rating)				AppCompatRatingBar ratingBar;
	@BindView(R.id.et_comment)			AppCompatEditText comment;
	@BindView(R.id.btn_save)		AppCompatButton btSave;
	@BindView(R.id.loading_view)			View mLoadingView;
	@BindView(R.id.imageClose)			AppCompatImageView imClose;
	@BindView(R.id.cb_terms)			AppCompatCheckBox checkBox;

	private boolean hasRating = false;
	private ReviewsPresenter presenter;
	/**
	 * Stops error dialogs from stacking. onSaveReview resets it, so each save attempt can show at
	 * most one generic error dialog.
	 */
	private boolean errorShown = false;

	@Override
	public void showRecordRate(RecordRate recordRate) {
		this.recordRate = recordRate;
		// Finishes straight away, so the caller gets the rate in the result without any further
		// user step.
		finishWithResult();
	}

	@Override
	public void showAlreadyVotedError() {}
	
	@Override
	public void reloadComments() {}
	
	@Override
	public void showReviews(List<ReviewInfo> reviewInfoList) {}
	
	@Override
	public void showNewReview(ReviewInfo reviewInfo) {
		// This result Intent carries no extras, unlike the one built by finishWithResult.
		setResult(RESULT_OK, new Intent());
		finish();
	}
	
	@Override
	public void showReviewDetail(ReviewInfo reviewInfo) {}
	
	@Override
	public void showCommentList(List<CommentItem> comments, boolean isEmpty) {}
	
	@Override
	public void showError() {
		// Loading is hidden even when the dialog is skipped, so a repeated error still clears the
		// spinner.
		hideLoading();
		if(!errorShown){
			errorShown = true;
			showErrorDialog(getString(R.string.REUSABLE_KEY_GENERIC_ERROR));
		}
	}
	
	@Override
	public void showLoading() {
		// Posting to the view's queue runs the change on the UI thread from whatever thread the
		// presenter calls on.
		mLoadingView.post(() -> showLoadingView());
	}
	
	@Override
	public void showPendingModeration() {
		hideLoading();
		// runOnUiThread is used because the dialog must be built on the UI thread.
		runOnUiThread(() -> showPendingApprovalAlert());

	}

	private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser){
		// Only changes made by the user brighten the button; dimming happens only in the text
		// watcher.
		if(fromUser){
			btSave.setAlpha(1.0f);
		}
	}
	
	@Override
	public void hideLoading() {
		// The null check keeps this from failing when the loading view field is unset.
		if (mLoadingView != null) {
			mLoadingView.post(() -> hideLoadingView());
		}
	}
	
	@Override
	public void showOwnCommentVoteError() {}

	@Override
	public void confirmDelete(ReviewInfo review) {}

	@Override
	public void onVoteSuccess(ReviewInfo review) {}

	@Override
	public void onDeleteSuccess(String message, boolean emptyRecords) {}

	@Override
	public void onDeleteError() {}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ratings);
		ButterKnife.bind(this);
		hideActionBarSubtitle();
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// The Record comes from the "RECORD_REVIEW" extra and goes to the presenter unchanged; it
		// is null if the caller left the extra out.
		Record record = getIntent().getParcelableExtra("RECORD_REVIEW");
		presenter = new ReviewsPresenter(this, record, this);
		setupListeners();
	}

	@OnClick
	public void onSaveReview(View view) {
		errorShown = false;
		// The cast truncates half stars, so 3.5 becomes 3 and 0.5 becomes 0.
		int valueRating = (int) ratingBar.getRating();
		if(valueRating > 0){
			hasRating = true;
		}
		String commentText = comment.getText().toString();
		// The terms check applies only to a non-empty comment. A rating of 4 with an empty comment
		// skips it, and so does a rating of 0 with an empty comment, which still reaches
		// submitReview.
		if(!commentText.isEmpty() && !checkBox.isChecked()){
			showCustomDialog(true, getString(R.string.ALERT_TITLE_ERROR),
				getString(R.string.COMMENTS_ACCEPTANCE_ALERT),
				R.string.REUSABLE_KEY_ACCEPT, null, null, null);
			return;
		}
		presenter.submitReview(valueRating, commentText);
	}

	@OnClick
	public void onClose(View view) {
		// The cancel event is logged before finishing. No result is set, so the caller gets the
		// default cancelled result unless a result was set earlier.
		ServiceLocator.get(AnalyticsTracker.class).trackEvent("EVENT_CANCEL_RATE_AND_REVIEW");
		finish();
	}

	private void finishWithResult() {
		Intent intent = new Intent();
		if (recordRate != null) {
			intent.putExtra("value_record_rate", recordRate);
		}
		setResult(RESULT_OK, intent);
		finish();
	}

	private void hideLoadingView() {
		mLoadingView.setVisibility(View.GONE);
	}

	/**
	 * Returns Unit.INSTANCE so it fits the callback type showCustomDialog expects for the accept action.
	 */
	private Unit finishActivity() {
		finishWithResult();
		return Unit.INSTANCE;
	}

	private void setupListeners() {
		ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));
		comment.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				// The button dims only when the text is empty or exactly one space and the
				// truncated rating is 0. For example, " " at rating 0 gives 0.12, while "  " (two
				// spaces) or any text at rating 2 gives 1.
				if (!(charSequence.length() > 0 && !charSequence.toString().equals(" ")) && ((int) ratingBar.getRating() <= 0)) {
					btSave.setAlpha(0.12f);
				} else {
					btSave.setAlpha(1f);
				}
			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}

	private void showLoadingView() {
		mLoadingView.setVisibility(View.VISIBLE);
	}

	private void showPendingApprovalAlert() {
		showCustomDialog(true,
			getString(R.string.ALERT_TITLE_ATTENTION),
			getString(R.string.COMMENTS_PENDING_APPROVAL),
			R.string.REUSABLE_KEY_ACCEPT,
			this::finishActivity,
			null, null);
	}
}
