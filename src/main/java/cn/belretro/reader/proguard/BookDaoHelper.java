/*
 * Keeps the shelf in an SQLite database file with one table, book, whose primary key is gid.
 * getInstance hands out a single helper per application context and builds a new one when a
 * different application context arrives. Callers check isOnShelf before insertBook, because a
 * plain INSERT of a gid already present breaks the primary key and SQLite rejects it.
 */
package cn.belretro.reader.proguard;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import cn.belretro.reader.bean.Book;

/** The shelf: one SQLite table of books, keyed by gid. */
public class BookDaoHelper extends SQLiteOpenHelper {

	private static BookDaoHelper instance;
	private final Context context;

	private BookDaoHelper(Context context) {
		// Version 1, and onUpgrade does nothing, so raising the version would leave the old table
		// as it is.
		super(context, "shelf.db", null, 1);
		this.context = context;
	}

	public static synchronized BookDaoHelper getInstance(Context context) {
		Context app = context.getApplicationContext();
		// Comparing contexts gives a new application instance its own helper instead of one tied
		// to an earlier context.
		if (instance == null || instance.context != app) {
			instance = new BookDaoHelper(app);
		}
		return instance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE book (gid INTEGER PRIMARY KEY, nid TEXT, name TEXT, author TEXT, category TEXT,"
				+ " status INTEGER, chapter_count INTEGER, last_chapter_name TEXT, last_updatetime_native INTEGER,"
				+ " img_url TEXT, is_vip INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public boolean isOnShelf(int gid) {
		try (Cursor cursor = getReadableDatabase().rawQuery("SELECT 1 FROM book WHERE gid = ?",
				new String[]{String.valueOf(gid)})) {
			// moveToFirst is true only if a row matched; try-with-resources closes the cursor on
			// every path.
			return cursor.moveToFirst();
		}
	}

	public void insertBook(Book book) {
		// Values are bound in table column order, gid first and is_vip last, so adding a column
		// means changing both this array and the CREATE TABLE.
		getWritableDatabase().execSQL("INSERT INTO book VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[]{book.gid,
				book.nid, book.name, book.author, book.category, book.status, book.chapter_count, book.last_chapter_name,
				book.last_updatetime_native, book.img_url, book.is_vip});
	}
}
