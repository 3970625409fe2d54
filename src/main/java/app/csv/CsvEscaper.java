/*
 * Escapes and unescapes single CSV fields using shared quote constants. The escaper wraps a field
 * in quotes and doubles any inner quotes only when the field holds a comma, quote, CR or LF. The
 * unescaper strips the outer quotes and turns doubled quotes back into single ones, but only when
 * the quoted content holds one of those characters.
 */
package app.csv;

import org.apache.commons.lang3.StringUtils;

import java.io.IOException;
import java.io.Writer;

public final class CsvEscaper {

    /** CSV-translator */
    private static final String quote = String.valueOf('"');
    private static final String doubleQuote = quote + quote;
    /**
     * The characters that force quoting. A field without any of them is written unchanged in both
     * directions.
     */
    private static final char[] searchChars = {',', '"', '\r', '\n'};

    // un-escape escapes
    public static class CsvUnescaper extends CsvTranslator {
        @Override
        void translate(CharSequence input, Writer out) throws IOException {
            //if input is not quoted, don't translate it
            if (input.charAt(0) != '"' || input.charAt(input.length() - 1) != '"') {
                out.write(input.toString());
                return;
            }

            //otherwise, parse it
            String inputStr = input.subSequence(1, input.length() - 1).toString();
            // Quoted content without special characters is written back with its quotes kept. For
            // example, "abc" stays "abc", while "a""b" becomes a"b.
            if(StringUtils.containsAny(inputStr, searchChars)){
                out.write(StringUtils.replace(inputStr, doubleQuote, quote));
            } else {
                out.write(input.toString());
            }
        }
    }

    // escape-translator
    public static class CsvEscapeTranslator extends CsvTranslator {
        @Override
        void translate(CharSequence input, Writer out) throws IOException {
            String inputStr = input.toString();
            // For example, abc is written as is, while a"b is written as "a""b" and x,y as "x,y".
            if(StringUtils.containsNone(inputStr, searchChars)){
                out.write(inputStr);
            } else {
                out.write('"');
                out.write(StringUtils.replace(inputStr, quote, doubleQuote));
                out.write('"');
            }
        }
    }
}
