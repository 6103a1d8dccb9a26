/*
 * Last setup step, shown as 3/3: the user picks a question from the radio group and types an
 * answer. OK stores the chosen button's text and the answer in the saved AppSetting, sets the
 * password and splash flags to 0, then opens ListSelectionActivity. Cancel only closes the screen.
 * The setting is loaded in onCreate, before any click can read it.
 */
package com.Garbemex.AppsLocker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;

 public class SequirtyQuestionActivity extends Activity implements OnClickListener
 {

	 Button cancel_click_button,ok_click_button;
	 TextView TV_Header,step_number;
	 View dropdownImage;
	 RadioButton radio_button_Selected;
	 AppSetting appsetting;
	 EditText answer_box;
	 SettingDataManger datamanager;
	 RadioGroup sequirt_questions;


	 @Override
	 protected void onCreate(Bundle savedInstanceState) {
			  super.onCreate(savedInstanceState);
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
			                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
			 setContentView(R.layout.sequirty_question);
			 TV_Header=findViewById(R.id.TV_Header);
			 TV_Header.setText("Choose a secuirty question");

			 find_view_by_id();
			 Objects_creations();
	 }

  /**
   * Loads the saved AppSetting that the OK handler updates and writes back through the same
   * manager.
   */
  public void Objects_creations(){
	   datamanager=new SettingDataManger(this);
	   appsetting=datamanager.getAppSetting();
  }  

	public void find_view_by_id() {
		cancel_click_button = findViewById(R.id.cancel_click_button);
		ok_click_button = findViewById(R.id.ok_click_button);
		sequirt_questions = findViewById(R.id.sequirt_questions);
		answer_box = findViewById(R.id.answer_box);
		step_number = findViewById(R.id.step_number);
		step_number.setText("3/3");
		dropdownImage = findViewById(R.id.dropdownImage);
		dropdownImage.setVisibility(View.GONE);
		cancel_click_button.setOnClickListener(this);
		ok_click_button.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ok_click_button:
			// The checked button is looked up only to read its label; its text, not its id, is
			// what gets stored as the question.
			int selected_question_id = sequirt_questions.getCheckedRadioButtonId();
			radio_button_Selected = findViewById(selected_question_id);
			// Both tests hold only for an empty answer, so an answer of just spaces still counts
			// and is saved.
			if ((answer_box.getText().toString().length() == 0)
					&& answer_box.getText().toString().matches("")) {
				// An empty answer only shows a short toast and stays on this screen.
				Toast.makeText(this,getResources().getString(R.string.answer_of_sequirty_question),
						Toast.LENGTH_SHORT).show();
			} else {

				appsetting.setSecuirty_question_selected(radio_button_Selected
						.getText().toString());
				appsetting.setSecuirty_answer_selected(answer_box.getText()
						.toString());
				// 0 is neither -1 nor -2, the two getMyPassword values that make PasswordActivity
				// run its create and confirm steps.
				appsetting.setMyPassword(0);
				appsetting.setIntent_From_Splash(0);
				datamanager.storeAppSetting(appsetting);
				Intent gotoAppSelection = new Intent(this,ListSelectionActivity.class);
				startActivity(gotoAppSelection);
				finish();

			}
			break;
		case R.id.cancel_click_button:
			// leaves the setup unfinished, so the next launch starts it again
			finish();
			break;
		}
	  }
  
 }
