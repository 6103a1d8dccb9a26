/*
 * Shows the apps stored in the local database as a name-sorted list in which tapping a row toggles
 * that app's lock flag. Whenever at least one app is flagged, it starts the background lock
 * service if that service is not already running. Almost all setup runs in onResume, which
 * rebuilds the database helpers, the list, the drop-down menu and the promoted-app data each time
 * the screen comes back. A back press opens either a rate dialog or an exit dialog, chosen from a
 * stored setting and a per-instance string that the rate dialog's buttons change. The exit dialog
 * shows a promoted-app image that LoadImage reads from a cached file or downloads in the
 * background, and the dialogs' choices are saved through SettingDataManger.
 */
package com.Garbemex.AppsLocker;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Britevan.ratesessions.AppSetting;
import com.Britevan.ratesessions.SettingDataManger;
import com.Garbemex.databases.DropDown;
import com.Garbemex.databases.DropDown.OndropDownButtonListener;
import com.Garbemex.databases.SqliteHelper;
import com.Garbemex.objects.AppsInfoCustom;
import com.Garbemex.objects.CustomToast;
import com.Garbemex.objects.PromotedApps;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

public class ListSelectionActivity extends Activity implements OnItemClickListener,OnClickListener{
	ListView application_selection_listview;
	
	ArrayList<AppsInfoCustom> apps_custom_info_Array;
	SqliteHelper database_OBJect;
	Context mContext;
	Application_List_Custom_Adapter application_custom_list_adapter;
	View setting_click;
	AppSetting appsetting;
	SettingDataManger datamanager;
	
	private DropDown menuContainer;
	View dropdownImage;
	private View DropDowncontain;
	private View Dropbutton;
	
	private ProgressDialog pDialog;
    private ImageView img;
    private String image_url;
    private SqliteHelper db;
    private ArrayList<PromotedApps> promoted_apps_list;
    private File cachedir;
    private Bitmap bitmap;
    /**
     * Compared case-insensitively with the stored showdialog setting in onBackPressed; when they
     * match, the rate dialog is skipped and the exit dialog opens.
     */
    private String notshowDilogString = "DontShow";
    /**
     * Per-instance flag that starts as a value other than "show" and becomes "show" once any rate
     * dialog button is pressed, so later back presses in the same instance go to the exit dialog
     * even when the stored setting is not "DontShow".
     */
    private String showexitdialogstring = "abc";
    /**
     * Both this and link_more_apps are filled from the randomly chosen promoted app and read by
     * the exit dialog's buttons; they stay null until a promoted app is picked.
     */
    private String package_name_for_Rate;
	private String link_more_apps;
	 private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	 private InterstitialAd interstitialAd;
	/**
	 * Only sets up a full-screen window without a title, then starts loading the banner and
	 * interstitial ads; requestWindowFeature has to come before setContentView, or the framework
	 * throws.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setContentView(R.layout.list_selection_screen);
		AdView adview = findViewById(R.id.adview);
	     AdRequest requst = new AdRequest.Builder().build();
	     adview.loadAd(requst);
	     
	     interstitialAd = new InterstitialAd(this);
	     interstitialAd.setAdUnitId(AD_UNIT_ID);
	     AdRequest adRequest = new AdRequest.Builder().build();
	     interstitialAd.loadAd(adRequest);
		
	}
	
	@Override
	protected void onResume() {

		super.onResume();
		// Shows the interstitial requested in onCreate on any resume where loading has already
		// finished; otherwise the screen opens without it.
		if(interstitialAd.isLoaded())
        {
       	 interstitialAd.show();
        }
		mContext = this;
		datamanager = new SettingDataManger(this);
		appsetting = datamanager.getAppSetting();
		// Order matters: database_OBJect and the list view must exist before
		// listview_initialization reads them, and ExitDialog assigns db, which the service check
		// below reads.
		Objects_Creations();
		find_views_by_IDS();
		listview_initialization();
		application_selection_listview.setOnItemClickListener(this);
		managemydropdown();
		ExitDialog();
		analyzer();
		// Counts the apps whose status is "1"; if there is at least one and FirstService is not
		// running, the stored status is reset to 0 and saved before the service is started. The
		// adapter's click handler repeats the same check after each toggle.
		if(db.getAppsClount(String.valueOf(1))> 0){
		if(!FirstService.isMyServiceRunning(FirstService.class, this)){
		 appsetting.setStatus(0);
		 datamanager.storeAppSetting(appsetting);
		 Intent continue_Start_Status = new Intent(ListSelectionActivity.this, FirstService.class);
		    startService(continue_Start_Status);
		 }
		  
	   	 }
		
	}
/**
 * Builds a tracker from the XML config on every resume, then sends one screen view plus two fixed
 * UX click events, with advertising-ID collection turned on.
 */
private void analyzer() {
		
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(getApplicationContext());
		Tracker tracker = analytics.newTracker(R.xml.tracker_config);
		// Set screen name.
		tracker.setScreenName("ListSelectionActivity");
		tracker.enableAdvertisingIdCollection(true);
		// Send a screen view.
		tracker.send(new HitBuilders.AppViewBuilder().build());

		tracker.send(new HitBuilders.EventBuilder()
		    .setCategory("UX")
		    .setAction("click")
		    .setLabel("someButtonName")
		    .build());


		tracker.send(new HitBuilders.EventBuilder()
		    .setCategory("UX")
		    .setAction("click")
		    .setLabel("somePopupAction")
		    .build());
	}
@Override
public void onBackPressed() {
	// Closes the menu first, then decides: a stored showdialog of "DontShow" goes to the exit
	// dialog; otherwise, if a rate button was pressed in this instance, it also goes to the exit
	// dialog; otherwise the rate dialog opens. For example, a first launch with neither set shows
	// the rate dialog, and pressing "later" makes the next back press show the exit dialog.
	menuContainer.hideMenu();
	 if(notshowDilogString.equalsIgnoreCase(appsetting.getShowdialog())){
	    		
	    		// Deleting the cached image makes the next LoadImage download a fresh one instead
	    		// of reusing the file; the bitmap already in memory is still what this dialog
	    		// shows.
	    		File f = new File(cachedir, "image.jpg");
				if (f.exists())
				f.delete();
	    	showExitDialog();	
	    	}
	    	else if(showexitdialogstring.equalsIgnoreCase("show")){
	    		
	    		File f = new File(cachedir, "image.jpg");
				if (f.exists())
				f.delete();
	    		showExitDialog();
	    	}
	    	else{
	    		customrateDialog();
	    	}
}

	private void listview_initialization() {
		
		// following code is to initialize layout with sqlite database
		
		apps_custom_info_Array = database_OBJect.getLIST_OF_ALL_APPLICATIONS();
		// The adapter is set only when an app is listed; with none the list keeps whatever
		// adapter it had.
		if(apps_custom_info_Array.size()>0){
		
		application_custom_list_adapter = new Application_List_Custom_Adapter(mContext, apps_custom_info_Array);
		
		// The adapter holds this same list object, so sorting it here reorders the rows it shows;
		// names "banana", "Apple", "Clock" come out as Apple, banana, Clock, with case ignored.
		Collections.sort(apps_custom_info_Array, new Comparator<AppsInfoCustom>() { 
		    @Override
		    public int compare(AppsInfoCustom s1, AppsInfoCustom s2) {
		       return s1.getApplication_name().compareToIgnoreCase(s2.getApplication_name());
		    }
		});
		
		
		application_selection_listview.setAdapter(application_custom_list_adapter);
		}
		
	}
	

	/**
	 * The top bar is also sent to onClick, but onClick has no case for its id, so top-bar clicks
	 * do nothing there.
	 */
	private void find_views_by_IDS() {
		application_selection_listview = findViewById(R.id.application_selection_listview);
		setting_click = findViewById(R.id.setting_click);
		dropdownImage = findViewById(R.id.dropdownImage);
		Dropbutton = findViewById(R.id.topbarlay);
		Dropbutton.setOnClickListener(this);
		dropdownImage.setOnClickListener(this);
		setting_click.setOnClickListener(this);
		setting_click.setVisibility(View.VISIBLE);
		dropdownImage.setVisibility(View.VISIBLE);
		
	}
	/**
	 * Uses mContext, which onResume assigns just before this call; the empty list it creates is
	 * replaced when listview_initialization loads from the database.
	 */
	private void Objects_Creations() {
		
		database_OBJect = new SqliteHelper(mContext);
		apps_custom_info_Array = new ArrayList<AppsInfoCustom>();
		
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
	}



	@Override
	public void onClick(View v) {
		
		// The settings view opens SettingActivity and the drop-down image toggles the menu; other
		// ids fall through without any action.
		switch(v.getId()){
		
		
		case R.id.setting_click:
			
			Intent gotoSetting = new Intent(ListSelectionActivity.this, SettingActivity.class);
			startActivity(gotoSetting);
			
			break; 
			 
		case R.id.dropdownImage:
			menuContainer.showHideMenu();
			break; 
			
		
		}
		
		
		
		
	}
	/**
	 * Binds rows to the activity's shared app list and also reads the outer appsetting and
	 * datamanager for the row that stands for this app itself; it keeps its own SqliteHelper for
	 * status writes.
	 */
	private class Application_List_Custom_Adapter extends BaseAdapter implements OnClickListener{
		
		private Context mContext;
		private ArrayList<AppsInfoCustom> apps_array;
		private LayoutInflater mLayoutInflater;
		private SqliteHelper database_OBJect;

		public Application_List_Custom_Adapter(Context context,ArrayList<AppsInfoCustom> apps) {
			mContext = context;
			apps_array = apps;
			
			mLayoutInflater = (LayoutInflater)mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			
			database_OBJect = new SqliteHelper(context);

		}
		@Override
		public int getCount() {
			return apps_array.size();
		}
		@Override
		public AppsInfoCustom getItem(int position) {
			return apps_array.get( position );
		}
		@Override
		public long getItemId(int position) {
			return apps_array.size();
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			
			// Holder pattern: a freshly inflated row stores its child views in a MyViewContain
			// tag, and recycled rows reuse that tag instead of looking the views up again.
			MyViewContain containMyview;
			
			final AppsInfoCustom application_OBJ = apps_array.get( position );

			if (convertView == null) {
				containMyview = new MyViewContain();
				convertView = mLayoutInflater.inflate(R.layout.applications_selections_row_item, null);
			
				containMyview.apps_name = convertView.findViewById(R.id.application_name);
				containMyview.selection_status= convertView.findViewById(R.id.selection_status);
				containMyview.parent_click_list_row = convertView.findViewById(R.id.parent_click_list_row);
				containMyview.appicon_imageview= convertView.findViewById(R.id.appicon_imageview);
				convertView.setTag( containMyview );
			} else {
				containMyview = (MyViewContain) convertView.getTag();
			}
			
			containMyview.apps_name.setText(application_OBJ.getApplication_name());

		    
			// The row whose package equals this app's own package takes its on/off image from
			// appsetting.getCurrent_application_status (0 means off); every other row reads its
			// database status string, where "0" means off and any other value means on.
			if(!application_OBJ.getPackage_name_application().equalsIgnoreCase(getPackageName())){

			if(application_OBJ.getApplication_status().equals("0"))
				containMyview.selection_status.setBackgroundResource(R.drawable.off_btn);
			else
				containMyview.selection_status.setBackgroundResource(R.drawable.on_btn);
			
			}
			else{
				if(appsetting.getCurrent_application_status()== 0 )
					containMyview.selection_status.setBackgroundResource(R.drawable.off_btn);
				else
					containMyview.selection_status.setBackgroundResource(R.drawable.on_btn);

			}
			
			// Tagging the views with the item lets onClick recover which app a recycled row now
			// shows; only the parent row gets the click listener.
			containMyview.selection_status.setTag(application_OBJ);
			
			containMyview.parent_click_list_row.setTag(application_OBJ);
			
			containMyview.appicon_imageview.setImageBitmap(application_OBJ.getApplication_icon());
			
			
			containMyview.parent_click_list_row.setOnClickListener(this);

			
			return convertView;
			
		}
		/**
		 * A tap flips the row's state: status "0" becomes "1" in both the object and the database
		 * and shows "Locked:<name>", and the next tap sets it back to "0" and shows
		 * "Unlocked:<name>".
		 */
		@Override
		public void onClick(View v) {
			
			switch(v.getId()){
			
			case R.id.parent_click_list_row :
				
				AppsInfoCustom appInfo =(AppsInfoCustom) v.getTag();
				
				if(!appInfo.getPackage_name_application().equalsIgnoreCase(getPackageName())){
				
				if(appInfo.getApplication_status().equalsIgnoreCase("0")){
					appInfo.setApplication_status("1");
					database_OBJect.update_status_value(appInfo.getPackage_name_application(),"1");
					CustomToast.settoastcustom("Locked:"+appInfo.getApplication_name(), ListSelectionActivity.this);
					
				}else{
					appInfo.setApplication_status("0");
					database_OBJect.update_status_value(appInfo.getPackage_name_application(),"0");
					CustomToast.settoastcustom("Unlocked:"+appInfo.getApplication_name(), ListSelectionActivity.this);
	
				}
				}
				else{
					
					// This app's own row is toggled through appsetting and saved with datamanager,
					// never through the database table.
					if(appsetting.getCurrent_application_status()==0){
						
						appsetting.setCurrent_application_status(1);
						datamanager.storeAppSetting(appsetting);
						CustomToast.settoastcustom("Locked:"+appInfo.getApplication_name(), ListSelectionActivity.this);

					}
					else{
						appsetting.setCurrent_application_status(0);
						datamanager.storeAppSetting(appsetting);
						CustomToast.settoastcustom("Unlocked:"+appInfo.getApplication_name(), ListSelectionActivity.this);
					
					}
					
					
				}

			
			    // Uses the activity's db field, which ExitDialog assigns during onResume; locking
			    // the first app here is what starts the service when it is not already running.
			    if(db.getAppsClount(String.valueOf(1))> 0){
				if(!FirstService.isMyServiceRunning(FirstService.class, ListSelectionActivity.this)){
				 	appsetting.setStatus(0);
				 	datamanager.storeAppSetting(appsetting);
				 	Intent continue_Start_Status = new Intent(ListSelectionActivity.this, FirstService.class);
				    startService(continue_Start_Status);
				 }
				  
			   	 }
				
				// Redraws the rows so the switch image matches the status that was just changed.
				notifyDataSetChanged();
				
				break;
			
			
			}
		}
		
		
		private class MyViewContain {
			
			TextView apps_name;
			ImageView selection_status;
			View parent_click_list_row;
			ImageView appicon_imageview;
			
		}
		

	}

	
	
	/**
	 * Hides the menu only when it reports "open", so calling this while the menu is closed does
	 * nothing.
	 */
	private void openclosedropdown() {
		if(menuContainer.getOpenClose().equalsIgnoreCase("open")){
           menuContainer.hideMenu();
		   
		}
		
	}
	/**
	 * Each call binds a new DropDown to the same container and relabels its entries; the settings
	 * entry is hidden, and its callback below does nothing.
	 */
	private void managemydropdown() {
		
		DropDowncontain = findViewById(R.id.dropdowncontainer);
		menuContainer = new DropDown(ListSelectionActivity.this,DropDowncontain);
		menuContainer.setting_textview.setText("Setting");
		menuContainer.settingscreen.setVisibility(View.GONE);  
	    menuContainer.invite_friends_textview.setText("Invite friends");
	    menuContainer.rate_us_textview.setText("Rate us");
	    menuContainer.moreapps_textview.setText("More Apps");
	    menuContainer.facebook_textview.setText("Connect on fb");
	    	
		menuContainer.setOnbuttonListener(new OndropDownButtonListener() {
			
			@Override
			public void onSettingClick() {
				
			}
			
			@Override
			public void onRatusClick() {
				// Every menu callback closes the menu first and then starts its intent, so the
				// menu is not left open behind the launched screen.
				openclosedropdown();
				
				Intent rateintent = new Intent(Intent.ACTION_VIEW);
				rateintent.setData(Uri.parse("market://details?id="+getPackageName()));
				startActivity(rateintent);
				
			}
			
			@Override
			public void onMoreAppClick() {
				openclosedropdown();
				
				String MARKET = "market://search?q=\\ExampleDeveloper\\";
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(MARKET));
				startActivity(i);
				
			}
			
			@Override
			public void onFblikeClick() {
				openclosedropdown();
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplepage"));
				 startActivity(browserIntent);
				
			}
			
			@Override
			public void onInviteFriendsClick() {
				openclosedropdown();
				// Shares this app's store page link through shareMsg.
				shareMsg("https://play.google.com/store/apps/details?id="+getPackageName());
				
				
			}
		});	
		
	}
		/**
		 * The shared text is the given body followed by a "Send from:" line with the app name; the
		 * chooser lets the user pick the target app, and the subject is left empty.
		 */
		private void shareMsg(String smsBody) {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("text/plain");
			sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "");
			sharingIntent.putExtra(Intent.EXTRA_TEXT, smsBody+"\nSend from:\n"+ getResources().getString(R.string.app_name)+" by "+"ExampleDeveloper");
			startActivity(Intent.createChooser(sharingIntent, "Share via"));

		}
		/**
		 * image_url is reset to the base path on every call, so the file name appended in
		 * Getting_Promoted_App_Data does not pile up across resumes. When no promoted apps are
		 * stored, nothing is loaded and the bitmap keeps its previous value.
		 */
		private void ExitDialog() {
	    	
	    	db = new SqliteHelper(this);
			promoted_apps_list = db.getPromotedAppsData();
			image_url = "http://promo-server.example/admin/our_other_apps/";
			if(promoted_apps_list.size()>0){
				
				
				Getting_Promoted_App_Data();
				
			}
			
		}
		
		
		/**
		 * Picks a random index in the range 0 to size-1; the callers check that the list is
		 * non-empty because nextInt(0) throws IllegalArgumentException. For example, with three
		 * entries and x=2 holding id 74, that entry is removed and a new pick is made from the
		 * remaining two; if every entry had id 74, the list ends up empty and nothing loads.
		 */
		public void Getting_Promoted_App_Data() {
			Random ran = new Random();
			int x=ran.nextInt(promoted_apps_list.size());
			// entry with id 74 is never promoted, pick another one while one is left
			if(promoted_apps_list.get(x).getId() == 74)
			{
				promoted_apps_list.remove(x);
				if(promoted_apps_list.size()>0)
				this.Getting_Promoted_App_Data();
			}
			else{
		   	 // Builds the full image URL from the base path plus the chosen entry's image path,
		   	 // and keeps that entry's package and more-apps link for the exit dialog's buttons.
		   	 image_url = image_url+promoted_apps_list.get(x).getImage_path();
		   	 package_name_for_Rate = promoted_apps_list.get(x).getPacakge_name();
		   	 link_more_apps = promoted_apps_list.get(x).getMore_apps_link();
		   	 System.out.println("image url="+image_url);
		   	  new LoadImage().execute(image_url);
		   	
			}
	   	 	
	
	    }
		
		/**
		 * The decoded image is stored in the activity's bitmap field, which showExitDialog reads
		 * directly; a back press before loading finishes shows whatever bitmap holds at that
		 * moment.
		 */
		private class LoadImage extends AsyncTask<String, String, Bitmap> {
	       
	        @Override
	        protected void onPreExecute() {
	            super.onPreExecute();
	            pDialog = new ProgressDialog(ListSelectionActivity.this);
	            pDialog.setMessage("Loading ...");
	            pDialog.hide();
	            // onPreExecute runs on the UI thread before doInBackground, so CreateDir has
	            // already set cachedir when the background step builds its file path.
	            CreateDir();
	        }
	 
	        @Override
	        protected Bitmap doInBackground(String... args) {
	        	 
	        	// The file name is the same whichever promoted app was picked, so a file left from
	        	// an earlier pick is decoded and returned without downloading args[0].
	        	File f = new File(cachedir, "image.jpg");
	        	System.out.println("cachedir path="+f.getPath());
	        	bitmap = BitmapFactory.decodeFile(f.getPath());
	        	
	            if(bitmap != null)
	            {
	            	return bitmap;
	            }
	            else
	            {
	            try {
	                // Downloads the image from the URL's content stream and caches it; any
	                // exception is printed, and bitmap is returned as it stands, possibly null.
	                bitmap = BitmapFactory.decodeStream((InputStream)new URL(args[0]).getContent());
	                writeFile(bitmap,f);
	                
	            } catch (Exception e) {
	                e.printStackTrace();
	            }
	             
	            return bitmap;
	            }
	        }
	        
	 
	 
	        @Override
	        protected void onPostExecute(Bitmap image) {
	 
	            // The progress dialog is dismissed whether or not an image was obtained.
	            if(image != null){
	                pDialog.dismiss();
	 
	            }else{
	 
	                pDialog.dismiss();
	                 
	 
	            }
	        }
	    }
		
		/**
		 * The dialog cannot be cancelled, so only its buttons close it; the promoted image opens
		 * the store page of the chosen package, and "more apps" searches for its link.
		 */
		private void showExitDialog() {
			
			final Dialog localDialog = new Dialog(this);
			localDialog.setCancelable(false);
			localDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			localDialog.setContentView(R.layout.decorated_exit_dialog);
			
			img = localDialog.findViewById(R.id.img_downloaded);
			Button but_exit= localDialog.findViewById(R.id.ExitDialog_Exit_btn);
			Button but_return= localDialog.findViewById(R.id.ExitDialog_return_btn);
			Button but_more_app= localDialog.findViewById(R.id.More_apps);
			img.setImageBitmap(bitmap);
			img.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent rateintent = new Intent(Intent.ACTION_VIEW);
					rateintent.setData(Uri.parse("market://details?id="+package_name_for_Rate));
					startActivity(rateintent);
				}
			});
			
			but_return.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					localDialog.cancel();
					localDialog.dismiss();

				}
			});

			but_exit.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					
					localDialog.cancel();
					localDialog.dismiss();
			    	
			    	// The stored showdialog becomes "DontShow" when getFalut equals "faltu" (set
			    	// by the rate dialog's "never" and "rate" buttons) and "showDialog" otherwise,
			    	// and it is saved before the home screen is launched and the activity
			    	// finishes.
			    	if(appsetting.getFalut().equalsIgnoreCase("faltu"))
			    	{
			    		appsetting.setShowdialog("DontShow");
			    	}
			    	else{
			    		appsetting.setShowdialog("showDialog");
			    	}
			    	datamanager.storeAppSetting(appsetting);
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_HOME);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
					

				}
			});

			but_more_app.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The search query is link_more_apps wrapped in backslashes.
					String MARKET = "market://search?q=\\"+link_more_apps+"\\";
					System.out.println("string market="+MARKET);
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(MARKET));
					startActivity(i);

				}
			});
			localDialog.show();

		}
		
		
		
		private void customrateDialog() {
	    	
			final Dialog localDialog = new Dialog(this);
			localDialog.setCancelable(false);
			localDialog.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
			localDialog.setContentView(R.layout.ratedialog);
			// A transparent window background lets the layout's own background show instead of the
			// default dialog frame.
			localDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			
			Button later= localDialog.findViewById(R.id.later);
			Button never= localDialog.findViewById(R.id.never);
		    Button rateapp= localDialog.findViewById(R.id.rateapp);
			
		    later.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View view) {
		        	
		        	// "ShowDialog" is not "DontShow", so a later instance shows the rate dialog
		        	// again on back; inside this instance, showexitdialogstring sends the next
		        	// back press to the exit dialog.
		        	appsetting.setShowdialog("ShowDialog");
		        	datamanager.storeAppSetting(appsetting);
		        	showexitdialogstring = "show";
		        	localDialog.cancel();
		            localDialog.dismiss();
			    }
		   });
		   never.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View view) {
		        	
		        	
		        	// Storing "DontShow" together with the "faltu" value skips the rate dialog in
		        	// later instances and makes the exit button keep "DontShow".
		        	appsetting.setShowdialog("DontShow");
		        	appsetting.setFalut("faltu");
		        	datamanager.storeAppSetting(appsetting);
		        	showexitdialogstring = "show";
		        	localDialog.cancel();
		            localDialog.dismiss();
			    }
		   });
		   rateapp.setOnClickListener(new View.OnClickListener() {
		        @Override
		        public void onClick(View view) {
		        	
		        	
		        	// Saves the same settings as "never", then opens this app's own store page.
		        	appsetting.setShowdialog("DontShow");
		        	appsetting.setFalut("faltu");
		        	datamanager.storeAppSetting(appsetting);
		        	showexitdialogstring = "show";
					
					Intent rateintent = new Intent(Intent.ACTION_VIEW);
					rateintent.setData(Uri.parse("market://details?id="+getPackageName()));
					startActivity(rateintent);
					localDialog.dismiss();

				
				}
			});

			localDialog.show();
			
		}
		
		/**
		 * Writes PNG data; Bitmap.compress ignores the quality value for PNG, and BitmapFactory
		 * detects the format from the content, so the ".jpg" name does not affect decoding. Errors
		 * on close are ignored.
		 */
		private void writeFile(Bitmap bmp, File f) {
			FileOutputStream out = null;

			try {
			    out = new FileOutputStream(f);
			    bmp.compress(Bitmap.CompressFormat.PNG, 80, out);
			} catch (Exception e) {
			    e.printStackTrace();
			}
			finally {
			    try{
			        if (out != null ) {
			            out.close();
			        }
			    }
			    catch(Exception ex) {
			    }
			}
		}
		
		/**
		 * Uses a "PromotedApps" folder on external storage when it is mounted and the app's
		 * internal cache directory otherwise, and creates the folder if it is missing.
		 */
		public void CreateDir() {
			System.out.println("In Create directory");

			    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			{
			File sdDir = Environment.getExternalStorageDirectory();

			        cachedir = new File (sdDir, "PromotedApps");
			        
			}
			else {
				cachedir = getCacheDir();
				
				System.out.println("In check of getting cache dir");
			}
			    if(!cachedir.exists())
			    {
			    	cachedir.mkdirs();
			    	System.out.println("making directory");
			    	
			    }
		}


	
}
