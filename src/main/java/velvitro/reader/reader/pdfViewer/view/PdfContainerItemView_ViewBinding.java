/*
 * Binds mPdfReaderViewer to the pdfView view of the inflated layout and fails if that id is
 * missing or has another type. unbind clears the field and throws if it is called twice.
 */
package velvitro.reader.reader.pdfViewer.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import es.velvitro.eleo.R;


public class PdfContainerItemView_ViewBinding implements Unbinder
{
  private PdfContainerItemView target;
  
  public PdfContainerItemView_ViewBinding(PdfContainerItemView target, View source)
  {
    this.target = target;
    
    target.mPdfReaderViewer = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'mPdfReaderViewer'", PdfReaderViewer.class);
  }
  
  @Override
  public void unbind()
  {
    PdfContainerItemView target = this.target;
    if (target == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.mPdfReaderViewer = null;
  }
}
