// Stand-in for the PdfiumAndroid (benjinus) text API (not served by any registry): it opens the document with
// PdfBox-Android (a served package) and extracts a page's characters. Only what the app calls.
package org.benjinus.pdfium;

import android.os.ParcelFileDescriptor;
import com.tom_roush.pdfbox.pdmodel.PDDocument;
import com.tom_roush.pdfbox.text.PDFTextStripper;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class PdfiumSDK {
    private PDDocument document;
    private ParcelFileDescriptor descriptor;
    private final Map<Integer, String> pageText = new HashMap<>();

    public void newDocument(ParcelFileDescriptor descriptor) throws IOException {
        newDocument(descriptor, null);
    }

    public void newDocument(ParcelFileDescriptor descriptor, String password) throws IOException {
        if (document != null) document.close();
        pageText.clear();
        FileInputStream in = new FileInputStream(descriptor.getFileDescriptor());
        document = password == null ? PDDocument.load(in) : PDDocument.load(in, password);
        this.descriptor = descriptor;
    }

    // Releases the document and the descriptor it was opened from, as the library's closeDocument() does.
    public void closeDocument() {
        pageText.clear();
        try {
            if (document != null) document.close();
            if (descriptor != null) descriptor.close();
        } catch (IOException ignored) {
        } finally {
            document = null;
            descriptor = null;
        }
    }

    public int getPageCount() {
        return document == null ? 0 : document.getNumberOfPages();
    }

    public int countCharactersOnPage(int pageIndex) {
        return textOf(pageIndex).length();
    }

    public String extractCharacters(int pageIndex, int startIndex, int length) {
        String text = textOf(pageIndex);
        int start = Math.max(0, Math.min(startIndex, text.length()));
        return text.substring(start, Math.min(text.length(), start + Math.max(0, length)));
    }

    private String textOf(int pageIndex) {
        if (document == null || pageIndex < 0 || pageIndex >= document.getNumberOfPages()) return "";
        String text = pageText.get(pageIndex);
        if (text == null) {
            try {
                // Text comes from PdfBox's PDFTextStripper (pages counted from 1, hence the +1),
                // not from Pdfium's native text page, so its spacing and line breaks, and with
                // them character counts and offsets, need not match what the library reports.
                PDFTextStripper stripper = new PDFTextStripper();
                stripper.setStartPage(pageIndex + 1);
                stripper.setEndPage(pageIndex + 1);
                text = stripper.getText(document);
            } catch (IOException e) {
                text = "";
            }
            pageText.put(pageIndex, text);
        }
        return text;
    }
}
