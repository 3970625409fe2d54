/*
 * Shows the physical copies of a record through a PhysicalFrameView bound from the layout.
 * RecordFragment adds this fragment to its child stack and then calls showPhysicalBooks. That
 * method hands the copies and the availability presenter straight to the frame view. The frame
 * view is bound in onCreateView, so that call works only once the view exists.
 */
package velvitro.reader.record.view;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import details.RecordDetails;

import es.velvitro.eleo.R;

import java.util.List;

import mp.PhysicalCopyPresenter;

import velvitro.reader.base.view.BaseFragment;
import velvitro.reader.record.view.widget.PhysicalFrameView;

public class PhysicalFragment extends BaseFragment {

    @BindView(R.id.physicalFragment)
    PhysicalFrameView physicalFragment;

    /**
     * The arguments bundle is empty; the copies arrive later through showPhysicalBooks.
     */
    public static PhysicalFragment newInstance() {
        Bundle args = new Bundle();
        PhysicalFragment fragment = new PhysicalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * All rendering and availability handling is left to the frame view and the presenter it is
     * given.
     */
    public void showPhysicalBooks(List<RecordDetails.PhysicalCopy> physicalBooks, PhysicalCopyPresenter availabilityPresenter) {
        physicalFragment.bindItems(physicalBooks, availabilityPresenter);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears every item from the menu passed in, so no actions show over the copies list.
        if (menu != null) {
            menu.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_physicial, container, false);
        ButterKnife.bind(this, rootView);

        setTitleAndShow(getString(R.string.PHYSICAL_TABLE_TITLE));

        // Needed so the system calls onCreateOptionsMenu, which clears the menu.
        setHasOptionsMenu(true);

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
