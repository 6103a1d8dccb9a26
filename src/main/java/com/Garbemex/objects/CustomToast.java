/*
 * Shows a short toast centred on screen, using the custom_toast layout with the message placed in
 * its textView1. The dialog uses it for every validation and success message.
 */
package com.Garbemex.objects;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.Garbemex.AppsLocker.R;

public class CustomToast {
	public static void settoastcustom(String msg, Context context) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflated without a parent view; the Toast takes it as its content through setView.
		View customToastroot = inflater.inflate(R.layout.custom_toast, null);
		Toast customtoast = new Toast(context);
		TextView textView1 = customToastroot
				.findViewById(R.id.textView1);
		textView1.setText(msg);
		customtoast.setView(customToastroot);
		customtoast.setGravity(Gravity.CENTER, 0, 0);
		customtoast.setDuration(Toast.LENGTH_SHORT);
		customtoast.show();
	}

}
