/*
 * Opens the app's local database in the Robolectric application context and checks that a table
 * named login exists in sqlite_master and that inserting the same email twice raises a constraint
 * error.
 */
package comm.creditswitch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteConstraintException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J29: the local database creates its login table, whose email is unique. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

	@Test
	public void createsTheLoginTableWithAUniqueEmail() {
		SQLiteDatabase db = new DatabaseHandler(RuntimeEnvironment.getApplication()).getWritableDatabase();
		Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = ? AND name = ?",
				new String[] { "table", "login" });
		assertEquals(1, tables.getCount());
		tables.close();

		ContentValues row = new ContentValues();
		row.put("email", "ada@example.com");
		// The first insert must succeed; only the second, identical row may fail, on the email's
		// uniqueness.
		db.insertOrThrow("login", null, row);
		boolean refused = false;
		try {
			// insertOrThrow surfaces the constraint error as an exception, whereas plain insert
			// would only return -1.
			db.insertOrThrow("login", null, row);
		} catch (SQLiteConstraintException e) {
			refused = true;
		}
		assertTrue(refused);
	}
}
