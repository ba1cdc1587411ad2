// Stand-in for the printer vendor SDK's bitmap-to-raster helper (not served by any registry): a bitmap as the
// ESC/POS "GS v 0" raster command (bit 1 prints a dot), and bytes as the Vector<Byte> the channels write.
package com.printer.utils;

import android.graphics.Bitmap;

import java.util.Vector;

public final class PrintBitmapUtils {
    private PrintBitmapUtils() {
    }

    /** GS v 0 m xL xH yL yH d1...dk for the bitmap scaled to width dots. */
    public static byte[] decodeBitmap(Bitmap bitmap, int width) {
        int height = Math.max(1, bitmap.getHeight() * width / bitmap.getWidth());
        Bitmap scaled = width == bitmap.getWidth() ? bitmap : Bitmap.createScaledBitmap(bitmap, width, height, false);
        int widthBytes = (width + 7) / 8;
        byte[] out = new byte[8 + widthBytes * height];
        out[0] = 0x1D;
        out[1] = 0x76;
        out[2] = 0x30;
        out[3] = 0;
        out[4] = (byte) (widthBytes & 0xFF);
        out[5] = (byte) ((widthBytes >> 8) & 0xFF);
        out[6] = (byte) (height & 0xFF);
        out[7] = (byte) ((height >> 8) & 0xFF);
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            scaled.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                if (isDark(row[x])) {
                    out[8 + y * widthBytes + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return out;
    }

    public static Vector<Byte> toByteVector(byte[] bytes) {
        Vector<Byte> vector = new Vector<>(bytes.length);
        for (byte b : bytes) {
            vector.add(b);
        }
        return vector;
    }

    private static boolean isDark(int color) {
        if ((color >>> 24) < 128) {
            return false;
        }
        int r = (color >> 16) & 0xFF, g = (color >> 8) & 0xFF, b = color & 0xFF;
        return (r * 299 + g * 587 + b * 114) / 1000 < 128;
    }
}
