/*
 * Repaints the keys of a platform KeyboardView with custom backgrounds and labels after the base
 * class has drawn. onDraw walks the current keyboard's keys. A key whose first code is -4
 * (Keyboard.KEYCODE_DONE) always gets the okKeyBackground drawable and its label. Every other key
 * is repainted only while resetKeyEnabled is true, and gets keyBackground only when that id is
 * positive. Both constructors run init, which builds the shared centred Paint.
 */
package com.priratix.commonlib.widgets.keyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;

import com.priratix.commonlib.R;

import java.lang.reflect.Field;
import java.util.List;

public class MyKeyBoardView extends KeyboardView {
    public final Context context;
    public int okKeyBackground = R.drawable.commonlib_keyboard_ok;
    public int textSize = 16;
    /**
     * A color resource id, not a color value; init replaces it, and drawKeyLabel resolves it on
     * every draw.
     */
    public int textColor = R.color.commonlib_color_black;
    /**
     * Drawable resource id; zero or a negative value stops onDraw from painting key backgrounds,
     * but labels are still redrawn.
     */
    public int keyBackground = R.drawable.commonlib_keyboard;

    public Paint paint;
    public boolean resetKeyEnabled;

    public MyKeyBoardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public final void init() {
        textColor = R.color.commonlib_color_text_0;
        int textSizeDp = 30;
        textSize = textSizeDp;

        paint = new Paint();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAntiAlias(true);
        float scale = context.getResources().getDisplayMetrics().density;
        // Converts dp to px with rounding: at density 2.0, 30 × 2 + 0.5 = 60.5, truncated to 60
        // px; at 2.625, 79.25 becomes 79.
        int textSizePx = (int) (textSizeDp * scale + 0.5f);
        paint.setTextSize(textSizePx);
        paint.setTypeface(Typeface.DEFAULT);

        // 默认重绘所有按键
        resetKeyEnabled = true;
    }

    public MyKeyBoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    /**
     * 通过反射获取Label文字大小
     */
    private int getTextSize() {
        int mLabelTextSize = 0;
        try {
            // 这里是反射的内容
            Field field = KeyboardView.class.getDeclaredField("mLabelTextSize");
            field.setAccessible(true);
            mLabelTextSize = ((Integer) field.get(this)).intValue();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return mLabelTextSize;
    }

    public final void drawKeyDrawable(int drawable, Canvas canvas, Keyboard.Key key) {
        // The drawable is loaded from its resource id on each call and sized to the key's
        // rectangle.
        Drawable background = context.getResources().getDrawable(drawable);
        int[] drawableState = key.getCurrentDrawableState();
        // A key whose first code is 0 is drawn in the drawable's default state, without its
        // pressed or focused state.
        if (key.codes[0] != 0) {
            background.setState(drawableState);
        }

        background.setBounds(key.x, key.y, key.x + key.width, key.y + key.height);
        background.draw(canvas);
    }

    public final void drawKeyLabel(Canvas canvas, Keyboard.Key key) {
        paint.setColor(getResources().getColor(textColor));
        Rect bounds = new Rect();
        if (key.label != null) {
            paint.getTextBounds(key.label.toString(), 0, key.label.toString().length(), bounds);
            // The Paint's CENTER alignment centres the text horizontally; the baseline sits half
            // the text height below the key's middle, e.g. y 100, height 80 and text height 40
            // give 100 + 40 + 20 = 160.
            canvas.drawText(key.label.toString(), key.x + key.width / 2, key.y
                    + key.height / 2 + bounds.height() / 2, paint);
        } else if (key.icon != null) {
            // With no label, the icon is centred at its intrinsic size using integer division: a
            // key 120 wide and an icon 48 wide put the icon's left edge 36 px into the key.
            key.icon.setBounds(
                    key.x + (key.width - key.icon.getIntrinsicWidth()) / 2,
                    key.y + (key.height - key.icon.getIntrinsicHeight()) / 2,
                    key.x + (key.width - key.icon.getIntrinsicWidth()) / 2 + key.icon.getIntrinsicWidth(),
                    key.y + (key.height - key.icon.getIntrinsicHeight()) / 2 + key.icon.getIntrinsicHeight());
            key.icon.draw(canvas);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The base class draws first, so everything below paints over its keys.
        super.onDraw(canvas);
        Keyboard keyboard = getKeyboard();
        List<Keyboard.Key> keys = null;
        if (keyboard != null) {
            keys = keyboard.getKeys();
        }
        if (keys != null) {
            for (Keyboard.Key key : keys) {
                // 完成按钮特殊处理
                if (key.codes[0] == -4) {
                    drawKeyDrawable(okKeyBackground, canvas, key);
                    drawKeyLabel(canvas, key);
                }
                // 重绘所有按键文字
                else if (resetKeyEnabled) {
                    // 重绘所有按键背景
                    if (keyBackground > 0) {
                        drawKeyDrawable(keyBackground, canvas, key);
                    }
                    drawKeyLabel(canvas, key);
                }
            }
        }
    }

    /**
     * Setters only assign; nothing here invalidates the view, so a change shows on the next
     * redraw.
     */
    public void setBtnOKBg(int background) {
        okKeyBackground = background;
    }

    public void setKeyBackground(int background) {
        keyBackground = background;
    }

    /**
     * 控制按键是否重绘背景
     */
    public void setResetKey(boolean enable) {
        resetKeyEnabled = enable;
    }

}
