package app.reader.book;

import app.toc.BookFormat;

/**
 * A book on the device as the reader opens it: its id, title and catalogue code, its layout, the
 * downloaded file (filePath) or, when the book was unpacked instead, the folder of its package
 * (info.getPackage().getPath()).
 */
public class BookRecord {

    private final String id;
    private final String title;
    private final String code;
    private final String filePath;
    private final Format format;
    private final Info info;

    public BookRecord(String id, String title, String code, String filePath, BookFormat layout, String packagePath) {
        this.id = id;
        this.title = title;
        this.code = code;
        this.filePath = filePath == null ? "" : filePath;
        this.format = layout == null ? null : new Format(layout);
        this.info = new Info(new Package(packagePath));
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }

    public String getFilePath() {
        return filePath;
    }

    public Format getFormat() {
        return format;
    }

    public Info getInfo() {
        return info;
    }

    /** The book's layout: reflowable EPUB, fixed-layout EPUB, or PDF (pages as images). */
    public static class Format {
        private final BookFormat layout;

        Format(BookFormat layout) {
            this.layout = layout;
        }

        public BookFormat getLayout() {
            return layout;
        }

        public boolean isFixedLayout() {
            return layout == BookFormat.FIXED_LAYOUT;
        }

        public boolean isImageBased() {
            return layout == BookFormat.PDF;
        }

        @Override
        public String toString() {
            return layout.name();
        }
    }

    public static class Info {
        private final Package pack;

        Info(Package pack) {
            this.pack = pack;
        }

        public Package getPackage() {
            return pack;
        }
    }

    public static class Package {
        private final String path;

        Package(String path) {
            this.path = path == null ? "" : path;
        }

        public String getPath() {
            return path;
        }
    }
}
