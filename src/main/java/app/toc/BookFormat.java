/*
 * Three book format constants: EPUB, fixed layout and PDF.
 */
package app.toc;

public enum BookFormat {
    EPUB,
    FIXED_LAYOUT,
    PDF
}
