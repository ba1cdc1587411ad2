package app.buffer;

import java.util.Vector;

public final class ByteCollector {

    public Vector buffer = null;

    public ByteCollector() {
        buffer = new Vector<>(4096, 1024);
    }

    public final void writeBytes(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            buffer.add(Byte.valueOf(b[i]));
        }
    }

    public final void flush() {
        writeBytes(new byte[]{});
    }

    public final void sync() {
        writeBytes(new byte[]{});
    }

    public final void commit() {
        writeBytes(new byte[]{});
    }

    public final void finish() {
        writeBytes(new byte[]{});
    }

}
