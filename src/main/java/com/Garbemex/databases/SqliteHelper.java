/*
 * Keeps per-package app records and promoted-app records in a local SQLite database with three
 * tables. images_array holds one row per package with its name, a status string and a PNG icon
 * blob; promoted_apps is keyed by an integer id; appinfo is created and dropped here but never
 * read or written. Every method asks SQLiteOpenHelper for the writable database; some close it
 * afterwards, and the next call reopens it. Icons are written only onto rows that already exist,
 * so add_image_Info has effect only after add_or_update_existing_record has inserted the packages.
 * A version bump drops and recreates all three tables, losing their data.
 */
package com.Garbemex.databases;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.Garbemex.objects.AppsInfoCustom;
import com.Garbemex.objects.PromotedApps;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class SqliteHelper extends SQLiteOpenHelper {
	/**
	 * Raising this runs onUpgrade on existing installs, which empties every table.
	 */
	private static final int DATABASE_VERSION = 2;
	private static final String DATABASE_NAME = "LearnEnglish";
	private static final String TABLE_APPLICATIONS_INFO = "images_array";
	private static final String TABLE_STATUS_INFO = "appinfo";

    private static final String TABLE_PROMOTED_APPS = "promoted_apps";
	private static final String KEY_APPLICATION_NAME = "applicationname";
	private static final String KEY_PACKAGE_NAME = "packagename";

	private static final String KEY_APPLICATION_STATUS = "applicationstatus";
	private static final String KEY_IMAGE = "image_data";
	private static final String KEY_Status_InfoID = "appinfovalue";
	private static final String KEY_PROMOTED_APPS_NAME = "app_name";
	private static final String KEY_PROMOTED_APPS_ID = "id";
	private static final String KEY_PROMOTED_APPS_PACKAGE_NAME = "package_name";
	private static final String KEY_PROMOTED_APPS_APP_TYPE = "app_type";
	private static final String KEY_PROMOTED_APPS_APP_PRIORITY = "app_priority";
	private static final String KEY_PROMOTED_APPS_IMAGE_PATH = "image_path";
	private static final String KEY_PROMOTED_APPS_LINK_MORE_APP = "link_more_app";
	public SqliteHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		
	}
    @Override
    public void onCreate(SQLiteDatabase db) {
            // Column order is relied on: getPromotedAppsData reads columns 0 to 6 by position in
            // exactly this order.
            String CREATE_PROMOTED_APPS_TABLE = "CREATE TABLE " + TABLE_PROMOTED_APPS + "("
                                + KEY_PROMOTED_APPS_ID + " INTEGER PRIMARY KEY,"
                                + KEY_PROMOTED_APPS_NAME + " TEXT,"
                                + KEY_PROMOTED_APPS_PACKAGE_NAME + " TEXT,"
                                + KEY_PROMOTED_APPS_APP_TYPE + " TEXT,"
                                + KEY_PROMOTED_APPS_APP_PRIORITY + " INTEGER,"
                                + KEY_PROMOTED_APPS_IMAGE_PATH + " TEXT,"
                                + KEY_PROMOTED_APPS_LINK_MORE_APP + " TEXT" + ")";
                                
 
 
            // packagename as primary key lets the INSERT OR REPLACE in
            // add_or_update_existing_record overwrite a package's row; the reading methods use
            // positions 0 package, 1 name, 2 status, 3 image.
            String CREATE_TABLE_IMAGE_STATUS = "CREATE TABLE " + TABLE_APPLICATIONS_INFO + "("
                    + KEY_PACKAGE_NAME + " TEXT PRIMARY KEY," + KEY_APPLICATION_NAME + " TEXT,"
                    + KEY_APPLICATION_STATUS + " TEXT," + KEY_IMAGE + " BLOB" + ");";
            String CREATE_APPINFO_TABLE="CREATE TABLE " + TABLE_STATUS_INFO+"("
                    + KEY_Status_InfoID + " INTEGER" + " PRIMARY KEY" + ")";
 
            db.execSQL(CREATE_PROMOTED_APPS_TABLE);
            db.execSQL(CREATE_TABLE_IMAGE_STATUS);
            db.execSQL(CREATE_APPINFO_TABLE);
    }
 
    /**
     * Ignores oldVersion and newVersion: any upgrade drops the three tables and rebuilds them
     * empty through onCreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion,int newVersion) {
            // Drop older table if existed
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_PROMOTED_APPS);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_APPLICATIONS_INFO);
            db.execSQL("DROP TABLE IF EXISTS " + TABLE_STATUS_INFO);
            onCreate(db);
    }
	/**
	 * Removes the row for that package; an unknown package deletes nothing.
	 */
	public void delet_specific_application(String package_name) {
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_APPLICATIONS_INFO, KEY_PACKAGE_NAME + " = ?",
				new String[] { package_name });
		db.close();
	}

	/**
	 * Builds one AppsInfoCustom per stored row, with its decoded icon. getImage reads
	 * image.length, so every row must already carry a blob in column 3; rows written by
	 * add_or_update_existing_record have none until add_image_Info sets one.
	 */
	public ArrayList<AppsInfoCustom> getLIST_OF_ALL_APPLICATIONS() {
		ArrayList<AppsInfoCustom> apps_list = new ArrayList<AppsInfoCustom>();
		String selectQuery = "SELECT  * FROM " + TABLE_APPLICATIONS_INFO;
		SQLiteDatabase db = this.getWritableDatabase();
		
		Cursor cursor = db.rawQuery(selectQuery, null);
		if (cursor.moveToFirst()) {
			do {
				AppsInfoCustom app = new AppsInfoCustom();
				app.setPackage_name_application((cursor
						.getString(0)));
				app.setApplication_name(cursor.getString(1));
				app.setApplication_status(cursor.getString(2));
			    app.setApplication_icon(getImage(cursor
						.getBlob(3)));
				apps_list.add(app);
			} while (cursor.moveToNext());
		}
		cursor.close();
		return apps_list;
	}

	// Convert from bitmap to byte array

	public static byte[] getBytes(Bitmap bitmap) {
		ByteArrayOutputStream stream = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
		return stream.toByteArray();
	}

	// Convert from byte array to bitmap

	public static Bitmap getImage(byte[] image) {
		// Returns null when the bytes are not a decodable image.
		return BitmapFactory.decodeByteArray(image, 0, image.length);
	}

	/**
	 * Only a stored package has its status changed. For an unknown package the table is left as it
	 * is and no row is added; the database is left open.
	 */
	public void update_status_value(String package_name, String status_value) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues values = new ContentValues();
		String selectQuery = "Select * from images_array where packagename=?";
		Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(package_name) });

		if (c.moveToFirst()) {
			values.put(KEY_APPLICATION_STATUS, status_value);
			db.update(TABLE_APPLICATIONS_INFO, values, "packagename= ?",
					new String[] { package_name });

		}
		c.close();
	}

	/**
	 * Returns how many rows have exactly this status, 0 when none do.
	 */
	public int getAppsClount(String status_value) {
		String selectQuery = "SELECT  * FROM " + TABLE_APPLICATIONS_INFO+" where applicationstatus=?";
		int countvalue = 0;
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status_value) });
		if(cursor.getCount()>0)
		{
			countvalue=cursor.getCount();
		}
		cursor.close();
		return countvalue;
	}
	/**
	 * Same filter as getAppsClount, but it returns the rows. The icon column is not read, so rows
	 * without an image cause no problem here.
	 */
	public ArrayList<AppsInfoCustom> getPassword_protected_Applications(String status_value) {
		ArrayList<AppsInfoCustom> apps_list = new ArrayList<AppsInfoCustom>();
		String selectQuery = "SELECT  * FROM " + TABLE_APPLICATIONS_INFO+" where applicationstatus=?";
		SQLiteDatabase db = this.getWritableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, new String[] { String.valueOf(status_value) });
		if (cursor.moveToFirst()) {
			do {
				AppsInfoCustom app = new AppsInfoCustom();
				app.setPackage_name_application((cursor
						.getString(0)));
				app.setApplication_name(cursor.getString(1));
				app.setApplication_status(cursor.getString(2));
				apps_list.add(app);
			} while (cursor.moveToNext());
		}
		cursor.close();

		return apps_list;
	}

	/**
	 * Each app is written with one statement. The subquery reads the old status before REPLACE
	 * deletes the old row, but the new row lists only three columns, so its image_data becomes
	 * NULL. Example: stored (a.b, Old, s1, icon) given (a.b, New, s2) becomes (a.b, New, s1,
	 * NULL), while a new package c.d gets its given status.
	 */
	public void add_or_update_existing_record(
			ArrayList<AppsInfoCustom> applications_list) {
		SQLiteDatabase db = this.getWritableDatabase();
		// String.valueOf turns a null field into the text "null", which is stored as that string
		// rather than as SQL NULL.
		for (int i = 0; i < applications_list.size(); i++) {
			// Keeps the stored status of a known package, otherwise uses the given one
			db.execSQL("INSERT OR REPLACE INTO "
					+ TABLE_APPLICATIONS_INFO
					+ " (packagename, applicationname, applicationstatus) VALUES ( ?,?"
					+ ", COALESCE((SELECT applicationstatus FROM "
					+ TABLE_APPLICATIONS_INFO
					+ " WHERE "
					+ KEY_PACKAGE_NAME
					+ " =?),?))",
					new Object[] {
							String.valueOf(applications_list.get(i).getPackage_name_application()),
							String.valueOf(applications_list.get(i).getApplication_name()),
							String.valueOf(applications_list.get(i).getPackage_name_application()),
							String.valueOf(applications_list.get(i).getApplication_status()) });

		}

		db.close(); // Closing database connection
	}

	/**
	 * For each app whose package is already stored, this overwrites the icon with the PNG bytes of
	 * getApplication_icon. Apps with no row are skipped, and none are inserted.
	 * getWritableDatabase returns the helper's already open instance, so calling it inside the
	 * loop reuses one connection.
	 */
	public void add_image_Info(ArrayList<AppsInfoCustom> custom_Array) {

		for (int i = 0; i < custom_Array.size(); i++) {
			SQLiteDatabase db = this.getWritableDatabase();
			Cursor cursor = db
					.rawQuery(
							"Select * from "
									+ TABLE_APPLICATIONS_INFO
									+ " where packagename=?",
							new String[] { String.valueOf(custom_Array.get(i)
									.getPackage_name_application()) });
			if (cursor.moveToFirst()) {
				db = this.getWritableDatabase();
				ContentValues cv = new ContentValues();
				cv.put(KEY_IMAGE,
						getBytes(custom_Array.get(i).getApplication_icon()));
				db.update(TABLE_APPLICATIONS_INFO, cv, "packagename= ?",
						new String[] { custom_Array.get(i)
								.getPackage_name_application() });
			}
			cursor.close();
		}

	}

//    ============================PROMOTED APPS INFO==========================================

          public void addPromotedAppsData(ArrayList<PromotedApps> promoted_apps_list){
            // One ContentValues is reused, and nothing carries over because every key is put again
            // for each app. insertOrThrow throws on a duplicate id, since id is the primary key;
            // the rows before it stay inserted and db.close is not reached.
            SQLiteDatabase db = this.getWritableDatabase();
 
            ContentValues values = new ContentValues();
            for (int i = 0; i < promoted_apps_list.size(); i++)
            {
	            System.out.println("size="+promoted_apps_list.size());
            values.put(KEY_PROMOTED_APPS_ID,promoted_apps_list.get(i).getId());
            values.put(KEY_PROMOTED_APPS_NAME, promoted_apps_list.get(i).getApp_name());
            values.put(KEY_PROMOTED_APPS_PACKAGE_NAME,promoted_apps_list.get(i).getPacakge_name());
            values.put(KEY_PROMOTED_APPS_APP_TYPE, promoted_apps_list.get(i).getApp_type());
            values.put(KEY_PROMOTED_APPS_APP_PRIORITY,promoted_apps_list.get(i).getApp_priority());
            values.put(KEY_PROMOTED_APPS_IMAGE_PATH,promoted_apps_list.get(i).getImage_path());
            values.put(KEY_PROMOTED_APPS_LINK_MORE_APP, promoted_apps_list.get(i).getMore_apps_link());
            System.out.println("addinfg values db");
 
            // Inserting Row
            db.insertOrThrow(TABLE_PROMOTED_APPS, null, values);
            
             
            }
            db.close(); // Closing database connection
          }
          public void Delet_apps_which_are_deleted_from_System(int id)
	  	    {
	  	    	SQLiteDatabase db = this.getWritableDatabase();
		        // Deletes the promoted app with this id; an unknown id matches no row.
		        db.delete(TABLE_PROMOTED_APPS, KEY_PROMOTED_APPS_ID + " = ?", new String[] { String.valueOf(id) });
		        db.close();
	  	    }
          /**
           * Returns those given apps whose package is already stored, then deletes every stored
           * row whose package is not among the given ones. Example: stored a, b, c and given b, d
           * returns [b] and deletes a and c; d is not inserted.
           */
          public ArrayList<AppsInfoCustom> deletion_extra_Apps(ArrayList<AppsInfoCustom> apps_list_custom)
          {
        	  String selectQuery = "SELECT  * FROM " + TABLE_APPLICATIONS_INFO + " where packagename=?";
        	  ArrayList<AppsInfoCustom> collect_deletion_apps=new ArrayList<AppsInfoCustom>();
        	  // the given packages, with a place for each in the delete below
        	  String packages[] = new String[apps_list_custom.size()];
        	  // With an empty list places stays empty and the delete becomes NOT IN (), which
        	  // SQLite accepts and matches against every row, so every stored app is removed.
        	  String places = "";
        	  SQLiteDatabase db = this.getWritableDatabase();
        	  for (int i = 0; i < apps_list_custom.size(); i++)
              {
        		  packages[i] = apps_list_custom.get(i).getPackage_name_application();
        		  // For three apps places becomes "?,?,?", one placeholder per entry in packages,
        		  // which are the delete's selection arguments.
        		  places += (i == 0) ? "?" : ",?";
        		  // a given app is returned when its package is stored
        		  Cursor cursor = db.rawQuery(selectQuery, new String[] { packages[i] });
        		  // A fresh cursor sits before the first row, so moveToNext is true exactly when
        		  // the package has a row.
        		  if(cursor.moveToNext())
        		  {
	        		  collect_deletion_apps.add(apps_list_custom.get(i));
	        		  System.out.println("APP NAME=  "+apps_list_custom.get(i).getApplication_name());
	        		  
        		  }
        		  cursor.close();
        	  }
	            // only the stored apps that are not in the given list are extra, and deleted
	            db.delete(TABLE_APPLICATIONS_INFO, KEY_PACKAGE_NAME + " NOT IN (" + places + ")", packages);
	            db.close();
	             return collect_deletion_apps;
              
          }
          /**
           * Reads columns by position in onCreate's order. id and priority are parsed from their
           * text, so a NULL priority would throw NumberFormatException.
           */
          public ArrayList<PromotedApps> getPromotedAppsData() {
                ArrayList<PromotedApps> promoted_apps_list = new ArrayList<PromotedApps>();
                // Select All Query
                String selectQuery = "SELECT  * FROM " + TABLE_PROMOTED_APPS;
 
                SQLiteDatabase db = this.getWritableDatabase();
                Cursor cursor = db.rawQuery(selectQuery, null);
                 
                if (cursor.moveToFirst()) {
                        do {
                        	PromotedApps promoted_apps = new PromotedApps();
                                promoted_apps.setId(Integer.parseInt(cursor.getString(0)));
                                promoted_apps.setApp_name((cursor.getString(1)));
                                promoted_apps.setPacakge_name((cursor.getString(2)));
                                promoted_apps.setApp_type(cursor.getString(3));
                                promoted_apps.setApp_priority((Integer.parseInt(cursor.getString(4))));
                                promoted_apps.setImage_path(cursor.getString(5));
                                promoted_apps.setMore_apps_link(cursor.getString(6));
                                System.out.println("geetting dataa isss");
                                promoted_apps_list.add(promoted_apps); 
                        } while (cursor.moveToNext());
                }
                cursor.close();
                return promoted_apps_list;
          }
    
          /**
           * Empties images_array; the table itself stays.
           */
          public void delete_all_Applications_info() {
              SQLiteDatabase db = this.getWritableDatabase();
              db.delete(TABLE_APPLICATIONS_INFO, null, null);
              db.close();
          }
          /**
           * Empties promoted_apps. Inserting the same ids again through addPromotedAppsData needs
           * this first, since existing ids make insertOrThrow fail.
           */
          public void delete_all_promoted_apps() {
              SQLiteDatabase db = this.getWritableDatabase();
              db.delete(TABLE_PROMOTED_APPS,null, null);
              db.close();
          }
    
 
    
}
