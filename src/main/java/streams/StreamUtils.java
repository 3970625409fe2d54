/*
 * Collects every byte of the stream in memory in 8192-byte reads, then decodes the whole with the
 * caller's charset.
 */
package streams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/** Reads a stream to its end as text. */
public final class StreamUtils {

    private StreamUtils() {
    }

    public static String readString(InputStream in, Charset charset) throws IOException {
        // Closes the caller's stream on return and on an IOException, so it cannot be read again
        // afterwards.
        try (InputStream source = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = source.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding only after the last read keeps a multi-byte character split across two
            // reads whole.
            return new String(out.toByteArray(), charset);
        }
    }
}
