/*
 * Renders a label into a fixed-size white bitmap by stacking text rows and images from top to
 * bottom. Each flow call first moves the shared canvas down by the pending offset dy left by the
 * previous call. It then draws, sets a new dy and grows currentY, so items land one under another.
 * realDiffY records the total downward translation, which lets the relative methods jump back to
 * the bitmap's top edge, draw at absolute positions and return to the flow without disturbing it.
 * getImage crops the result to currentY.
 */
package com.priratix.commonbusiness.print.label

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.priratix.commonlib.utils.LogUtil

import kotlin.math.min

class BitmapPrint(
    private val width: Int,
    private val height: Int,
    private val mTextSize: Int
) {
    private val bitmap: Bitmap
    private val paint: Paint
    private val canvas: Canvas
    private val textPaint: TextPaint

    /**
     * Sum of the area heights, gaps, line heights and image heights added to the flow; getImage
     * uses it as the crop height.
     */
    var currentY: Float = 0f
        private set

    /**
     * Distance the canvas must still move down before the next flow item; each flow call sets it
     * to the space left below where it drew.
     */
    var dy: Float = 0f
        private set

    /**
     * Total vertical translation applied to the canvas so far; the relative methods subtract it to
     * reach the bitmap's top edge.
     */
    private var realDiffY = 0f

    /**
     * The horizontal part of each value picks the Layout alignment, and the vertical part picks
     * the offset inside the area in drawText.
     */
    enum class LabelAlignment {
        ALIGN_LEFT_TOP,
        ALIGN_LEFT_CENTER,
        ALIGN_LEFT_BOTTOM,
        ALIGN_CENTER_TOP,
        ALIGN_CENTER,
        ALIGN_CENTER_BOTTOM,
        ALIGN_RIGHT_TOP,
        ALIGN_RIGHT_CENTER,
        ALIGN_RIGHT_BOTTOM
    }

    init {
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        paint = Paint()
        paint.isAntiAlias = true
        paint.isDither = true
        paint.textSize = mTextSize.toFloat()
        paint.color = Color.BLACK
        textPaint = TextPaint()
        textPaint.color = Color.BLACK
        textPaint.style = Paint.Style.FILL
        textPaint.textSize = mTextSize.toFloat()
    }

    /**
     * Lays text out in an area of width by height, shifts the canvas by dx and by dy plus the
     * vertical alignment offset, and draws it. The canvas is left shifted vertically but not
     * horizontally, and textPaint's size and bold flag are reset for the next call. Returns the
     * first line's width and the vertical offset.
     */
    private fun drawText(
        dx: Float,
        dy: Float,
        width: Int,
        height: Int,
        text: String,
        fontSize: Int,
        bold: Boolean,
        alignment: LabelAlignment,
    ): TextRealSize {
        textPaint.isFakeBoldText = bold
        // A non-positive fontSize keeps the current paint size.
        if (fontSize > 0) {
            textPaint.textSize = fontSize.toFloat()
        }
        val align = when (alignment) {
            LabelAlignment.ALIGN_LEFT_TOP,
            LabelAlignment.ALIGN_LEFT_CENTER,
            LabelAlignment.ALIGN_LEFT_BOTTOM,
                -> Layout.Alignment.ALIGN_NORMAL

            LabelAlignment.ALIGN_CENTER_TOP,
            LabelAlignment.ALIGN_CENTER,
            LabelAlignment.ALIGN_CENTER_BOTTOM,
                -> Layout.Alignment.ALIGN_CENTER

            LabelAlignment.ALIGN_RIGHT_TOP,
            LabelAlignment.ALIGN_RIGHT_CENTER,
            LabelAlignment.ALIGN_RIGHT_BOTTOM,
                -> Layout.Alignment.ALIGN_OPPOSITE
        }
        var firstText =
            StaticLayout(text, textPaint, width, align, 1f, 0.0f, false)
        // Text that wraps is cut to the first line and ends with an ellipsis
        if (firstText.lineCount > 1) {
            // The three-dot prefix makes the measured first line end three characters earlier than
            // the text alone would, so cutting there and appending the dots keeps the result on
            // one line. For example, if "...abcdef" breaks after "...abcd", getLineEnd(0) is 7,
            // the cut is text.substring(0, 4) = "abcd", and the result is "abcd...".
            val twoText =
                "...$text"
            val lastText = text.substring(
                0,
                StaticLayout(
                    twoText,
                    textPaint,
                    width,
                    align,
                    1f,
                    0.0f,
                    false
                ).getLineEnd(0) - 3
            ) + "..."
            firstText =
                StaticLayout(
                    lastText,
                    textPaint,
                    width,
                    align,
                    1f,
                    0.0f,
                    false
                )
            LogUtil.d("firstText:${firstText}")
        }
        val realWidth = firstText.getLineWidth(0)
        val realHeight = firstText.height
        // Example: an area height of 40 and a layout height of 20 give 0 for top, 10 for center
        // and 20 for bottom.
        val diffY = when (alignment) {
            LabelAlignment.ALIGN_LEFT_TOP,
            LabelAlignment.ALIGN_CENTER_TOP,
            LabelAlignment.ALIGN_RIGHT_TOP,
                -> 0f

            LabelAlignment.ALIGN_LEFT_CENTER,
            LabelAlignment.ALIGN_CENTER,
            LabelAlignment.ALIGN_RIGHT_CENTER,
                -> height / 2f - realHeight / 2f

            LabelAlignment.ALIGN_LEFT_BOTTOM,
            LabelAlignment.ALIGN_CENTER_BOTTOM,
            LabelAlignment.ALIGN_RIGHT_BOTTOM,
                -> (height - realHeight).toFloat()
        }
        canvas.translate(dx, dy + diffY)
        // Only the vertical shift is accumulated, because the horizontal one is undone right after
        // drawing.
        realDiffY += dy + diffY
        firstText.draw(canvas)
        // The vertical shift stays, leaving the canvas origin at the top of the drawn text.
        canvas.translate(-dx, 0f)
        if (fontSize > 0) {
            textPaint.textSize = mTextSize.toFloat()
        }
        textPaint.isFakeBoldText = false
        return TextRealSize(realWidth, diffY)
    }

    /**
     * Draws one flow row. The pending dy plus the caller's gap positions the area, and dy is then
     * set so the next item starts at the area's bottom.
     */
    private fun addText(
        dx: Float,
        dy: Float,
        width: Int,
        height: Int,
        text: String,
        fontSize: Int,
        bold: Boolean,
        alignment: LabelAlignment,
    ): Float {
        val textRealSize = drawText(
            dx = dx,
            dy = this.dy + dy,
            width = width,
            height = height,
            text = text,
            bold = bold,
            alignment = alignment,
            fontSize = fontSize,
        )
        currentY += height + dy
        // The canvas now sits diffY below the area's top, so height minus diffY reaches its
        // bottom; for example, a height of 40 centered with diffY 10 leaves dy 30.
        this.dy = height - textRealSize.paddingTop
        return textRealSize.realWidth
    }

    /**
     * Java callers get overloads for the trailing defaults; by default the text is left-aligned
     * and vertically centered, and the call returns the drawn first-line width.
     */
    @JvmOverloads
    fun addLeftText(
        dx: Int = 0,
        dy: Int = 0,
        areaWidth: Int = this.width,
        areaHeight: Float,
        text: String,
        fontSize: Int = mTextSize,
        isBold: Boolean = false,
        alignment: LabelAlignment = LabelAlignment.ALIGN_LEFT_CENTER,
    ) = addText(
        dx = dx.toFloat(),
        dy = dy.toFloat(),
        width = areaWidth,
        height = areaHeight.toInt(),
        text = text,
        bold = isBold,
        alignment = alignment,
        fontSize = fontSize,
    )

    /**
     * Same as addLeftText, but centered by default and without Java overloads.
     */
    fun addCenterText(
        dx: Int = 0,
        dy: Int = 0,
        areaWidth: Int = this.width,
        areaHeight: Float,
        text: String,
        fontSize: Int = mTextSize,
        isBold: Boolean = false,
        alignment: LabelAlignment = LabelAlignment.ALIGN_CENTER,
    ) = addText(
        dx = dx.toFloat(),
        dy = dy.toFloat(),
        width = areaWidth,
        height = areaHeight.toInt(),
        text = text,
        bold = isBold,
        alignment = alignment,
        fontSize = fontSize,
    )

    // Draws text relative to the canvas origin instead of the current flow position
    fun addRelativeText(
        dx: Float = 0f,
        dy: Float = 0f,
        areaWidth: Int = this.width,
        areaHeight: Float,
        text: String,
        fontSize: Int = mTextSize,
        isBold: Boolean = false,
        alignment: LabelAlignment = LabelAlignment.ALIGN_LEFT_CENTER,
    ): Float {
        // The flow position is saved so it can be restored once the text is drawn.
        val tmpDiffY = realDiffY
        // Moves the origin back to the bitmap's top edge, so dy is measured from there.
        canvas.translate(0f, -realDiffY)
        val textRealSize = drawText(
            dx = dx,
            dy = dy,
            width = areaWidth,
            height = areaHeight.toInt(),
            text = text,
            bold = isBold,
            alignment = alignment,
            fontSize = fontSize,
        )
        // Undoes the shift drawText made, so realDiffY returns to tmpDiffY and the canvas is back
        // at the top edge before the flow position is restored; currentY and dy stay untouched.
        canvas.translate(0f, -(textRealSize.paddingTop + dy))
        realDiffY += -(textRealSize.paddingTop + dy)
        canvas.translate(0f, tmpDiffY)

        return textRealSize.realWidth
    }

    /**
     * Applies the pending offset, then reserves lineHeight of blank space that the next flow item
     * will move past.
     */
    fun addLine(lineHeight: Float) {
        canvas.translate(0f, dy)
        realDiffY += dy
        dy = lineHeight
        currentY += lineHeight
    }

    /**
     * Rotation is about the current flow origin at the left edge, so left and top are in rotated
     * coordinates; only image.height is reserved in the flow, not top.
     */
    fun drawBitmap(left: Int, top: Int, image: Bitmap, degrees: Int) {
        canvas.translate(0f, dy)
        realDiffY += dy
        canvas.rotate(degrees.toFloat())
        canvas.drawBitmap(image, left.toFloat(), top.toFloat(), paint)
        canvas.rotate(-degrees.toFloat())
        canvas.translate(0f, 0f)
        dy = image.height.toFloat()
        currentY += image.height.toFloat()
    }

    /**
     * Draws at left and top below the flowed content, then reserves the image height for the next
     * item.
     */
    fun drawBitmap(left: Int, top: Int, image: Bitmap) {

        canvas.translate(0f, dy)
        realDiffY += dy
        canvas.drawBitmap(image, left.toFloat(), top.toFloat(), paint)
        canvas.translate(0f, 0f)

        dy = image.height.toFloat()
        currentY += image.height.toFloat()
    }

    /**
     * Draws at dx, dy from the bitmap's top-left corner and undoes every translation, leaving
     * realDiffY, dy and currentY unchanged; image must be non-null.
     */
    fun drawRelativeBitmap(dx: Int, dy: Int, image: Bitmap?) {
        canvas.translate(0f, -realDiffY)
        canvas.translate(dx.toFloat(), dy.toFloat())
        canvas.drawBitmap(image!!, 0f, 0f, paint)
        canvas.translate(-dx.toFloat(), -dy.toFloat())
        canvas.translate(0f, realDiffY)
    }

    /**
     * Returns the whole bitmap, however much of the flow was used.
     */
    fun getCanvasImage(): Bitmap {
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height)
    }

    /**
     * Crops to the flow height; with nothing added currentY is 0, and createBitmap rejects a zero
     * height.
     */
    fun getImage(): Bitmap {
        return Bitmap.createBitmap(
            bitmap, 0, 0, bitmap.width,
            min(currentY.toInt(), bitmap.height)
        )
    }
}
