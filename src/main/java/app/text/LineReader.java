/*
 * Turns a byte stream into strings, one line per readLine call, and keeps unread bytes in a buffer
 * between calls. A line found whole in the buffer is decoded in place; otherwise bytes are
 * gathered across refills until a newline arrives. Closing drops the buffer and closes the stream
 * once.
 */
package app.text;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Reads newline-terminated lines from a byte stream, only for the StandardCharsets.US_ASCII charset. A line
 * ends at '\n', and one '\r' just before it is dropped. Reads lock on the stream, so callers
 * sharing it are serialized.
 */
class LineReader implements Closeable {
    private final InputStream input;
    private final Charset charset;

    /**
     * Unread bytes are buffer[pos, end). pos >= end means none are buffered, and a null buffer
     * means the reader is closed.
     */
    private byte[] buffer;
    private int pos;
    private int end;

        public LineReader(InputStream in, Charset charset) {
        this(in, 8192, charset);
    }

        public LineReader(InputStream in, int capacity, Charset charset) {
        if (in == null || charset == null) {
            throw null;
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }

        if (!charset.equals(StandardCharsets.US_ASCII)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        this.input = in;
        this.charset = charset;
        buffer = new byte[capacity];
    }

        /**
         * End of stream raises EOFException rather than returning a value, so readLine also
         * signals the end by throwing.
         */
        private void fillBuffer() throws IOException {
        int result = input.read(buffer, 0, buffer.length);
        if (result == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = result;
    }

        @Override public void close() throws IOException {
        synchronized (input) {
            if (buffer != null) {
                buffer = null;
                input.close();
            }
        }
    }

        public String readLine() throws IOException {
        synchronized (input) {

            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

                if (pos >= end) {
                fillBuffer();
            }


            for (int i = pos; i != end; ++i) {
                if (buffer[i] == '\n') {
                    // Drops the '\r' only when it lies inside this line. For "ab\r\n" the newline
                    // is at i=3, lineEnd becomes 2, and the result is "ab".
                    int lineEnd = (i != pos && buffer[i - 1] == '\r') ? i - 1 : i;
                    String res = new String(buffer, pos, lineEnd - pos, charset.name());
                    pos = i + 1;
                    return res;
                }
            }


                        // The '\r' before a newline may sit in an earlier chunk, so toString
                        // strips a trailing '\r' from everything gathered instead.
                        ByteArrayOutputStream out
                    = new ByteArrayOutputStream(end - pos + 80) {
                @Override public String toString() {
                    int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };

            while (true) {
                out.write(buffer, pos, end - pos);
                                // Marks the buffer empty first, so that if fillBuffer throws, a
                                // later readLine refills rather than rereading old bytes.
                                end = -1;
                // An unterminated last line is dropped. After "ab\r\ncd", the second call gathers
                // "cd" and then ends in EOFException.
                fillBuffer();

                                for (int i = pos; i != end; ++i) {
                    if (buffer[i] == '\n') {
                        if (i != pos) {
                            out.write(buffer, pos, i - pos);
                        }
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }
}
