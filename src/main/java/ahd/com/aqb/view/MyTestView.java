/*
 * Draws a red circle of radius 32 centred at (40, 40), with the number string drawn in white and
 * centred inside it.
 */
package ahd.com.aqb.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class MyTestView extends View {

    private Paint paint;
    private String number;

    public MyTestView(Context context) {
        super(context);
        // Each constructor sets up the paint, since code or XML inflation may use any of them.
        initPaint();
    }

    public MyTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public MyTestView(Context context,  AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setColor(Color.RED);
        canvas.drawCircle(40,40,32,paint);

        // 先设置字号再测量，文字才能居中于圆心
        paint.setTextSize(40);
        Rect rect = new Rect();
        // number must be set before the first draw, because its length is read here.
        paint.getTextBounds(number,0,number.length(),rect);
        // Bounds are measured from the baseline origin, so subtracting the box centre puts the
        // text's middle at (40, 40): bounds 2..22 by -29..0 give centres 12 and -15, so dx = 28
        // and dy = 55.
        int dx = 40 - rect.centerX();
        int dy = 40 - rect.centerY();

        paint.setColor(Color.WHITE);
        canvas.drawText(number,dx,dy,paint);
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }


}
