/*
 * Receives either an error message or the list of stored items from a fetch.
 */
package userbook;

import java.util.List;

import storage.StoredItem;

public interface ResultCallback {

    void onError(String string);

    void onSuccess(List<StoredItem> result);

}
