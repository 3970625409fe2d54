package readerfactory;

import android.content.Context;

import app.reader.PdfViewContract;
import app.reader.book.BookRecord;
import app.toc.BookFormat;
import velvitro.reader.reader.pdfViewer.view.PdfContainerItemView;
import velvitro.reader.reader.readium.view.ReadiumContainerItemView;

/**
 * Makes the reader view a book needs: the PDF view for a PDF, the web reader for an EPUB (fixed
 * layout or not); and remembers whether that book is streamed (kept as no single file) and read
 * page by page.
 */
public class ReaderFactory {

    private BookFormat format = BookFormat.EPUB;
    private boolean streaming;

    public ReaderFactory(Context context) {
    }

    public PdfViewContract createReader(Context context, BookRecord source) {
        format = source != null && source.getFormat() != null ? source.getFormat().getLayout() : BookFormat.EPUB;
        streaming = source == null || source.getFilePath().isEmpty();
        if (format == BookFormat.PDF) {
            return new PdfContainerItemView(context);
        }
        return new ReadiumContainerItemView(context);
    }

    public boolean isStreamingMode() {
        return streaming;
    }

    /** PDFs and fixed layouts turn page by page; a reflowable EPUB scrolls its chapters. */
    public boolean isPaginated() {
        return format != BookFormat.EPUB;
    }
}
