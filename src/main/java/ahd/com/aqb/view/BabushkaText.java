/*
 * A TextView that renders an ordered list of styled text pieces as one SpannableString. Callers
 * build each Piece with its Builder, then add, insert, replace or remove pieces and call render().
 * render() joins the pieces' text and applies each piece's spans over its own character range.
 * Changes to the list or to a piece appear only after the next render(), except setAllColors,
 * which re-renders itself. Builders take their default size from a static value that each new
 * instance overwrites.
 */
package ahd.com.aqb.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.SubscriptSpan;
import android.text.style.SuperscriptSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("AppCompatCustomView")
public class BabushkaText extends TextView {
    /**
     * List order is display order; render() reads it from front to back.
     */
    private List<Piece> pieces;
    /**
     * Shared default for Builder.sizeRatio; the value 1 leaves the size unscaled.
     */
    private static float defaultSizeRatio = 1f;
    private static int defaultTextSize; // 默认大小取自最近创建的控件的文字大小

    public BabushkaText(Context context) {
        super(context);
        initPieces();
    }

    public BabushkaText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPieces();
    }

    public BabushkaText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPieces();
    }

    private void initPieces() {
        pieces = new ArrayList<>();
        // The cast truncates, so a text size of 42.7px becomes 42. The value is in pixels,
        // matching the one-argument AbsoluteSizeSpan used in applySpans.
        defaultTextSize = (int) this.getTextSize();
    }

    public void addPiece(Piece piece) {
        pieces.add(piece);
    }

    public void addPieceAt(Piece piece, int position) {
        // A position equal to the size appends. A position outside 0..size makes ArrayList throw
        // IndexOutOfBoundsException, as do setPieceAt and removePieceAt for indexes outside
        // 0..size-1.
        pieces.add(position, piece);
    }

    public void setPieceAt(int position, Piece piece) {
        pieces.set(position, piece);
    }

    public void removePieceAt(int position) {
        pieces.remove(position);
    }

    public Piece getPiece(int position) {
        // Unlike the other index methods, an out-of-range position returns null instead of
        // throwing.
        if (position >= 0 && position < pieces.size()) {
            return pieces.get(position);
        }
        return null;
    }

    public void render() {
        StringBuilder builder = new StringBuilder();
        // The text is joined first because the spans need the full string. A piece with null text
        // appends "null" here and then throws below when its length is read.
        for (Piece piece : pieces) {
            builder.append(piece.text);
        }

        // 我们需要SpannableString的视图的setText()方法
        SpannableString content = new SpannableString(builder.toString());

        // Each piece covers [currentStart, currentStart + length): for pieces "ab" and "cde", the
        // spans go on 0..2 and 2..5.
        int currentStart = 0;
        for (Piece piece : pieces) {
            applySpans(piece, content, currentStart, currentStart + piece.text.length());
            currentStart += piece.text.length();
        }

        setText(content);
    }

    /**
     * Style, absolute size, size ratio and colour spans go on every piece; the other four are
     * added only when flagged. SPAN_EXCLUSIVE_EXCLUSIVE keeps a span from spreading onto text
     * inserted at its edges.
     */
    private void applySpans(Piece piece, SpannableString string, int start, int end) {
        if (piece.subscript) {
            string.setSpan(new SubscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (piece.superscript) {
            string.setSpan(new SuperscriptSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (piece.strikethrough) {
            string.setSpan(new StrikethroughSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        if (piece.underline) {
            string.setSpan(new UnderlineSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }

        // api for API level 1 (BASE) and above
        string.setSpan(new StyleSpan(piece.style), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new AbsoluteSizeSpan(piece.size), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new RelativeSizeSpan(piece.sizeRatio), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(piece.color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // -1 means no background was chosen. Because opaque white is also -1 as an int, a piece
        // that asks for white gets no background span.
        if (piece.backgroundColor != -1) {
            string.setSpan(new BackgroundColorSpan(piece.backgroundColor), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    public void clearPieces() {
        // A new list replaces the old one, so Piece objects a caller still holds are left as they
        // are. The view's text is emptied at once, without a render.
        pieces = new ArrayList<>();
        setText("");
    }

    public void setAllColors(int color) {
        // The existing pieces are changed in place, so the new colour stays through later renders.
        for (Piece piece : pieces) {
            piece.setColor(color);
        }
        render();
    }

    /**
     * Text and colour can change after the piece is built; every other attribute is fixed at
     * construction.
     */
    public static class Piece {
        private String text;
        private final int size;
        private int color;
        private final int backgroundColor;
        private final float sizeRatio;
        private final int style;
        private final boolean underline;
        private final boolean superscript;
        private final boolean subscript;
        private final boolean strikethrough;

        public void setText(String text) {
            this.text = text;
        }

        public void setColor(int color) {
            this.color = color;
        }

        public Piece(Builder builder) {
            this.text = builder.text;
            this.size = builder.size;
            this.color = builder.color;
            this.backgroundColor = builder.backgroundColor;
            this.sizeRatio = builder.sizeRatio;
            this.style = builder.style;
            this.underline = builder.underline;
            this.superscript = builder.superscript;
            this.subscript = builder.subscript;
            this.strikethrough = builder.strikethrough;
        }

        public static class Builder {
            private final String text;
            /**
             * Read when the Builder is created, so builders made before any BabushkaText exists
             * get a size of 0.
             */
            private int size = defaultTextSize;
            private int color = Color.BLACK;
            private int backgroundColor = -1;
            private float sizeRatio = defaultSizeRatio;
            private int style = Typeface.NORMAL;
            private boolean underline;
            private boolean strikethrough;
            private boolean superscript;
            private boolean subscript;

            /**
             * Only the text is required; every other attribute keeps the defaults above unless a
             * setter changes it.
             */
            public Builder(String text) {
                this.text = text;
                this.underline = false;
                this.strikethrough = false;
                this.superscript = false;
                this.subscript = false;
            }

            public Builder size(int textSize) {
                this.size = textSize;
                return this;
            }

            public Builder textColor(int textColor) {
                this.color = textColor;
                return this;
            }

            public Builder backgroundColor(int backgroundColor) {
                this.backgroundColor = backgroundColor;
                return this;
            }

            public Builder sizeRatio(float sizeRatio) {
                this.sizeRatio = sizeRatio;
                return this;
            }

            public Builder style(int style) {
                this.style = style;
                return this;
            }

            /**
             * The flag setters take no argument and only switch their effect on; a builder cannot
             * switch one back off.
             */
            public Builder underline() {
                this.underline = true;
                return this;
            }

            public Builder strikethrough() {
                this.strikethrough = true;
                return this;
            }

            public Builder superscript() {
                this.superscript = true;
                return this;
            }

            public Builder subscript() {
                this.subscript = true;
                return this;
            }

            /**
             * The Piece copies every builder field, so using the builder again afterwards does not
             * change pieces already built.
             */
            public Piece build() {
                return new Piece(this);
            }
        }

    }
}
