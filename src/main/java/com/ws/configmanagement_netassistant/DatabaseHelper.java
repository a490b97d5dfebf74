/*
 * Defines the SQLite schema for login users, networks and devices, and rebuilds it from scratch
 * whenever the schema version changes.
 */
package com.ws.configmanagement_netassistant;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public final class DatabaseHelper extends SQLiteOpenHelper {
	
	public DatabaseHelper(Context context, String name,
			SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
	
	
	// Called when no database exists on disk and the helper class needs to create a new one.
	@Override
	public final void onCreate(SQLiteDatabase db) 
	{
		// Devices rows point at Networks only through a matching NetworkID value, because no
		// foreign key is declared, so removing related rows is left to the callers.
		db.execSQL("create table UserTable( UserID integer primary key autoincrement," + 
		"LoginUser  text,Password text,RememberMe integer" + 									 			
			 "); ");
		db.execSQL("create table Networks( NetworkID integer primary key autoincrement," + 
				"NetworkName  text,NetworkDetails text" + 									 			
					 "); ");
		db.execSQL("create table Devices( DeviceID integer primary key autoincrement," + 
				"NetworkID  integer,NetworkIP text,NetworkUserName text,NetworkPassword text,NetworkPosition text" + 									 			
					 "); ");

	}

	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion,
			int newVersion) {
		
		Log.w("TaskDBAdapter", "Upgrading from version " + 
				oldVersion + " to " +
				newVersion + ", which will destroy all old data");
		
		// Every table is dropped before onCreate runs again, so any version change erases all
		// stored users, networks and devices.
		db.execSQL("DROP TABLE IF EXISTS " + 
				"UserTable");
		db.execSQL("DROP TABLE IF EXISTS Networks");
		db.execSQL("DROP TABLE IF EXISTS Devices");
		onCreate(db);	
	}
}
