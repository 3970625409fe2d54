/*
 * Callback that receives either a page of holds or an error message.
 */
package holds;

import java.util.List;

import holdmodel.Hold;

public interface HoldsListener {
    void onSuccess(List<Hold> holdList);

    void onError(String message);
}
