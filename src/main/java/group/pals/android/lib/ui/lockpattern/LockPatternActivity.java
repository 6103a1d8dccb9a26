/*
 * Runs one pattern session, either creating a pattern or checking one, chosen by the launching
 * intent's action. Any action other than create is handled as a compare. LockPatternView reports
 * each finished drawing to onPatternDrawn, which advances the state held in first_pattern and
 * retry_count. A session ends by setting a result and finishing. Cancel ends it with
 * RESULT_CANCELED, while forgot only notifies the static listener and leaves the screen open.
 */
package group.pals.android.lib.ui.lockpattern;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.Garbemex.AppsLocker.R;

import group.pals.android.lib.ui.lockpattern.prefs.SecurityPrefs;

/**
 * The pattern screen. ACTION_CREATE_PATTERN has a pattern drawn twice and returns it in
 * EXTRA_PATTERN (saved in SecurityPrefs when auto-save is on); ACTION_COMPARE_PATTERN checks the
 * drawing against EXTRA_PATTERN, or the saved pattern, and ends with RESULT_FAILED after
 * MAX_RETRIES misses. Extras: "topbar" "show" or "notshow", "wallpaperid" -1 to 5, and
 * "forgotp" "1" for the forgot control, which calls the registered onReviewFragment.
 */
public class LockPatternActivity extends Activity implements LockPatternView.OnPatternListener, View.OnClickListener {

	public static final String ACTION_CREATE_PATTERN = "group.pals.android.lib.ui.lockpattern.create_pattern";
	public static final String ACTION_COMPARE_PATTERN = "group.pals.android.lib.ui.lockpattern.compare_pattern";
	public static final String EXTRA_PATTERN = "group.pals.android.lib.ui.lockpattern.pattern";
	/**
	 * RESULT_FIRST_USER is 1, so this is 3, distinct from RESULT_OK (-1) and RESULT_CANCELED (0).
	 */
	public static final int RESULT_FAILED = RESULT_FIRST_USER + 2;
	/**
	 * Counts characters of the pattern string, one per dot, so "012" is rejected and "0125" is
	 * accepted.
	 */
	static final int MIN_DOTS = 4;
	static final int MAX_RETRIES = 5;

	public interface onReviewFragment {
		public void onreviewnextclick(int index);
	}

	/**
	 * Static, so it is shared by every instance and outlives the activity: the last registered
	 * listener gets forgot taps, and while it is null the tap does nothing.
	 */
	private static onReviewFragment reviewFragment;

	public static void setnReviewFragmentClick(onReviewFragment listener) {
		reviewFragment = listener;
	}

	Integer pics[] = { R.drawable.theme0, R.drawable.theme1, R.drawable.theme2,
			R.drawable.theme3, R.drawable.theme4, R.drawable.theme5 };
	TextView pattern_info;
	LockPatternView pattern_view;
	String first_pattern;
	int retry_count = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lock_pattern_activity);
		Intent intent = getIntent();
		findViewById(R.id.topbarlay).setVisibility("show".equals(intent.getStringExtra("topbar")) ? View.VISIBLE : View.GONE);
		findViewById(R.id.dropdownImage).setVisibility(View.GONE);
		((TextView) findViewById(R.id.TV_Header)).setText(getResources().getString(R.string.app_name));
		// The default of -1, or any index outside 0 to 5, keeps the layout's own background.
		int wallpaper_id = intent.getIntExtra("wallpaperid", -1);
		if (wallpaper_id >= 0 && wallpaper_id < pics.length)
			findViewById(R.id.pattern_wallpaper).setBackgroundResource(pics[wallpaper_id]);
		View forgot = findViewById(R.id.pattern_forgot);
		forgot.setVisibility("1".equals(intent.getStringExtra("forgotp")) ? View.VISIBLE : View.GONE);
		forgot.setOnClickListener(this);
		findViewById(R.id.pattern_cancel).setOnClickListener(this);
		pattern_info = findViewById(R.id.pattern_info);
		pattern_info.setText(getResources().getString(ACTION_CREATE_PATTERN.equals(intent.getAction())
				? R.string.draw_pattern : R.string.draw_saved_pattern));
		pattern_view = findViewById(R.id.pattern_view);
		pattern_view.setOnPatternListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.pattern_forgot) {
			if (reviewFragment != null)
				reviewFragment.onreviewnextclick(0);
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onPatternDrawn(String pattern) {
		// The view keeps showing a drawing until cleared, so it is reset before every outcome,
		// including a finish.
		pattern_view.clearPattern();
		if (ACTION_CREATE_PATTERN.equals(getIntent().getAction())) {
			// A short drawing also drops any first drawing, so the user starts over from the first
			// step.
			if (pattern.length() < MIN_DOTS) {
				first_pattern = null;
				pattern_info.setText(getResources().getString(R.string.pattern_too_short));
			} else if (first_pattern == null) {
				first_pattern = pattern;
				pattern_info.setText(getResources().getString(R.string.draw_pattern_again));
			} else if (first_pattern.equals(pattern)) {
				if (SecurityPrefs.isAutoSavePattern(this))
					SecurityPrefs.setPattern(this, pattern);
				setResult(RESULT_OK, new Intent().putExtra(EXTRA_PATTERN, pattern));
				finish();
			} else {
				first_pattern = null;
				pattern_info.setText(getResources().getString(R.string.patterns_dont_match));
			}
			return;
		}
		// A pattern passed in the intent takes priority over the saved one. If both are null,
		// equals(null) is false and every drawing counts as a miss.
		String saved = getIntent().getStringExtra(EXTRA_PATTERN);
		if (saved == null)
			saved = SecurityPrefs.getPattern(this);
		if (pattern.equals(saved)) {
			setResult(RESULT_OK);
			finish();
		} else if (++retry_count >= MAX_RETRIES) {
			setResult(RESULT_FAILED);
			finish();
		} else {
			pattern_info.setText(getResources().getString(R.string.wrong_pattern));
		}
	}
}
