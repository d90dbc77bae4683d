package comm.creditswitch;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHandler extends SQLiteOpenHelper {

	public  DatabaseHandler(Context context) {
		
		// Database "creditswitchltd" at version 1. Raising the version triggers onUpgrade, which
		// drops the login table and its rows.
		super(context, "creditswitchltd", null, 1);
		
	}
	
	//create table on creation of database
	@Override
	public void onCreate(SQLiteDatabase db) {
		
		// email is UNIQUE, so inserting a second row with the same email fails.
		String CREATE_KEY_TABLE = "CREATE TABLE login(id INTEGER PRIMARY KEY,"
				+ "fname TEXT,lname TEXT,email TEXT UNIQUE,phone TEXT,uid TEXT,created_at TEXT" + ")";
		db.execSQL(CREATE_KEY_TABLE);
		
	}
	
	//drop existing table and recreate
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
		//Drop table if exists
		db.execSQL("DROP TABLE IF EXISTS login");
		
		//create tables
		onCreate(db);

	}

}
