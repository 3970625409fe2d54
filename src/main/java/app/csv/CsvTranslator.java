package app.csv;

import java.io.IOException;
import java.io.Writer;

/**
 * The CSV escaper and unescaper: each writes a whole value, escaped or unescaped, to out.
 */
abstract class CsvTranslator {

    abstract void translate(CharSequence input, Writer out) throws IOException;
}
