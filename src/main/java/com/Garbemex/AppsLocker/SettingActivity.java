/*
 * Settings screen that switches app protection between a PIN and a drawn pattern, lets the user
 * change either one, turns device-admin rights on or off, and opens theme and wallpaper choices. A
 * click either opens a PasswordProtectionDialog or starts LockPatternActivity or the system admin
 * screen. A dialog's confirmation comes back through passwordprotectionoklistner as a mode number,
 * and the screens' results come back to onActivityResult by request code. Both paths edit the
 * shared appsetting, save it through datamanager and redraw the toggles. Switching the pattern on
 * sets the PIN flag to -1, and dialog mode 1 sets the pattern status to -1.
 */
package com.Garbemex.AppsLocker;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;
import com.Garbemex.databases.SqliteHelper;
import com.Garbemex.dialog.PasswordProtectionDialog;
import com.Garbemex.objects.AppsInfoCustom;
import com.Garbemex.objects.CustomToast;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;
import group.pals.android.lib.ui.lockpattern.prefs.SecurityPrefs;

import java.util.ArrayList;

/**
 * Implements the dialog listener so that each PasswordProtectionDialog opened here reports its
 * confirmed mode back to this activity.
 */
public class SettingActivity extends Activity implements View.OnClickListener,PasswordProtectionDialog.PasswordProtectionObListner
{
		
	/**
	 * Tracks the change-pattern flow. It is 0 when idle and set to 1 before the old pattern is
	 * checked. It becomes 2 once the new-pattern screen is opened, and goes back to 0 when that
	 * screen saves or when the old pattern's check is left or failed.
	 */
	int pattern_change_step=0;
	
	 
	 View home_rectangle1;
	 View titlebar;
	 View zipper_lock_enable;
	 View pin_lock_layout;
	 View Dropbutton;
	 View change_pin_click;
	 View battery_status_click;
	 SettingDataManger datamanager;
	 AppSetting appsetting;
	 TextView Zipper_lock_textview;
	 TextView pin_lock_text,TV_Header;
	 ImageView lock_enable;
	 ImageView pin_lock_check;
	 Context mContext;
	 ThemeClass themeobj;
	 ImageView application_preserve_imageview;
	 /**
	  * Cached result of isAdminActive. It is refreshed in onResume and on each admin-toggle click,
	  * and preserve_image_set draws from it.
	  */
	 boolean active;
	 ActivityManager activityManager;
	 View theme_wallpaper_click;
	 View application_preserve_click;
	 View theme_view_click;
	 View add_remove_button;
	 View main_row_box1;
	
	 DevicePolicyManager deviceManger;
	 /**
	  * Names MyAdmin as the admin receiver whose state is checked, requested and removed.
	  */
	 ComponentName compName;
     /**
      * Request code for the add-device-admin screen. It must differ from the two pattern codes,
      * because onActivityResult routes on it.
      */
     static final int RESULT_ENABLE = 3;
     private SqliteHelper db;
     
	 /**
	  * Request codes for LockPatternActivity when it creates a pattern or compares one.
	  */
	 private static final int REQ_CREATE_PATTERN = 1;
	 private static final int REQ_ENTER_PATTERN = 2;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so these two calls come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.setting_activity);
		AdView adview= findViewById(R.id.adview);
		AdRequest requst=new AdRequest.Builder().build();
		adview.loadAd(requst);
		
		// The order matters: implement_obn_listners uses the views that finfViews_ByIDs looks up.
		OBJECTS_Creations();
		finfViews_ByIDs();
		Dropbutton.setVisibility(View.INVISIBLE);
	    implement_obn_listners();
		
	}
	
	@Override
	public void onResume(){
		super.onResume();
		
		// Reloaded on every resume so the toggles match what is stored, including changes saved
		// while this screen was in the background.
		datamanager=new SettingDataManger(this);
	    appsetting=datamanager.getAppSetting();
	    
		// With auto-save on, the pattern lock library stores a newly drawn pattern itself, and
		// SecurityPrefs.getPattern in onClick reads that pattern back.
		SecurityPrefs.setAutoSavePattern(this, true);
	    
		patter_Status_image();
		
		 // Admin state is rechecked on resume because the user can revoke it in system settings
		 // while this screen is away.
		 deviceManger = (DevicePolicyManager)getSystemService(Context.DEVICE_POLICY_SERVICE);
		 activityManager = (ActivityManager)getSystemService( Context.ACTIVITY_SERVICE );
	     compName = new ComponentName(this, MyAdmin.class);
	     active = deviceManger.isAdminActive(compName);
	     
	     preserve_image_set();
	   		
	}

	/**
	 * Draws the admin toggle from the cached active flag and does not query the device policy
	 * service.
	 */
	public void preserve_image_set()
	{
		if (active) {
		      application_preserve_imageview.setBackgroundResource(R.drawable.on_btn);
	     } else {
			   application_preserve_imageview.setBackgroundResource(R.drawable.off_btn);
		  } 
	}
	
	/**
	 * Redraws both toggles from appsetting. The pattern toggle shows off only for status -1 and on
	 * for any other value, while the PIN toggle shows on only for 0. For example, status 0 with
	 * PIN flag -1 shows the pattern on and the PIN off.
	 */
	public void patter_Status_image()
	{
		if(appsetting.getPattern_lock_Status()==-1)
			pin_lock_check.setBackgroundResource(R.drawable.off_btn);
		else
			pin_lock_check.setBackgroundResource(R.drawable.on_btn);
			
		if(appsetting.getMyPassword()==0)
			lock_enable.setBackgroundResource(R.drawable.on_btn);
		else
			lock_enable.setBackgroundResource(R.drawable.off_btn);
		
		
	}
	
	/**
	 * Creates the shared helpers and loads the first copy of the settings, which onResume then
	 * replaces with a fresh copy.
	 */
	public void OBJECTS_Creations()
	{
		mContext=this;
		datamanager=new SettingDataManger(this);
	    appsetting=datamanager.getAppSetting();
	    themeobj=new ThemeClass(mContext);
	    db=new SqliteHelper(this);
	}
	void theme_working()
	{
		themeobj.theme_selection(this,appsetting.getTheme_id());
	
		themeobj.rectangle_shape(mContext, main_row_box1,android.R.color.white, android.R.color.black,themeobj.get_TextColorCode(1),themeobj.get_TextColorCode(3));
	}

	public void finfViews_ByIDs()
	{
		titlebar=findViewById(R.id.titlebar);
	    zipper_lock_enable=findViewById(R.id.zipper_lock_enable);
		pin_lock_layout=findViewById(R.id.pin_lock_layout);
		Dropbutton=findViewById(R.id.dropdownImage);
		change_pin_click=findViewById(R.id.change_pin_click);
		battery_status_click=findViewById(R.id.battery_status_click);
		theme_wallpaper_click=findViewById(R.id.theme_wallpaper_click);
		application_preserve_click=findViewById(R.id.application_preserve_click);
		theme_view_click=findViewById(R.id.theme_view_click);
		main_row_box1=findViewById(R.id.main_row_box1);
		// The settings entry is hidden on this screen.
		findViewById(R.id.setting_click).setVisibility(View.GONE);
		
		lock_enable=findViewById(R.id.lock_enable);
		pin_lock_check=findViewById(R.id.pin_lock_check);
		application_preserve_imageview=findViewById(R.id.application_preserve_imageview);
		 
		Zipper_lock_textview=findViewById(R.id.Zipper_lock_textview);
		pin_lock_text=findViewById(R.id.pin_lock_text);
		TV_Header=findViewById(R.id.TV_Header);
		
		
	}
	
	/**
	 * Registers this activity on the seven clickable rows, and onClick tells them apart by view
	 * id.
	 */
	public void implement_obn_listners()
	{
		change_pin_click.setOnClickListener(this);
		battery_status_click.setOnClickListener(this);
		theme_view_click.setOnClickListener(this);
		zipper_lock_enable.setOnClickListener(this);
		pin_lock_layout.setOnClickListener(this);
		TV_Header.setText("Lock Screen Setting");
		theme_wallpaper_click.setOnClickListener(this);
		application_preserve_click.setOnClickListener(this);
	}
	
	
	@Override
	protected void onPause() 
	{
		super.onPause();
		
		// restart the lock service when any application is protected
		
		ArrayList<AppsInfoCustom> protected_apps=db.getPassword_protected_Applications(String.valueOf(1));
		// With no protected app in the list, the service is left as it is.
		if(protected_apps.size()>0)
		{
				// A running instance is stopped and its static timer cancelled, so the
				// startService below starts a new instance instead of only delivering another
				// start to the running one.
				if( FirstService.isMyServiceRunning(FirstService.class,this))
				{
					stopService(new Intent(this,FirstService.class));
					if(FirstService.timer!=null)
						FirstService.timer.cancel();
				    
				}
			// The status flag is reset to 0 and saved before the service is started.
			appsetting.setStatus(0);
			datamanager.storeAppSetting(appsetting);
			Intent continue_Start_Status=new Intent(this,FirstService.class);
		    startService(continue_Start_Status);
			   
		}
		
		
	}

	/**
	 * inputvalue says which dialog mode confirmed. 0 and 3 store the new PIN. 1 stores the PIN and
	 * turns the pattern off. 2 opens the dialog in mode 3. 4 starts pattern creation. 5 removes
	 * device admin.
	 */
	@Override
	public void passwordprotectionoklistner(AppSetting newAppSetting, int inputvalue)
	{
		if(inputvalue==0 || inputvalue==3)
		{
			// Only the PIN value and PIN flag are copied from the dialog's settings, and every
			// other field of appsetting keeps its value.
			appsetting.setMyPasswordValue(newAppSetting.getMyPasswordValue());
			appsetting.setMyPassword(newAppSetting.getMyPassword());
			datamanager.storeAppSetting(appsetting);
			// In mode 0 the toast appears when the pattern is also off.
			if(inputvalue==0 && appsetting.getPattern_lock_Status()==-1)
				CustomToast.settoastcustom(getResources().getString(R.string.disable_secuirty_protection_of_apps), this);
		}	
		else if(inputvalue==1)
		{   appsetting.setMyPasswordValue(newAppSetting.getMyPasswordValue());
			appsetting.setMyPassword(newAppSetting.getMyPassword());
			datamanager.storeAppSetting(appsetting);
			// Status -1 turns the pattern off, and patter_Status_image then redraws both toggles.
			appsetting.setPattern_lock_Status(-1);
			datamanager.storeAppSetting(appsetting);
			patter_Status_image();
		}
     
		else if(inputvalue==2) // if 3 then it is from change pin
		{
				// The PIN change takes two dialogs: confirming mode 2 opens this mode 3 dialog,
				// and confirming mode 3 stores the new PIN through the first branch.
				PasswordProtectionDialog pDialog = new PasswordProtectionDialog(this, appsetting, 3);
				pDialog.show();
		}
		else if(inputvalue==4)
		{
			// Mode 4 confirmed the PIN, so a new pattern is created. pattern_change_step is 0
			// here, so the result takes the pattern-saved path in onActivityResult, which turns
			// the pattern on if it was off.
			Intent intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, this,LockPatternActivity.class);
			intent.putExtra("forgotp", "2");
			intent.putExtra("topbar", "show");
			startActivityForResult(intent, REQ_CREATE_PATTERN);
		}
		else if(inputvalue==5)
		{
			// The active field is not updated here, but the next admin click or onResume rechecks
			// isAdminActive.
			deviceManger.removeActiveAdmin(compName);
			application_preserve_imageview.setBackgroundResource(R.drawable.off_btn);
		}
		
	}
	
	@Override
	public void onClick(View v) 
	{
		PasswordProtectionDialog pDialog;
		Intent intent;
		switch(v.getId())
		{
		   case R.id.zipper_lock_enable:
			      // A PIN flag of 0 means the PIN is on, so mode 0 is shown. Any other value shows
			      // mode 1, whose confirmation also turns the pattern off.
			      if(appsetting.getMyPassword()==0)
			      {
			    	  pDialog= new PasswordProtectionDialog(this, appsetting, 0);
				       pDialog.show();
			      }
			      else
			      {
			    	  pDialog= new PasswordProtectionDialog(this, appsetting, 1);
				       pDialog.show();	  
			      }
			      // show() returns at once, so this saves appsetting as it is before the dialog is
			      // answered. The user's choice arrives later through passwordprotectionoklistner.
			      datamanager.storeAppSetting(appsetting);
			     break;
			     
		  case R.id.pin_lock_layout:
			           // With no stored pattern, the PIN is first confirmed in mode 4, and the
			           // listener then opens pattern creation.
			           if(SecurityPrefs.getPattern(this)==null)
			           {
					           //go to create pattern
			        	   PasswordProtectionDialog dialog_confirm_pass= new PasswordProtectionDialog(this,appsetting,4);
				               dialog_confirm_pass.show();
			           }
				    	   
				  else if(appsetting.getPattern_lock_Status()==-1 && SecurityPrefs.getPattern(this)==null)
					{
					     intent = new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, this,LockPatternActivity.class);
					     intent.putExtra("topbar", "show");
					    startActivityForResult(intent, REQ_CREATE_PATTERN);
					} 
					else
					{
						 // enter Pattern
						
						intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, this,LockPatternActivity.class);
						// The stored pattern is handed to the compare screen. pattern_change_step
						// stays 0, so a correct entry toggles the pattern lock in
						// onActivityResult.
						intent.putExtra(LockPatternActivity.EXTRA_PATTERN, SecurityPrefs.getPattern(this));
						intent.putExtra("topbar", "show");
						intent.putExtra("forgotp", "2");
			            startActivityForResult(intent, REQ_ENTER_PATTERN);
					}
			       break;    
			       
		  case R.id.application_preserve_click:
			    // Rechecked on each click so that a removal made in system settings is seen.
			    active = deviceManger.isAdminActive(compName);
				if(active)
				{
					 // Removing the admin first asks for confirmation in mode 5, and the listener
					 // then performs the removal.
					 PasswordProtectionDialog pDialog4= new PasswordProtectionDialog(this, appsetting, 5);
						pDialog4.show();	   
				}
				else
				{	                
			           // The system admin screen is opened with the explanation text, and its
			           // result returns under RESULT_ENABLE.
			           Intent intent1 = new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
			           intent1.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, compName);
			           intent1.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION,	getResources().getString(R.string.additional_text));
			           startActivityForResult(intent1, RESULT_ENABLE);					
				}
				
			   break;
			    
		  case R.id.change_pin_click:
			    pDialog= new PasswordProtectionDialog(this, appsetting, 2);
			    pDialog.show();
			     break;
			     
		  case R.id.battery_status_click:
			    // change the pattern
			   			   
			    if(SecurityPrefs.getPattern(this)==null)
		        {
		           // go to create set Patter 
			    	 PasswordProtectionDialog pDialog4= new PasswordProtectionDialog(this, appsetting, 4);
						// With no stored pattern, nothing can be changed yet, so the PIN is
						// confirmed in mode 4 and a first pattern is created instead.
						pDialog4.show();
				   
		        }
		       else
		       {
		    	      // Set before the compare screen starts, because onActivityResult routes the
		    	      // returning result on this value.
		    	      pattern_change_step=1;
		    	    // just compare pattern 
		    	    intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, this,LockPatternActivity.class);
					intent.putExtra("forgotp", "2");
					intent.putExtra("topbar", "show");
					startActivityForResult(intent, REQ_ENTER_PATTERN);
				   

		     	       	
		       }
			    		     
			    break;
			     
		  case R.id.theme_view_click:
			                       // Opens the theme chooser dialog.
			                       Theme_Selection theme_dialog= new Theme_Selection(mContext);
			                       theme_dialog.show();
			 		               break;
			 		               
		  case R.id.theme_wallpaper_click:
			                        // Opens the wallpaper gallery screen. It is not started for a
			                        // result.
			                        Intent gotoGallery=new Intent(SettingActivity.this,GalleryViewActivity.class);
			                        startActivity(gotoGallery);
			 		               break;
		}
	}
	
	@Override  
	protected void onActivityResult(int requestCode, int resultCode, Intent data) 
	{  
	   switch (requestCode) 
	   {  
	  
	    case REQ_CREATE_PATTERN: 
		    if (resultCode == RESULT_OK)
		    {
		    	// When pattern_change_step is 2, this save is the new pattern from the change-pattern
		    	// flow, so only the toast is shown and the step is reset.
		    	if(pattern_change_step==2)
		    	{
		    		CustomToast.settoastcustom(getResources().getString(R.string.pattern_changed_succesfuly), this);
		    		pattern_change_step=0;
		    	}
		    	else
		    	{
		    		
			    	// Reached by a first save, for example after mode 4. If the pattern was off it
			    	// is turned on and the PIN flag is set to -1. If the pattern was already on,
			    	// only the toast is shown.
			    	CustomToast.settoastcustom(getResources().getString(R.string.pattern_saved_succesfuly), this);
			    	if(appsetting.getPattern_lock_Status()==-1)
					{
			    				appsetting.setPattern_lock_Status(0);
								appsetting.setMyPassword(-1);
								datamanager.storeAppSetting(appsetting);
								patter_Status_image();
					}
		    	}
		    }
		    break;  
	  
	    case REQ_ENTER_PATTERN: 
	    	  switch (resultCode) 
	          {
		      case RESULT_OK:
		    	          // This is the old-pattern check of the change-pattern flow. It opens the
		    	          // create screen and sets the step to 2. It returns so the lock state is not
		    	          // toggled.
		    	          if(pattern_change_step==1)
		    	          {
		    	        	   Intent intent=new Intent(LockPatternActivity.ACTION_CREATE_PATTERN, null, this,	LockPatternActivity.class);
		    	        	    intent.putExtra("topbar", "show");
		    	        	    startActivityForResult(intent, REQ_CREATE_PATTERN);
		    	        	    pattern_change_step=2;
		    	        	    return;
		    	          }	
		    	          
		    	          // A correct entry outside the change flow toggles the pattern. Status 0
		    	          // becomes -1, which turns it off.
		    	          if(appsetting.getPattern_lock_Status()==0)
						  {
									appsetting.setPattern_lock_Status(-1);
									datamanager.storeAppSetting(appsetting);
									patter_Status_image();
									// The toast appears when the PIN flag is also -1, which leaves
									// neither lock switched on.
									if(appsetting.getMyPassword()==-1)
									CustomToast.settoastcustom(getResources().getString(R.string.disable_secuirty_protection_of_apps),this);
									return;
						   }
		    	 		   else
						   {
								// Turning the pattern on forces the PIN flag to -1. For example,
								// status -1 with PIN 0 becomes status 0 with PIN -1, drawn as
								// pattern on and PIN off.
								appsetting.setPattern_lock_Status(0);
								datamanager.storeAppSetting(appsetting);
								patter_Status_image();
								appsetting.setMyPassword(-1);
								datamanager.storeAppSetting(appsetting);
								patter_Status_image();
						   }
							break;    
					  
		      default:
		    	          // a check that is left or failed ends the change-pattern flow
		    	          pattern_change_step=0;
		    	         }
		    break;
		    
	    case RESULT_ENABLE: 
	                         // Both outcomes redraw from the cached active flag. onResume, which
	                         // runs after a result is delivered, then rechecks isAdminActive and
	                         // redraws again.
	                         if (resultCode == Activity.RESULT_OK) 
	                         {
	                        	 preserve_image_set();
						      } 
	                         else
	                         {
						          preserve_image_set();
	                         }
	                         
	                         break;
	   }
	}


}
