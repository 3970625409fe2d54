// Stand-in for the android-pdf-viewer library (not served by any registry); only what the app calls.
package com.github.barteksc.pdfviewer.util;

public enum FitPolicy {
    WIDTH, HEIGHT, BOTH
}
