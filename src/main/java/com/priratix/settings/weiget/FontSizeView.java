/*
 * Draws a horizontal font-size slider: a line with evenly spaced tick marks, a size label above
 * each tick and a draggable shadowed circle as the thumb, and reports the chosen tick index to a
 * ChangeCallbackListener. The constructor reads styled attributes and builds the paints.
 * onSizeChanged turns the view size into tick positions in pointList and places the thumb at
 * defaultPosition. onDraw paints from pointList and thumbX, and onTouchEvent moves thumbX and
 * snaps it to a tick on release. pointList is empty until the first layout, so onDraw relies on
 * onSizeChanged having run first.
 */
package com.priratix.settings.weiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import callback.ChangeCallbackListener;

import com.priratix.commonlib.utils.DisplayUtil;
import com.priratix.settings.R;

import java.util.ArrayList;

public class FontSizeView extends View {
    public final int defaultLineColor = Color.rgb(33, 33, 33);
    public final int defaultTotalCount = 5;
    public final int defaultCircleColor = Color.WHITE;
    public int defaultLineWidth;
    public int defaultCircleRadius;
    public int defaultPosition = 1;
    public Paint linePaint;
    public int lineWidth;
    public int lineColor = Color.BLACK;
    public int height;
    public int width;
    /**
     * Number of gaps between ticks; pointList gets totalCount + 1 points, so 7 gives 8 ticks.
     */
    public int totalCount = 7;
    public int stepWidth;
    public int circleColor = Color.WHITE;
    public int circleRadius;
    public float centerY;
    /**
     * Horizontal centre of the thumb in view pixels; written by touch, size changes and
     * setDefaultPosition, and clamped inside onDraw.
     */
    public float thumbX = 0;
    public Paint circlePaint;
    public int selectedIndex; // 选中的位置
    /**
     * Tick centres, rebuilt on every onSizeChanged; all share y = height / 2.
     */
    public final ArrayList<Point> pointList = new ArrayList<>();
    public ChangeCallbackListener changeCallbackListener;
    public int textFontColor = Color.BLACK;
    public int smallSize = 14;
    public int standerSize = 16;
    public int bigSize = 28;
    public Paint smallTextPaint;
    public float smallTextWidth;
    public Paint bigTextPaint;
    public float bigTextWidth;
    public Paint standardTextPaint;
    public float standardTextWidth;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 颜色
        textFontColor = context.getResources().getColor(com.priratix.commonlib.R.color.commonlib_color_text_0);

        // 默认宽度
        defaultLineWidth = DisplayUtil.INSTANCE.dp2px(context, 2);
        // 默认半径
        defaultCircleRadius = DisplayUtil.INSTANCE.dp2px(context, 35);
        // 线条默认宽度
        lineWidth = DisplayUtil.INSTANCE.dp2px(context, 1);

        // Only attributes actually set in XML are visited, so the defaults passed to the getters
        // apply only when a set value cannot be read; circleRadius in particular stays 0 unless
        // the circleRadius attribute is given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FontSizeView);
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; i++) {
            int index = typedArray.getIndex(i);

            if (index == R.styleable.FontSizeView_lineColor) {
                lineColor = typedArray.getColor(index, defaultLineColor);
            } else if (index == R.styleable.FontSizeView_circleColor) {
                circleColor = typedArray.getColor(index, defaultCircleColor);
            } else if (index == R.styleable.FontSizeView_lineWidth) {
                lineWidth = typedArray.getDimensionPixelSize(index, defaultLineWidth);
            } else if (index == R.styleable.FontSizeView_circleRadius) {
                circleRadius = typedArray.getDimensionPixelSize(index, defaultCircleRadius);
            } else if (index == R.styleable.FontSizeView_totalCount) {
                totalCount = typedArray.getInteger(index, defaultTotalCount);
            } else if (index == R.styleable.FontSizeView_textFontColor) {
                textFontColor = typedArray.getColor(index, textFontColor);
            } else if (index == R.styleable.FontSizeView_smallSize) {
                smallSize = typedArray.getInteger(index, smallSize);
            } else if (index == R.styleable.FontSizeView_standerSize) {
                standerSize = typedArray.getInteger(index, standerSize);
            } else if (index == R.styleable.FontSizeView_bigSize) {
                bigSize = typedArray.getInteger(index, bigSize);
            } else if (index == R.styleable.FontSizeView_defaultPosition) {
                defaultPosition = typedArray.getInteger(index, defaultPosition);
            }
        }
        typedArray.recycle();

        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.FILL_AND_STROKE);
        linePaint.setStrokeWidth(lineWidth);

        smallTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        smallTextPaint.setColor(textFontColor);
        smallTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        smallTextPaint.setTextSize(DisplayUtil.INSTANCE.sp2px(context, smallSize));
        // The width of one glyph, or of the word "Default", is measured once here and later used
        // to centre each label on its tick by shifting it left by half that width.
        smallTextWidth = smallTextPaint.measureText("A");

        bigTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        bigTextPaint.setColor(textFontColor);
        bigTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        bigTextPaint.setTextSize(DisplayUtil.INSTANCE.sp2px(context, bigSize));
        bigTextWidth = bigTextPaint.measureText("A");

        standardTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        standardTextPaint.setColor(textFontColor);
        standardTextPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        standardTextPaint.setTextSize(DisplayUtil.INSTANCE.sp2px(context, standerSize));
        standardTextWidth = standardTextPaint.measureText("Default");

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setColor(circleColor);
        circlePaint.setStyle(Paint.Style.FILL);
        // Shadow layers on shapes are not drawn under hardware acceleration on older Android
        // versions, so the view renders in software for the thumb shadow to appear.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        circlePaint.setShadowLayer(2, 0, 0, Color.rgb(33, 33, 33));
    }

    /**
     * Builds a new paint each call: the sp_stander dimension is converted from pixels back to sp
     * and multiplied by calcFontScale(scale); onDraw calls this for the labels on ticks 2 to 6 on
     * every frame.
     */
    public final Paint createTextPaint(int scale) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(textFontColor);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        int sizeF = getResources().getDimensionPixelSize(R.dimen.sp_stander);
        paint.setTextSize(DisplayUtil.INSTANCE.calcFontScale(scale) * DisplayUtil.INSTANCE.px2sp(getContext(), sizeF));
        return paint;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Labels sit 40 px above the line: tick 0 gets the small A, tick 1 the standard string,
        // ticks 2 to 6 the scaled paints and the last tick the big A. The fixed indices need at
        // least 7 points, and with totalCount 7 the big A lands on tick 7.
        canvas.drawText("A", (float) pointList.get(0).x - smallTextWidth / 2, height / 2 - 40, smallTextPaint);

        canvas.drawText(getContext().getString(R.string.commonsettings_font_size_standard), (float) pointList.get(1).x - standardTextWidth / 2, height / 2 - 40, standardTextPaint);
        canvas.drawText("A1", (float) pointList.get(2).x - bigTextWidth / 2, height / 2 - 40, createTextPaint(2));
        canvas.drawText("A2", (float) pointList.get(3).x - bigTextWidth / 2, height / 2 - 40, createTextPaint(3));
        canvas.drawText("A3", (float) pointList.get(4).x - bigTextWidth / 2, height / 2 - 40, createTextPaint(4));
        canvas.drawText("A4", (float) pointList.get(5).x - bigTextWidth / 2, height / 2 - 40, createTextPaint(5));
        canvas.drawText("A5", (float) pointList.get(6).x - bigTextWidth / 2, height / 2 - 40, createTextPaint(6));

        canvas.drawText("A", (float) pointList.get(pointList.size() - 1).x - bigTextWidth / 2, height / 2 - 40, bigTextPaint);

        // draw line
        canvas.drawLine((float) (pointList.get(0).x), height / 2, (float) (pointList.get(pointList.size() - 1).x), height / 2, linePaint);
        // Each tick is a 40 px vertical segment centred on the line.
        for (Point point : pointList) {
            canvas.drawLine((float) point.x + 1, height / 2 - 20, (float) point.x + 1, height / 2 + 20, linePaint);
        }

        // Clamping here keeps the whole circle inside the view when a drag goes past either edge,
        // and the clamped value stays in thumbX for the next touch or draw.
        if (thumbX < circleRadius) {
            thumbX = circleRadius;
        }
        if (thumbX > width - circleRadius) {
            thumbX = width - circleRadius;
        }

        canvas.drawCircle(thumbX + 1, centerY, circleRadius, circlePaint);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        height = h;
        width = w;
        centerY = h / 2;

        // Example: width 1080, circleRadius 40 and totalCount 7 give stepWidth (1080 - 80) / 7 =
        // 142 and ticks at x = 40, 182, …, 1034; the integer division leaves 6 px unused on the
        // right.
        stepWidth = (width - circleRadius * 2) / totalCount;

        pointList.clear();
        for (int i = 0; i <= totalCount; i++) {
            int x = (i * stepWidth) + circleRadius;
            int y = height / 2;

            pointList.add(new Point(x, y));
        }

        // A position at or beyond the last index is ignored, and thumbX keeps its value.
        if (pointList.size() > defaultPosition) {
            thumbX = pointList.get(defaultPosition).x;
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Every event, including those not handled below, moves thumbX to the finger; DOWN and
        // MOVE also redraw, so the thumb follows the drag.
        thumbX = event.getX();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                Point findPoint = null;

                // Picks the first tick strictly closer than stepWidth / 2, using integer division.
                // With stepWidth 142 the limit is 71: a release at 250 is 68 from tick 1 at 182
                // and selects it. A release at 253 is 71 from both 182 and 324 and matches
                // neither, so the thumb stays unsnapped and selectedIndex keeps its previous
                // value.
                for (int i = 0; i < pointList.size(); i++) {
                    Point point = pointList.get(i);
                    if (Math.abs(point.x - thumbX) < stepWidth / 2) {
                        findPoint = point;
                        selectedIndex = i;
                        break;
                    }
                }

                if (findPoint != null) {
                    thumbX = pointList.get(selectedIndex).x;
                    invalidate();
                }
                // The listener is called on every release, including when no tick matched, with
                // whatever selectedIndex then holds.
                if (changeCallbackListener != null) {
                    changeCallbackListener.onChange(selectedIndex);
                }
        }

        return true;
    }

    public void setChangeCallbackListener(ChangeCallbackListener changeCallbackListener) {
        this.changeCallbackListener = changeCallbackListener;
    }

    /**
     * Before the first layout pointList is empty, so only the field is stored and onSizeChanged
     * applies it later; postInvalidate lets this be called off the UI thread.
     */
    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;

        if (pointList.size() > this.defaultPosition) {
            thumbX = pointList.get(this.defaultPosition).x;
        }
        postInvalidate();
    }
}
