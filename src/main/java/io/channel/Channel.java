/*
 * Base for the byte transports: connect fills the shared input and output streams, and writes take
 * Vectors of Byte.
 */
package io.channel;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Vector;

public abstract class Channel {
    public InputStream input;
    public OutputStream output;

    public abstract boolean close();

    public abstract boolean connect();

    public abstract boolean write(Vector vector);

    public abstract boolean writeAll(List list);

    /**
     * A non-Byte element throws ClassCastException, and a null element throws
     * NullPointerException.
     */
    public static byte[] toBytes(Vector vector) {
        byte[] ret = new byte[vector.size()];
        if (vector.size() > 0) {
            for (int i = 0; i < vector.size(); i++) {
                ret[i] = (Byte) vector.get(i);
            }
        }
        return ret;
    }
}
