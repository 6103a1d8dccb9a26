/*
 * Tracks one touch over a 3 by 3 grid spread evenly across the view's width and height. It appends
 * each newly reached dot's digit to pattern and hands the string to the listener when the finger
 * lifts. The same string drives onDraw, which joins consecutive digits with lines and colours the
 * reached dots.
 */
package group.pals.android.lib.ui.lockpattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A 3 by 3 grid of dots drawn across with one touch. The dots passed, in order, make the pattern:
 * a string of their indices, 0 to 8 row by row.
 */
public class LockPatternView extends View {

	public interface OnPatternListener {
		public void onPatternDrawn(String pattern);
	}

	private OnPatternListener listener;
	/**
	 * Each dot appears at most once, and each digit is one character, so a character minus '0'
	 * gives back its index.
	 */
	private StringBuilder pattern = new StringBuilder();
	private Paint dot_paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint line_paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public LockPatternView(Context context, AttributeSet attrs) {
		super(context, attrs);
		line_paint.setColor(Color.parseColor("#4FC3F7"));
		line_paint.setStrokeWidth(8);
	}

	public void setOnPatternListener(OnPatternListener listener) {
		this.listener = listener;
	}

	public void clearPattern() {
		pattern = new StringBuilder();
		invalidate();
	}

	private float centerX(int dot) {
		// Column is dot % 3. For dot 5 in a 300-wide view: (2 + 0.5) * 300 / 3 = 250.
		return (dot % 3 + 0.5f) * getWidth() / 3;
	}

	private float centerY(int dot) {
		return (dot / 3 + 0.5f) * getHeight() / 3;
	}

	/**
	 * Returns the dot within reach of the point, or -1.
	 */
	private int dotAt(float x, float y) {
		// The touch reach is a ninth of the smaller side, twice the drawn radius. In a 300 by 300
		// view it is 33.3 within 100-wide cells, so reach areas never overlap.
		float reach = Math.min(getWidth(), getHeight()) / 9f;
		for (int dot = 0; dot < 9; dot++) {
			if (Math.hypot(x - centerX(dot), y - centerY(dot)) <= reach)
				return dot;
		}
		return -1;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// No break: DOWN clears and falls through to MOVE, so the touch-down point itself can
			// select the first dot.
			pattern = new StringBuilder();
		case MotionEvent.ACTION_MOVE:
			int dot = dotAt(event.getX(), event.getY());
			if (dot != -1 && pattern.indexOf(String.valueOf(dot)) == -1)
				pattern.append(dot);
			break;
		case MotionEvent.ACTION_UP:
			// A lift that reached no dot reports nothing. The pattern stays until the next DOWN or
			// clearPattern.
			if (pattern.length() > 0 && listener != null)
				listener.onPatternDrawn(pattern.toString());
			break;
		}
		invalidate();
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float radius = Math.min(getWidth(), getHeight()) / 18f;
		for (int i = 1; i < pattern.length(); i++) {
			// Consecutive characters become indices again to find the line's end points.
			int from = pattern.charAt(i - 1) - '0', to = pattern.charAt(i) - '0';
			canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), line_paint);
		}
		for (int dot = 0; dot < 9; dot++) {
			dot_paint.setColor(pattern.indexOf(String.valueOf(dot)) == -1 ? Color.WHITE : Color.parseColor("#4FC3F7"));
			canvas.drawCircle(centerX(dot), centerY(dot), radius, dot_paint);
		}
	}
}
