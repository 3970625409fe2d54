/*
 * Shows a list of bookmarks or notes for the open book and lets the user edit or act on an entry,
 * choosing which kind by an integer filter passed in the fragment arguments. onCreateView binds
 * the views and creates the presenter and its adapter. onViewCreated then reads the filter, sets
 * the empty-state message and asks the presenter to load items; the presenter reports back through
 * showEmptyState and hideEmptyState. A long press stores the position and highlight in fields that
 * the options sheet, the floating note editor and onNoteSubmitted all read later. Colors come from
 * an optional theme and are applied again whenever setColorTheme runs after the adapter exists.
 */
package velvitro.reader.reader.annotations.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import annotations.AnnotationsAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.base.OptionsBottomSheetDialog;
import app.toc.BookFormat;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import java.util.ArrayList;
import java.util.Arrays;

import kotlin.Unit;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.reader.annotations.view.floatingMenu.FloatingAddAnnotation;
import velvitro.reader_kotlin.ui.commons.models.Option;

import host.ReaderHost;
import theme.ReaderTheme;
import highlight.Highlight;
import presenter.AnnotationsPresenter;
import contract.AnnotationsView;

public class AnnotationsViewFragment extends BaseFragment implements AnnotationsView, FloatingAddAnnotation.NoteSubmitListener {

    @BindView(R.id.bookmarksListView)
    RecyclerView mRecyclerView;

    @BindView(R.id.vwEmptyList)
    View emptyView;

    @BindView(R.id.clMain)
    ConstraintLayout clMain;

    @BindView(R.id.ivSection1)
    AppCompatImageView ivSection1;
    @BindView(R.id.ivSection2)
    AppCompatImageView ivSection2;
    @BindView(R.id.ivSection3)
    AppCompatImageView ivSection3;
    @BindView(R.id.ivSection4)
    AppCompatImageView ivSection4;

    @BindView(R.id.tvMessage)
    AppCompatTextView tvMessage;

    AnnotationsAdapter adapter;
    ReaderHost listener;
    /**
     * Stays -1 until onViewCreated reads the arguments. A value of 1 picks the notes messages and
     * any other value the bookmarks message, and onHiddenChanged reloads only when it is 0.
     */
    private int filterType = -1;
    private Menu menu;
    private AnnotationsPresenter presenter;
    private ReaderTheme colorTheme;
    /**
     * Set together with selectedAnnotation by onItemLongClick, and read by the edit, confirm and
     * note-submit paths.
     */
    private int selectedPosition;
    private Highlight selectedAnnotation;
    private FloatingAddAnnotation floatingAddAnnotation;
    private OptionsBottomSheetDialog optionsDialog;
    /**
     * Ids 0 and 1 are matched in onOptionSelected, where only 0 opens the editor.
     */
    private final ArrayList<Option> options = new ArrayList<>(Arrays.asList(
            new Option(0, R.string.READER_EDIT_NOTE, R.drawable.i_edit_24, false, null, false),
            new Option(1, R.string.REUSABLE_KEY_DELETE, R.drawable.i_delete_24, false, null, false)
    ));


    public AnnotationsViewFragment() {
        super(false);
    }


    /**
     * Needs the adapter and the bound views, so it is only called after onCreateView. It does
     * nothing while no theme is set, and Color.parseColor throws IllegalArgumentException if the
     * theme returns a color string it cannot parse.
     */
    private void applyThemeColors(Context context) {
        if (colorTheme != null) {
            adapter.applyTheme(colorTheme,context);
            clMain.setBackgroundColor(Color.parseColor(colorTheme.getBackgroundColor(context)));
            tvMessage.setTextColor(Color.parseColor(colorTheme.getMessageTextColor(context)));

            ivSection1.setColorFilter(Color.parseColor(colorTheme.getSection1Color(context)), PorterDuff.Mode.SRC_IN);
            ivSection2.setColorFilter(Color.parseColor(colorTheme.getSection2Color(context)), PorterDuff.Mode.SRC_IN);
            ivSection3.setColorFilter(Color.parseColor(colorTheme.getSection3Color(context)), PorterDuff.Mode.SRC_IN);
            ivSection4.setColorFilter(Color.parseColor(colorTheme.getSection4Color(context)), PorterDuff.Mode.SRC_IN);

            applyMenuColors();
        }
    }

    /**
     * Called both here and from onCreateOptionsMenu, so the bar is tinted whichever arrives first,
     * the theme or the menu. The first item's icon is tinted only once the menu has been stored.
     */
    private void applyMenuColors() {
        if (colorTheme != null) {
            setActionBarColor(Color.parseColor(colorTheme.getBackgroundColor(requireContext())));
            setTitleColor(Color.parseColor(colorTheme.getTitleColor(requireContext())));
            setTitleRes(Color.parseColor(colorTheme.getIconColor(requireContext())));

            if (menu != null && menu.getItem(0) != null) {
                menu.getItem(0).getIcon().setColorFilter(Color.parseColor(colorTheme.getIconColor(requireContext())), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    private void setupRecyclerView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(baseActivity));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * Runs when the floating note editor closes and restores the action bar and system bars that
     * addAnnotation hid.
     */
    private void refreshAfterDismiss() {
        baseActivity.collapseActionBar();
        baseActivity.showSystemBars();
    }

    private void scrollToSavedPosition() {
        presenter.restorePosition();
    }

    private Unit onOptionSelected(Option selectedOption) {
        // id 0 is the edit entry, any other entry deletes the annotation
        if (selectedOption.getId() == 0) {
            addAnnotation();
        } else {
            confirmSelection();
        }
        optionsDialog.dismiss();
        return null;
    }

    /**
     * A new sheet is built on every long press and kept in optionsDialog so that onOptionSelected
     * can dismiss it after acting.
     */
    private void showOptionsDialog() {
        optionsDialog = OptionsBottomSheetDialog.FACTORY.create(
                options, ""
        );
        optionsDialog.setOnOptionSelectedListener(
                this::onOptionSelected
        );
        optionsDialog.show(getParentFragmentManager(), null);
    }

    public static AnnotationsViewFragment newInstance(int filterOption) {
        AnnotationsViewFragment fragment = new AnnotationsViewFragment();
        Bundle args = new Bundle();
        // onViewCreated reads the filter back under this same key.
        args.putInt("key_filter_annotations_bookmarks", filterOption);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the activity does not implement ReaderHost; the presenter
        // built in onCreateView receives this host.
        listener = (ReaderHost) context;
    }

    @Override
    public void onItemLongClick(View view, int position, Highlight item) {
        // The selection is stored before the sheet opens, so the handlers the sheet triggers see
        // it.
        selectedPosition = position;
        selectedAnnotation = item;
        runOnUi(this::showOptionsDialog);
    }

    @Override
    public void showEmptyState() {
        mRecyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideEmptyState() {
        mRecyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Stored before inflating so that applyMenuColors, called last, can reach the inflated
        // item.
        this.menu = menu;
        inflater.inflate(R.menu.bookmark_menu, menu);
        super.onCreateOptionsMenu(menu, inflater);
        applyMenuColors();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_annotations_layout, container, false);
        ButterKnife.bind(this, v);
        // The presenter needs this fragment as its view, so it is built here. Its adapter must
        // exist before setupRecyclerView runs and before any theme is applied.
        presenter = new AnnotationsPresenter(listener, this, requireContext());
        adapter = presenter.createAdapter(false);
        adapter.setActivity((AppCompatActivity) getActivity());
        setupRecyclerView();
        floatingAddAnnotation = new FloatingAddAnnotation(baseActivity, this);
        // Restores the bars when the editor closes.
        floatingAddAnnotation.setOnDismissListener(this::refreshAfterDismiss);

        return v;
    }


    public void enableSelection() {
        if (adapter != null) adapter.setSelectionEnabled(true);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Only filter 0 reloads when the fragment becomes visible again; for other filters the
        // loaded list is kept.
        if (!hidden && filterType == 0) {
            loadFilteredItems();
        }
        super.onHiddenChanged(hidden);
    }

    public void addAnnotation() {
        // Depends on a selection stored by onItemLongClick. The highlight's text and its current
        // notes prefill the editor, and the theme is passed so the editor's colors match the list.
        floatingAddAnnotation.show(requireContext(), selectedAnnotation.getSelectedText(), selectedAnnotation.getNotes(), colorTheme);
        baseActivity.hideActionBarSubtitle();
        baseActivity.enterLeanbackMode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any menu item clears the shown list. showEmpty is skipped when the adapter already has
        // no items.
        clearAll();
        return super.onOptionsItemSelected(item);
    }

    public void confirmSelection() {
        // Hands the stored selection to the presenter, then resets the selection to -1 and null.
        presenter.updateAnnotation(selectedPosition, selectedAnnotation);
        selectedPosition = -1;
        selectedAnnotation = null;
    }


    public void loadFilteredItems() {
        presenter.loadAnnotations(filterType);
        // The scroll is posted so it runs after the RecyclerView handles the newly loaded items.
        // It is skipped when no adapter is attached.
        if (mRecyclerView.getAdapter() != null) {
            mRecyclerView.post(this::scrollToSavedPosition);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides this fragment's menu while it is paused; onResume shows the menu again.
        setMenuVisibility(false);
    }

    public void clearAll() {
        if (adapter.getItemCount() > 0) {
            adapter.showEmpty();
        }
    }

    public void setColorTheme(ReaderTheme colorTheme) {
        this.colorTheme = colorTheme;
        if (adapter != null) {
            applyThemeColors(getContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setMenuVisibility(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            // Defaults to 0 when the key is missing, which differs from the field's default of -1.
            filterType = getArguments().getInt("key_filter_annotations_bookmarks", 0);
            if (filterType == 1) {
                // presenter is normally set by onCreateView. When it is absent or the book is not
                // EPUB, the notes-not-available message is used.
                if (presenter != null && presenter.getBookFormat() == BookFormat.EPUB) {
                    tvMessage.setText(getString(R.string.EREADER_NO_NOTES));
                } else {
                    tvMessage.setText(getString(R.string.ERROR_NOTES_NOT_AVAILABLE));
                }
            } else {
                tvMessage.setText(getString(R.string.EREADER_NO_BOOKMARKS));
            }
            loadFilteredItems();
        }
        // Runs even without arguments, but has no effect until a theme is set.
        applyThemeColors(requireContext());
    }

    @Override
    public void onNoteSubmitted(String note) {
        // Uses the selection kept from the long press. confirmSelection is not called here, so the
        // selection fields stay set after saving.
        presenter.saveNote(selectedPosition, selectedAnnotation, note);
    }
}
