package velvitro.reader.information.view;

import butterknife.BindView;

import com.github.barteksc.pdfviewer.PDFView;

import es.velvitro.eleo.R;

import velvitro.reader.base.view.BaseFragment;

/**
 * Fragment whose one own member is the bound PDF view; all behaviour comes from BaseFragment.
 */
public class InformationPdfViewFragment extends BaseFragment {
    @BindView(R.id.pdfView)
    PDFView mPdfReaderViewer;
}
