/*
 * Draws a circular progress ring for values 0 to 100, with the value as centred text and an
 * optional title beneath it. Attributes are read once in the constructors to set sizes and colours
 * and to build four paints. setProgress clamps the value and refreshes cached text bounds. It then
 * redraws at once, or animates from the old value by calling itself with animate false on each
 * frame. onDraw centres the largest square that fits inside the padding and rotates the canvas so
 * the ring starts at the top. It draws the background arc, then the progress arc, then the text.
 * Until set, the value is 75.
 */
package com.tellenix.ixbebex.topic;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.IntRange;
import androidx.core.math.MathUtils;

/**
 * 圆环进度条，最大为100
 */
public class ScoreBar extends View {
    /**
     * Upper bound for clamping and for the angle conversion in onDraw, where 100 maps to a full
     * 360 degrees.
     */
    private static final int MAX_PROGRESS = 100;

    // 未确定尺寸时使用的半径，控件为 radius*2 加内边距
    private int   radius;
    // 进度条的粗细
    private int   progressWidth;
    /**
     * Colour of the arc covering the completed share of the ring.
     */
    private int   progressColor;
    // 进度条背景颜色
    private int   progressBackgroundColor;
    /**
     * Stroke width of the remaining-share arc; onDraw insets the ring by half the wider of the two
     * widths.
     */
    private int   progressBackgroundWidth;
    // 进度条内部文字的大小和颜色设置
    private int   progressTextSize;
    /**
     * Colour of the centred progress text.
     */
    private int   progressTextColor;
    // 进度文字下方显示的标题
    private String title;
    // 如果设置了标题文字，指定其大小和颜色
    private int    titleTextSize;
    /**
     * Colour of the optional title text.
     */
    private int    titleTextColor;
    // 如果设置了标题，标题和进度文字之间的间距
    private int    titleMarginTop;

    // 自定义的进度格式化接口
    private ProgressFormatter formatter;

    // 当前进度
    private int progress = 75;
    // 进度相关的画笔
    private Paint               progressPaint;
    private Paint               progressBackgroundPaint;
    private TextPaint           progressTextPaint;
    /**
     * Cached by updateTextBounds so onDraw can place the text vertically without measuring on
     * every frame.
     */
    private final Rect          progressTextBounds = new Rect();
    // 标题相关的画笔
    private TextPaint           titlePaint;
    /**
     * Stays zero-sized when no title is set, so the title adds no height to the centred text
     * block.
     */
    private final Rect          titleBounds        = new Rect();
    /**
     * Reused on every draw to avoid allocating in onDraw.
     */
    private final RectF         arcRect            = new RectF();
    /**
     * The animation in progress, kept so a newer setProgress call or detaching from the window can
     * cancel it.
     */
    private       ValueAnimator animator;

    public ScoreBar(Context context) {
        super(context);
        // Null attributes make every value fall back to the defaults given in initFromAttributes.
        initFromAttributes(null, 0);
    }

    public ScoreBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(attrs, 0);
    }

    public ScoreBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(attrs, defStyleAttr);
    }

    private void cancelAnimator() {
        // Copies the field to a local before the null check; when no animation was ever started,
        // this does nothing.
        final ValueAnimator animator = this.animator;
        if (animator != null) {
            animator.cancel();
        }
    }

    private void initFromAttributes(AttributeSet attrs, int defStyleAttrs) {
        final Context ctx = getContext();
        TypedArray ta = ctx.obtainStyledAttributes(attrs, R.styleable.ScoreBar, defStyleAttrs, 0);
        // Defaults are raw pixels, not dp, so an unstyled ring has a 60 px radius whatever the
        // screen density.
        radius = ta.getDimensionPixelSize(R.styleable.ScoreBar_radius, 60);
        progressTextSize = ta.getDimensionPixelSize(R.styleable.ScoreBar_progress_text_size, 30);
        progressTextColor = ta.getColor(R.styleable.ScoreBar_progress_text_color, Color.WHITE);

        title = ta.getString(R.styleable.ScoreBar_title);
        titleTextColor = ta.getColor(R.styleable.ScoreBar_title_text_color, Color.WHITE);
        titleTextSize = ta.getDimensionPixelSize(R.styleable.ScoreBar_title_text_size, 24);
        titleMarginTop = ta.getDimensionPixelSize(R.styleable.ScoreBar_title_margin_top, 10);

        progressColor = ta.getColor(R.styleable.ScoreBar_progress_color, Color.WHITE);
        progressWidth = ta.getDimensionPixelSize(R.styleable.ScoreBar_progress_width, 8);
        progressBackgroundColor = ta.getColor(R.styleable.ScoreBar_progress_background, Color.GRAY);
        progressBackgroundWidth = ta.getDimensionPixelSize(R.styleable.ScoreBar_progress_background_width, 4);
        // The TypedArray is recycled once all values are read and must not be touched afterwards.
        ta.recycle();
        // 初始化进度画笔
        progressTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        progressTextPaint.setTextAlign(Paint.Align.CENTER);
        progressTextPaint.setColor(progressTextColor);
        progressTextPaint.setTextSize(progressTextSize);
        // 初始化标题画笔
        titlePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        titlePaint.setTextAlign(Paint.Align.CENTER);
        titlePaint.setColor(titleTextColor);
        titlePaint.setTextSize(titleTextSize);
        // 设置进度圈画笔
        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(progressColor);
        progressPaint.setStrokeWidth(progressWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        // Round caps give the progress arc rounded ends, while the background keeps flat butt
        // ends.
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        // 设置进度圈背景画笔
        progressBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressBackgroundPaint.setColor(progressBackgroundColor);
        progressBackgroundPaint.setStrokeWidth(progressBackgroundWidth);
        progressBackgroundPaint.setStyle(Paint.Style.STROKE);
        progressBackgroundPaint.setStrokeCap(Paint.Cap.BUTT);

        // Measures the text for the initial value of 75 and the title, so the first draw has
        // bounds to use.
        updateTextBounds();
    }

    private void updateTextBounds() {
        // Measures exactly the string onDraw will draw, including any formatter output.
        String progressText = getFormatProgressText();
        progressTextPaint.getTextBounds(progressText, 0, progressText.length(), progressTextBounds);
        // Title bounds are refreshed only for a non-empty title, which is only set from
        // attributes.
        if (!TextUtils.isEmpty(title)) {
            titlePaint.getTextBounds(title, 0, title.length(), titleBounds);
        }
    }

    private String getFormatProgressText() {
        if (formatter != null) {
            // The formatter receives the clamped value, so it always sees a number from 0 to 100.
            return formatter.format(progress);
        }
        return String.valueOf(progress);
    }


    /**
     * 设置进度并刷新
     *
     * @param progress 进度，范围在[0-100]
     */
    public void setProgress(@IntRange(from = 0, to = MAX_PROGRESS) int progress, boolean animate) {
        // The old value becomes the animation's starting point.
        int currentValue = this.progress;
        int newValue = MathUtils.clamp(progress, 0, MAX_PROGRESS);
        // Stores the clamped value, then compares; an unchanged value skips everything. For
        // example, from 40, setProgress(120, true) stores 100 and animates 40 to 100 over 400 ms.
        if (currentValue != (this.progress = newValue)) {
            updateTextBounds();
            if (!animate) {
                invalidate();
            } else {
                // Cancels any earlier animation so two animators cannot alternately overwrite the
                // value.
                cancelAnimator();
                // this.progress already holds the target, so each frame moves it back to an
                // intermediate value until the last frame reaches the target.
                animator = ValueAnimator.ofInt(currentValue, this.progress);
                animator.setDuration(400)
                        .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                            @Override
                            public void onAnimationUpdate(ValueAnimator animation) {
                                int value = (Integer) animation.getAnimatedValue();
                                // Calls setProgress with animate false so each frame only redraws
                                // and cannot start a new animator; a frame equal to the current
                                // value skips the redraw.
                                setProgress(value, false);
                            }
                        });
                animator.start();
            }
        }
    }

    public ScoreBar setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        // The formatted text may change width, so the cached bounds are recomputed before
        // redrawing.
        updateTextBounds();
        invalidate();
        // Returns this so calls can be chained.
        return this;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels the animation so it stops updating the view after it leaves the window.
        cancelAnimator();
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int paddingLeft = getPaddingLeft();
        final int paddingTop = getPaddingTop();
        final int paddingRight = getPaddingRight();
        final int paddingBottom = getPaddingBottom();
        final int contentWidth = getWidth() - paddingLeft - paddingRight;
        final int contentHeight = getHeight() - paddingTop - paddingBottom;
        // Takes the largest square that fits. For example, a 300 by 200 content area with no
        // padding gives diameter 200, radius 100 and centre (150, 100).
        final int circleDiameter = Math.min(contentWidth, contentHeight);
        final int circleRadius = circleDiameter >> 1;
        // Maps the value to degrees, truncating to whole degrees, so 75 becomes 270.
        final int progressAngle = (int) (this.progress / (float) MAX_PROGRESS * 360f);
        final int circularCenterX = paddingLeft + ((contentWidth - circleDiameter) >> 1) + circleRadius;
        final int circularCenterY = paddingTop + ((contentHeight - circleDiameter) >> 1) + circleRadius;
        final int circularLeft = circularCenterX - circleRadius;
        final int circularTop = circularCenterY - circleRadius;

        final int restoreCount = canvas.save();
        // Rotating by -90 moves angle 0 from the 3 o'clock position to 12 o'clock, so the progress
        // arc grows clockwise from the top.
        canvas.rotate(-90, circularCenterX, circularCenterY);
        arcRect.set(circularLeft, circularTop, circularLeft + circleDiameter, circularTop + circleDiameter);
        // A stroke is centred on its rect, so the rect is inset by half the wider stroke to keep
        // the whole ring inside the view.
        final float strokeInset = Math.max(progressWidth, progressBackgroundWidth) / 2f;
        arcRect.inset(strokeInset, strokeInset);
        // The background arc covers only the remaining share, starting where the progress arc
        // ends; at 100 its sweep is 0.
        canvas.drawArc(arcRect, progressAngle, 360 - progressAngle, false, progressBackgroundPaint);
        canvas.drawArc(arcRect, 0F, progressAngle, false, progressPaint);
        // The canvas is restored before the text is drawn, so the text stays upright.
        canvas.restoreToCount(restoreCount);
        final String progressText = getFormatProgressText();
        // Centres the text block inside the circle. With diameter 200, text height 30, title
        // height 24 and margin 10, offsetY is 68. The progress baseline is then the top plus 98,
        // and the title baseline is the top plus 132.
        int offsetY = (circleDiameter - progressTextBounds.height() - titleBounds.height() - titleMarginTop) >> 1;
        final int progressBaseline = circularTop + offsetY + progressTextBounds.height();
        canvas.drawText(progressText, circularCenterX, progressBaseline, progressTextPaint);
        if (!TextUtils.isEmpty(title)) {
            final int titleBaseline = progressBaseline + titleMarginTop + titleBounds.height();
            canvas.drawText(title, circularCenterX, titleBaseline, titlePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // Uses the radius attribute only when either dimension is unspecified, e.g. radius 60 with
        // 8 px padding on each side measures 136 by 136, never below the minimum size; other modes
        // use View's default measuring.
        if (widthSpecMode == MeasureSpec.UNSPECIFIED || heightSpecMode == MeasureSpec.UNSPECIFIED) {
            final int desiredWidth = Math.max(getMinimumWidth(), radius * 2 + getPaddingLeft() + getPaddingRight());
            final int desiredHeight = Math.max(getMinimumHeight(), radius * 2 + getPaddingTop() + getPaddingBottom());
            setMeasuredDimension(desiredWidth, desiredHeight);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }

    }

    /**
     * Lets callers replace the plain number; the returned string is both measured and drawn.
     */
    public interface ProgressFormatter {
        /**
         * 进度文字，用于界面上展示
         */
        String format(@IntRange(from = 0, to = MAX_PROGRESS) int progress);
    }
}
