/*
 * Lists a user's devices and deactivates one on request, reporting to a ViewCallback. load and
 * reserve show a loading view and pass this presenter to RankingNavigationDirections as the
 * callback. Results come back through onLoansLoaded or onItemUpdated, which update the LoanHelper
 * and hide loading. Failures come back through onFailure and onErrorMessage, which show the
 * message.
 */
package ui;

import android.content.Context;

import device.Device;
import cl.IDataSet;

import java.util.List;

import ri.CheckoutCallback;
import ri.LoansView;
import ri.RankingNavigationDirections;

import vi.LoanHelper;

import ui.callbacks.ViewCallback;

public class LibraryPresenter implements CheckoutCallback, LoansView {

    private final RankingNavigationDirections activations;
    private final ViewCallback view;
    private LoanHelper helper;

    public LibraryPresenter(ViewCallback view) {
        this.activations = new RankingNavigationDirections();
        this.view = view;
    }

    @Override
    public void onLoansLoaded(List<Device> devices) {
        // The helper is created on demand here if no earlier call made it.
        getHelper().setDevices(devices);
        view.hideLoadingView();
    }

    @Override
    public void onFailure(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onErrorMessage(String errorMsg) {
        view.showError(errorMsg);
    }

    @Override
    public void onItemUpdated(IDataSet activation) {
        // The updated item replaces its entry in the helper before the confirmation is shown.
        getHelper().updateItem(activation);
        view.hideLoadingView();
        view.showConfirmation();
    }

    /**
     * Wraps the device in a new IDataSet before handing it on; the outcome comes back through
     * onItemUpdated or an error callback.
     */
    public void reserve(Device device, Context context) {
        view.showLoadingView();
        activations.deactivate(this, new IDataSet(device), context);
    }

    /**
     * Created on first use so the helper exists whichever callback or caller reaches it first.
     */
    public LoanHelper getHelper() {
        if (helper == null) {
            helper = new LoanHelper(this);
        }
        return helper;
    }

    public void load(Context context) {
        view.showLoadingView();
        activations.load(this, context);
    }
}
