package app.buffer;

import java.util.Vector;

public final class ByteCollector {

    public Vector<Byte> buffer = null;

    public ByteCollector() {
        buffer = new Vector<>(4096, 1024);
    }

    public final void writeBytes(byte[] b) {
        for (int i = 0; i < b.length; i++) {
            buffer.add(Byte.valueOf(b[i]));
        }
    }

    // GS V 66 0: feed to the cutter and cut
    public final void cutPaper() {
        writeBytes(new byte[]{0x1D, 0x56, 0x42, 0x00});
    }

    // ESC @: initialise the printer
    public final void initializePrinter() {
        writeBytes(new byte[]{0x1B, 0x40});
    }

    // ESC d 3: print and feed three lines
    public final void printAndFeedThreeLines() {
        writeBytes(new byte[]{0x1B, 0x64, 0x03});
    }

    // ESC a 1: centre what follows
    public final void alignCenter() {
        writeBytes(new byte[]{0x1B, 0x61, 0x01});
    }

}
