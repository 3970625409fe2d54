package velvitro.reader.information.view;

import android.view.View;

import butterknife.Unbinder;

import com.github.barteksc.pdfviewer.PDFView;

import es.velvitro.eleo.R;

import m6.ViewFinder;

/**
 * Binding for InformationPdfViewFragment; the constructor looks up the PDF view and then always
 * throws.
 */
public class InformationPdfViewFragment_ViewBinding implements Unbinder {
  public InformationPdfViewFragment_ViewBinding(InformationPdfViewFragment target, View source) {
    // The lookup still fails first if the layout lacks the pdfView id.
    PDFView pdfView = ViewFinder.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfReaderViewer'", PDFView.class);
    // the fragment has no field to take the found view
    throw null;
  }
}
