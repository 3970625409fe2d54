/*
 * Dialog that lists a physical copy's items and offers at most one hold action, chosen by the
 * copy's status. bindInfo shows the dialog, sets up the list, configures the hold button and fills
 * the adapter. The button's style then decides whether a tap calls onHold or onCancelHold on the
 * listener with the stored recordId. The close button's visibility is chosen in onViewCreated from
 * a feature flag fetched lazily through ServiceLocator.
 */
package velvitro.reader.record.view.widget;

import es.velvitro.eleo.R;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import holds.HoldStatus;

import details.RecordDetails;

import features.FeatureFlags;

import velvitro.reader.record.presenter.adapter.PhysicalInfoRecyclerAdapter;
import velvitro.reader.utils.widgets.ButtonView;

import kotlin.Lazy;

import app.prefs.AppExtensionsKt;

import di.ServiceLocator;

public class PhysicalInfoDialogFragment extends DialogFragment {

    @BindView(es.velvitro.eleo.R.id.listInfo)
    RecyclerView listInfo;
    PhysicalInfoRecyclerAdapter adapter;
    private HoldActionListener listener;
    private String recordId;

    @BindView(es.velvitro.eleo.R.id.btnHold)
    ButtonView btnHold;
    @BindView(es.velvitro.eleo.R.id.closeButton)
    AppCompatTextView closeButton;

    /**
     * Needs listInfo already bound; a new adapter replaces any previous one on each call.
     */
    private void setupList() {
        adapter = new PhysicalInfoRecyclerAdapter();
        listInfo.setLayoutManager(new LinearLayoutManager(getActivity()));
        listInfo.setAdapter(adapter);
        listInfo.setNestedScrollingEnabled(false);
    }

    public static PhysicalInfoDialogFragment newInstance() {
        return new PhysicalInfoDialogFragment();
    }

    public void setListener(HoldActionListener listener) {
        this.listener = listener;
    }

    public void bindInfo(RecordDetails.PhysicalCopy physicalCopy, FragmentManager fm) {

        // showNow commits the fragment synchronously, so onCreateView has already bound the views
        // that setupList and the btnHold calls below use.
        showNow(fm, PhysicalInfoDialogFragment.class.getName());
        setupList();

        if (physicalCopy.getStatus() == HoldStatus.AVAILABLE) {
            btnHold.setVisibility(View.VISIBLE);
            btnHold.setTypeButton(ButtonView.ButtonType.STYLE_BORDER.getNumVal());
            btnHold.setText(getString(es.velvitro.eleo.R.string.STRING_HOLD_ROW_LABEL_LOAN));
        } else if (physicalCopy.getStatus() == HoldStatus.ALREADY_HELD) {
            btnHold.setVisibility(View.VISIBLE);
            btnHold.setTypeButton(ButtonView.ButtonType.STYLE_OUTLINE.getNumVal());
            btnHold.setText(getString(es.velvitro.eleo.R.string.HOLDS_CANCEL_BUTTON));
        } else {
            btnHold.setVisibility(View.GONE);
        }

        recordId = physicalCopy.getRecordId();
        adapter.setItems(physicalCopy.getItems(), getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(es.velvitro.eleo.R.layout.fragment_info_physical, container, false);
        ButterKnife.bind(this, view);
        // getDialog returns null when the fragment is not shown as a dialog, so the window
        // background is replaced only when both dialog and window exist.
        if (getDialog() != null && getDialog().getWindow() != null)
            getDialog().getWindow().setBackgroundDrawableResource(es.velvitro.eleo.R.drawable.background_corner_shadow_transparent_10);
        return view;
    }

    @OnClick
    public void closeButton() {
        dismiss();
    }

    @OnClick
    public void onViewClicked() {
        if (listener != null) {
            // Border style, set only for AVAILABLE copies, means place a hold; any other style,
            // including the outline set for ALREADY_HELD, cancels one.
            if (btnHold.getTypeButton() == ButtonView.ButtonType.STYLE_BORDER.getNumVal()) {
                listener.onHold(recordId);
            } else {
                listener.onCancelHold(recordId);
            }
        }
        // The dialog closes even when no listener is set.
        dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // getValue resolves the FeatureFlags instance on first use; with the flag off the close
        // button is removed from the layout.
        if(featureToggles.getValue().isEnabled()) {
            closeButton.setVisibility(View.VISIBLE);
            AppExtensionsKt.setUnderlinedText(closeButton, getString(
                    es.velvitro.eleo.R.string.ACCESSIBILITY_BUTTON_CLOSE));
        } else {
            closeButton.setVisibility(View.GONE);
        }
        super.onViewCreated(view, savedInstanceState);
    }

    //region Hold Listener
    public interface HoldActionListener {
        /**
         * Both callbacks receive the recordId stored by the last bindInfo call and run before the
         * dialog is dismissed.
         */
        void onHold(String recordId);

        void onCancelHold(String recordId);
    }
    //endregion
    private Lazy<FeatureFlags> featureToggles = ServiceLocator.lazy(FeatureFlags.class);

}
