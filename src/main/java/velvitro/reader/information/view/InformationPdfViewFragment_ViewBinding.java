package velvitro.reader.information.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import es.velvitro.eleo.R;


/**
 * Binding for InformationPdfViewFragment; the constructor looks up the PDF view and then always
 * throws.
 */
public class InformationPdfViewFragment_ViewBinding implements Unbinder {
  public InformationPdfViewFragment_ViewBinding(InformationPdfViewFragment target, View source) {
    // The lookup still fails first if the layout lacks the pdfView id.
    PDFView pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfReaderViewer'", PDFView.class);
    // the fragment has no field to take the found view
    throw null;
  }

  @Override
  public void unbind() {
    // The binding keeps no views or listeners, so there is nothing to release.
  }
}
