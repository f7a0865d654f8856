/*
 * Buffers written characters and logs them at debug level under the tag, one log entry per line.
 * The write method fills the buffer and calls flushBuilder at each newline; flush and close call
 * it too, to log any unfinished last line.
 */
package android.support.v4.util;

import android.util.Log;

import java.io.Writer;

/**
 * A writer that can be used to easily log long strings.
 * 
 */
public final class LogWriter extends Writer {
    private StringBuilder builder;
    private final String tag;

    /**
     * Creates a new writer.
     * 
     * @param tag  The tag shown in Android logs.
     */
    public LogWriter(String tag) {
        // The initial capacity is only a starting size; longer lines grow the builder.
        builder = new StringBuilder(128);
        this.tag = tag;
    }

    public final void close() {
        flushBuilder();
    }

    public final void flush() {
        flushBuilder();
    }

    /**
     * Each newline logs the pending text as one line and is itself dropped; text after the last
     * newline waits for flush or close.
     */
    public final void write(char cbuf[], int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                flushBuilder();
            } else {
                builder.append(c);
            }
        }
    }

    /** Logs the buffered line, if any, and clears the buffer. */
    private void flushBuilder() {
        // Empty lines, such as consecutive newlines, are never logged.
        if (builder.length() > 0) {
            Log.d(tag, builder.toString());
            // Clearing in place reuses the same builder for the next line instead of allocating a
            // new one.
            builder.delete(0, builder.length());
        }
    }
}
