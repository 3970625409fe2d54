/*
 * Shows search filters for a suggest-purchase search, switching between a list of filter groups
 * and one group's values, which a search box narrows. attachController must supply a
 * FilterController before the view is created, because setupFilterList reads its adapter. The
 * controller then reports loading and facet requests back through the FacetsListener methods. Back
 * presses go through handleBack, which returns from the values list to the group list; on phones
 * it can also clear and reapply the filters, asking first when a selection exists and the warning
 * setting is on. reloadPending records whether an apply was already started.
 */
package velvitro.reader.suggestPurchase.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import facets.FacetResetListener;
import facets.FacetSelectListener;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.main.view.MainView;
import velvitro.reader.search.view.searchResult.SearchResultView;
import velvitro.reader.utils.widgets.ButtonView;
import velvitro.reader.utils.widgets.NotTouchableLoadingView;

import app.library.repository.SessionStore;

import app.photodialog.AlertDialogBuilder;

import app.reader.storage.AppUtils;

import gr.FilterController;

import di.ServiceLocator;

import search.ui.SearchFilterValuesAdapter;
import search.ui.SearchFiltersAdapter;

import androidx.recyclerview.widget.LinearLayoutManager;

import es.velvitro.eleo.R;

public class AddSuggestPurchaseFilterFragment extends BaseFragment
        implements AddSuggestPurchaseView.OnSuggestionActionListener, SearchResultView.FacetsListener, TextWatcher {

    @BindView(R.id.container_filters)
    View containerFilter;
    @BindView(R.id.container_filters_facets)
    View containerFilterFacets;
    @BindView(R.id.ic_search)
    ImageView icSearch;
    @BindString(R.string.STRING_SEARCH_FILTERS_TITLE)
    String mTitle;
    @BindView(R.id.reloading_filter_view)
    NotTouchableLoadingView reloadingFilterView;
    @BindView(R.id.search_filter_facets)
    RecyclerView searchFilterFacets;
    @BindView(R.id.search_filter_format)
    RecyclerView searchFilterFormat;
    @BindView(R.id.search_filter)
    RecyclerView searchFilterList;
    @BindView(R.id.text_search)
    EditText textSearch;
    private MainView mainHost;
    private FilterController filterController;
    private AddSuggestPurchaseView suggestHost;
    /**
     * True once an apply starts from the filter button or a direct reset; on phones handleBack
     * resets filters only while it is false. Cleared when the view is created.
     */
    private boolean reloadPending = false;
    /**
     * Holds the warning preference for clearing filters; fetched from the ServiceLocator when the
     * fragment is constructed.
     */
    private final SessionStore userSettings = ServiceLocator.inject(SessionStore.class).getValue();


    /**
     * With a selection and the warning enabled, it asks first and leaves reloadPending alone.
     * Otherwise it clears and reapplies at once, setting reloadPending so the next back press does
     * not repeat it.
     */
    private void confirmFilterReset() {
        if (filterController != null && filterController.getFiltersAdapter().hasSelection()
                && userSettings.isDeleteFiltersWarningEnabled()) {
            showDeleteFiltersDialog();
        } else {
            reloadPending = true;
            filterController.getFiltersAdapter().clearFilters();
            filterController.applyFilters();
        }
    }

    public static AddSuggestPurchaseFilterFragment newInstance() {
        return new AddSuggestPurchaseFilterFragment();
    }

    private void onCloseDrawerClicked(View view) {
        // mainHost is null when the context is not a MainView, and then the click does nothing.
        if (mainHost != null) {
            mainHost.closeDrawer();
        }
    }

    private void onFilterButtonClicked(View view) {
        // Marks an apply as started, so the next back press on a phone does not reset the filters.
        reloadPending = true;
        filterController.applyFilters();
    }

    private void setReloadingVisible(final boolean visible) {
        // visible true shows the loading view and false hides it.
        reloadingFilterView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void onDeleteFiltersConfirmed(CheckBox checkBox, DialogInterface dialog, int which) {
        // Ticking the dialog's checkbox turns the warning off for later resets.
        if (checkBox.isChecked()) {
            userSettings.setDeleteFiltersWarningEnabled(false);
        }
        // Unlike the direct path in confirmFilterReset, the confirmed clear leaves reloadPending
        // false, so a later back press on a phone runs the reset check again.
        reloadPending = false;
        filterController.getFiltersAdapter().clearFilters();
        filterController.applyFilters();
    }

    private void setupFilterList() {
        // Skipped when the fragment is not added, because getContext() needs an attached host.
        if (isAdded()) {
            searchFilterList.setLayoutManager(new LinearLayoutManager(getContext()));
            searchFilterList.setAdapter(filterController.getFiltersAdapter());
            searchFilterList.setItemAnimator(new DefaultItemAnimator());
        }
    }

    private void showDeleteFiltersDialog() {
        setTitleAndShow(mTitle);
        AlertDialogBuilder dialog = new AlertDialogBuilder(getContext());
        // Inflated without a parent and handed whole to the dialog as its view.
        View checkBoxView = LayoutInflater.from(getContext()).inflate(R.layout.checkbox_search, null);
        CheckBox checkBox = checkBoxView.findViewById(R.id.checkbox);

        dialog.setView(checkBoxView);
        dialog.setMessage(getString(R.string.FILTERS_DELETE_FILTERS));
        dialog.setPositiveButton(R.string.REUSABLE_KEY_ACCEPT, (dialog12, which) -> onDeleteFiltersConfirmed(checkBox, dialog12, which));
        // Cancel has no listener, so the filters are left untouched.
        dialog.setNegativeButton(R.string.REUSABLE_KEY_CANCEL, null);
        dialog.show();
    }

    private void showFilterList() {
        // Inverse of showFacets: the group list is shown and the values list hidden.
        containerFilter.setVisibility(View.VISIBLE);
        containerFilterFacets.setVisibility(View.GONE);
        // suggestHost is not null-checked, so returning to the list assumes getParentFragment() implements
        // AddSuggestPurchaseView.
        setTitleAndShow(suggestHost.getTitle());
    }

    /**
     * Hosts are optional: suggestHost comes from getParentFragment() and mainHost from the context. Either may
     * stay null.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof AddSuggestPurchaseView) {
            suggestHost = (AddSuggestPurchaseView) getParentFragment();
        }
        if (context instanceof MainView) {
            mainHost = (MainView) context;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Passes the whole current text of textSearch to the adapter's filterValues on every edit;
        // nothing happens before showFacets has set an adapter.
        if (searchFilterFacets.getAdapter() != null) {
            ((SearchFilterValuesAdapter) searchFilterFacets.getAdapter()).filterValues(textSearch.getText().toString());
        }
    }

    @Override
    public void onSuggestionAction(String title, SearchFilterValuesAdapter adapter) {
        // Always opens the values view with programId 0, which showFacets does not read.
        showFacets(title, adapter, 0);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // On phones every existing menu item is removed before the super call; tablets keep them.
        if (!AppUtils.isTablet()) {
            menu.clear();
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //nothing to do
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_suggest_result_filter, container, false);
        ButterKnife.bind(this, view);
        // A freshly created view starts with no apply pending.
        reloadPending = false;
        // Tablets get a close-drawer icon and phones an apply button, so each layout variant must
        // contain the matching view.
        if (AppUtils.isTablet()) {
            ((ImageView) view.findViewById(R.id.closeDrawer)).setOnClickListener(this::onCloseDrawerClicked);
        } else {
            ((ButtonView) view.findViewById(R.id.button_filter)).setOnClickListener(this::onFilterButtonClicked);
        }
        return view;
    }

    /**
     * Must be called before the view is created. It also registers this fragment as the
     * controller's facets listener, so the controller can call setFacetsLoading and showFacets.
     */
    void attachController(FilterController filterController) {
        this.filterController = filterController;
        filterController.setFacetsListener(this);
    }

    @Override
    public void setFacetsLoading(final boolean loading) {
        // Ignored on tablets and when detached. The change is posted to the loading view's queue,
        // whatever thread the call came from.
        if (isAdded() && !AppUtils.isTablet()) {
            reloadingFilterView.post(() -> setReloadingVisible(loading));
        }
    }

    @Override
    public void showFacets(String title, RecyclerView.Adapter adapter, int programId) {
        containerFilter.setVisibility(View.GONE);
        containerFilterFacets.setVisibility(View.VISIBLE);
        setTitleAndShow(title);
        // Runs before the new adapter is set, so the afterTextChanged it triggers reaches the
        // previous adapter, if there is one.
        textSearch.setText("");
        searchFilterFacets.setLayoutManager(new LinearLayoutManager(getContext()));
        searchFilterFacets.setAdapter(adapter);
        searchFilterFacets.setItemAnimator(new DefaultItemAnimator());
        // Value lists get a select listener; any other adapter is cast to SearchFiltersAdapter and
        // gets a reset listener.
        if (adapter instanceof SearchFilterValuesAdapter) {
            ((SearchFilterValuesAdapter) adapter).setListener(new FacetSelectListener(this));
        } else {
            ((SearchFiltersAdapter) adapter).setListener(new FacetResetListener(this));
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        //nothing to do
    }

    /**
     * Returns true when it consumed the press. Example: on a phone with the values list hidden and
     * reloadPending false, it runs confirmFilterReset and returns true. If that reset set
     * reloadPending, the next press returns false and the host goes back.
     */
    public boolean handleBack() {
        if (isAdded() && containerFilterFacets.getVisibility() == View.VISIBLE) {
            showFilterList();
            return true;
        }
        if (!AppUtils.isTablet() && !reloadPending) {
            confirmFilterReset();
            return true;
        }
        return false;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs before the text listener is added; both need the views bound in onCreateView.
        setupFilterList();
        textSearch.addTextChangedListener(this);
    }
}
