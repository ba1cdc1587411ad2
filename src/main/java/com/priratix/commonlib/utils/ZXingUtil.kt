/*
 * Renders strings as CODE_128 barcode or QR code bitmaps with ZXing. Both methods encode the text
 * into a BitMatrix, copy each cell into a row-major pixel array as opaque black or white, then
 * load that array into a new ARGB_8888 bitmap. They differ on failure: after a WriterException
 * generateBarcode reaches a non-null assertion and throws NullPointerException, while
 * createQRBitmap returns null for empty content or any exception.
 */
package com.priratix.commonlib.utils

import android.graphics.Bitmap
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel

/**
 * zXing
 */
object ZXingUtil {

    /**
     * 条形码 默认 CODE_128
     */
    private val barcodeFormat = BarcodeFormat.CODE_128
    //色块颜色
    private const val BLACK = 0xFF000000.toInt()
    //空白颜色
    private const val WHITE = 0xFFFFFFFF.toInt()

    /**
     * 生成条形码
     *
     * @param contents      条形码内容
     * @param desiredWidth  The requested rendering width
     * @param desiredHeight The requested rendering height
     */
    fun generateBarcode(contents: String?, desiredWidth: Int, desiredHeight: Int): Bitmap {
        var result: Bitmap
        var resultBitmap: Bitmap?
        try {
            val multiFormatWriter = MultiFormatWriter()
            // Null hints leave margin and other options at the writer's defaults; the matrix size
            // can differ from the request, so the loop below reads the matrix's own width and
            // height.
            val bitMatrix = multiFormatWriter.encode(contents, barcodeFormat, desiredWidth, desiredHeight, null)
            val width = bitMatrix.width
            val height = bitMatrix.height
            // Pixels are stored row by row, so cell (x, y) sits at y * width + x; in a 200-wide
            // matrix, (3, 2) lands at index 403.
            val pixels = IntArray(width * height)
            for (y in 0 until height) {
                val offset = y * width
                for (x in 0 until width) {
                    pixels[offset + x] = if (bitMatrix.get(x, y)) BLACK else WHITE
                }
            }
            result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals width because the rows are packed with no padding.
            result.setPixels(pixels, 0, width, 0, 0, width, height)
            resultBitmap = result
        } catch (e: WriterException) {
            e.printStackTrace()
            resultBitmap = null
        }

        return resultBitmap!!
    }


    /**
     * 用字符串生成二维码
     *
     * @return bitmap,内容为空或生成失败时为null
     */
    fun createQRBitmap(content: String, widthPix: Int, heightPix: Int): Bitmap? {
        try {
            // Empty content returns null before any encoding work.
            if (content == "") {
                return null
            }
            //配置参数
            val hs = HashMap<EncodeHintType, Any>()
            hs[EncodeHintType.CHARACTER_SET] = "utf-8"
            // Level H tolerates the most damage but needs more modules for the same text.
            hs[EncodeHintType.ERROR_CORRECTION] = ErrorCorrectionLevel.H
            // 容错级别
            hs[EncodeHintType.MARGIN] = 1
            // 空白边距
            //生成二维矩阵,编码时要指定大小,不要生成了图片以后再进行缩放,以防模糊导致识别失败
            val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, widthPix, heightPix, hs)

            //二维矩阵转为一维像素数组,也就是一直横着排了
            val pixels = IntArray(widthPix * heightPix)
            // Indexed by the requested widthPix and heightPix rather than the matrix size, so the
            // bitmap has exactly the requested dimensions.
            var y = 0
            while (y < heightPix) {
                for (x in 0 until widthPix) {
                    if (matrix.get(x, y)) {
                        pixels[y * widthPix + x] = BLACK
                    } else {
                        pixels[y * widthPix + x] = WHITE
                    }
                }
                y++
            }
            //生成二维码图片的格式,使用ARGB_8888
            val bitmap = Bitmap.createBitmap(widthPix, heightPix, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, widthPix, 0, 0, widthPix, heightPix)

            return bitmap
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }


}
