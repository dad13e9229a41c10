/*
 * Keeps one SQLite table named "package" with a row per app: the package name as primary key plus
 * two text columns for last-open date and open time. Callers add rows with AddPackage, test for
 * one with CheckPackage, rewrite the two text columns with UpdatePackage, and read everything back
 * as EntityInstallInfo objects through GetAllPackage. AddPackage and DeletePackage close the
 * connection after writing; the other methods leave it open.
 */
package app.club.appic.messenger;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper
{

  // All Static variables
  // Database Version
  private static final int DATABASE_VERSION = 1;

  // Database Name
  private static final String DATABASE_NAME = "packageManager";

  // Package table name
  private static final String TABLE_PACKAGE = "package";

  // Package table column names
  private static final String KEY_ID = "package";
  private static final String KEY_DATE_OPEN = "date_open";
  private static final String KEY_TIME_OPEN="time_open";

  public DBHelper(Context context)
  {
    super(context, DATABASE_NAME, null, DATABASE_VERSION);
  }

  // Creating Tables
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    // Column order is package, date_open, time_open; GetAllPackage reads the columns by index 0, 1
    // and 2, so reordering them here changes what it returns.
    String CREATE_PACKAGE_TABLE = "CREATE TABLE " + TABLE_PACKAGE + "("
            + KEY_ID + " TEXT PRIMARY KEY," + KEY_DATE_OPEN + " TEXT," + KEY_TIME_OPEN + " TEXT" + ")";
    db.execSQL(CREATE_PACKAGE_TABLE);
  }

  // Upgrading database
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    // Drop older table if existed
    db.execSQL("DROP TABLE IF EXISTS " + TABLE_PACKAGE);

    // Create tables again
    onCreate(db);
  }




  // Adds a new package row
  public void AddPackage(EntityInstallInfo installInfo)
  {
    // SQLiteDatabase.insert returns -1 instead of throwing when the package key already exists, so
    // a duplicate leaves the stored row unchanged.
    SQLiteDatabase db = this.getWritableDatabase();

    ContentValues values = new ContentValues();

    values.put(KEY_ID, installInfo.getPackageName());
    values.put(KEY_DATE_OPEN, installInfo.getDateOpen());
    values.put(KEY_TIME_OPEN,installInfo.getTimeOpen());

    // Inserting Row
    db.insert(TABLE_PACKAGE, null, values);
    db.close(); // Closing database connection
  }



  // Checks whether a package is stored
  public boolean CheckPackage(String id)
  {
    SQLiteDatabase db = this.getReadableDatabase();

    Cursor cursor = db.query(TABLE_PACKAGE, new String[] { KEY_ID,KEY_DATE_OPEN,KEY_TIME_OPEN }, KEY_ID + "=?",
            new String[] { String.valueOf(id) }, null, null, null, null);
    try
    {
      // moveToFirst succeeds only when at least one row matched, and the primary key allows at
      // most one, so the result is true exactly when the package is stored.
      if(cursor.moveToFirst())
        return cursor.getCount() != 0;
      return false;
    }
    finally
    {
      // The cursor is closed in finally, so it is released even if reading it throws.
      cursor.close();
    }


  }

  // Getting all packages
  public List<EntityInstallInfo> GetAllPackage()
  {
    List<EntityInstallInfo> packageList = new ArrayList<EntityInstallInfo>();
    // Select All Query
    String selectQuery = "SELECT  * FROM " + TABLE_PACKAGE;

    SQLiteDatabase db = this.getWritableDatabase();
    // SELECT * returns columns in table order, which the index-based reads below depend on.
    Cursor cursor = db.rawQuery(selectQuery, null);

    // looping through all rows and adding to list
    if (cursor.moveToFirst())
    {
      // The first row is read before moveToNext advances; an empty table skips the loop and
      // returns an empty list.
      do
      {
        EntityInstallInfo installInfo = new EntityInstallInfo();
        installInfo.setPackageName(cursor.getString(0));
        installInfo.setDateOpen(cursor.getString(1));
        installInfo.setTimeOpen(cursor.getString(2));
        // Adding package to list
        packageList.add(installInfo);
      } while (cursor.moveToNext());
    }
    cursor.close();

    // return package list
    return packageList;
  }

  // Updating single package
  public int UpdatePackage(EntityInstallInfo installInfo)
  {
    SQLiteDatabase db = this.getWritableDatabase();

    ContentValues values = new ContentValues();

    // Only the date and time columns are written; the package name is used as the WHERE key. The
    // return value is the number of rows changed, 0 when the package is not stored, and no row is
    // inserted in that case.
    values.put(KEY_DATE_OPEN, installInfo.getDateOpen());
    values.put(KEY_TIME_OPEN, installInfo.getTimeOpen());
    // updating row
    return db.update(TABLE_PACKAGE, values, KEY_ID + " = ?",
            new String[] { installInfo.getPackageName() });
  }

  // Deleting single package
  public void DeletePackage(String packageName)
  {
    SQLiteDatabase db = this.getWritableDatabase();
    // Deleting a package that is not stored affects no rows and raises no error.
    db.delete(TABLE_PACKAGE, KEY_ID + " = ?", new String[] { packageName});
    db.close();
  }


  // Getting package count
  public int GetPackageCount()
  {
    // The count is taken by loading every row and reading the cursor's row count.
    String countQuery = "SELECT  * FROM " + TABLE_PACKAGE;
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cursor = db.rawQuery(countQuery, null);
    int count = cursor.getCount();
    cursor.close();

    // return count
    return count;
  }

}
