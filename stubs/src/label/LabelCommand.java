// Stand-in for the printer vendor SDK's TSC label command builder (not served by any registry): builds the TSPL
// text commands for a label and a monochrome BITMAP (bit 0 prints a dot, as TSPL reads it).
package label;

import android.graphics.Bitmap;

import com.printer.tsc.TscCommand;

import java.nio.charset.StandardCharsets;
import java.util.Vector;

public final class LabelCommand {
    private final Vector<Byte> command = new Vector<>(4096, 1024);

    public Vector<Byte> getCommand() {
        return command;
    }

    private void add(byte[] bytes) {
        for (byte b : bytes) {
            command.add(b);
        }
    }

    public void addRawCommand(String text) {
        add(text.getBytes(StandardCharsets.US_ASCII));
    }

    /** Label width and height in mm. */
    public void addSize(int width, int height) {
        addRawCommand("SIZE " + width + " mm," + height + " mm\r\n");
    }

    /** Black-mark paper: the mark height in mm. */
    public void addMarkGap(int gap) {
        addRawCommand("BLINE " + gap + " mm,0 mm\r\n");
    }

    public void addDirection(TscCommand.DIRECTION direction, TscCommand.MIRROR mirror) {
        addRawCommand("DIRECTION " + direction.value + "," + mirror.value + "\r\n");
    }

    /** Origin of the label in dots. */
    public void addOffset(int x, int y) {
        addRawCommand("REFERENCE " + x + "," + y + "\r\n");
    }

    public void addTear(TscCommand.ENABLE enable) {
        addRawCommand("SET TEAR " + enable.value + "\r\n");
    }

    public void addDensity(TscCommand.DENSITY density) {
        addRawCommand("DENSITY " + density.value + "\r\n");
    }

    /** The bitmap scaled to width dots, at 0,0; a pixel darker than mid grey prints. */
    public void addBitmap(TscCommand.BITMAP_MODE mode, int width, Bitmap bitmap) {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
        int widthBytes = (width + 7) / 8;
        addRawCommand("BITMAP 0,0," + widthBytes + "," + height + "," + mode.value + ",");
        byte[] data = new byte[widthBytes * height];
        java.util.Arrays.fill(data, (byte) 0xFF);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (isDark(scaled.getPixel(x, y))) {
                    data[y * widthBytes + x / 8] &= (byte) ~(0x80 >> (x % 8));
                }
            }
        }
        add(data);
        addRawCommand("\r\n");
    }

    public void addPrint() {
        addRawCommand("PRINT 1,1\r\n");
    }

    static boolean isDark(int color) {
        int alpha = color >>> 24;
        if (alpha < 128) {
            return false;
        }
        int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
        return (r * 299 + g * 587 + b * 114) / 1000 < 128;
    }
}
