/*
 * Shows a PIN dialog whose behaviour depends on an integer mode passed in. Mode 3 takes a new
 * four-digit PIN twice and stores it. Modes 0, 1, 2, 4 and 5 take one PIN and compare it with the
 * value stored in the AppSetting. On success the dialog writes to the AppSetting where the mode
 * calls for it, reports the AppSetting and mode to the hosting context through
 * PasswordProtectionObListner, and closes. On failure it shows a CustomToast and stays open. The
 * context is cast to that listener and, for every mode but 5, to SettingActivity, so it must be
 * both.
 */
package com.Garbemex.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Britevan.ratesessions.AppSetting;
import com.Garbemex.AppsLocker.R;
import com.Garbemex.AppsLocker.SettingActivity;
import com.Garbemex.objects.CustomToast;

public class PasswordProtectionDialog extends Dialog implements
		android.view.View.OnClickListener {
	private Button cancelbutton_dialog;
	private Button okbutton_dialog;
	private Context mContext;
	private AppSetting appsetting;
	private EditText password_text;
	private EditText confirm_password;
	private View first_input_parent_layout;
	private TextView confirm_password_text;
	/**
	 * Mode chosen by the caller; it decides which fields are visible and which branch of onClick
	 * runs. A value outside 0 to 5 leaves both fields visible and makes the OK button do nothing.
	 */
	private int input_type_Dialog;

	/**
	 * Callback the hosting context must implement; it receives the same AppSetting instance after
	 * any change this dialog made, plus the mode that succeeded.
	 */
	public interface PasswordProtectionObListner {
		public void passwordprotectionoklistner(AppSetting appsetting,
				int input_type_Dialog);
	}

	public PasswordProtectionDialog(Context con, AppSetting osetting, int input) {
		super(con);

		requestWindowFeature(Window.FEATURE_NO_TITLE);

		// A transparent window adds no background of its own around the layout.
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setContentView(R.layout.password_dialog);
		appsetting = osetting;
		input_type_Dialog = input;

		mContext = con;

		cancelbutton_dialog = findViewById(R.id.cancel_click_button);
		okbutton_dialog = findViewById(R.id.ok_click_button);
		password_text = findViewById(R.id.password_field);
		confirm_password = findViewById(R.id.confirm_password_field);
		first_input_parent_layout = findViewById(R.id.first_input_parent_layout);
		confirm_password_text = findViewById(R.id.confirm_password_text);

		cancelbutton_dialog.setOnClickListener(this);
		okbutton_dialog.setOnClickListener(this);

		// Only type 3 (set a new PIN) shows the first input field
		if (input_type_Dialog == 0
				|| input_type_Dialog == 1
				|| input_type_Dialog == 2
				|| input_type_Dialog == 4
				|| input_type_Dialog == 5) {
			// Single-entry modes hide the first field, so the PIN is read from confirm_password
			// and that field's label is changed to ask for the PIN.
			first_input_parent_layout.setVisibility(View.GONE);
			confirm_password_text.setText(mContext.getResources().getString(
					R.string.enter_digit_pin));
		}

		// Any edit that leaves exactly four characters in the first field moves focus to the
		// confirm field, so the second copy can be typed without tapping.
		password_text.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (password_text.getText().toString().length() == 4) {

					password_text.clearFocus();
					confirm_password.requestFocus();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

			}
		});

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.cancel_click_button:
			// Cancel closes the dialog without touching the AppSetting or notifying the listener.
			cancel();
			break;
		case R.id.ok_click_button:
			// Mode 3: both fields must be filled and exactly four characters long before they are
			// compared.
			if (input_type_Dialog == 3) {

				if ((password_text.getText().toString().length() == 0)
						|| (confirm_password.getText().toString().length() == 0)) {
					CustomToast
							.settoastcustom(
									mContext.getResources().getString(
											R.string.please_enter_four_Digit_pin_value),
									mContext);

				} else if (password_text.getText().toString().length() == 4
						&& confirm_password.length() == 4) {

					// With both strings exactly four characters long, contains is true only when
					// they are equal, so this is a match check; for example, 1234 against 1243
					// lands here and shows the mismatch toast.
					if (!password_text
							.getText()
							.toString()
							.contains(
									confirm_password.getText().toString())) {
						CustomToast
								.settoastcustom(
										mContext.getResources().getString(
												R.string.pins_dont_match_try_again),
										mContext);
					} else if (password_text
							.getText()
							.toString()
							.contains(
									confirm_password.getText().toString())) {

						// The PIN is stored as an int, so 0123 is saved as 123; later checks also
						// go through parseInt, so entering 0123 still matches.
						appsetting
								.setMyPasswordValue(Integer.parseInt(password_text
										.getText().toString()));
						// Writes 0 through setMyPassword alongside the new value, the same value
						// mode 1 writes on success.
						appsetting.setMyPassword(0);
						CustomToast
								.settoastcustom(
										mContext.getResources().getString(
												R.string.successfuly_changed_password),
										mContext);
						// The listener is notified before the activity is refreshed and the dialog
						// closed.
						PasswordProtectionObListner obj_passwordprotection = (PasswordProtectionObListner) mContext;
						obj_passwordprotection.passwordprotectionoklistner(
								appsetting, input_type_Dialog);
						((SettingActivity) mContext).onResume();
						cancel();
					}
				} else {
					CustomToast
							.settoastcustom(
									mContext.getResources().getString(
											R.string.please_enter_four_Digit_pin_value),
									mContext);

				}
			} else {
				// Modes 2, 4 and 5 only check the PIN and change nothing in the AppSetting; they
				// differ in the mode passed to the listener, and mode 5 does not call
				// SettingActivity.onResume.
				if (input_type_Dialog == 2
						|| (input_type_Dialog == 4)
						|| (input_type_Dialog == 5)) {
					if (confirm_password.getText().toString().length() == 0) {
						CustomToast
								.settoastcustom(
										mContext.getResources().getString(
												R.string.please_enter_four_Digit_pin_value),
										mContext);
					} else {
						// The entry is parsed to an int and compared with the stored value, so the
						// comparison is numeric rather than textual.
						if (Integer.parseInt(confirm_password.getText()
								.toString()) == appsetting
								.getMyPasswordValue()) {
							PasswordProtectionObListner obj_passwordprotection = (PasswordProtectionObListner) mContext;
							if (input_type_Dialog == 2) {
								obj_passwordprotection
										.passwordprotectionoklistner(appsetting,
												2);
								((SettingActivity) mContext).onResume();
							} else if (input_type_Dialog == 4) {
								obj_passwordprotection
										.passwordprotectionoklistner(appsetting,
												4);
								((SettingActivity) mContext).onResume();
							} else if (input_type_Dialog == 5) {
								obj_passwordprotection
										.passwordprotectionoklistner(appsetting,
												5);

							}

							cancel();
						} else {
							CustomToast
									.settoastcustom(mContext.getResources()
											.getString(
													R.string.invalid_password),
											mContext);

						}
					}
				} else if (input_type_Dialog == 0 || input_type_Dialog == 1) {
					// Modes 0 and 1 check the PIN the same way, then write 1 or 0 respectively
					// through setMyPassword before notifying the listener.
					if (confirm_password.getText().toString().length() == 0) {
						CustomToast
								.settoastcustom(
										mContext.getResources().getString(
												R.string.please_enter_four_Digit_pin_value),
										mContext);
					} else {
						if (Integer.parseInt(confirm_password.getText()
								.toString()) == appsetting
								.getMyPasswordValue()) {
							PasswordProtectionObListner obj_passwordprotection = (PasswordProtectionObListner) mContext;
							if (input_type_Dialog == 0) {
								appsetting.setMyPassword(1);

								obj_passwordprotection
										.passwordprotectionoklistner(
												appsetting,
												0);

							} else if (input_type_Dialog == 1) {
								appsetting.setMyPassword(0);

								obj_passwordprotection
										.passwordprotectionoklistner(
												appsetting,
												1);

							}
							((SettingActivity) mContext).onResume();
							cancel();
						} else {
							CustomToast
									.settoastcustom(mContext.getResources()
											.getString(
													R.string.invalid_password),
											mContext);

						}
					}
				}
			}
			break;

		default:

			break;
		}
	}

}
