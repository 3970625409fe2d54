/*
 * Reads an EPUB from a zip file or an unpacked folder. open finds the package document through
 * container.xml, and readPackage builds the spine from its itemrefs, with titles from the NCX and
 * weights from file sizes. openStream later serves chapter files from the same source. Every read
 * goes through openEntry and size, which branch on whether book is a directory, so open must run
 * before getSpine or openStream give anything useful. packageDir, set in open, is the prefix that
 * turns manifest hrefs into paths from the book's root.
 */
package app.reader.loader;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import javax.xml.parsers.DocumentBuilderFactory;

import app.position.ChapterPosition;
import app.reader.book.SpineItem;
import host.ReaderHost;

/**
 * Opens an EPUB kept on the device, as its file (a zip) or unpacked in a folder: reads the package
 * document that META-INF/container.xml names, and from it the reading order (spine) with each
 * item's file, its title (from the NCX table of contents, when the book has one) and its share of
 * the book by size. Fixed-layout and image books are opened the same way.
 */
public class TextSearchProvider implements SearchProvider {

    protected final ReaderHost view;
    protected final boolean fixedLayout;
    private final List<SpineItem> spine = new ArrayList<>();
    private ArrayList<ChapterPosition> annotations = new ArrayList<>();
    private File book;
    private String packageDir = "";
    private String documentId;

    public TextSearchProvider(ReaderHost view, boolean fixedLayout) {
        this.view = view;
        this.fixedLayout = fixedLayout;
    }

    public boolean isFixedLayout() {
        return fixedLayout;
    }

    @Override
    public boolean open(String path) {
        if (path == null) return false;
        // A file: URL prefix is stripped so the path names the file or folder directly.
        book = new File(path.replace("file://", ""));
        if (!book.exists()) return false;
        try {
            // The first rootfile element gives the package document's path; when there is none,
            // getAttribute on null throws and control falls into the catch.
            Element rootfile = (Element) parse("META-INF/container.xml").getElementsByTagNameNS("*", "rootfile").item(0);
            String opfPath = rootfile.getAttribute("full-path");
            // packageDir keeps everything up to the last slash, e.g. OEBPS/content.opf gives
            // OEBPS/, while a content.opf at the root gives an empty prefix.
            packageDir = opfPath.contains("/") ? opfPath.substring(0, opfPath.lastIndexOf('/') + 1) : "";
            readPackage(parse(opfPath));
            // A package that parses but lists no usable itemrefs still fails the open.
            return !spine.isEmpty();
        } catch (Exception e) {
            // Any partly built spine is dropped so a failed open leaves no items behind.
            spine.clear();
            // An image book (a PDF) has no package to read: the PDF view reads the file itself.
            return fixedLayout && isPdf(book);
        }
    }

    private static boolean isPdf(File file) {
        byte[] head = new byte[4];
        try (java.io.FileInputStream in = new java.io.FileInputStream(file)) {
            // True only when all four first bytes read as the PDF header; a shorter file or a read
            // error gives false.
            return in.read(head) == 4 && "%PDF".equals(new String(head, java.nio.charset.StandardCharsets.US_ASCII));
        } catch (IOException unreadable) {
            return false;
        }
    }

    private void readPackage(Document opf) throws Exception {
        Map<String, String> hrefs = new HashMap<>();
        NodeList items = opf.getElementsByTagNameNS("*", "item");
        String ncx = null;
        for (int i = 0; i < items.getLength(); i++) {
            Element item = (Element) items.item(i);
            // Manifest ids map to hrefs; a duplicate id keeps the last href, and the last NCX item
            // found wins as well.
            hrefs.put(item.getAttribute("id"), item.getAttribute("href"));
            if ("application/x-dtbncx+xml".equals(item.getAttribute("media-type"))) ncx = item.getAttribute("href");
        }
        Map<String, String> titles = ncx == null ? new HashMap<>() : readTitles(packageDir + ncx);
        NodeList refs = opf.getElementsByTagNameNS("*", "itemref");
        List<String[]> order = new ArrayList<>();
        long total = 0;
        List<Long> sizes = new ArrayList<>();
        for (int i = 0; i < refs.getLength(); i++) {
            String idRef = ((Element) refs.item(i)).getAttribute("idref");
            String href = hrefs.get(idRef);
            // Itemrefs whose idref is not in the manifest are skipped.
            if (href == null) continue;
            // Sizes are at least 1 so a missing or empty file still gets a share, e.g. sizes 300,
            // 0 and 700 become 300, 1 and 700 out of 1001, giving weights of about 0.30, 0.001 and
            // 0.70.
            long size = Math.max(1, size(packageDir + href));
            order.add(new String[]{idRef, href});
            sizes.add(size);
            total += size;
        }
        spine.clear();
        for (int i = 0; i < order.size(); i++) {
            String href = order.get(i)[1];
            // A title is found only when an NCX src, without its fragment, equals the manifest
            // href exactly; otherwise the title is empty.
            String title = titles.containsKey(href) ? titles.get(href) : "";
            spine.add(new SpineItem(order.get(i)[0], href, title, 1, (double) sizes.get(i) / total));
        }
    }

    /** Each NCX navPoint's label, by the file it points at (without its fragment). */
    private Map<String, String> readTitles(String ncxPath) {
        Map<String, String> titles = new HashMap<>();
        try {
            NodeList points = parse(ncxPath).getElementsByTagNameNS("*", "navPoint");
            for (int i = 0; i < points.getLength(); i++) {
                Element point = (Element) points.item(i);
                Element content = (Element) point.getElementsByTagNameNS("*", "content").item(0);
                Element label = (Element) point.getElementsByTagNameNS("*", "text").item(0);
                if (content == null || label == null) continue;
                String src = content.getAttribute("src");
                if (src.contains("#")) src = src.substring(0, src.indexOf('#'));
                // The first navPoint for a file names it, so a chapter with several anchors keeps
                // the label of its earliest entry in document order.
                if (!titles.containsKey(src)) titles.put(src, label.getTextContent().trim());
            }
        } catch (Exception ignored) {
            // a book without a readable NCX keeps untitled chapters
        }
        return titles;
    }

    private Document parse(String entry) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness lets the getElementsByTagNameNS lookups with the * wildcard match
        // elements by their local names.
        factory.setNamespaceAware(true);
        try (InputStream in = openEntry(entry)) {
            return factory.newDocumentBuilder().parse(in);
        }
    }

    private long size(String entry) throws IOException {
        if (book.isDirectory()) return new File(book, entry).length();
        try (ZipFile zip = new ZipFile(book)) {
            ZipEntry found = zip.getEntry(entry);
            // A missing entry counts as size 0, which openStream takes as not present.
            return found == null ? 0 : found.getSize();
        }
    }

    private InputStream openEntry(String entry) throws IOException {
        if (book.isDirectory()) return new FileInputStream(new File(book, entry));
        // Each call opens its own ZipFile, and when the entry is missing it is closed before
        // throwing.
        ZipFile zip = new ZipFile(book);
        ZipEntry found = zip.getEntry(entry);
        if (found == null) {
            zip.close();
            throw new IOException("no " + entry + " in " + book.getName());
        }
        InputStream in = zip.getInputStream(found);
        // Closing the returned stream also closes its ZipFile, so the caller's close releases
        // both.
        return new java.io.FilterInputStream(in) {
            @Override
            public void close() throws IOException {
                super.close();
                zip.close();
            }
        };
    }

    @Override
    public List<SpineItem> getSpine() {
        return spine;
    }

    /** A file of the book: a path within it (from the book's root, or from its package folder), or a file: URL into it; null when it cannot be read. */
    @Override
    public InputStream openStream(String path) {
        String entry = path.replace("file://", "").trim();
        String root = book.getAbsolutePath();
        if (entry.startsWith(root)) entry = entry.substring(root.length());
        while (entry.startsWith("/")) entry = entry.substring(1);
        try {
            // A path relative to the package folder is retried with packageDir, e.g. ch1.xhtml
            // becomes OEBPS/ch1.xhtml when only the latter exists in the book.
            if (size(entry) == 0 && size(packageDir + entry) > 0) entry = packageDir + entry;
            return openEntry(entry);
        } catch (IOException unreadable) {
            return null;
        }
    }

    @Override
    public boolean indexFile(File file) {
        // Books opened here are whole on the device, so no file is taken in; the streamed-book
        // subclass overrides this and loadChapter.
        return false;
    }

    @Override
    public void loadChapter(String id, String chapter) {
    }

    @Override
    public void setAnnotations(ArrayList<ChapterPosition> annotations) {
        // A null list is replaced by an empty one, so getAnnotations never returns null.
        this.annotations = annotations == null ? new ArrayList<>() : annotations;
    }

    @Override
    public ArrayList<ChapterPosition> getAnnotations() {
        return annotations;
    }

    @Override
    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentId() {
        return documentId;
    }

    /**
     * Null until open is called with a non-null path.
     */
    protected File getBook() {
        return book;
    }
}
