/*
 * A RecyclerView adapter that keeps its own device list. setDevices replaces that list and redraws
 * every row, and updateItem drops one device once the server reports it inactive. Each bound row
 * stores its Device in the root view's tag, and every holder is built with the presenter.
 */
package vi;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import cl.IDataSet;
import device.Device;
import es.velvitro.eleo.R;
import ui.LibraryPresenter;
import velvitro.reader.deactivateDevice.presenter.adapter.model.DeactivateViewHolder;

/**
 * The devices screen's list: a row for each activated device, its name and model; a row's button
 * asks the presenter to deactivate it. A device the server reports inactive leaves the list.
 */
public class LoanHelper extends RecyclerView.Adapter<DeactivateViewHolder> {

    private final LibraryPresenter presenter;
    private final List<Device> devices = new ArrayList<>();

    public LoanHelper(LibraryPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * The devices are copied into the adapter's own list, so later changes to the caller's list do
     * not reach it.
     */
    public void setDevices(List<Device> loadedDevices) {
        devices.clear();
        devices.addAll(loadedDevices);
        notifyDataSetChanged();
    }

    public void updateItem(IDataSet activation) {
        // A null or still-active activation leaves the list unchanged.
        if (activation == null || activation.isActive()) return;
        for (int i = 0; i < devices.size(); i++) {
            Device device = devices.get(i);
            // A device matches by token against the activation's device id, or by its id. Only the
            // first match is removed, and its removal notification lets just that row go.
            if (device.getToken().equals(activation.getDeviceId()) || device.getId().equals(activation.getId())) {
                devices.remove(i);
                notifyItemRemoved(i);
                return;
            }
        }
    }

    @NonNull
    @Override
    public DeactivateViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.device_list_empty_item_layout, parent, false);
        return new DeactivateViewHolder(view, presenter);
    }

    @Override
    public void onBindViewHolder(@NonNull DeactivateViewHolder holder, int position) {
        Device device = devices.get(position);
        holder.rootView.setTag(device);
        holder.setDeviceTitle(device.getName());
        holder.setStatusText(device.getModel());
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }
}
