/*
 * Tracks a finger over a 3x3 grid. onTouchEvent passes each touch point to addCellAt, addCell
 * records the cell in mPattern and mDrawn and notifies the listener, and onDraw paints rings,
 * joining lines, dots and a trailing line to the finger. A gesture starts on ACTION_DOWN, which
 * clears the previous pattern. It ends on ACTION_UP, which reports the pattern, or on
 * ACTION_CANCEL, which clears it. setDisplayMode switches the colour of the drawn path, and
 * patternToString turns a pattern into a hex hash string.
 */
package com.gs.mami.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 gesture lock. The finger joins cells into a pattern; lifting it reports the pattern through
 * OnPatternListener.onPatternDetected. The reported list is reused by the view, so callers copy it
 * to keep it.
 */
public class LockPatternView extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#FF6600");
    private static final int COLOR_WRONG = Color.parseColor("#FF0000");

    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Cells in the order they were joined. mDrawn mirrors this list by position, so a cell is
     * never added twice in one gesture.
     */
    private ArrayList<Cell> mPattern = new ArrayList<Cell>(9);
    private boolean[][] mDrawn = new boolean[3][3];
    private DisplayMode mDisplayMode = DisplayMode.Correct;
    private OnPatternListener mOnPatternListener;
    private boolean mInputEnabled = true;
    private boolean mInProgress;
    /**
     * The last touch point, used as the loose end of the line drawn from the last cell while the
     * finger is down.
     */
    private float mInProgressX;
    private float mInProgressY;

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LockPatternView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        mOnPatternListener = onPatternListener;
    }

    public void setDisplayMode(DisplayMode displayMode) {
        mDisplayMode = displayMode;
        invalidate();
    }

    /**
     * Empties the pattern and returns to the normal colours.
     */
    public void clearPattern() {
        mPattern.clear();
        mDrawn = new boolean[3][3];
        mDisplayMode = DisplayMode.Correct;
        mInProgress = false;
        invalidate();
    }

    public void enableInput() {
        mInputEnabled = true;
    }

    public void disableInput() {
        mInputEnabled = false;
    }

    /**
     * The SHA-256 of the pattern written one digit per cell ('0' + row * 3 + column), as 64 hex
     * digits: what is kept in preferences and compared, so the pattern itself is never stored.
     */
    public static String patternToString(List<Cell> pattern) {
        StringBuilder sb = new StringBuilder();
        for (Cell cell : pattern) {
            // Example: row 1, column 2 gives '0' + 5, the character 5.
            sb.append((char) ('0' + cell.getRow() * 3 + cell.getColumn()));
        }
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(sb.toString().getBytes("UTF-8"));
            // BigInteger(1, ...) reads the 32 hash bytes as a non-negative number, and %064x
            // zero-pads it, so a hash that starts with zero bytes still keeps its full length.
            return String.format("%064x", new BigInteger(1, hash));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes a square of the smaller side, e.g. 1080 by 1400 becomes 1080 by 1080. The cell
        // maths uses the width for rows as well, because of this.
        int size = Math.min(getMeasuredWidth(), getMeasuredHeight());
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mInputEnabled || !isEnabled()) {
            // Returning false for ACTION_DOWN means the rest of that gesture is not delivered to
            // this view.
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each new touch starts from an empty grid.
                clearPattern();
                mInProgress = true;
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternCleared();
                }
                addCellAt(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mInProgress) {
                    addCellAt(x, y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mInProgress) {
                    // The lift point can still join one last cell. Clearing mInProgress stops
                    // onDraw from drawing the line to the finger.
                    addCellAt(x, y);
                    mInProgress = false;
                    invalidate();
                    if (!mPattern.isEmpty() && mOnPatternListener != null) {
                        mOnPatternListener.onPatternDetected(mPattern);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                if (mOnPatternListener != null) {
                    mOnPatternListener.onPatternCleared();
                }
                return true;
        }
        // Only DOWN and MOVE reach this point, because UP and CANCEL return above.
        mInProgressX = x;
        mInProgressY = y;
        invalidate();
        return true;
    }

    /**
     * Adds the cell under (x, y) if the point lies inside its circle. A cell skipped over on a
     * straight line (0 to 2, 0 to 8 ...) is added first.
     */
    private void addCellAt(float x, float y) {
        // Example with cellSize 300: a touch at (450, 160) falls in column 1, row 0. Its centre is
        // (450, 150), 10px away, which is inside the 120px hit radius.
        float cellSize = getWidth() / 3f;
        int column = (int) (x / cellSize);
        int row = (int) (y / cellSize);
        if (row < 0 || row > 2 || column < 0 || column > 2 || mDrawn[row][column]) {
            return;
        }
        float dx = x - (column + 0.5f) * cellSize;
        float dy = y - (row + 0.5f) * cellSize;
        // 0.16 is 0.4 squared, so the hit radius is 0.4 of a cell, larger than the drawn ring at
        // 0.3. Touches near the corners of a cell join nothing.
        if (dx * dx + dy * dy > cellSize * cellSize * 0.16f) {
            return;
        }
        if (!mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            int dRow = row - last.getRow();
            int dColumn = column - last.getColumn();
            // Only a jump of 0 or 2 on both axes has a cell halfway. (0,0) to (2,2) adds (1,1),
            // and (0,1) to (2,1) adds (1,1). (0,0) to (2,1) has no middle cell and adds none.
            if (Math.abs(dRow) != 1 && Math.abs(dColumn) != 1) {
                int midRow = last.getRow() + dRow / 2;
                int midColumn = last.getColumn() + dColumn / 2;
                // A middle cell that was joined earlier is crossed without being added again.
                if (!mDrawn[midRow][midColumn]) {
                    addCell(Cell.of(midRow, midColumn));
                }
            }
        }
        addCell(Cell.of(row, column));
    }

    private void addCell(Cell cell) {
        mDrawn[cell.getRow()][cell.getColumn()] = true;
        mPattern.add(cell);
        if (mOnPatternListener != null) {
            // onPatternStart fires once per gesture, before the first onPatternCellAdded.
            if (mPattern.size() == 1) {
                mOnPatternListener.onPatternStart();
            }
            mOnPatternListener.onPatternCellAdded(mPattern);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellSize = getWidth() / 3f;
        float radius = cellSize * 0.3f;
        // Wrong draws the joined cells and lines in red. Correct and Animate both use the selected
        // colour.
        int color = mDisplayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_SELECTED;

        mPaint.setStrokeWidth(cellSize / 40f + 1);
        mPaint.setStyle(Paint.Style.STROKE);
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 3; column++) {
                float cx = (column + 0.5f) * cellSize;
                float cy = (row + 0.5f) * cellSize;
                mPaint.setColor(mDrawn[row][column] ? color : COLOR_NORMAL);
                canvas.drawCircle(cx, cy, radius, mPaint);
            }
        }

        mPaint.setColor(color);
        mPaint.setStrokeWidth(cellSize / 20f + 1);
        for (int i = 1; i < mPattern.size(); i++) {
            Cell a = mPattern.get(i - 1);
            Cell b = mPattern.get(i);
            canvas.drawLine((a.getColumn() + 0.5f) * cellSize, (a.getRow() + 0.5f) * cellSize,
                    (b.getColumn() + 0.5f) * cellSize, (b.getRow() + 0.5f) * cellSize, mPaint);
        }
        if (mInProgress && !mPattern.isEmpty()) {
            Cell last = mPattern.get(mPattern.size() - 1);
            canvas.drawLine((last.getColumn() + 0.5f) * cellSize, (last.getRow() + 0.5f) * cellSize,
                    mInProgressX, mInProgressY, mPaint);
        }

        // Dots are filled last, so they sit on top of the line ends.
        mPaint.setStyle(Paint.Style.FILL);
        for (Cell cell : mPattern) {
            canvas.drawCircle((cell.getColumn() + 0.5f) * cellSize, (cell.getRow() + 0.5f) * cellSize,
                    radius / 3, mPaint);
        }
    }

    /**
     * A cell of the grid. There is one instance per position (Cell.of), so patterns compare with
     * equals.
     */
    public static class Cell {
        /**
         * Built once in the static block. of() throws for a row or column outside 0..2, so callers
         * check the range first, as addCellAt does.
         */
        private static final Cell[][] sCells = new Cell[3][3];

        static {
            for (int row = 0; row < 3; row++) {
                for (int column = 0; column < 3; column++) {
                    sCells[row][column] = new Cell(row, column);
                }
            }
        }

        private final int row;
        private final int column;

        private Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public static Cell of(int row, int column) {
            return sCells[row][column];
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        @Override
        public String toString() {
            return "(row=" + row + ",clmn=" + column + ")";
        }
    }

    public enum DisplayMode {
        Correct, Animate, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternCleared();

        void onPatternCellAdded(List<Cell> pattern);

        void onPatternDetected(List<Cell> pattern);
    }
}
