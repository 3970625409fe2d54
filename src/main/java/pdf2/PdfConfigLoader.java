/*
 * Contract that builds a PDFView configurator for a file and sets a page duration.
 */
package pdf2;

import com.github.barteksc.pdfviewer.PDFView;

import java.io.File;

public interface PdfConfigLoader {
    PDFView.Configurator configure(File file);
    void setPageDuration(long duration);
}
