// Stand-in for the android-pdf-viewer library (not served by any registry); only what the app calls.
package com.github.barteksc.pdfviewer.listener;

public interface OnPageScrollListener {
    void onPageScrolled(int page, float positionOffset);
}
