/*
 * Shows a record's fascicles as a list of rows grouped by level, inside a parent fragment that
 * acts as its RecordNavigator. onAttach takes that parent as the navigator. onCreateView binds the
 * RecyclerView and gets a fresh adapter from a RecordDetailPresenter built with the navigator,
 * with this fragment as the row action callback. showFascicles needs that view and adapter, so it
 * can only be called once onCreateView has run; RecordFragment calls it right after adding this
 * fragment. A tap on a row's first action opens that record through the navigator.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import details.RecordDetails;

import es.velvitro.eleo.R;

import model.PhysicalFascicle;

import ip.RecordDetailPresenter;

import java.util.ArrayList;
import java.util.List;

import adapter.TextActionCallback;

import mp.RecordNavigator;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.presenter.adapter.PhysicalFascicleRecyclerAdapter;

public class PhysicalFascicleFragment extends BaseFragment implements TextActionCallback {

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared again by the binding's unbind.
     */
    @BindView(R.id.recyclePhysical)
    RecyclerView recycleFascicle;
    /**
     * Held per instance and replaced on each view creation of this fragment.
     */
    private PhysicalFascicleRecyclerAdapter fascicleAdapter;

    /**
     * Set only when the parent fragment implements RecordNavigator; otherwise it stays null.
     */
    private RecordNavigator host;

    /**
     * The arguments bundle is empty; the data arrives later through showFascicles.
     */
    public static PhysicalFascicleFragment newInstance() {
        Bundle args = new Bundle();
        PhysicalFascicleFragment fragment = new PhysicalFascicleFragment();
        fragment.setArguments(args);
        return fragment;
    }

    // Groups consecutive fascicles that share the same level into one row each.
    private List<PhysicalFascicle> buildFascicleRows(List<RecordDetails.Fascicle> flatFascicles) {
        List<PhysicalFascicle> rows = new ArrayList<>();

        List<PhysicalFascicle.FascicleItem> partial = new ArrayList<>();
        // Row grouping starts from the first item's level, so an empty list throws at get(0).
        String nivel = flatFascicles.get(0).getLevel();

        PhysicalFascicle row = new PhysicalFascicle();
        row.setYear(nivel);

        for (RecordDetails.Fascicle recordItem : flatFascicles) {
            // A row ends only when the level changes from the item before. Example: levels A, A,
            // B, A give three rows, A with 2 items, B with 1 and A with 1, because levels are not
            // merged when they are apart.
            if (!recordItem.getLevel().equals(row.getYear())) {
                row.setItems(partial);
                rows.add(row);
                partial = new ArrayList<>();
                nivel = recordItem.getLevel();
                row = new PhysicalFascicle();
                row.setYear(nivel);
            }
            partial.add(new PhysicalFascicle.FascicleItem(recordItem.getId(), recordItem.getTitle()));
        }

        // The last open row is closed after the loop, so at least one row is always returned.
        row.setItems(partial);
        rows.add(row);
        return rows;
    }
    @Override
    public void onFirstAction(String identifier) {
        host.openRecord(identifier);
    }

    @Override
    public void onSecondAction(String identifier) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof RecordNavigator) {
            host = (RecordNavigator) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the rows each time and sets the layout manager and adapter again, so the list can be
     * filled again on resume.
     */
    public void showFascicles(List<RecordDetails.Fascicle> flatFascicles) {
        fascicleAdapter.setFascicles(buildFascicleRows(flatFascicles));
        recycleFascicle.setVisibility(View.VISIBLE);
        recycleFascicle.setLayoutManager(new LinearLayoutManager(getContext()));
        recycleFascicle.setAdapter(fascicleAdapter);
        // Nested scrolling is turned off so the list does not take scroll events for itself.
        recycleFascicle.setNestedScrollingEnabled(false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Removes all items from the menu passed in, so no actions show while this list is on
        // screen.
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_fascicle_and_descendient, container, false);
        ButterKnife.bind(this, rootView);

        // A new adapter is made on each view creation, so a recreated view has no rows until
        // showFascicles is called again.
        fascicleAdapter = new RecordDetailPresenter(host, getContext()).getFascicleAdapter(this);
        setTitleAndShow(getString(R.string.PHYSICAL_FASCICLES_TABLE_TITLE));

        // Needed so the system calls onCreateOptionsMenu, which clears the menu.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
