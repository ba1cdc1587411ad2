/*
 * Renders a list of print items (text rows, images, dashed lines and blank gaps) top to bottom
 * into one white ARGB bitmap for a linear ticket. The Builder collects the items in order and
 * measures each with StaticLayout to build a running total height. It adds dividerHeight between
 * items and turns the top and bottom padding into blank items. buildBitmap then sizes a ticket to
 * that total, or to a fixed height, and getBitmap draws the list. Drawing shares one canvas whose
 * origin is moved downward: each item first shifts by its own dy, draws at y=0, then shifts by its
 * height plus dividerHeight, so Builder's measurements decide whether anything is clipped.
 */
package com.priratix.commonbusiness.print.ticket

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint

import com.priratix.commonbusiness.print.CommonPrintBase
import com.priratix.commonbusiness.print.CommonPrintEmpty
import com.priratix.commonbusiness.print.CommonPrintImage
import com.priratix.commonbusiness.print.CommonPrintItem
import com.priratix.commonbusiness.print.CommonPrintLine
import com.priratix.commonbusiness.print.CommonPrintText
import com.priratix.commonbusiness.print.CommonPrintTextValue

/**
 * Instances come only from Builder.buildBitmap; getBitmap recycles mBitmap, so an instance yields
 * one result.
 */
internal class CommonLinearTicket private constructor(
    private val mWidth: Int,
    private val mHeight: Int,
    private val dividerHeight: Int = 0
) {
    /**
     * Shared by image and line drawing; drawLine sets stroke width and a path effect, and
     * drawBitmap resets the style to FILL before drawing.
     */
    private val mPaint: Paint by lazy {
        Paint()
            .apply {
                isAntiAlias = true
                isDither = true
                color = Color.BLACK
            }
    }

    private val mTextPaint: TextPaint by lazy {
        TextPaint()
            .apply {
                isAntiAlias = true
                color = Color.BLACK
                style = Paint.Style.FILL
            }
    }

    /**
     * Fixed to the size given at construction; content translated past mHeight is clipped.
     */
    private val mBitmap: Bitmap by lazy {
        Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
    }

    /**
     * First access fills the bitmap white; every draw method accumulates translations here, so the
     * current origin is always the top of the next item.
     */
    private val mCanvas: Canvas by lazy {
        Canvas(mBitmap)
            .apply {
                drawColor(Color.WHITE)
            }
    }

    //绘制文本
    private fun drawText(text: CommonPrintText) {
        mTextPaint.isFakeBoldText = text.textBold
        mTextPaint.textSize = text.textSize.toFloat()
        mCanvas.translate(0f, text.dy.toFloat()) //每次重新开始绘制时需要调整位置
        // Values in one row share the same top, so the row advances by the tallest of them.
        var maxHeight = 0

        text.texts.forEach {
            // Strike-through is added to the current flags; they are
            // restored after each value so it does not leak into the next one.
            val oldFlags = mTextPaint.flags
            if (it.deleteLine) {
                mTextPaint.flags = oldFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }

            val alignment: Layout.Alignment

            // 1: 居中, 2: 居右, 其他: 居左并使用dx偏移
            val dx = when (it.alignment) {
                1 -> {
                    alignment = Layout.Alignment.ALIGN_CENTER
                    0f
                }
                2 -> {
                    alignment = Layout.Alignment.ALIGN_OPPOSITE
                    0f
                }
                else -> {
                    alignment = Layout.Alignment.ALIGN_NORMAL
                    // Only left-aligned values use dx; centered and right-aligned layouts span the
                    // whole width, so an offset would push them off the edge.
                    it.dx.toFloat()
                }
            }

            // Layout width is the full ticket width, so alignment places text across the whole row
            // and long text wraps onto more lines.
            var staticLayout = StaticLayout(
                it.text, mTextPaint,
                mWidth,
                alignment,
                1f, 0f, false
            )
            // Lays out text plus ellipsize, takes where its first line ends, drops
            // ellipsize.length characters from the original and appends ellipsize. For example, if
            // the first line ends at 10 and ellipsize is "..." the first 7 characters plus "..."
            // are drawn on one line.
            if (it.singleLine && staticLayout.lineCount > 1) {
                val showText = it.text + it.ellipsize
                val layout = StaticLayout(
                    showText, mTextPaint,
                    mWidth,
                    alignment,
                    1f, 0f, false
                )
                val line1Text = it.text.substring(0, layout.getLineEnd(0) - it.ellipsize.length)
                val line1Text2 = line1Text + it.ellipsize
                staticLayout = StaticLayout(
                    line1Text2, mTextPaint,
                    mWidth,
                    alignment,
                    1f, 0f, false
                )
            }
            maxHeight = Math.max(staticLayout.height, maxHeight)
            // The horizontal shift is undone after drawing so the next value in the row starts
            // again at x=0.
            mCanvas.translate(dx, 0f)
            staticLayout.draw(mCanvas)
            mCanvas.translate(-dx, 0f)
            mTextPaint.flags = oldFlags
        }

        // Advances by layout height only; dy was already applied by the translate at the start.
        moveToNext(maxHeight)
    }

    //绘制图片
    private fun drawBitmap(image: CommonPrintImage) {
        mCanvas.translate(0f, image.dy.toFloat())
        mPaint.style = Paint.Style.FILL
        val imageWidth = image.bitmap.width
        // Centered gives (mWidth - imageWidth) / 2, e.g. 384 and 100 give 142; right-aligned gives
        // 284; anything else uses dx.
        val startX = when (image.alignment) {
            1 -> mWidth / 2f - imageWidth / 2f
            2 -> mWidth.toFloat() - imageWidth
            else -> {
                image.dx.toFloat()
            }
        }
        mCanvas.drawBitmap(image.bitmap, startX, 0f, mPaint)
        moveToNext(image.bitmap.height)
    }

    //绘制空白
    private fun drawEmpty(empty: CommonPrintEmpty) {
        // Nothing is drawn; the origin only moves down by the gap.
        moveToNext(empty.height)
    }

    //绘制一条线
    private fun drawLine(line: CommonPrintLine) {
        mCanvas.translate(0f, line.dy.toFloat())
        mPaint.style = Paint.Style.STROKE
        mPaint.strokeWidth = line.width.toFloat()
        // Dash pattern is dashWidth drawn then dashGap skipped, 10 on and 8 off with Builder
        // defaults.
        mPaint.pathEffect = DashPathEffect(floatArrayOf(line.dashWidth.toFloat(), line.dashGap.toFloat()), 0F)
        val path = Path()
        // The path lies on the current origin, so the stroke is centered on it and half its width
        // falls above the origin.
        path.moveTo(line.marginLeft.toFloat(), 0f)
        path.lineTo((mWidth - line.marginRight).toFloat(), 0f)
        path.close()
        mCanvas.drawPath(path, mPaint)
        moveToNext(line.width)
    }

    private fun moveToNext(dy: Int) {
        // Every item, including the last, also advances by dividerHeight.
        mCanvas.translate(0f, (dy + dividerHeight).toFloat())
    }

    //获取整张打印Bitmap
    fun getBitmap(list: List<CommonPrintItem>): Bitmap {
        // Each data object is cast by its type code; a mismatch throws ClassCastException, and
        // unknown codes draw nothing.
        list.forEach {
            // 0: 文本, 1: 图片, 2: 线, 3: 空白
            when (it.type) {
                0 -> {
                    drawText(it.data as CommonPrintText)
                }
                1 -> {
                    drawBitmap(it.data as CommonPrintImage)
                }
                2 -> {
                    drawLine(it.data as CommonPrintLine)
                }
                3 -> {
                    drawEmpty(it.data as CommonPrintEmpty)
                }
            }
        }

        // Copies the drawn pixels before recycling the backing bitmap, so the returned bitmap
        // stays valid.
        val result = Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.width, mBitmap.height)
        mBitmap.recycle()

        return result
    }

    /**
     * 线性
     * 根据打印项列表生成小票
     */
    internal class Builder(
        private val width: Int,
        private val height: Int,
        private val paddingTop: Int = 0,
        private val paddingBottom: Int = 0,
        private val dividerHeight: Int = 0,
        private val fontSize: Int = 24//默认的字体大小
    ) {
        //计算真实高度
        private var mRealHeight: Int = 0

        /**
         * Kept in insertion order; getBitmap draws items in exactly this order.
         */
        private val mPrintList: MutableList<CommonPrintItem> = mutableListOf()

        /**
         * Used only for measuring; it never sets fake bold, so bold text is measured at regular
         * weight.
         */
        private val mTextPaint: TextPaint by lazy {
            TextPaint()
                .apply {
                    isAntiAlias = true
                    color = Color.BLACK
                    style = Paint.Style.FILL
                }
        }

        init {
            mPrintList.clear()
            // Top padding becomes the first item, a blank gap of paddingTop.
            if (paddingTop > 0) {
                addEmpty(paddingTop)
            }
        }

        //添加文本
        fun addText(
            text: String, textSize: Int = fontSize, textBold: Boolean = false,
            singleLine: Boolean = false, ellipsize: String = "", dx: Int = 0, dy: Int = 0,
            alignment: Int = 0, deleteLine: Boolean = false
        ): Builder {
            val texts = listOf(CommonPrintTextValue(text, dx, singleLine, ellipsize, alignment, deleteLine))
            val data = CommonPrintText(texts, textSize, textBold, dy)
            mTextPaint.textSize = textSize.toFloat()
            // Repeats drawText's layout and single-line truncation so the measured height matches
            // what is drawn.
            var staticLayout = StaticLayout(
                text, mTextPaint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, false
            )

            if (singleLine && staticLayout.lineCount > 1) {
                val showText = text + ellipsize
                val layout = StaticLayout(
                    showText, mTextPaint,
                    width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1f, 0f, false
                )
                val line1Text = text.substring(0, layout.getLineEnd(0) - ellipsize.length)
                val line1Text2 = line1Text + ellipsize
                staticLayout = StaticLayout(
                    line1Text2, mTextPaint,
                    width,
                    Layout.Alignment.ALIGN_NORMAL,
                    1f, 0f, false
                )
            }

            // dy is included because drawText translates by dy before drawing the row.
            addItem(
                0, data,
                staticLayout.height + dy
            )
            return this
        }

        //添加文本,左右显示
        fun addText(
            title: String, value: String,
            textSize: Int = fontSize, textBold: Boolean = false, singleLine: Boolean = true,
            ellipsize: String = "", dx: Int = 0, dy: Int = 0, deleteLine: Boolean = false
        ): Builder {
            val texts = listOf(//注意方向不同
                CommonPrintTextValue(text = title, singleLine = singleLine, ellipsize = ellipsize, alignment = 0, deleteLine = deleteLine),
                CommonPrintTextValue(text = value, singleLine = singleLine, ellipsize = ellipsize, alignment = 2, deleteLine = deleteLine)
            )
            val data = CommonPrintText(texts, textSize, textBold, dy)
            mTextPaint.textSize = textSize.toFloat()
            // Row height is taken from the title layout alone; both values are drawn at full width
            // on the same row.
            val staticLayout = StaticLayout(
                title, mTextPaint,
                width,
                Layout.Alignment.ALIGN_NORMAL,
                1f, 0f, false
            )
            addItem(
                0, data,
                staticLayout.height + dy
            )
            return this
        }

        //添加文本,多个显示
        fun addText(
            textList: List<CommonPrintTextValue>, textSize: Int = fontSize, textBold: Boolean = false,
            ellipsize: String = "", dy: Int = 0
        ): Builder {
            // An empty list adds no item and no height.
            if (textList.isNotEmpty()) {
                val data = CommonPrintText(textList, textSize, textBold, dy)
                mTextPaint.textSize = textSize.toFloat()
                // Row height comes from the tallest entry.
                var rowHeight = 0
                textList.forEach {
                    val staticLayout = StaticLayout(
                        it.text, mTextPaint,
                        width,
                        Layout.Alignment.ALIGN_NORMAL,
                        1f, 0f, false
                    )
                    // Single-line entries count only the bottom of their first line; others count
                    // their full wrapped height.
                    rowHeight = Math.max(if (it.singleLine) staticLayout.getLineBottom(0) else staticLayout.height, rowHeight)
                }

                addItem(
                    0, data,
                    rowHeight + dy
                )
            }
            return this
        }

        //添加打印对象
        private fun addItem(type: Int, data: CommonPrintBase, lineHeight: Int) {
            // Divider height is added only between items. For example, items of 30 and 20 with
            // divider 4 total 54.
            if (mPrintList.isNotEmpty()) {
                mRealHeight += dividerHeight
            }
            mPrintList.add(CommonPrintItem(type, data))
            mRealHeight += lineHeight
        }

        //添加Bitmap
        fun addBitmap(bitmap: Bitmap, dx: Int = 0, dy: Int = 0, alignment: Int = 0): Builder {
            val image = CommonPrintImage(bitmap, dx, dy, alignment)
            // Image height plus dy matches drawBitmap's translate and advance.
            addItem(1, image, bitmap.height + dy)
            return this
        }

        //添加空白
        fun addEmpty(height: Int) {
            val empty = CommonPrintEmpty(height)
            // Returns nothing, so unlike the other add methods it cannot be chained.
            addItem(3, empty, height)
        }

        //添加线
        fun addLine(lineWidth: Int = 2, dashGap: Int = 8, dashWidth: Int = 10, marginLeft: Int = 0, marginRight: Int = 0, dy: Int = 0): Builder {
            // lineWidth + dy matches drawLine, which shifts by dy and then advances by the stroke
            // width.
            addItem(2, CommonPrintLine(lineWidth, dashGap, dashWidth, marginLeft, marginRight, dy), lineWidth + dy)
            return this
        }

        //创建需要打印的Bitmap
        fun buildBitmap(): Bitmap {
            // Bottom padding is appended as a blank item when the bitmap is built, after all
            // content.
            if (paddingBottom > 0) {
                addEmpty(paddingBottom)
            }

            // Zero or negative height means automatic sizing from the measured total; a positive
            // height is used as given.
            val realHeight = if (height <= 0) {
                mRealHeight
            } else {
                height
            }

            return CommonLinearTicket(width, realHeight, dividerHeight).getBitmap(mPrintList)
        }

    }
}
