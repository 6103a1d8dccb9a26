/*
 * Provides colour helpers backed by a palette held in MyGlobalApplication. theme_selection stores
 * one of six resource string arrays there, and get_TextColorCode reads that array back and parses
 * one entry, so a theme must be selected before any lookup. An ID outside 0 to 5 passes null to
 * setColors_Array. The other methods restyle views with these colours.
 */
package com.Garbemex.AppsLocker;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public class ThemeClass {

	Context mContext;
	String[] colors;

	public ThemeClass(Context context) {
		mContext = context;
	}

	/**
	 * The array is re-read from the application on every call, so a later theme_selection takes
	 * effect at once. number must be a valid index, and the entry must be a string that
	 * Color.parseColor accepts.
	 */
	public int get_TextColorCode(int number) {
		colors = ((MyGlobalApplication) mContext.getApplicationContext())
				.getColors_Array();
		return Color.parseColor(colors[number]);

	}

	public void theme_selection(Context context, int ID) {
		Resources r = context.getResources();
		String[] bases = null;
		if (ID == 0) {
			bases = r.getStringArray(R.array.theme_1);
		} else if (ID == 1) {
			bases = r.getStringArray(R.array.theme_2);
		} else if (ID == 2) {
			bases = r.getStringArray(R.array.theme_3);
		} else if (ID == 3) {
			bases = r.getStringArray(R.array.theme_4);
		} else if (ID == 4) {
			bases = r.getStringArray(R.array.theme_5);
		} else if (ID == 5) {
			bases = r.getStringArray(R.array.theme_6);
		}
		((MyGlobalApplication) context.getApplicationContext())
				.setColors_Array(bases);
	}

	/**
	 * stroke_width is in dp and is converted to pixels, truncated to int: at density 2.0, 3 dp
	 * gives 6 px. corner_Radius is passed unchanged, so it is already in pixels. The background
	 * must be a GradientDrawable, or the cast throws ClassCastException.
	 */
	public void rectangle_shape(Context context, View view, int stroke_width,
			float corner_Radius, int color_code, int stroke_code) {

		int width_px = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, stroke_width, context
						.getResources().getDisplayMetrics());

		((GradientDrawable) view.getBackground()).setColor(color_code);
		((GradientDrawable) view.getBackground()).setStroke(width_px,
				stroke_code);
		((GradientDrawable) view.getBackground()).setCornerRadius(corner_Radius);
	}

	/**
	 * Same steps as rectangle_shape, typed for a Button.
	 */
	public void rectangle_shape2(Context context, Button view, int stroke_width,
			float corner_Radius, int color_code, int stroke_code) {

		int width_px = (int) TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP, stroke_width, context
						.getResources().getDisplayMetrics());

		((GradientDrawable) view.getBackground()).setColor(color_code);
		((GradientDrawable) view.getBackground()).setStroke(width_px,
				stroke_code);
		((GradientDrawable) view.getBackground()).setCornerRadius(corner_Radius);
	}

	/**
	 * The overload is picked by static type: an argument declared as TextView has its text colour
	 * set, while one declared as View has its background set.
	 */
	public void coloringwork(TextView view, int color) {
		view.setTextColor(color);
	}

	public void coloringwork(View view, int color) {
		view.setBackgroundColor(color);
	}
	
	/**
	 * StateListDrawable uses the first entry that matches: the pressed colour while pressed, else
	 * the un-pressed one.
	 */
	public Drawable pressing_States(ThemeClass themeobj,int pressed_color_id,int un_pressed_color_id){
		    // Both arguments are palette indices resolved through themeobj, not colour ints.
		    StateListDrawable sld = new StateListDrawable();
		    sld.addState (new int[] {android.R.attr.state_pressed}, 
		        new ColorDrawable(themeobj.get_TextColorCode(pressed_color_id))); 
		    sld.addState (new int[] {-android.R.attr.state_pressed}, 
		        new ColorDrawable(themeobj.get_TextColorCode(un_pressed_color_id))); 
		return sld;
		
	}

}
