/*
 * Full-screen four-digit PIN pad that runs in one of three modes, chosen in onCreate from the
 * stored setup flag. A flag of -1 collects a new PIN (step 1/3), -2 asks for it again (step 2/3),
 * and any other value checks the typed PIN against the saved one. Each key press goes from onClick
 * to initialise_values, which appends the digit to string_builder, masks the matching box with
 * '*', and on the fourth digit either advances the setup state or judges the entry. A confirmed
 * new PIN is saved and leads to SequirtyQuestionActivity. A correct check either returns RESULT_OK
 * to the caller or restarts FirstService. theme_working colours the pad from the saved theme and
 * needs the views to be found first.
 */
package com.Garbemex.AppsLocker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.ColorFilter;
import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;
import com.Garbemex.objects.CustomToast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Locale;

public class PasswordActivity extends Activity implements OnClickListener{
 
	  private ImageView lock_image,delete_image;
	  ImageView more_button_img;
	  private Context mContext;
	  private Button one_number,two_number,three_number,four_number,five_number,six_number;
	  private Button seven_number,eight_number,nine_number,zero_number;
	  /**
	   * Digits typed so far, from 0 to 4 characters; its length alone decides which box the next
	   * digit fills in initialise_values and which box the delete key clears.
	   */
	  private StringBuilder string_builder;
	  private TextView wrong_password,enter_pintextview;
	  private SettingDataManger datamanger;
	  private AppSetting appsetting;
	  TextView TV_Header,step_number;
	  private View lock_number_layout,zero_number_layout,delet_number_layout;
	  View top_layout;
	  private View delete_number,exit_number,one_number_layout,two_number_layout,seven_number_layout;
	  private EditText password_check_edittext,password_check_edittext2,password_check_edittext3,password_check_edittext4;
	  private View password1_layout,password2_layout,password3_layout,password4_layout;
	  /**
	   * Setup state read from getMyPassword: -1 means no PIN yet, -2 means the first entry waits
	   * to be confirmed, and any other value means a PIN exists and is checked; initialise_values
	   * moves it from -1 to -2.
	   */
	  private int input_value=-1;
	  /**
	   * First setup entry; it survives reset_password_fields because that method gives
	   * string_builder a new object instead of clearing this one.
	   */
	  StringBuilder temporarybuilder=null;
	  private View three_number_layout,four_number_layout;
	  private View five_number_layout,eight_number_layout,six_number_layout,nine_number_layout,lock_layout,delete_layout;
	  ThemeClass themeobj;
	  View wallpaper_theme,step_number_click;
	  /**
	   * Stays 0 until a wrong PIN in check mode sets it to 1; onCreate hides step_number only
	   * while it is 0.
	   */
	  int counter=0;
	 
	  /**
	   * Wallpaper backgrounds indexed by the saved wallpaper theme id, so ids 0 to 5 pick theme0
	   * to theme5; onCreate skips the lookup when the id is -1.
	   */
	  Integer pics[] = { 
			  R.drawable.theme0,
			  R.drawable.theme1,
			  R.drawable.theme2,
			  R.drawable.theme3,
			  R.drawable.theme4,
			  R.drawable.theme5 };
	 View dropdownImage;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState);
	// requestWindowFeature has to be called before setContentView, since Android rejects it once
	// content has been added.
	requestWindowFeature(Window.FEATURE_NO_TITLE);
	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
	                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
	 setContentView(R.layout.password_activity_layout);
	 AdView adview=findViewById(R.id.adview);
	 AdRequest adrequest=new  AdRequest.Builder().build();
	 adview.loadAd(adrequest);
	 dropdownImage=findViewById(R.id.dropdownImage);
	 more_button_img=findViewById(R.id.more_button_img);
	 top_layout=findViewById(R.id.top_layout);
	 TV_Header=findViewById(R.id.TV_Header);
	 step_number=findViewById(R.id.step_number);
	 wallpaper_theme=findViewById(R.id.wallpaper_theme);
	 step_number_click=findViewById(R.id.step_number_click);
	 // Only the forgot-password text reacts to this tap; during setup the same view shows the step
	 // count and onClick ignores it.
	 step_number_click.setOnClickListener(this);
	 TV_Header.setText("Password");
	  mContext=this;
	
	 // objects_creations must come first because theme_working and the input_value read use
	 // appsetting; find_viewByIds must precede the listener and theme calls, which dereference the
	 // views it fills.
	 objects_creations();
	 find_viewByIds();
	 setonclick_listners();
	 theme_working();
	  input_value=appsetting.getMyPassword();
	 // The boxes take focus to show progress, but the soft keyboard stays hidden, so digits come
	 // only from the on-screen keys.
	 PasswordActivity.this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

	 // Hidden by default; the two setup branches below show it again with a step count, while
	 // check mode leaves it hidden until a wrong PIN.
	 if(counter==0){
		 step_number.setVisibility(View.GONE); 
	 }
	if(input_value == -1)
	{
		enter_pintextview.setText(getResources().getString(R.string.enter_digit_pin));
	step_number.setText("1/3");
    dropdownImage.setVisibility(View.GONE);
    step_number.setVisibility(View.VISIBLE);
	}
	else if(input_value == -2){
		enter_pintextview.setText(getResources().getString(R.string.re_enter_string));
		dropdownImage.setVisibility(View.GONE);
		step_number.setText("2/3");
		step_number.setVisibility(View.VISIBLE);
	}
	else
	{
	   enter_pintextview.setText(getResources().getString(R.string.enter_digit_pin));
	   step_number.setText(getResources().getString(R.string.forgot_passwrod));
	   dropdownImage.setVisibility(View.VISIBLE);
	   more_button_img.setBackgroundResource(R.drawable.forget_password_image);
	   top_layout.setVisibility(View.GONE);
	   // The wallpaper is applied only in check mode, and the saved id must lie in 0 to 5 to index
	   // pics.
	   if(appsetting.getWallpaper_theme_id()!=-1)	
		   wallpaper_theme.setBackgroundResource(pics[appsetting.getWallpaper_theme_id()]);
	}
	
}
	
	/**
	 * Back opens the home screen and closes this activity rather than returning to whatever the
	 * lock screen covers.
	 */
	@Override
	public void onBackPressed() {
		Intent intent = new Intent(Intent.ACTION_MAIN);
	    intent.addCategory(Intent.CATEGORY_HOME);
	    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	    startActivity(intent);
	    finish();
	}
	
	
	public void find_viewByIds(){
		password_check_edittext=findViewById(R.id.password_check_edittext);
		password_check_edittext2=findViewById(R.id.password_check_edittext2);
		password_check_edittext3=findViewById(R.id.password_check_edittext3);
		password_check_edittext4=findViewById(R.id.password_check_edittext4);
		lock_image=findViewById(R.id.lock_image);
		password1_layout=findViewById(R.id.password1_layout);
		password2_layout=findViewById(R.id.password2_layout);
		password3_layout=findViewById(R.id.password3_layout);
		password4_layout=findViewById(R.id.password4_layout);
		enter_pintextview=findViewById(R.id.enter_pintextview);
		lock_layout=findViewById(R.id.lock_layout);
		delete_layout=findViewById(R.id.delete_layout);
		delete_image=findViewById(R.id.delete_image);
	    wrong_password=findViewById(R.id.textView1);
	    one_number=findViewById(R.id.one_number);
	    two_number=findViewById(R.id.two_number);
	    three_number=findViewById(R.id.three_number);
	    four_number=findViewById(R.id.four_number);
	    five_number=findViewById(R.id.five_number);
	    six_number=findViewById(R.id.six_number);
	    seven_number=findViewById(R.id.seven_number);
	    eight_number=findViewById(R.id.eight_number);
	    nine_number=findViewById(R.id.nine_number);
	    exit_number=findViewById(R.id.exit_number);
	    zero_number=findViewById(R.id.zero_number);
	    delete_number=findViewById(R.id.delete_number);
		one_number_layout=findViewById(R.id.one_number_layout);
		two_number_layout=findViewById(R.id.two_number_layout);
		three_number_layout=findViewById(R.id.three_number_layout);
		four_number_layout=findViewById(R.id.four_number_layout);
		five_number_layout=findViewById(R.id.five_number_layout);
		six_number_layout=findViewById(R.id.six_number_layout);
		seven_number_layout=findViewById(R.id.seven_number_layout);
		eight_number_layout=findViewById(R.id.eight_number_layout);
		nine_number_layout=findViewById(R.id.nine_number_layout);
		lock_number_layout=findViewById(R.id.lock_number_layout);
		zero_number_layout=findViewById(R.id.zero_number_layout);
		delet_number_layout=findViewById(R.id.delet_number_layout);
	}
	
	public void setonclick_listners(){
		one_number.setOnClickListener(this);
		two_number.setOnClickListener(this);
		three_number.setOnClickListener(this);
		four_number.setOnClickListener(this);
		five_number.setOnClickListener(this);
		six_number.setOnClickListener(this);
		seven_number.setOnClickListener(this);
		eight_number.setOnClickListener(this);
		nine_number.setOnClickListener(this);
		exit_number.setOnClickListener(this);
		zero_number.setOnClickListener(this);
		delete_number.setOnClickListener(this);
		dropdownImage.setOnClickListener(this);
	}
	
	public void objects_creations(){
		datamanger = new SettingDataManger(this);
		appsetting = datamanger.getAppSetting();
		string_builder=new StringBuilder();
	}
	
	/**
	 * Records whether FirstService was running: status 1 when it was stopped here (stopService
	 * plus cancelling its static timer) and 0 otherwise. It saves that status, then finishes and
	 * starts the service again in both cases.
	 */
	public void restart_Service(){
		
		if (FirstService.isMyServiceRunning(FirstService.class,this)) 
    	{
		    Intent service_intent =new Intent(this,FirstService.class);
		    stopService(service_intent);
	     	FirstService.timer.cancel();
		    appsetting.setStatus(1);
		   	datamanger.storeAppSetting(appsetting);
    	}
		else
		{
			appsetting.setStatus(0);
		    datamanger.storeAppSetting(appsetting);
		}
		Intent continue_Start_Status = new Intent(getApplicationContext(),FirstService.class);
	    finish();
		startService(continue_Start_Status);
	}

	/**
	 * Takes one digit from a key. Each branch appends, and the length is tested from 3 down, so
	 * exactly one branch runs per press. Example: with "12" typed the length is 2, so "3" is
	 * appended and box three shows '*'. At length 4 or more no branch matches and presses are
	 * ignored until a reset.
	 */
	public void initialise_values(CharSequence number){
		
		// The fourth digit completes the PIN, so this branch fills the last box and then acts on
		// the whole entry according to the mode.
		if(string_builder.length()==3)
		{
			password_check_edittext4.requestFocus();
			password_check_edittext4.setText("*");
			string_builder.append(number);
			if(input_value == -1)  //ask the user to make password
			{
	        	// Keeps the first entry; reset_password_fields then swaps string_builder for a new
	        	// object, so this reference still holds the four digits.
	        	temporarybuilder=string_builder;
	        	reset_password_fields();
	        	enter_pintextview.setText(getResources().getString(R.string.re_enter_string));
	    		input_value=-2;
	    		step_number.setText("2/3");
			}
			else if(input_value == -2)   
			{
				  //ask the user to confirm the password
				 if(temporarybuilder.toString().equalsIgnoreCase(string_builder.toString()))
				 {
					// Saved as an int, so "0420" becomes 420 and the check branch pads it back to
					// "0420"; only the PIN value is set here, while the setup flag read by
					// getMyPassword is changed on the security question screen.
					appsetting.setMyPasswordValue(Integer.parseInt(string_builder.toString()));
					datamanger.storeAppSetting(appsetting);
					Intent toNextScreen=new Intent(this,SequirtyQuestionActivity.class);
					startActivity(toNextScreen);
					finish();
				 }
			else
			 {
				 // On a mismatch input_value stays -2 and temporarybuilder is kept, so the next
				 // four digits are compared with the same first entry.
				 CustomToast.settoastcustom(getResources().getString(R.string.wrong_password), this);
			     reset_password_fields();

			}
				
			}
			else
			{
		
		// stored as a number, so pad back to four digits to keep leading zeros
		if(string_builder.toString().equalsIgnoreCase(String.format(Locale.US, "%04d", appsetting.getMyPasswordValue())))
		{
			 // Expects the launching intent to carry a "comesfrom" extra; "currentapplication"
			 // means a caller waits for a result, so it gets RESULT_OK with result=1, while any
			 // other value restarts FirstService.
			 if(getIntent().getStringExtra("comesfrom").equalsIgnoreCase("currentapplication")){
		       Intent returnIntent = new Intent();
		       returnIntent.putExtra("result",1);
		       setResult(Activity.RESULT_OK,returnIntent);
		       finish();
			 }
			 else
			 {
				 restart_Service();
			 }	
		}
		else{
			  
			   // A wrong PIN clears all four boxes and shows step_number, which in check mode
			   // carries the forgot-password text.
			   CustomToast.settoastcustom(getResources().getString(R.string.wrong_password), this);
			   counter=1;
			   step_number.setVisibility(View.VISIBLE);
			   reset_password_fields();
		     }
			}
		}
		else if(string_builder.length()==2)
		{
			string_builder.append(number);
			password_check_edittext3.clearFocus();
			password_check_edittext4.requestFocus();
			password_check_edittext3.setText("*");
		}
		else if(string_builder.length()==1)
		{
			string_builder.append(number);
			password_check_edittext2.clearFocus();
			password_check_edittext3.requestFocus();
			password_check_edittext2.setText("*");
		}
		else if(string_builder.length()==0)
		{
			string_builder.append(number);
			password_check_edittext.clearFocus();
			password_check_edittext2.requestFocus();
			password_check_edittext.setText("*");
		}
	}

	@Override
	public void onClick(View v) {
		// Digit keys pass their own label to initialise_values, so each button's text must be a
		// single digit.
		switch(v.getId()){
		
		case R.id.one_number:
			initialise_values(one_number.getText().toString());
			break;
		case R.id.two_number:
			initialise_values(two_number.getText().toString());
			break;
		case R.id.three_number:
			initialise_values(three_number.getText().toString());
			datamanger.storeAppSetting(appsetting);		
		break;
		case R.id.four_number:
			initialise_values(four_number.getText().toString());

		break;
		case R.id.five_number:
			initialise_values(five_number.getText().toString());

		break;
		case R.id.six_number:
			initialise_values(six_number.getText().toString());
		break;
		case R.id.seven_number:
			initialise_values(seven_number.getText().toString());

		break;
		case R.id.eight_number:
			initialise_values(eight_number.getText().toString());

		break;
		case R.id.nine_number:
			initialise_values(nine_number.getText().toString());

		break;
		// Exit behaves like back: it opens the home screen and closes the pad.
		case R.id.exit_number:
		     Intent intent = new Intent(Intent.ACTION_MAIN);
		     intent.addCategory(Intent.CATEGORY_HOME);
		     intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		     startActivity(intent);
		     finish();
		break;
		case R.id.zero_number:
			initialise_values(zero_number.getText().toString());

		break;
		// Removes only the last digit and clears its box; with nothing typed no branch matches and
		// the tap does nothing.
		case R.id.delete_number:
			if(string_builder.length()==4){
				string_builder.deleteCharAt(3);
				password_check_edittext4.setText("");
				password_check_edittext4.requestFocus();
			}
			else if(string_builder.length()==3){
				string_builder.deleteCharAt(2);
				password_check_edittext3.setText("");
				password_check_edittext3.requestFocus();
			}
			else if(string_builder.length()==2){
				string_builder.deleteCharAt(1);
				password_check_edittext2.setText("");
				password_check_edittext2.requestFocus();
			}
			else if(string_builder.length()==1){
				string_builder.deleteCharAt(0);
				password_check_edittext.setText("");
				password_check_edittext.requestFocus();
			}
		break;
		// Opens AdnanMainScreen only when step_number shows the forgot-password string, which
		// happens in check mode; the step counts "1/3" and "2/3" never match it.
		case R.id.step_number_click:
			if(step_number.getText().toString().equalsIgnoreCase(getResources().getString(R.string.forgot_passwrod)))
			{
			Intent gotoAdnanMainScreen = new Intent(this,AdnanMainScreen.class);
			startActivity(gotoAdnanMainScreen);
		}
			break;

		
		}
	}
	
	/**
	 * Allocates a new builder rather than clearing the old one, which is what lets
	 * temporarybuilder keep the first setup entry; focus returns to the first box.
	 */
	public void reset_password_fields(){
		
		password_check_edittext4.clearFocus();
		password_check_edittext.requestFocus();
		string_builder=new StringBuilder();
		password_check_edittext.setText("");
		password_check_edittext4.setText("");
		password_check_edittext2.setText("");
		password_check_edittext3.setText("");
	}
	
	/**
	 * Loads the theme for the saved theme id. It passes colour code 0 to coloringwork for the
	 * boxes, prompt and keys, code 5 to each key's rectangle, and code 0 again to the outer key
	 * layouts. It reads the views, so it must run after find_viewByIds.
	 */
	void theme_working()
	{
			   themeobj=new ThemeClass(this);
	    	   themeobj.theme_selection(this,appsetting.getTheme_id());
	    	   themeobj.coloringwork(password1_layout,themeobj.get_TextColorCode(0));
	    	   themeobj.coloringwork(password2_layout,themeobj.get_TextColorCode(0));
	    	   themeobj.coloringwork(password3_layout,themeobj.get_TextColorCode(0));
	    	   themeobj.coloringwork(password4_layout,themeobj.get_TextColorCode(0));
	    	   themeobj.coloringwork(enter_pintextview,themeobj.get_TextColorCode(0));
	    	   themeobj.coloringwork(wrong_password,themeobj.get_TextColorCode(0));
	    	   themeobj.coloringwork(one_number,themeobj.get_TextColorCode(0));
	    	   themeobj.rectangle_shape(mContext, one_number, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));
	    	   
	    	   themeobj.coloringwork(two_number,themeobj.get_TextColorCode(0));
	    	   themeobj.rectangle_shape(mContext,two_number,3,8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

		  	   themeobj.coloringwork(three_number,themeobj.get_TextColorCode(0));
		  	   themeobj.rectangle_shape(mContext, three_number, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

		  	   themeobj.coloringwork(four_number,themeobj.get_TextColorCode(0));
		  	   themeobj.rectangle_shape(mContext, four_number, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

		  	   themeobj.coloringwork(five_number,themeobj.get_TextColorCode(0));
		  	   themeobj.rectangle_shape(mContext, five_number, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

		  	   themeobj.coloringwork(six_number,themeobj.get_TextColorCode(0));
		  	   themeobj.rectangle_shape(mContext, six_number, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

		  	   themeobj.coloringwork(seven_number,themeobj.get_TextColorCode(0));
		  	   themeobj.rectangle_shape(mContext, seven_number, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

		  	   themeobj.coloringwork(eight_number,themeobj.get_TextColorCode(0));
		  	   themeobj.rectangle_shape(mContext, eight_number, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

		  	   themeobj.coloringwork(nine_number,themeobj.get_TextColorCode(0));
		  	   themeobj.rectangle_shape(mContext, nine_number, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

		  	   themeobj.coloringwork(zero_number,themeobj.get_TextColorCode(0));
		  	   themeobj.rectangle_shape(mContext, zero_number, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

		  	   themeobj.rectangle_shape(mContext, lock_layout, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));
		  	   themeobj.rectangle_shape(mContext, delete_layout, 3, 8, themeobj.get_TextColorCode(5), themeobj.get_TextColorCode(5));

	    	   
		  	 themeobj.rectangle_shape(mContext, one_number_layout, 3, 8,2, themeobj.get_TextColorCode(0));
		  	 themeobj.rectangle_shape(mContext, two_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
	    	 themeobj.rectangle_shape(mContext, three_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		  	 themeobj.rectangle_shape(mContext, four_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		  	 themeobj.rectangle_shape(mContext, five_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		 	 themeobj.rectangle_shape(mContext, six_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		 	 themeobj.rectangle_shape(mContext, seven_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		     themeobj.rectangle_shape(mContext, eight_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		     themeobj.rectangle_shape(mContext, nine_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		  	 themeobj.rectangle_shape(mContext, delet_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		  	 
		  	 themeobj.rectangle_shape(mContext, zero_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		  	 themeobj.rectangle_shape(mContext, lock_number_layout, 3, 8, 2, themeobj.get_TextColorCode(0));
		  	 
		  	 
		   

	    	// LightingColorFilter multiplies by a colour and then adds one; here both are theme
	    	// colour code 6, which tints the back icon, and the lock icon below gets the same
	    	// tint.
	    	Drawable homeicon = getResources().getDrawable(R.drawable.back_icon);
	   		ColorFilter homefilter = new LightingColorFilter(themeobj.get_TextColorCode(6),themeobj.get_TextColorCode(6));
	   		homeicon.setColorFilter(homefilter);
	   		delete_image.setImageDrawable(homeicon);
	    	 
	    	 
	   		Drawable lockimage = getResources().getDrawable(R.drawable.lock_icon);
	   		ColorFilter lockimg = new LightingColorFilter(themeobj.get_TextColorCode(6),themeobj.get_TextColorCode(6));
	   		lockimage.setColorFilter(lockimg);
	   		lock_image.setImageDrawable(lockimage);
	  
	   		// Alpha runs from 0 to 255, so 125 leaves the key backgrounds about 49% opaque and 100
	   		// leaves the forgot-password strip about 39% opaque.
	   		step_number_click.getBackground().setAlpha(100);
	   		one_number.getBackground().setAlpha(125);
	  	 	two_number.getBackground().setAlpha(125);
	  	 	three_number.getBackground().setAlpha(125);
	  	 	four_number.getBackground().setAlpha(125);
	  	 	five_number.getBackground().setAlpha(125);
	   		six_number.getBackground().setAlpha(125);
	   		seven_number.getBackground().setAlpha(125);
	   		eight_number.getBackground().setAlpha(125);
	   		nine_number.getBackground().setAlpha(125);
	   		zero_number.getBackground().setAlpha(125);
	   		delete_layout.getBackground().setAlpha(125);
	   		lock_layout.getBackground().setAlpha(125);
	    	 
	    	 
	}
}
