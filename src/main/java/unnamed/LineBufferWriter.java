package unnamed;

import android.util.Log;

import java.io.Writer;

/**
 * Collects characters until '\n' and sends each line to logcat. The newline itself is never stored,
 * and a '\r' before it stays in the buffer.
 */
public final class LineBufferWriter extends Writer {
    public final StringBuilder buffer = new StringBuilder(128);

    @Override
    public final void close() {
        flushLine();
    }

    @Override
    public final void flush() {
        // Both flush and close emit any partial line.
        flushLine();
    }

    public final void flushLine() {
        StringBuilder lineBuffer = buffer;
        // An empty buffer is skipped, so consecutive newlines produce nothing.
        if (lineBuffer.length() > 0) {
            Log.d("LineBufferWriter", lineBuffer.toString());
            lineBuffer.delete(0, lineBuffer.length());
        }
    }

    @Override
    public final void write(char[] cbuf, int off, int len) {
        for (int i = 0; i < len; i++) {
            char c = cbuf[off + i];
            if (c == '\n') {
                flushLine();
            } else {
                buffer.append(c);
            }
        }
    }
}
