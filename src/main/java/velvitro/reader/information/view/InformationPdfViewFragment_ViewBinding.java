package velvitro.reader.information.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

import es.velvitro.eleo.R;


/**
 * Binding for InformationPdfViewFragment; the constructor looks up the PDF view and sets it on the
 * fragment.
 */
public class InformationPdfViewFragment_ViewBinding implements Unbinder {
  private InformationPdfViewFragment target;

  public InformationPdfViewFragment_ViewBinding(InformationPdfViewFragment target, View source) {
    this.target = target;

    // The lookup fails if the layout lacks the pdfView id.
    target.mPdfReaderViewer = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfReaderViewer'", PDFView.class);
  }

  @Override
  public void unbind() {
    InformationPdfViewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfReaderViewer = null;
  }
}
