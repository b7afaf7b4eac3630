/*
 * Draws a 3x3 prize grid: eight outer cells form a clockwise ring around a centre start cell, and
 * each cell shows its own image. onMeasure sets cellSize and onSizeChanged builds the cell
 * rectangles from it, so both run before any drawing or touch handling. A tap that starts and ends
 * in the centre cell starts a timed animation. The animation steps a highlighted position around
 * the ring, stops on luckNum and reports that index and its luckStrings entry to the listener.
 * canClick decides whether a tap may spin, and spinState keeps spins from overlapping.
 */
package ahd.com.aqb.view;

import ahd.com.aqb.R;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.ArrayList;

public class NineLuckPan extends View {
    private static final String TAG = "NineLuckPan";

    public interface OnLuckPanAnimEndListener {
        void onLuckPanAnimEnd(int luckNumber, String luckString);
    }

    /**
     * Called once per finished spin; when null, the result is not reported.
     */
    OnLuckPanAnimEndListener listener;

    public OnLuckPanAnimEndListener getOnLuckPanAnimEndListener() {
        return listener;
    }

    public void setOnLuckPanAnimEndListener(OnLuckPanAnimEndListener listener) {
        this.listener = listener;
    }

    private Paint paint;
    private Context  context;
    private boolean transparent;
    /**
     * Base fill per outer cell, chosen by index parity; both entries are transparent, so only the
     * position highlight is visible.
     */
    private int[] cellColors = {Color.TRANSPARENT, Color.TRANSPARENT};
    private boolean clickStartFlag = false;//是否点击
    private int spinState = 0; // 1 while a spin animation runs
    private int spinRounds = 3; //转多少圈。
    /**
     * Target ring index; the spin ends on luckNum % 8, so the default 4 stops on the bottom-right
     * cell.
     */
    int luckNum = 4; //预定得到的结果。
    /**
     * Highlighted ring index 0-7; -1 before the first spin, which matches no cell, so nothing is
     * highlighted.
     */
    int position = -1;//当前位置
    private boolean canClick;
    /**
     * First value of the next spin animation; each spin sets it to luckNum, so the next spin
     * continues from where the last one stopped.
     */
    int startPosition = 0;//起始位置
    private int gap = 20;
    /**
     * Side length of every square cell in pixels, set in onMeasure from the measured width.
     */
    private int cellSize;
    /**
     * Cell rectangles indexed 0-7 clockwise from the top-left, with the centre start cell at index
     * 8.
     */
    private ArrayList<RectF> cells;

    /**
     * One drawable per cell, indexed like cells; it needs at least nine entries, and the ninth is
     * drawn in the centre cell.
     */
    private int[] images = {R.drawable.sweepstake_copper,
            R.drawable.sweepstake_gold_debris, R.drawable.sweepstake_silver_debris,
            R.drawable.sweepstake_copper_debris,R.drawable.sweepstake_thanks, R.drawable.sweepstake_gold,
            R.drawable.sweepstake_copper,  R.drawable.sweepstake_silver ,R.drawable.sweepstake_click};

    /**
     * Result text per ring index, looked up with the final position, so it needs an entry for
     * every index 0-7.
     */
    String [] luckStrings = new String [] {"豆腐","鸡腿","米饭","卷心菜","南瓜","糖葫芦","大虾","香肠"};

    public int[] getImages() {
        return images;
    }

    public void setImages(int[] images) {
        this.images = images;
        invalidate();
    }

    public int getLuckNum() {
        return luckNum;
    }

    public void setLuckNum(int luckNum) {
        this.luckNum = luckNum;
    }

    public String[] getLuckStrings() {
        return luckStrings;
    }

    public void setLuckStrings(String[] luckStrings) {
        this.luckStrings = luckStrings;
        invalidate();
    }

    public NineLuckPan(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();

    }

    public NineLuckPan(Context context) {
        this(context, null);
    }

    public NineLuckPan(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
        this.context = context;
    }
    //初始化画笔
    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        cells = new ArrayList<>();

    }


    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }


    /**
     * Rebuilds the cell rectangles for the new size; clearing first keeps exactly nine entries, so
     * index 8 stays the centre cell.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);//size已经确定
        Log.e(TAG, "onSizeChanged" );
        Log.e(TAG, "w:" + w + " h:" + h);
        cells.clear();
        initCells();
    }



    private void initCells() {
        // Top row, cells 0-2 from left to right; with width 1000 and gap 20, cellSize is 320 and
        // the cells span 0-320, 340-660 and 680-1000.
        for(int i = 0; i < 3; i++) {
            float left = cellSize * i + gap * i;
            float right = cellSize * (i + 1) + gap * i;
            float bottom = cellSize;
            RectF rectF = new RectF(left, 0, right, bottom);
            cells.add(rectF);
        }
        //第四块
        cells.add(new RectF(getWidth() - cellSize, cellSize + gap, getWidth(), cellSize * 2 + gap));

        //第五到七块
        for (int i = 3; i > 0; i--) {
            // Bottom row from right to left: i = 3 gives cell 4 at the right edge, and i = 2 and i
            // = 1 each move one cell plus one gap further left, so the ring keeps running
            // clockwise.
            float left = getWidth() - (4 - i) * cellSize - (3 - i) * gap;
            float top = cellSize * 2 + gap * 2;
            float right = getWidth() + (i - 3) * cellSize - (3 - i) * gap;
            float bottom = cellSize * 3 + gap * 2;
            RectF rectF = new RectF(left, top, right, bottom);
            cells.add(rectF);
        }

        // Cell 7 is the left middle cell and closes the ring; cell 8, added next, is the centre
        // start cell.
        cells.add(new RectF(0, cellSize + gap, cellSize, cellSize * 2 + gap));
        cells.add(new RectF(cellSize + gap, cellSize + gap, cellSize * 2 + gap, cellSize * 2 + gap));

    }



    /**
     * ACTION_DOWN must return true for the view to receive the matching ACTION_UP; a spin starts
     * only when both events land inside the centre cell.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if(cells.get(8).contains(event.getX(), event.getY())) {
                clickStartFlag = true;
            } else {
                clickStartFlag = false;
            }
            return true; // 表示 NineLuckPan 完成触摸事件的处理
        } else if(event.getAction() == MotionEvent.ACTION_UP && clickStartFlag) {
            // 如果在抬起事件时有记录,即起始位在 8
            if(cells.get(8).contains(event.getX(), event.getY())) {

                if (canClick) {
                    transparent = false;
                    startSpin(); //正式开始。点击正式开始
                } else {
                    Toast.makeText(getContext(), "您还不能抽奖哦", Toast.LENGTH_SHORT).show();
                }

            }
            // Reset after every release that followed a centre press, so a later ACTION_UP without
            // a new press in the centre cannot start a spin.
            clickStartFlag = false;
        }


        return super.onTouchEvent(event);
    }



    /**
     * Images are drawn first so that the cell overlays, including the highlight, paint on top of
     * them.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.e(TAG, "onDraw" );
        /*画图区*/
        drawImages(canvas);

        drawCells(canvas);

    }

    private void drawImages(Canvas canvas) {
        for (int i = 0; i < cells.size(); i++) {
            RectF rectF = cells.get(i);
            float x = rectF.centerX() - cellSize / 2;
            float y = rectF.centerY() - cellSize / 2;
            // Each image is decoded and scaled to cellSize, then placed so its centre matches the
            // cell's centre.
            Bitmap image = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), images[i]), cellSize, cellSize, false);
            canvas.drawBitmap(image, x,  y,  null);
        }

    }

    private void drawCells(Canvas canvas) {
        // 花格子

        for (int i = 0; i < cells.size(); i++) {
            RectF rectF = cells.get(i);
            // The centre cell is never highlighted.
            if (i == 8 ) {
                paint.setColor(Color.TRANSPARENT);
                canvas.drawRect(rectF, paint);
            } else {
                paint.setColor(cellColors[i % 2]);

                    // The highlight colour replaces the base fill only on the current position and
                    // only while transparent is false; a tap that starts a spin sets it to false.
                    if (!transparent) {
                        if (position == i) {
                            int color = Color.parseColor("#550000ff");
                            paint.setColor(color);
                        }
                    }

                canvas.drawRect(rectF, paint);
            }
        }
    }

    private void drawLabel(Canvas canvas) {
        paint.setTextSize(50);
        paint.setColor(Color.WHITE);
        Rect bounds = new Rect();
        paint.getTextBounds("可抽奖", 0, "可抽奖".length(), bounds);
        canvas.drawText("可抽奖", getWidth() / 2 - bounds.width(), getHeight() / 2 - bounds.height(), paint);
    }


    /**
     * 设置当前转盘停止的位置, 通过修改 position 的值即可
     * @param position
     */
    public void setPosition(int position) {
        this.position = position;
        invalidate();
    }

    /**
     * 开始旋转
     * 流程：1 旋转；
     * 2. 动画结束后通知监听器；
     */
    private void startSpin() {
        // A tap while a spin runs starts no second one.
        if (spinState == 1) {
            // Keeps a second animator from starting while one runs; onAnimationEnd sets spinState
            // back to 0.
            return;
        }
        // Set before the animator is built. Its values run from startPosition to spinRounds * 8 +
        // luckNum over 5000 ms: with the defaults that is 0 to 28, three full laps plus four
        // cells, and 28 % 8 = 4 is the last highlight.
        spinState = 1;
        // 产生旋转动画
        ValueAnimator animator = ValueAnimator.ofInt(startPosition, spinRounds * 8 + luckNum)
                .setDuration(500 * 10);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // The modulo maps each value onto the ring and setPosition redraws, so the
                // highlight moves one cell per integer value.
                setPosition(value % 8);	// 记得利用 % 对 value 取模
            }
        });

        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {

                // Starting the next spin at luckNum keeps the highlight continuous with where this
                // one stopped.
                startPosition = luckNum;
                spinState = 0;
                if (listener != null) {
                    // The last update set position to the end value % 8, which is luckNum % 8, so
                    // luckStrings needs an entry at that index.
                    listener.onLuckPanAnimEnd(position, luckStrings[position]);
                }


            }
        });
        animator.start();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        Log.e(TAG, "onMeasure" );

        int widthSizePixels = MeasureSpec.getSize(widthMeasureSpec);

        // Two gaps separate the three columns: width 1000 and gap 20 give (1000 - 40) / 3 = 320.
        cellSize = (widthSizePixels - gap * 2) / 3;



        int widthModeSpec = MeasureSpec.getMode(widthMeasureSpec);
        int heightModeSpec = MeasureSpec.getMode(heightMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Under AT_MOST or UNSPECIFIED the height is three cells and two gaps plus the vertical
        // padding, e.g. 3 * 320 + 40 = 1000 plus padding.
        if (heightModeSpec != MeasureSpec.EXACTLY) {    // 非精确高度时按格子计算
            float gridHeight = cellSize * 3 + gap * 2;
            height = (int) (getPaddingTop() + gridHeight + getPaddingBottom());
            Log.v(TAG, "文本的高度:" + gridHeight + "控件的高度：" + height);
        }


        setMeasuredDimension(widthSizePixels, height);

    }

    /*获取，设置，变量*/


    public boolean getClickStartFlag() {
        return clickStartFlag;
    }


    public void setClickStartFlag(boolean flag) {
        clickStartFlag = flag;
    }

    public boolean getCanClick() {
        return canClick;
    }

    /**
     * Checked only when a tap is released on the centre cell; false shows a toast instead of
     * spinning.
     */
    public void setCanClick(boolean canClick) {
        this.canClick = canClick;

    }

    public boolean getTransparent() {
        return transparent;
    }

    /**
     * Read only in onDraw, and this setter does not invalidate, so the change shows at the next
     * redraw.
     */
    public void setTransparent(boolean transparent) {
        this.transparent = transparent;
    }
}
