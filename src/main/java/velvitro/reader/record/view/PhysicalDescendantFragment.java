package velvitro.reader.record.view;

import androidx.core.content.ContextCompat;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import es.velvitro.eleo.R;

import details.RecordDetails;

import ip.RecordDetailPresenter;

import java.util.List;

import mp.RecordNavigator;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.presenter.adapter.PhysicalDescendantsRecyclerAdapter;


import adapter.TextActionCallback;

/**
 * Lists the physical descendants of a record; both row actions open the chosen descendant through
 * the host activity.
 */
public class PhysicalDescendantFragment extends BaseFragment implements TextActionCallback {

    /**
     * Adapter owned by this fragment instance.
     */
    private PhysicalDescendantsRecyclerAdapter adapter;
    @BindView(R.id.recyclePhysical)
    RecyclerView recyclePhysical;
    private RecordNavigator listener;

    public static PhysicalDescendantFragment newInstance() {
        Bundle args = new Bundle();
        PhysicalDescendantFragment fragment = new PhysicalDescendantFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (getParentFragment() instanceof RecordNavigator) {
            listener = (RecordNavigator) getParentFragment();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_fascicle_and_descendient, container, false);
        ButterKnife.bind(this, rootView);

        // listener is null here if the parent fragment is not a RecordNavigator, and the row actions
        // would then throw NullPointerException.
        adapter = new RecordDetailPresenter(listener, getContext()).getDescendantsAdapter(this);
        setTitleAndShow(getString(R.string.PHYSICAL_LOWER_LEVEL_TITLE));
        setHasOptionsMenu(true);

        return rootView;
    }

    /**
     * The divider decoration is added only on the first call on a view.
     */
    public void showItems(List<RecordDetails.DescendantItem> list) {
        adapter.setItems(list);

        recyclePhysical.setVisibility(View.VISIBLE);
        recyclePhysical.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclePhysical.setAdapter(adapter);
        if (recyclePhysical.getItemDecorationCount() == 0) {
            DividerItemDecoration itemDecorator = new DividerItemDecoration(baseActivity, DividerItemDecoration.VERTICAL);
            itemDecorator.setDrawable(ContextCompat.getDrawable(baseActivity, R.drawable.line_divider));
            recyclePhysical.addItemDecoration(itemDecorator);
        }

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onFirstAction(String idDescendant) {
        listener.openRecord(idDescendant);
    }

    /**
     * The second action does the same as the first.
     */
    @Override
    public void onSecondAction(String idDescendant) {
        listener.openRecord(idDescendant);
    }
}
