/*
 * Hosts the recommendations screen. It creates the presenter, hands it to the pager of recommended
 * books, and implements the view contract the presenter drives, switching between the pages, an
 * empty panel and a loading overlay. The state switches are posted to the affected views, so they
 * run on the UI thread in queue order. When the host activity implements MainView, it is kept from
 * onAttach and used to toggle speech and close the screen. The presenter exists only after
 * onCreateView, so onViewCreated and onHiddenChanged rely on it being set.
 */
package velvitro.reader.recommended.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;

import app.photodialog.AlertDialogBuilder;

import es.velvitro.eleo.R;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.recommended.view.recommendedPages.RecommendedPagesView;
import velvitro.reader.recommended.view.tutorial.RecommendedTutorialView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import reader.recommended.presenter.RecommendedPresenter;

import books.Book;

public class RecommendedFragment extends BaseFragment implements RecommendedView, RecommendedView.RecommendedActions {

    /**
     * Created in onCreateView; reload, refreshView and both offline calls reach the presenter
     * through this field.
     */
    private RecommendedPresenter recommendedPresenter;

    /**
     * Stays null when the attached context does not implement MainView.
     */
    private MainView mainView;

    @BindString(R.string.RECOMMENDATIONS)
    String mTitle;

    @BindView(R.id.recommended_empty_view_text)
    TextView recommendedEmptyViewText;
    @BindView(R.id.recommended_tutorial_view)
    RecommendedTutorialView recommendedTutorialView;
    @BindView(R.id.recommended_empty_list)
    View emptyListView;
    @BindView(R.id.recommended_pages_view)
    RecommendedPagesView recommendedPagesView;
    @BindView(R.id.loading_view)
    NotTouchableLoadingView onLoadingView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recommended, container, false);
        ButterKnife.bind(this, view);

        setTitleAndShow(mTitle);

        recommendedPresenter = new RecommendedPresenter(this, getContext());
        // The presenter must reach the pages view before setup, because setup passes it straight
        // into the pager adapter.
        recommendedPagesView.setRecommendedPresenter(recommendedPresenter);
        recommendedPagesView.setup(getContext(), getChildFragmentManager());
        recommendedTutorialView.setRecommendedTutorialInterface(this);
        recommendedTutorialView.setupPager(getContext(), getChildFragmentManager());

        // The tutorial starts hidden, and later setTutorialLoading calls decide whether it shows.
        recommendedTutorialView.setVisibility(View.GONE);

        return view;
    }

    @Override
    public void onHiddenChanged(boolean value) {
        super.onHiddenChanged(value);
        // When the fragment is shown again, the presenter reloads and speech is turned on; when it
        // is hidden, speech is turned off and nothing reloads.
        if(!value){
            recommendedPresenter.reload();
            mainView.setSpeechEnabled(true);
        }else{
            mainView.setSpeechEnabled(false);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView, so the presenter and the bound views exist when the first
        // refresh asks for a display state.
        recommendedPresenter.refreshView();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof MainView) {
            mainView = (MainView) context;
        }
    }

    @Override
    public void showRecommendations() {
        // Each step is queued on its own view, and both run on the UI thread in posting order: the
        // empty panel hides before the pages refresh and show.
        emptyListView.post(this::hideEmptyListView);
        recommendedPagesView.post(this::showPagesView);
    }

    /**
     * Used when recommendations are not available, as opposed to showEmpty for an empty list; the
     * layout switch is the same but the text differs, and here the text change is posted too.
     */
    @Override
    public void showEmptyMessage() {
        recommendedEmptyViewText.post(this::showEmptyText);
        emptyListView.post(this::showEmptyListOnError);
        recommendedPagesView.post(this::hideRecommendedPages);
    }

    @Override
    public void showError(final String message) {
        // The dialog is not cancelable, so it stays until the accept button is tapped, and that
        // button's handler only dismisses it.
        new AlertDialogBuilder(getContext())
                .setTitle(getString(R.string.ALERT_TITLE_ERROR))
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, RecommendedFragment::dismissDialog)
                .show();
    }

    @Override
    public void setLoading(boolean loading) {
        onLoadingView.post(() -> setLoadingVisible(loading));
    }

    @Override
    public void setTutorialLoading(boolean loading) {
        recommendedTutorialView.post(() -> setTutorialVisible(loading));
    }

    @Override
    public void showEmpty() {
        // The text is set at once on the calling thread; only the visibility switches are posted.
        recommendedEmptyViewText.setText(R.string.STRING_RECOMMENDED_EMPTY_LIST);
        emptyListView.post(this::showEmptyListView);
        recommendedPagesView.post(this::hidePagesView);
    }

    @Override
    public void showAcceptSnackbar() {
        // The snackbar action closes the screen through the host, and it runs only if tapped while
        // the long snackbar is showing.
        Snackbar.make(requireView(), R.string.STRING_RECOMMENDED_MESSAGE_ACCEPT_CHECKOUT, Snackbar.LENGTH_LONG)
                .setAction(R.string.BOOKSHELF_SECTION_TITLE, this::onAcceptClick)
                .show();
    }

    @Override
    public void showRemoveSnackbar(Book item, ItemActionListener callback) {
        // Undo hands the same removed book back to the callback; a null callback makes the action
        // do nothing.
        Snackbar.make(requireView(), R.string.STRING_RECOMMENDED_MESSAGE_REMOVE_CHECKOUT, Snackbar.LENGTH_LONG)
                .setAction(R.string.STRING_UNDO, v -> undoRemoveClick(callback, item, v))
                .show();
    }

    /**
     * Both offline methods only forward to the presenter.
     */
    @Override
    public void disableOffline() {
        recommendedPresenter.disableOffline();
    }

    @Override
    public void disableOfflineMode() {
        recommendedPresenter.disableOfflineMode();
    }

    //region Private

    private void showEmptyText() {
        recommendedEmptyViewText.setText(R.string.STRING_RECOMMENDED_NOT_AVAILABLE_LIST);
    }

    private void showPagesView() {
        recommendedPagesView.refresh();
        recommendedPagesView.setVisibility(View.VISIBLE);
    }

    private void showEmptyListView() {
        emptyListView.setVisibility(View.VISIBLE);
    }

    private void hidePagesView(){
        recommendedPagesView.setVisibility(View.GONE);
    }

    private void hideEmptyListView() {
        emptyListView.setVisibility(View.GONE);
    }

    private void hideRecommendedPages() {
        recommendedPagesView.setVisibility(View.GONE);
    }

    private void showEmptyListOnError() {
        emptyListView.setVisibility(View.VISIBLE);
    }

    private void setLoadingVisible(boolean loading) {
        // The loading view is shown when the flag is true and hidden when it is false.
        onLoadingView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void setTutorialVisible(boolean loading) {
        // Here false shows the tutorial and true hides it.
        recommendedTutorialView.setVisibility(loading ? View.GONE : View.VISIBLE);
    }

    private void onAcceptClick(View v) {
        mainView.closeView();
    }

    /**
     * Static so it can serve as the dialog button listener by method reference; the button index
     * is ignored.
     */
    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    private static void undoRemoveClick(ItemActionListener callback, Book item, View view) {
        if (callback != null) {
            callback.undoRemove(item);
        }
    }

    //endregion
}
