/*
 * Shows the reviews for one record as the view side of a ReviewsPresenter. newInstance packs the
 * record and an initial review list into arguments; onCreateView binds the views, unpacks those
 * values and builds the presenter; onViewCreated asks the presenter to load and sets up the list.
 * The presenter reports back through the CommentsListView methods, which mostly hop onto the UI
 * thread via runOnUi or View.post before touching views. The fragment keeps its own reviews list,
 * which new reviews are prepended to and reloads read from. An optional listener is told the
 * outcome of deletes.
 */
package velvitro.reader.record.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.reviews.ReviewsPresenter;

import layoutmanager.ReviewLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.List;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.model.dao.Record;
import velvitro.reader.record.model.network.response.RecordRate;
import velvitro.reader.record.model.network.response.ReviewInfo;

import commentdata.CommentItem;

import commentview.CommentsListView;

import rating.RatingDialog;

public class ReviewListFragment extends BaseFragment implements CommentsListView {

    @BindView(R.id.rv_review)
    RecyclerView recyclerView;

    @BindView(R.id.bt_add_review)
    AppCompatButton btAddReview;

    @BindView(R.id.loading_view)
    View mLoadingView;

    @BindView(R.id.viewEmpty)
    View mViewEmpty;

    private ReviewsPresenter presenter;

    private Record record;

    private ReviewListListener listener;

    /**
     * A placeholder until onCreateView replaces it with the list from the arguments. showNewReview
     * mutates whichever list is current.
     */
    private List<ReviewInfo> reviews = new ArrayList<>();

    /**
     * The list is copied into an ArrayList because a Bundle stores parcelable lists only as
     * ArrayList, and a null reviewList makes that copy throw NullPointerException. Both values are
     * read back in onCreateView under the same keys.
     */
    public static ReviewListFragment newInstance(final Record record, final List<ReviewInfo> reviewList) {
        Bundle args = new Bundle();
        args.putParcelable("KEY_RECORD", record);
        args.putParcelableArrayList("REVIEW_LIST", new ArrayList<>(reviewList));
        ReviewListFragment fragment = new ReviewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_review, container, false);
        // Binding must come before mViewEmpty and mLoadingView are used below. It fills the
        // @BindView fields and attaches the bt_add_review click handler.
        ButterKnife.bind(this, view);
        setTitleAndShow(getString(R.string.REUSABLE_KEY_REVIEWS));
        setHasOptionsMenu(true);

        record = getArguments().getParcelable("KEY_RECORD");
        reviews = getArguments().getParcelableArrayList("REVIEW_LIST");

        final AppCompatTextView tvEmptyMessage = mViewEmpty.findViewById(R.id.text_empty_message);
        tvEmptyMessage.setText(R.string.COMMENTS_NO_REVIEWS);

        // Built here so that setupRecyclerView, which runs afterwards from onViewCreated, finds it
        // non-null.
        presenter = new ReviewsPresenter(this, record, getContext());

        // The loading view starts visible and is hidden by whichever presenter callback calls
        // hideLoading, such as showReviews or showCommentList.
        showLoading();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupRecyclerView();
    }

    @OnClick(R.id.bt_add_review)
    public void goToAddReview(View view) {
        new RatingDialog(baseActivity, record).show();
    }

    private void setupRecyclerView() {
        if (recyclerView != null) {
            // Asks the presenter to load for the current reviews before the layout manager is set.
            // Results come back through the view callbacks, and the adapter itself is attached
            // only in showReviewList.
            presenter.loadPictures(reviews, false);
            recyclerView.setLayoutManager(new ReviewLayoutManager(getContext()));
            recyclerView.setLayoutManager(new ReviewLayoutManager(getContext(), RecyclerView.VERTICAL, false));
            recyclerView.setNestedScrollingEnabled(true);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
    }

    @Override
    public void showLoading() {
        // post defers the visibility change to the view's message queue, so callers off the main
        // thread can use it. This method does not check mLoadingView for null.
        mLoadingView.post(this::showLoadingView);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // The field is null once the binding's unbind has cleared it, and in that case nothing
        // happens.
        if (mLoadingView != null) {
            mLoadingView.post(this::hideLoadingView);
        }
    }

    private void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showReviews(List<ReviewInfo> reviews) {
        runOnUi(() -> showReviewList(reviews));
    }

    @Override
    public void reloadComments() {
        presenter.loadPictures(reviews, false);
    }

    @Override
    public void showCommentList(List<CommentItem> comments, boolean isEmpty) {
        hideLoading();
        // Only the isEmpty flag is used here; the comment items themselves are not displayed by
        // this method.
        mViewEmpty.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showReviewDetail(ReviewInfo reviewInfo) {
        // indexOf compares with equals against the adapter's items. A review not in the list gives
        // -1, which leaves the scroll position unchanged.
        int position = presenter.getController().getComments().indexOf(reviewInfo);
        if (position >= 0) {
            recyclerView.scrollToPosition(position);
        }
    }

    @Override
    public void showNewReview(ReviewInfo reviewInfo) {
        // Prepends so the newest review comes first: [a, b] becomes [n, a, b], and the whole list
        // is then pushed to the adapter.
        reviews.add(0, reviewInfo);
        refreshReviews(reviews);
    }

    public void refreshReviews(List<ReviewInfo> reviews) {
        runOnUi(() -> applyReviews(reviews));
    }

    private void showReviewList(List<ReviewInfo> reviews) {
        // Attaches the presenter's controller as adapter. applyReviews only replaces items and
        // relies on this adapter already being attached.
        recyclerView.setAdapter(presenter.getController());
        presenter.getController().setItems(reviews);
        hideLoading();
    }

    private void applyReviews(List<ReviewInfo> reviews) {
        if (reviews.isEmpty()) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        presenter.getController().setItems(reviews);
    }

    @Override
    public void confirmDelete(ReviewInfo review) {
        // The review is deleted through the presenter only on the positive button; the cancel
        // action does nothing.
        showTwoButtonDialog(R.string.ALERT_TITLE_ATTENTION, R.string.REUSABLE_KEY_CONFIRM_DELETE,
                R.string.STRING_DELETE_BUTTON, () -> deleteReview(review),
                R.string.REUSABLE_KEY_CANCEL, ReviewListFragment::onDeleteCancelled);
    }

    private void deleteReview(ReviewInfo review) {
        presenter.deleteComment(review);
    }

    private static void onDeleteCancelled() {
    }

    @Override
    public void onVoteSuccess(ReviewInfo review) {
        runOnUi(() -> showVoteSuccess(review));
    }

    private void showVoteSuccess(ReviewInfo review) {
        // Tells the presenter the review was clicked before showing the snackbar. requireView
        // throws IllegalStateException if the fragment has no view by then.
        presenter.onReviewClicked(review);
        Snackbar.make(requireView(), getString(R.string.COMMENTS_VOTE_SUCCESS), Snackbar.LENGTH_LONG).show();
    }

    @Override
    public void showAlreadyVotedError() {
        runOnUi(this::showAlreadyVotedAlert);
    }

    private void showAlreadyVotedAlert() {
        showConfirmDialog(R.string.ALERT_TITLE_ERROR, R.string.COMMENTS_ALREADY_VOTED,
                R.string.REUSABLE_KEY_ACCEPT, ReviewListFragment::onAlreadyVotedAccepted);
    }

    private static void onAlreadyVotedAccepted() {
    }

    @Override
    public void showOwnCommentVoteError() {
        runOnUi(this::showOwnCommentAlert);
    }

    private void showOwnCommentAlert() {
        showConfirmDialog(R.string.ALERT_TITLE_ERROR, R.string.COMMENTS_VOTE_YOUR_COMMENT,
                R.string.REUSABLE_KEY_ACCEPT, ReviewListFragment::onOwnCommentAccepted);
    }

    @Override
    public void showPendingModeration() {
        hideLoading();
        runOnUi(this::showPendingApprovalAlert);
    }

    @Override
    public void onDeleteSuccess(String message, boolean emptyRecords) {
        runOnUi(this::showDeleteSuccess);
        // The emptyRecords flag from the presenter sets the empty-state view. The listener, if
        // set, then gets the message.
        if (emptyRecords) {
            mViewEmpty.setVisibility(View.VISIBLE);
        } else {
            mViewEmpty.setVisibility(View.GONE);
        }
        if(listener != null) {
            listener.onSuccess(message);
        }
    }

    private void showPendingApprovalAlert() {
        showConfirmDialog(R.string.ALERT_TITLE_ATTENTION, R.string.COMMENTS_PENDING_APPROVAL,
                R.string.REUSABLE_KEY_ACCEPT, ReviewListFragment::onPendingApprovalAccepted);
    }

    private static void onPendingApprovalAccepted() {
    }

    @Override
    public void onDeleteError() {
        runOnUi(this::showDeleteError);
        if(listener != null) {
            listener.onError();
        }
    }

    @Override
    public void showRecordRate(RecordRate recordRate) {
    }

    @Override
    public void showError() {
        showErrorMessage(R.string.REUSABLE_KEY_GENERIC_ERROR);
    }

    private void showDeleteSuccess() {
        hideLoading();
        Snackbar.make(requireView(), getString(R.string.COMMENTS_SUCCESSFUL_DELETION), Snackbar.LENGTH_LONG).show();
    }

    private void showDeleteError() {
        hideLoading();
        showErrorMessage(R.string.ERROR_COMMENTS_UNSUCCESSFUL_DELETION);
    }

    /**
     * Optional: when no listener is set, delete results only update this fragment's own UI.
     */
    public void setListener(ReviewListListener listener) {
        this.listener = listener;
    }

    private static void onOwnCommentAccepted() {
    }

    /**
     * Receives the outcome of deletions, from onDeleteSuccess and onDeleteError.
     */
    interface ReviewListListener {
        void onSuccess(String message);

        void onError();
    }
}
