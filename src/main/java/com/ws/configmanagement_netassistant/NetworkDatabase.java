/*
 * Wraps the app's SQLite file with queries for login entries, networks and devices. Callers must
 * call open() first, which fills the public db field. Several methods then call close() themselves
 * before returning, so a new open() is needed before the next query. Network names are kept
 * distinct by looking up an existing row before an insert or rename, and the returned string
 * reports any clash.
 */
package com.ws.configmanagement_netassistant;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class NetworkDatabase {
	
	private DatabaseHelper helper;
	/**
	 * Null until open() runs. Every query method reads this field directly.
	 */
	public SQLiteDatabase db;
	private final Context context;

	public NetworkDatabase(Context context) {
		
		this.context=context;
		// The file name and version 1 go to DatabaseHelper. Raising the version makes its
		// onUpgrade drop and recreate all tables.
		helper=new DatabaseHelper (this.context,"wsnetassistant.db",null,1);
		
	}

	/**
	 * Rewrites the name and details of row NetworkID. It returns "" when the write happens. It
	 * returns the clashing name when another row already uses NetworkName and the name was
	 * changed: renaming "Lab" to "Office" while "Office" exists returns "Office" and writes
	 * nothing. If the name is kept, only the details change.
	 */
	public final String updateNetwork(String NetworkName, String NetworkDetails,String NetworkID,String NetworkNameOld) {
		ContentValues cv = new ContentValues();
		String ReturnString="";
		cv.put("NetworkName", NetworkName);
		cv.put("NetworkDetails", NetworkDetails);
		String whereArgs[] = { NetworkName };
		Cursor records = db.query("Networks", null, " " + "NetworkName" + "="
				+ "?", whereArgs, null, null, null);
		if (records.getCount() > 0) {
			if (NetworkName.equals(NetworkNameOld) == false) {
				records.moveToFirst();

				ReturnString = records.getString(records.getColumnIndex("NetworkName"));
				records.close();
				// The connection is closed only on the clash path; on the update paths the caller
				// still holds it open.
				close();
			} else {
				db.update("Networks", cv, "NetworkID" + " = ?",
						new String[] { NetworkID });
				records.close();
			}
		}
		else
		{
			db.update("Networks", cv, "NetworkID" + " = ?",
					new String[] { NetworkID });
			records.close();
		}
		return ReturnString;
	}
	
	/**
	 * Overwrites every column of the device row DeviceID, then closes the connection.
	 */
	public final void updateDevice(String NetworkID, String DeviceIP,
			String DeviceUserName, String DevicePassword,	String DevicePosition,String DeviceID) {
		
		ContentValues cv = new ContentValues();
		cv.put("NetworkID", NetworkID);
		cv.put("NetworkIP", DeviceIP);
		cv.put("NetworkUserName", DeviceUserName);
		cv.put("NetworkPassword", DevicePassword);
		cv.put("NetworkPosition", DevicePosition);
		db.update("Devices", cv, "DeviceID" + " = ?", new String[] { DeviceID });
		close();

	}
		
	/**
	 * Returns the number of rows deleted where column PKey equals Values. Only the value is bound
	 * as a parameter; TableName and PKey are concatenated into the SQL text. The connection is
	 * left open.
	 */
	public final int deleteEntry(String TableName,String PKey, String Values) {
		
		StringBuilder SqlBuilder = new StringBuilder ();
		SqlBuilder.append(PKey).append("=").append("?");
		String whereClause =SqlBuilder.toString();
		String values[] = new String[] {Values};
		return db.delete(TableName, whereClause, values);
	}

	/**
	 * Inserts a network only if no row has the same name, and then returns "". Otherwise it
	 * returns the existing name and closes the connection.
	 */
	public final String insertNetwork(String NetworkName,	String NetworkDetails) {
		ContentValues cv = new ContentValues();
		String ReturnString="";
		cv.put("NetworkName", NetworkName);
		cv.put("NetworkDetails", NetworkDetails);
		String whereArgs[] = { NetworkName };
		Cursor records = db.query("Networks", null, " " + "NetworkName" + "="
				+ "?", whereArgs, null, null, null);
		if (records.getCount() <= 0) {
						
			db.insert("Networks", null, cv);
			records.close();
		} else {
			records.moveToFirst();
			ReturnString = records.getString(records.getColumnIndex("NetworkName"));
	 		records.close();
			close();
		}	
		return ReturnString;
	}
	
	public final String insertDevice(String NetworkID, String NetworkIP,String NetworkUserName,String NetworkPassword,String NetworkPosition)
	{
		ContentValues cv = new ContentValues();
		cv.put("NetworkID", NetworkID);
		cv.put("NetworkIP", NetworkIP);
		cv.put("NetworkUserName", NetworkUserName);
		cv.put("NetworkPassword", NetworkPassword);
		cv.put("NetworkPosition", NetworkPosition);
		db.insert("Devices", null, cv);	
		// Reads back the new key by taking the highest DeviceID. AUTOINCREMENT keys only grow, so
		// right after the insert that is the row just written; the key is returned as a string.
		Cursor cursor = db.rawQuery("Select DeviceID from Devices order by DeviceID DESC LIMIT 1", null);
		cursor.moveToFirst();
		String returnValue = cursor.getString(cursor.getColumnIndex("DeviceID"));
		cursor.close();
		close();
		return returnValue;
	}
	
	/**
	 * Builds one NetworkItem per network from columns 0 to 3: id, name, details, and a correlated
	 * subquery count of its devices. A network with no devices gets "0". Closes the connection.
	 */
	public final ArrayList getNetworks() {
				
		Cursor networkCursor= db.rawQuery("select NetworkID,NetworkName,NetworkDetails,"+
                                           "(select count(*) from Devices where Devices.NetworkID" +
                                           " = Networks.NetworkID) as ItemCount from Networks", null);
		ArrayList<NetworkItem> DetailRecord = new ArrayList<NetworkItem>();
		if (networkCursor.moveToFirst()) {
			do {
				
				DetailRecord.add(new NetworkItem(networkCursor.getString(0),networkCursor.getString(1),
						networkCursor.getString(2),networkCursor.getString(3)));
			} while (networkCursor.moveToNext());
		}
		networkCursor.close();
		close();
		return (DetailRecord);

	}

	/**
	 * Returns each device of the network as a String array {DeviceID, NetworkIP, NetworkUserName,
	 * NetworkPassword, NetworkPosition}, or an empty list when none match; closes the connection.
	 */
	public final List getDevices(String NetworkID) {
				
		Cursor cursor= db.rawQuery("select * from Devices where NetworkID=?", new String[] {NetworkID});
		List<String[]> DetailRecord = new ArrayList<String[]>();
		if (cursor.moveToFirst()) {
			do {
				
				DetailRecord.add(new String[] {cursor.getString(cursor.getColumnIndex("DeviceID")),
						cursor.getString(cursor.getColumnIndex("NetworkIP")),
						cursor.getString(cursor.getColumnIndex("NetworkUserName")),
						cursor.getString(cursor.getColumnIndex("NetworkPassword")),
						cursor.getString(cursor.getColumnIndex("NetworkPosition")) });

			} while (cursor.moveToNext());
		}
		cursor.close();
		close();
		return (DetailRecord);

	}

	/**
	 * Adds a login row without checking for an existing user, so two calls for one name give two
	 * rows.
	 */
	public final void insertEntry(String UserName, String Password,Integer RememberMe) {
		ContentValues cv = new ContentValues();
		cv.put("LoginUser", UserName);
		cv.put("Password", Password);
		cv.put("RememberMe", RememberMe);
		
		db.insert("UserTable", null, cv);

	}
	
	public final void updateEntry(String UserName, String Password,
			Integer RememberMe) {
		ContentValues cv = new ContentValues();
		cv.put("LoginUser", UserName);
		cv.put("Password", Password);
		cv.put("RememberMe", RememberMe);
		// Rows are matched by LoginUser, and the same name is written back, so the key does not
		// change.
		db.update("UserTable", cv, "LoginUser = ?", new String[] { UserName });

	}

	/**
	 * Returns {Password, RememberMe} of the first row for UserName, or {"", "0"} when there is
	 * none. The connection stays open for the caller to close.
	 */
	public final String[] getSingleEntry(String UserName) {
		Cursor c = db.query("UserTable", null, " " + "LoginUser" + "=" + "?",
				new String[] { UserName }, null, null, null);

		String[] SingleEntry = new String[] { "", "0" };

		if (c.getCount() <= 0) {
			c.close();
		} else {
			c.moveToFirst();

			SingleEntry = new String[] {
					c.getString(c.getColumnIndex("Password")),
					c.getString(c.getColumnIndex("RememberMe")) };

			c.close();
		}
		return SingleEntry;
	}
	
	/**
	 * Opens the writable database, creating or upgrading it through the helper if needed, and
	 * returns this so calls can chain as new NetworkDatabase(ctx).open().
	 */
	public final NetworkDatabase open()
	{
		db=helper.getWritableDatabase();
		return this;
	}
	
	public final void close(){		db.close();	}

}
