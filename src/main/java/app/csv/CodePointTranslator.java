/*
 * Adapts the position-based translate call so that subclasses only decide, one code point at a
 * time, whether they handle it and what to write.
 */
package app.csv;

import org.apache.commons.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;

public abstract class CodePointTranslator extends CharSequenceTranslator {

    @Override
    public final int translate(final CharSequence input, final int index, final Writer out) throws IOException {
        int codepoint = Character.codePointAt(input, index);
        boolean consumed = translateCodePoint(codepoint, out);
        // Maps the subclass's boolean result to a consumed count of 1 or 0.
        return consumed ? 1 : 0;
    }

    // handle codeTranslation
    public abstract boolean translateCodePoint(int codepoint, Writer out) throws IOException;

}
