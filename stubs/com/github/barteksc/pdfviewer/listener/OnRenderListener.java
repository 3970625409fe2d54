// Stand-in for the android-pdf-viewer library (not served by any registry); only what the app calls.
package com.github.barteksc.pdfviewer.listener;

public interface OnRenderListener {
    void onInitiallyRendered(int nbPages);
}
