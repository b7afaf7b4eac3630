/*
 * Draws outlined text by stacking two renderings of the same text. This view paints its text with
 * a stroke-style paint in the outline color. A private TextView, built from the same attributes
 * but never attached to a parent, paints the same text filled on top. That hidden view is kept in
 * step by hand: text is copied to it during measure, and layout params, measurement and bounds are
 * mirrored from this view.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.TextView;

public class StrokeTextView extends TextView {
    private TextView fillView = null;//填充TextView
    private float strokeWidth = 10f;//描边宽度
    private int strokeColor = 0xffff0000;//描边颜色

    /**
     * 初始化TextView，及描边效果
     */
    public StrokeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //使用文本相同的属性创建一个TextView
        fillView = new TextView(context, attrs, defStyle);
        //从自定义属性里获取描边宽度和颜色
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StrokeTextView);
        // getDimension returns pixels. Without the attributes the stroke is 5 px and the color
        // fully transparent. The field defaults above are always overwritten, because the other
        // constructors chain here.
        strokeWidth = typedArray.getDimension(R.styleable.StrokeTextView_strokeTextWidth, 5);
        strokeColor = typedArray.getColor(R.styleable.StrokeTextView_strokeTextColor, 0x00ffffff);

        typedArray.recycle();

        // Copies the original text colors to the fill view before applyStroke replaces this view's
        // own text color with the stroke color. In the reverse order the fill would take the
        // outline color.
        fillView.setTextColor(this.getTextColors());
        this.applyStroke();
    }

    public StrokeTextView(Context context) {
        this(context, null);
        fillView = new TextView(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        fillView = new TextView(context, attrs);
    }

    /**
     * 描边实现方法，修改TextView的画笔
     */
    public void applyStroke() {
        TextPaint tp = this.getPaint();
        tp.setStrokeWidth(strokeWidth);
        tp.setStyle(Paint.Style.STROKE);
        tp.setColor(strokeColor);
        this.setTextColor(strokeColor);
        this.setGravity(this.getGravity());
    }

    /**
     * 边框和正文TextView使用相同的布局参数
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        fillView.setLayoutParams(params);
    }

    /**
     * 测量宽度总是要跟随TextView的宽度
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        CharSequence text = fillView.getText();
        //当内容发生变化时，文本也要根据变化
        if (text == null || !text.equals(this.getText())) {
            fillView.setText(this.getText());
            this.postInvalidate();
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        fillView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 正文TextView与边框使用相同的位置布局
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        fillView.layout(left, top, right, bottom);
    }

    /**
     * 这里是关键，边框TextView先绘制，正文TextView后绘制
     * 这样正文TextView就盖住边框TextView的中间部分了
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        fillView.draw(canvas);
    }
}
