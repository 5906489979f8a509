/*
 * Draws a circular progress ring: a full background circle in one colour, then an arc in another
 * colour that starts at the top and runs clockwise, with a sweep equal to progress divided by
 * maxProgress. A whole-number percentage can be centred inside. XML attributes set the starting
 * widths, colours and values. onMeasure caches the measured size that onDraw and the text
 * placement use. One Paint object is reused for every drawing step, so each step sets the colour,
 * stroke and size it needs before drawing. Only setProgress asks for a redraw; the other setters
 * take effect on the next draw.
 */
package com.galrivio.video.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.galrivio.video.R;
import com.galrivio.video.util.DensityUtil;

public class CircleProgressView extends View {
    private static final String TAG = "CircleProgress";

    // 控件画布的高度，宽度，以及圆环的半径，绘制圆弧的矩形区域都基于控件的高度与宽度
    private int viewHeight, viewWidth, radius;

    private int orbitWidth; // 圆环/进度条的宽度
    private int textSize; // 字体大小
    private boolean enableText; // 是否启用字体绘制
    private int colorProgress; // 进度条的颜色
    private int colorOrbit; // 圆环的颜色
    private int colorText; // 字体的颜色
    private int maxProgress; // 进度条的总值
    private int progress; // 进度条的进度值
    private Paint paint;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Values missing from the XML fall back to the defaults read below: a 2dp ring, 12sp text,
        // text shown, maximum 100 and progress 0. The TypedArray is recycled once all reads are
        // done and must not be used after that.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgress, defStyleAttr, 0);
        orbitWidth = typedArray.getDimensionPixelSize(R.styleable.CircleProgress_orbitWidth, (int)DensityUtil.dipToPx(context, 2));
        textSize = typedArray.getDimensionPixelSize(R.styleable.CircleProgress_textSize, (int)DensityUtil.spToPx(context, 12));
        enableText = typedArray.getBoolean(R.styleable.CircleProgress_enableText, true);
        int defaultCircleProgressColor = ContextCompat.getColor(context, R.color.colorAccent);
        int defaultTransparentColor = ContextCompat.getColor(context, R.color.cardview_light_background);
        colorProgress = typedArray.getColor(R.styleable.CircleProgress_progressColor, defaultCircleProgressColor);
        colorOrbit = typedArray.getColor(R.styleable.CircleProgress_orbitColor, defaultTransparentColor);
        colorText = typedArray.getColor(R.styleable.CircleProgress_textColor, defaultCircleProgressColor);
        maxProgress = typedArray.getInt(R.styleable.CircleProgress_maxProgress, 100);
        progress = typedArray.getInt(R.styleable.CircleProgress_progress, 0);
        typedArray.recycle();

        paint = new Paint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The measured size is cached for onDraw. The text baseline and x position use these
        // cached values, while the ring centre uses getWidth and getHeight.
        viewHeight = this.getMeasuredHeight();
        viewWidth = this.getMeasuredWidth();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 如果宽度不等于高度，按较小的值来绘制
        if (viewWidth > viewHeight) {
            // The stroke is centred on the circle path, so subtracting the full stroke width from
            // half the smaller side keeps the ring inside the view. For example, a 100x80 view
            // with a 4px orbit gets radius 40 - 4 = 36.
            radius = viewHeight / 2 - orbitWidth;
        } else {
            radius = viewWidth / 2 - orbitWidth;
        }

        int xCenter = this.getWidth() / 2;
        int yCenter = this.getHeight() / 2;

        // The full circle in the orbit colour is drawn first, so the progress arc painted next
        // lies on top of it.
        paint.setColor(colorOrbit);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(orbitWidth);
        paint.setAntiAlias(true); // 抗锯齿
        canvas.drawCircle(xCenter, yCenter, radius, paint); // 先画圆环的背景色

        paint.setColor(colorProgress);
        RectF oval = new RectF(xCenter - radius, yCenter - radius, xCenter + radius, yCenter + radius);
        // Turns the fraction of the maximum into degrees; for example, progress 25 of 100 gives
        // 0.25 * 360 = 90. The 1f forces float division, so small fractions are not truncated to
        // zero. The start angle of -90 puts the arc's start at twelve o'clock, and it sweeps
        // clockwise.
        float sweepAngle = progress * 1f / maxProgress * 360;
        canvas.drawArc(oval, -90, sweepAngle, false, paint); // 圆环的进度

        if (enableText) {
            Rect bounds = new Rect();
            paint.setColor(colorText);
            paint.setTextSize(textSize);
            paint.setStrokeWidth(0); // 把 Paint 的 StrokeWidth 置 0

            String text = getProgressText(); // 用当前进度与最大进度的百分比来表示字体内容
            paint.getTextBounds(text, 0, text.length(), bounds); // 确定text所占的区域，以确定字体绘制的位置
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
            // Centres the font box vertically. top is negative, so bottom - top is the box height.
            // For example, height 80, top -14 and bottom 4 give (80 - 4 - 14) / 2 + 14 = 45.
            int baseline = (viewHeight - fontMetrics.bottom + fontMetrics.top) / 2 - fontMetrics.top;
            // Subtracting half the measured text width from the horizontal centre centres the
            // string.
            canvas.drawText(text, viewWidth / 2 - bounds.width() / 2, baseline, paint); // 字体绘制在空白处
        }
    }

    public int getColorOrbit() {
        return colorOrbit;
    }

    public void setColorOrbit(int colorOrbit) {
        this.colorOrbit = colorOrbit;
    }

    public int getColorProgress() {
        return colorProgress;
    }

    public void setColorProgress(int colorProgress) {
        this.colorProgress = colorProgress;
    }

    public int getColorText() {
        return colorText;
    }

    public void setColorText(int colorText) {
        this.colorText = colorText;
    }

    public boolean isEnableText() {
        return enableText;
    }

    public void setEnableText(boolean enableText) {
        this.enableText = enableText;
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    public int getOrbitWidth() {
        return orbitWidth;
    }

    public void setOrbitWidth(int orbitWidth) {
        this.orbitWidth = orbitWidth;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * This is the only setter that calls invalidate, so the ring redraws at once. The value is
     * drawn as set, with no clamping to the range 0 to maxProgress.
     */
    public void setProgress(int progress) {
        this.progress = progress;
        this.invalidate();
    }

    public String getProgressText() {
        // The int cast truncates rather than rounds: progress 2 of 3 gives 66.67, which is shown
        // as 66%.
        return (int) (progress * 1f / maxProgress * 100) + "%";
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }
}
