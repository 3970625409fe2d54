/*
 * Builds a key by placing a StringMixer filler between the head and tail pads, then mixes the raw
 * hex string with that key.
 */
package app.reader.storage;

import util.StringMixer;

public class KeyedStringHelper {
    public static String buildKeyedString(final String rawhex,
                                            final String padHead,
                                            final String padTail) {
        final String key = padHead + StringMixer.filler(rawhex, padHead, padTail) + padTail;
        return StringMixer.mix(rawhex, key);
    }
}
