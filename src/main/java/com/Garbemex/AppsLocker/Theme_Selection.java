/*
 * Shows a dialog for picking one of six themes, each selectable through either a row view or a
 * button. The constructor loads the saved theme id into default_theme_id, and findViews wires
 * every choice to onClick and highlights the current one. A click only changes default_theme_id
 * and recolours the labels through colrcode. Nothing is persisted until OK, which stores the id,
 * calls onResume on the hosting SettingActivity and dismisses; Cancel dismisses without saving.
 * theme_working pushes the stored theme id into ThemeClass's palette.
 */
package com.Garbemex.AppsLocker;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;

public class Theme_Selection extends Dialog implements
		android.view.View.OnClickListener {

	private Context mContext;
	private SettingDataManger dataManager;
	private AppSetting appsetting;

	private Button cancel_click_button, ok_click_button;
	private Button theme0_btn, theme1_btn, theme2_btn, theme3_btn, theme4_btn,
			theme5_btn;
	private View zero_theme,first_theme, second_theme, third_theme, fourth_theme,
			fifth_theme;
	/**
	 * Holds the pending selection: it starts at the saved theme id and is written back only when
	 * OK is pressed.
	 */
	private int default_theme_id = 0;

	private TextView theme00, theme11, theme22, theme33, theme44, theme55;

	ThemeClass themeobj;

	public Theme_Selection(Context context) {
		super(context);
		// The title feature must be requested before setContentView adds content. The transparent
		// window background lets the layout's own shape show through.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.custom_dialog);
		mContext = context;
		dataManager = new SettingDataManger(mContext);
		appsetting = dataManager.getAppSetting();
		default_theme_id = appsetting.getTheme_id();
		themeobj = new ThemeClass(mContext);

		// Must follow setContentView, since the views are looked up in the dialog's layout.
		findViews();

	}

	@SuppressLint("ResourceAsColor")
	public void findViews() {

		zero_theme=findViewById(R.id.zero_theme);
		first_theme = findViewById(R.id.first_theme);
		second_theme = findViewById(R.id.second_theme);
		third_theme = findViewById(R.id.third_theme);
		fourth_theme = findViewById(R.id.fourth_theme);
		fifth_theme = findViewById(R.id.fifth_theme);

		theme0_btn = findViewById(R.id.theme0_button);
		theme1_btn = findViewById(R.id.theme1_button);
		theme2_btn = findViewById(R.id.theme2_button);
		theme3_btn = findViewById(R.id.theme3_button);
		theme4_btn = findViewById(R.id.theme4_button);
		theme5_btn = findViewById(R.id.theme5_button);

		ok_click_button = findViewById(R.id.ok_click_button);
		cancel_click_button = findViewById(R.id.cancel_click_button);

		theme00 = findViewById(R.id.theme0);
		theme11 = findViewById(R.id.theme1);
		theme22 = findViewById(R.id.theme2);
		theme33 = findViewById(R.id.theme3);
		theme44 = findViewById(R.id.theme4);
		theme55 = findViewById(R.id.theme5);

		zero_theme.setOnClickListener(this);
		first_theme.setOnClickListener(this);
		second_theme.setOnClickListener(this);
		third_theme.setOnClickListener(this);
		fourth_theme.setOnClickListener(this);
		fifth_theme.setOnClickListener(this);
		theme0_btn.setOnClickListener(this);
		theme1_btn.setOnClickListener(this);
		theme2_btn.setOnClickListener(this);
		theme3_btn.setOnClickListener(this);
		theme4_btn.setOnClickListener(this);
		theme5_btn.setOnClickListener(this);
		ok_click_button.setOnClickListener(this);
		cancel_click_button.setOnClickListener(this);
		
		// The dialog opens with the saved theme already highlighted.
		colrcode(default_theme_id);

	}

	/**
	 * Reads the saved id from appsetting, not the pending default_theme_id. After OK they match,
	 * because OK stores the pending id into this same appsetting object.
	 */
	void theme_working() {
		themeobj.theme_selection(mContext, appsetting.getTheme_id());

	} 

	

	/**
	 * Gives the label for id the highlight colour and the other five black: for example, id 3
	 * highlights theme33. An id outside 0 to 5 leaves every label unchanged.
	 */
	public void colrcode(int id) {
		if (id == 0) {
			theme00.setTextColor(mContext.getResources().getColor(
					R.color.high_light_color));
			theme11.setTextColor(mContext.getResources().getColor(R.color.black));
			theme22.setTextColor(mContext.getResources().getColor(R.color.black));
			theme33.setTextColor(mContext.getResources().getColor(R.color.black));
			theme44.setTextColor(mContext.getResources().getColor(R.color.black));
			theme55.setTextColor(mContext.getResources().getColor(R.color.black));
		} else if (id == 1) {
			theme00.setTextColor(mContext.getResources().getColor(R.color.black));
			theme22.setTextColor(mContext.getResources().getColor(R.color.black));
			theme11.setTextColor(mContext.getResources().getColor(R.color.high_light_color));
			theme33.setTextColor(mContext.getResources().getColor(R.color.black));
			theme44.setTextColor(mContext.getResources().getColor(R.color.black));
			theme55.setTextColor(mContext.getResources().getColor(R.color.black));
		} else if (id == 2) {
			theme00.setTextColor(mContext.getResources().getColor(R.color.black));
			theme22.setTextColor(mContext.getResources().getColor(
					R.color.high_light_color));
			theme11.setTextColor(mContext.getResources().getColor(R.color.black));
			theme33.setTextColor(mContext.getResources().getColor(R.color.black));
			theme44.setTextColor(mContext.getResources().getColor(R.color.black));
			theme55.setTextColor(mContext.getResources().getColor(R.color.black));
		} else if (id == 3) {
			theme00.setTextColor(mContext.getResources().getColor(R.color.black));
			theme33.setTextColor(mContext.getResources().getColor(
					R.color.high_light_color));
			theme11.setTextColor(mContext.getResources().getColor(R.color.black));
			theme44.setTextColor(mContext.getResources().getColor(R.color.black));
			theme22.setTextColor(mContext.getResources().getColor(R.color.black));
			theme55.setTextColor(mContext.getResources().getColor(R.color.black));
		} else if (id == 4) {
			theme00.setTextColor(mContext.getResources().getColor(R.color.black));
			theme44.setTextColor(mContext.getResources().getColor(
					R.color.high_light_color));
			theme11.setTextColor(mContext.getResources().getColor(R.color.black));
			theme33.setTextColor(mContext.getResources().getColor(R.color.black));
			theme55.setTextColor(mContext.getResources().getColor(R.color.black));
			theme22.setTextColor(mContext.getResources().getColor(R.color.black));
		} else if (id == 5) {
			theme00.setTextColor(mContext.getResources().getColor(R.color.black));
			theme55.setTextColor(mContext.getResources().getColor(
					R.color.high_light_color));
			theme11.setTextColor(mContext.getResources().getColor(R.color.black));
			theme33.setTextColor(mContext.getResources().getColor(R.color.black));
			theme44.setTextColor(mContext.getResources().getColor(R.color.black));
			theme22.setTextColor(mContext.getResources().getColor(R.color.black));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// Discards the pending choice; the stored setting is untouched.
		case R.id.cancel_click_button: {
			dismiss();
			break;

		}
		case R.id.ok_click_button: {
			// Saves the pending choice, then refreshes the host by calling its onResume directly.
			// mContext must be a SettingActivity, or the cast throws ClassCastException.
			appsetting.setTheme_id(default_theme_id);
			dataManager.storeAppSetting(appsetting);

			((SettingActivity) mContext).onResume();
			dismiss();
			break;

		}
		// Each row and button pair sets the same id and recolours the labels, while the dialog
		// stays open.
		case R.id.zero_theme: {
			default_theme_id = 0;
			colrcode(default_theme_id);

			break;

		}
		case R.id.theme0_button: {
			default_theme_id = 0;
			colrcode(default_theme_id);
			break;

		}
		case R.id.first_theme: {
			default_theme_id = 1;
			colrcode(default_theme_id);
			break;
		}
		case R.id.theme1_button: {
			default_theme_id = 1;
			colrcode(default_theme_id);
			break;
		}
		case R.id.second_theme: {
			default_theme_id = 2;
			colrcode(default_theme_id);
			break;

		}
		case R.id.theme2_button: {

			default_theme_id = 2;
			colrcode(default_theme_id);
			break;

		}
		case R.id.third_theme: {
			default_theme_id = 3;
			colrcode(default_theme_id);
			break;

		}
		case R.id.theme3_button: {

			default_theme_id = 3;
			colrcode(default_theme_id);
			break;
		}
		case R.id.fourth_theme: {

			default_theme_id = 4;
			colrcode(default_theme_id);
			break;

		}
		case R.id.theme4_button: {
			default_theme_id = 4;
			colrcode(default_theme_id);
			break;

		}
		case R.id.fifth_theme: {

			default_theme_id = 5;
			colrcode(default_theme_id);
			break;

		}
		case R.id.theme5_button: {
			default_theme_id = 5;
			colrcode(default_theme_id);
			break;

		}
		// Clicks from any other view are ignored.
		default:
			break;
		}

	}

}
