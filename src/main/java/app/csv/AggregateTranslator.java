/*
 * Combines several translators into one that tries each in the order given and stops at the first
 * translator that consumes input at the current position.
 */
package app.csv;

import org.apache.commons.text.translate.CharSequenceTranslator;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

public class AggregateTranslator extends CharSequenceTranslator {

    private final List<CharSequenceTranslator> translators = new ArrayList<>();

    // create aggregate translator
    public AggregateTranslator(CharSequenceTranslator... translators) {
        // A null array or null entries are skipped, so the list holds only usable translators in
        // argument order.
        if (translators != null) {
            for (CharSequenceTranslator translator : translators) {
                if (translator != null) {
                    this.translators.add(translator);
                }
            }
        }
    }

    // the first translator that consumes input wins
    @Override
    public int translate(CharSequence input, int index, Writer out) throws IOException {
        for (CharSequenceTranslator translator : translators) {
            int consumed = translator.translate(input, index, out);
            // A nonzero count means that translator handled the input, so later translators are
            // not tried. With an empty list, or when none consumes anything, the result is 0.
            if (consumed != 0) {
                return consumed;
            }
        }
        return 0;
    }
}
