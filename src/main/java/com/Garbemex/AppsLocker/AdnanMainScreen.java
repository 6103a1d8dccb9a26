/*
 * Lets a user who has forgotten their lock pass a stored security question. A correct answer
 * either shows the saved PIN or starts creating a new pattern. Settings are loaded once in
 * onCreate and used for both the question and the answer check. When a new pattern is accepted,
 * onActivityResult restarts FirstService with the unlock status reset to 0, so the new pattern
 * takes effect. The cancel button, and a cancelled pattern entry, end the screen.
 */
package com.Garbemex.AppsLocker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;
import com.Garbemex.databases.SqliteHelper;
import com.Garbemex.objects.AppsInfoCustom;
import com.Garbemex.objects.CustomToast;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import java.util.ArrayList;
import java.util.Locale;

public class AdnanMainScreen extends Activity implements View.OnClickListener{
	
	Button ok_click_button,cancel_click_button,digital_password_activation,set_passwrod,cancel_service,start_service
    ,select_applications,checnge_password,forget_pass;
	TextView question_info,TV_Header;
    EditText answer_input;
	View dropdownImage;
	Context mContext;
	AppSetting appsetting;
	SettingDataManger datamanager;
    int i=0;
	SqliteHelper database_OBJect;
    /**
     * Request codes that tell onActivityResult which pattern-screen launch returned.
     */
    private static final int REQ_CREATE_PATTERN = 1;
    private static final int REQ_ENTER_PATTERN = 2;
    
	/**
	 * The window is made title-less and fullscreen before setContentView, as requestWindowFeature
	 * must come before the content is set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.adnan_main_screen);
        mContext=this;
		dropdownImage = findViewById(R.id.dropdownImage);
		dropdownImage.setVisibility(View.GONE);
		datamanager = new SettingDataManger(this);
        // Read once here, so later changes to the stored settings are not seen by this screen
        // until it is created again.
        appsetting = datamanager.getAppSetting();
        ok_click_button=findViewById(R.id.ok_click_button);
        cancel_click_button=findViewById(R.id.cancel_click_button);
		ok_click_button.setOnClickListener(this);
		cancel_click_button.setOnClickListener(this);
        question_info=findViewById(R.id.question_info);
        answer_input=findViewById(R.id.answer_input);
        question_info.setText(appsetting.getSecuirty_question_selected());

        TV_Header=findViewById(R.id.TV_Header);
        TV_Header.setText(getResources().getString(R.string.secuirty_question));

	}

    /**
     * Only a RESULT_OK from pattern creation changes state. The other results either do nothing or
     * send the user home.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        switch (requestCode) {

        case REQ_CREATE_PATTERN: {
            if (resultCode == RESULT_OK) {
                CustomToast.settoastcustom(getResources().getString(R.string.successfuly_changed_password),this);
                SqliteHelper db = new SqliteHelper(this);
                // Uses the same "1" query FirstService uses to list protected apps. The service is
                // restarted only if that list is non-empty.
                ArrayList<AppsInfoCustom> protected_apps = db.getPassword_protected_Applications(String.valueOf(1));
                if (protected_apps.size() > 0) {
                    // Restart the locking service so it picks up the new pattern
                    if (FirstService.isMyServiceRunning(FirstService.class, this)) {
                        stopService(new Intent(this, FirstService.class));
                        // The static Timer is cancelled directly as well, so no tick from the old
                        // schedule runs after the stop request.
                        FirstService.timer.cancel();
                    }
                    // Status 0 makes the restarted service lock the next protected app it sees,
                    // now with the new pattern.
                    appsetting.setStatus(0);
                    datamanager.storeAppSetting(appsetting);
                    Intent continue_Start_Status = new Intent(this, FirstService.class);
                    startService(continue_Start_Status);
                }
                // The screen closes after any successful pattern creation, whether or not the
                // service was restarted.
                finish();
            }
            break;
        }

        case REQ_ENTER_PATTERN: {
            switch (resultCode) {

            case RESULT_OK:
                // The user passed
                break;

            // A cancelled pattern entry opens the home screen as a new task and closes this
            // screen.
            case RESULT_CANCELED: {
                // The user cancelled the task
                Intent startMain = new Intent(Intent.ACTION_MAIN);
                startMain.addCategory(Intent.CATEGORY_HOME);
                startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(startMain);
                finish();
                break;
            }// CANCELED

            case LockPatternActivity.RESULT_FAILED: {
                // The user failed to enter the pattern
                break;
            }
            }
            break;
        } // REQ_ENTER_PATTERN
        }
    }

	/**
	 * The ok button checks the answer and then picks an action by lock mode. The cancel button
	 * just closes the screen.
	 */
	@Override
	public void onClick(View v) {
		
		switch (v.getId())
		{
		
		case R.id.ok_click_button:
			// Empty input only shows a prompt toast. The stored answer is never compared with "".
			if (answer_input.getText().toString().length()!=0 && !answer_input.getText().toString().matches("")) 
			{
				// Matching ignores case but not spaces: "Blue" matches a stored "blue", while
				// "blue " does not.
				if (answer_input.getText().toString().equalsIgnoreCase(appsetting.getSecuirty_answer_selected())) 
				{
					// PIN mode is tested first. If neither mode is 0, a correct answer leaves the
					// screen as it is.
					if (appsetting.getMyPassword()==0) 
					{
						AlertDialog.Builder builder = new AlertDialog.Builder(this);
						  // Locale.US keeps ASCII digits. The %04d pattern zero-pads, so a stored
						  // 7 is shown as 0007.
						  builder.setMessage("Previously Stored Pin Password is \n"+String.format(Locale.US, "%04d", appsetting.getMyPasswordValue()))
						         .setCancelable(false)
						         .setPositiveButton("OK", new DialogInterface.OnClickListener() {
						             public void onClick(DialogInterface dialog, int id) {
						                  dialog.cancel();
						                  dialog.dismiss();
						                  // The activity closes only when OK is pressed, because
						                  // the dialog cannot be cancelled.
						                  finish();
						             }
						         });
						  AlertDialog alert = builder.create();
						  alert.show();
					}
					
					else if (appsetting.getPattern_lock_Status()==0) 
					{
                        Intent intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null,
                                this, LockPatternActivity.class);
                        // Extras read by the pattern screen: "topbar" set to "notshow", and the
                        // stored wallpaper id, which is -1 when none is saved.
                        intent.putExtra("topbar","notshow");
                        intent.putExtra("wallpaperid",appsetting.getWallpaper_theme_id());
                        startActivityForResult(intent, REQ_CREATE_PATTERN);
					}
				}
				
				else {
					CustomToast.settoastcustom(getResources().getString(R.string.enter_right_answer_of_secuirt_q),this);
					// A wrong answer clears the field so the next attempt starts empty.
					answer_input.setText("");
					
				}
			}
			else {
				CustomToast.settoastcustom(getResources().getString(R.string.answer_of_sequirty_question),this);
			}
			
			
			break;
	case R.id.cancel_click_button:
			finish();
				break;
		default:
			break;
			
		
		}
	}
}
