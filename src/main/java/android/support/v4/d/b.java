package android.support.v4.d;

import android.util.Log;

import java.io.Writer;

/**
 * A writer that can be used to easily log long strings.
 * 
 */
public final class b extends Writer {
    private StringBuilder b;
    private final String a;

    /**
     * Creates a new writer.
     * 
     * @param tag  The tag shown in Android logs.
     */
    public b(String tag) {
        b = new StringBuilder(128);
        a = tag;
    }

    public final void close() {
        a();
    }

    public final void flush() {
        a();
    }

    /**
     * Each newline logs the pending text as one line and is itself dropped; text after the last
     * newline waits for flush or close.
     */
    public final void write(char cbuf[], int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                a();
            } else {
                b.append(c);
            }
        }
    }

    /** Logs the buffered line, if any, and clears the buffer. */
    private void a() {
        // Empty lines, such as consecutive newlines, are never logged.
        if (b.length() > 0) {
            Log.d(a, b.toString());
            b.delete(0, b.length());
        }
    }
}
