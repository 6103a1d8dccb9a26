/*
 * Startup screen. When the stored settings call for it, the user must first pass the PIN or
 * pattern check, and the stored list of installed apps is then rebuilt before moving on. It also
 * downloads a JSON list of promoted apps and replaces the stored copy. Check results arrive in
 * onActivityResult: success starts the app rebuild after one second, and a cancel sends the user
 * to the home screen. LoadAppsTask rebuilds the list off the main thread and then calls
 * send_intent_forward, which opens PasswordActivity or ListSelectionActivity and finishes this
 * screen.
 */
package com.Garbemex.AppsLocker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;
import com.Garbemex.databases.SqliteHelper;
import com.Garbemex.handlers.MethodsHandlerClass;
import com.Garbemex.handlers.ServiceHandler;
import com.Garbemex.objects.AppsInfoCustom;
import com.Garbemex.objects.PromotedApps;

import group.pals.android.lib.ui.lockpattern.LockPatternActivity;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements onReviewFragment so the pattern screen can call back into this activity.
 */
public class SplashActivity extends Activity implements View.OnClickListener, LockPatternActivity.onReviewFragment
{
		   private View touchtoplay;
		   private static final int REQ_ENTER_PATTERN = 2;
		   private AppSetting appsetting;
		   private SettingDataManger datamanager;
		   /**
		    * Address queried with a GET for the promoted-apps JSON.
		    */
		   private static String urlsetting="https://apps-server.example/admin/our_other_apps/our_other_apps_process.php?action=Ads2";
		   /**
		    * Filled by Loading_promoted_Apps and then written to the database.
		    */
		   private ArrayList<PromotedApps> promoted_apps_list;
		   private ServiceHandler service_handler;
		   private SqliteHelper db;
		   
		   private Handler mHandler;
		   private Runnable changeAct = new Runnable()
		   {
			   @Override
			   public void run()
			   {
				   send_intent_forward();
			   }
		   };
		   @Override
		   protected void onCreate(Bundle savedInstanceState)
		   {
				super.onCreate(savedInstanceState);				
				requestWindowFeature(Window.FEATURE_NO_TITLE);
				getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
				setContentView(R.layout.splashscreen);
				mHandler = new Handler();
				
				db=new SqliteHelper(this);
			    promoted_apps_list=new ArrayList<PromotedApps>();
			    service_handler=new ServiceHandler(this);
				touchtoplay=findViewById(R.id.touchtoplay);
				touchtoplay.setOnClickListener(this);
			
				datamanager=new SettingDataManger(this);
			    appsetting=datamanager.getAppSetting();
			    
			    ThemeClass themeobj=new ThemeClass(this);
			    themeobj.theme_selection(this, appsetting.getTheme_id());
			    
				// execute() uses AsyncTask's default serial executor, so a LoadAppsTask started
				// later waits until this download finishes.
				new Loading_promoted_Apps().execute();
				
				// Status 1 requires unlocking before the app list is loaded. A PIN flag of 0 wins
				// over an active pattern, and with neither set, the load starts as if no lock were
				// set.
				if(appsetting.getCurrent_application_status()==1)
				{
					if(appsetting.getMyPassword()==0)
					{
						Intent dialogIntent = new Intent(this, PasswordActivity.class);
						dialogIntent.putExtra("comesfrom","currentapplication");
						// Request code 1. onActivityResult looks only at the result code, so the
						// PIN check and the pattern check are handled alike.
						startActivityForResult(dialogIntent, 1);
					}
				    else if(appsetting.getPattern_lock_Status()==0)
				    {
				    	Intent intent = new Intent(LockPatternActivity.ACTION_COMPARE_PATTERN, null, this, LockPatternActivity.class);
						intent.putExtra("forgotp", "1");
						intent.putExtra("topbar", "notshow");
						intent.putExtra("wallpaperid", appsetting.getWallpaper_theme_id());
						// Registers this activity as the review callback before the pattern screen
						// starts.
						LockPatternActivity.setnReviewFragmentClick(this);
						startActivityForResult(intent, REQ_ENTER_PATTERN);	
					}
				    else
					{
						 // Posted to a handler on the main thread and run after 1000 ms.
						 Handler handler=new Handler();
						 handler.postDelayed(new Runnable() 
							{
			 					@Override
			 					public void run() 
			 					{
			 				        new LoadAppsTask(SplashActivity.this).execute();						
			 					}
			 			    },1000);
						
					}
					
				}
				else
				{
					 Handler handler=new Handler();
					 handler.postDelayed(new Runnable() 
						{
		 					@Override
		 					public void run() 
		 					{
		 				        new LoadAppsTask(SplashActivity.this).execute();					
		 					}
		 			    },1000);
				}
				                   
		   }

		   @Override
		   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			
				if(resultCode==Activity.RESULT_OK)
				{
					//get application icons
					 Handler handler=new Handler();
					 handler.postDelayed(new Runnable() 
					 {
						@Override
						public void run() 
						{
					        new LoadAppsTask(SplashActivity.this).execute();						
						}
				    },1000);
				}
				
				// A cancelled check opens the home screen and finishes without loading the list.
				// Any result code other than OK or CANCELED does neither, and the splash screen
				// stays open.
				if(resultCode==Activity.RESULT_CANCELED)
				{
					  Intent startMain = new Intent(Intent.ACTION_MAIN);
	                  startMain.addCategory(Intent.CATEGORY_HOME);
	                  startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
	                  startActivity(startMain);
	                  finish();
				}
				
				
		   }
		   
		   /**
		    * Shows a progress dialog that cannot be cancelled while app records are rebuilt on a
		    * background thread, then forwards to the next screen.
		    */
		   public class LoadAppsTask extends AsyncTask<Void, Void, Void> { 
				Context mContext;
			
				Bitmap test_bitmap;
				public ProgressDialog pDialog;
			
				public LoadAppsTask(Context context) 
				{
					this.mContext = context;
					
					pDialog = new ProgressDialog(mContext);

					pDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
					pDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
					
				}
			
				protected void onPreExecute() 
				{
					super.onPreExecute();
				 
					pDialog.setCancelable(false);
					pDialog.show();
					// Called after show(), which swaps the default progress layout for the custom
					// one.
					pDialog.setContentView(R.layout.custom_progressdialog);
				}
			
				@Override
				protected Void doInBackground(Void... params) 
				{  
					
					 MethodsHandlerClass method_OBJ=new MethodsHandlerClass(SplashActivity.this);
					
				     // Current system apps and their icons are written before the stored list is
				     // read back, so oldapps_list already includes them.
				     ArrayList<AppsInfoCustom> new_apps_list=method_OBJ.get_System_Apps();
					                                                          
				     db.add_or_update_existing_record(new_apps_list);
				     db.add_image_Info(new_apps_list);
				     
					 ArrayList<AppsInfoCustom> oldapps_list=db.getLIST_OF_ALL_APPLICATIONS();
					                                                     
					 // Every stored record is deleted and replaced by the merged list from
					 // accurate_apps_result, so any record missing from that result is dropped.
					 db.delete_all_Applications_info(); // it will delete all the applications
					 ArrayList<AppsInfoCustom> tempArray=method_OBJ.accurate_apps_result(oldapps_list,new_apps_list);
					 
					 db.add_or_update_existing_record(tempArray);
					 db.add_image_Info(tempArray);
					 
				     tempArray.clear();
				     
				    // just check image bitmap
				     test_bitmap=db.getLIST_OF_ALL_APPLICATIONS().get(2).getApplication_icon();
				     
				      
					return null;
			      }
			
				@Override
				protected void onPostExecute(Void result) 
				{
					super.onPostExecute(result);
					
					pDialog.cancel();
					pDialog.dismiss();
					
					
				    // Runs on the main thread after the rebuild, so starting the next activity
				    // here follows the database writes.
				    send_intent_forward();
					
				}
		  }

		   /**
		    * Quality 0 has no effect because PNG is lossless and ignores the quality hint.
		    */
		   public static byte[] getBytes(Bitmap bitmap)
		   {
		        ByteArrayOutputStream stream=new ByteArrayOutputStream();
		        bitmap.compress(Bitmap.CompressFormat.PNG,0,stream);
		        return stream.toByteArray();
		   }
		   
		   /**
		    * Decodes the whole array. BitmapFactory returns null when the bytes are not a
		    * decodable image.
		    */
		   public static Bitmap getImage(byte[] image)
		   {
		       return BitmapFactory.decodeByteArray(image,0,image.length);
		   }
		   
		   /**
		    * An intent-from-splash value of -1 leads to PasswordActivity, and any other value
		    * leads to ListSelectionActivity. The splash screen finishes in both cases.
		    */
		   public void send_intent_forward()
		   {
			   
			   if(appsetting.getIntent_From_Splash()==-1)
		    {
		    	    Intent gotoPassword_Activity=new Intent(SplashActivity.this,PasswordActivity.class);
					startActivity(gotoPassword_Activity);
					finish();
		    }
			else
			{
				Intent gotoListViewSelecttion=new Intent(SplashActivity.this,ListSelectionActivity.class);
				startActivity(gotoListViewSelecttion);
				finish();
			}
			   
		   }


	      @Override
	      public void onClick(View v) 
	      {

	      }

	  @Override
	  public void onreviewnextclick(int index) 
	  {
		  // Called by the pattern screen through the callback set in onCreate. The index is
		  // ignored, and another screen is started while this one stays open.
		  Intent gotoQuestionClass=new Intent(SplashActivity.this,AdnanMainScreen.class);
			startActivity(gotoQuestionClass);
		
	  }
	  
	  /**
	   * Downloads the promoted apps and replaces the stored ones. It runs before any LoadAppsTask
	   * because both share the serial executor.
	   */
	  private class Loading_promoted_Apps extends AsyncTask<Void, Void, Void>
		{
			   
		       @Override
		     protected void onPreExecute() 
		       {
			      super.onPreExecute();
	    	
		       }
			
			    @Override
			    protected Void doInBackground(Void... params) 
			    { 
			    	 System.out.println("in background");
			    	 try{
			    	     
			    	     System.out.println("url is in background="+urlsetting);
			    		 String json_string= service_handler.makeServiceCall(urlsetting,ServiceHandler.GET);
			    		 System.out.println("json string in thread="+json_string);
			    		 // Expects a top-level JSON array. getInt and getString throw if an object
			    		 // lacks any of the seven keys.
			    		 JSONArray jsonArray=new JSONArray(json_string);
			    		 System.out.println("json array size="+jsonArray.length());
			    		 for(int i=0;i<jsonArray.length();i++)
			    		 {
			    			 JSONObject jsonobject=jsonArray.getJSONObject(i);
			    			 
			    			 PromotedApps apps=new PromotedApps();
			    			 
			    			 apps.setId(jsonobject.getInt("Id"));
			    			 apps.setApp_name(jsonobject.getString("App_Name"));
			    			 apps.setPacakge_name(jsonobject.getString("App_Package_Name"));
			    			 apps.setImage_path(jsonobject.getString("App_Image"));
			    			 apps.setApp_priority(jsonobject.getInt("App_Priority"));
			    			 apps.setApp_type(jsonobject.getString("App_Type"));
			    			 apps.setMore_apps_link(jsonobject.getString("More_Apps_Link"));
			    			
							 promoted_apps_list.add(apps);
			    			 
			    		 }
			    		
			    		// The replacement happens only after every object has parsed, so an
			    		// exception in the download or the parsing leaves the stored promoted apps
			    		// unchanged, and the catch drops the exception silently.
			    		db.delete_all_promoted_apps();
			    		db.addPromotedAppsData(promoted_apps_list);
			    		
			    		 
			    	 }catch(Exception e){}
			    	return null;
			 }
			
			    @Override
			    protected void onPostExecute(Void result) 
			    {
			 	  super.onPostExecute(result);
			 	 
			    }

		}

}
