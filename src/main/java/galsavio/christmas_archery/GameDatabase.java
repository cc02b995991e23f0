package galsavio.christmas_archery;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The score table. Each row is a row id, a name and a score; the menu reads the lowest score.
 */
public class GameDatabase extends SQLiteOpenHelper
{
	private SQLiteDatabase db;

	public GameDatabase(Context context)
	{
		super(context, "scores.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		db.execSQL("CREATE TABLE scores (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, score INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
	}

	public void openDatabase()
	{
		db = getWritableDatabase();
	}

	/**
	 * All rows, lowest score first.
	 */
	public Cursor getAllRecords()
	{
		return db.query("scores", null, null, null, null, null, "score ASC");
	}
}
