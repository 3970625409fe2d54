package selection;

import velvitro.reader.reader.selectedText.model.network.response.TocResponse;

/** Hears the definition or encyclopedia sections found for a selected word (null when none), or why they could not be had. */
public interface SelectionDetailsCallback {
    void onError(String error);

    void onSuccess(TocResponse sections);
}
