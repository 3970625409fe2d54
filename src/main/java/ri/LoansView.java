package ri;

import cl.IDataSet;

/** Hears a device's deactivation: the activation as the server now keeps it, or the error. */
public interface LoansView {

    void onErrorMessage(String errorMsg);

    void onItemUpdated(IDataSet activation);
}
