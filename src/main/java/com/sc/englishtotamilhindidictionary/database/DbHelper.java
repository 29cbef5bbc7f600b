/*
 * Gives access to a prepackaged SQLite dictionary that is copied from the asset "database/tdb"
 * into the app's database folder. createDatabaseIfMissing must run before any query, because
 * onCreate and onUpgrade do nothing and a fresh file would have no Dictionary or dicEnglish table.
 * The search methods map Dictionary rows to DictionaryEntry objects, findWord fills a WordDetail
 * from dicEnglish, and updateEntry writes an entry back, including its Fav value.
 */
package com.sc.englishtotamilhindidictionary.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.sc.englishtotamilhindidictionary.model.DictionaryEntry;
import com.sc.englishtotamilhindidictionary.model.WordDetail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class DbHelper extends SQLiteOpenHelper {

    public static String databaseName = "tdb";

    private Context myContext;
    /**
     * Static, and set by every constructor call to the parent folder of the database file plus a
     * trailing slash. The existence check, the copy and openDatabase all build their file path
     * from it.
     */
    public static String databasePath ;
    private SQLiteDatabase myDatabase;

    public DbHelper(final Context ctx) {
        super (ctx,databaseName, null, 1);
        databasePath = ctx.getDatabasePath(databaseName).getParent() + "/";
        myContext = ctx;
    }
    private boolean databaseExists ()  {

        final String databaseFullName = databasePath + databaseName ;
        final File databaseFile = new File (databaseFullName);
        return databaseFile.exists();
    }
    /**
     * Copies the asset in 1024-byte chunks until read returns zero or less, overwriting any file
     * already at the destination.
     */
    private void copyDatabaseFromAssets () throws IOException
    {


        final InputStream inputStream = myContext.getAssets().open("database/"+databaseName);
        final String databaseFullName = databasePath + databaseName;
        final OutputStream databaseOutputStream = new FileOutputStream(databaseFullName);
        final byte[] buffer = new byte[1024];
        int readBytes;
        while (( readBytes = inputStream.read(buffer)) >0)
            databaseOutputStream.write(buffer, 0, readBytes);

        databaseOutputStream.flush();
        databaseOutputStream.close();
        inputStream.close();
    }
    @Override
    public void onCreate (SQLiteDatabase db)
    {

    }
    @Override
    public void onUpgrade (SQLiteDatabase db, int oldVersion, int newVersion)
    {

    }

    /**
     * getReadableDatabase followed by close creates the folder and an empty database file, and the
     * asset copy then overwrites that file. A failed copy is rethrown as an Error, so it does not
     * arrive as the declared IOException.
     */
    public void createDatabaseIfMissing() throws IOException {
        if (!databaseExists()) {
            this.getReadableDatabase ();
            this.close ();
            try {
                copyDatabaseFromAssets ();
                Log.e ("DB","createDatabase database created");
            } catch (IOException e) {
                throw new Error ("ErrorCopyingDataBase");
            }
        }
    }

    /**
     * Prefix search on the English column: a trailing % is appended, so "app" matches "apple".
     * SQLite's LIKE ignores ASCII case by default. At most 10 rows come back, with no ordering.
     * The cursor is closed, but the database stays open.
     */
    public List<DictionaryEntry> searchByEnglish(String text) {
        SQLiteDatabase db = this.getReadableDatabase();
        List<DictionaryEntry> wordList = new ArrayList<>();

        Cursor cursor = db.query("Dictionary",new String[]{"Id","English","Hindi","Marathi","Fav"},"English  LIKE ?" ,new String[] { text+"%" },null,null,null,"10");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                DictionaryEntry wordData = new DictionaryEntry(cursor.getString(0),cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
                wordList.add(wordData);
                Log.i("data",
                        "=>" + cursor.getString(0) + cursor.getString(1) + cursor.getString(2) + cursor.getString(3) + cursor.getString(4));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordList;
    }

    /**
     * LIKE with no wildcard added makes this a case-insensitive exact match, unless the text
     * itself contains % or _. When several rows match, each overwrites the fields, so the last row
     * wins. With no match, an empty WordDetail with null fields is returned.
     */
    public WordDetail findWord(String text) {
        SQLiteDatabase db = this.getReadableDatabase();
        WordDetail wordDetail = new WordDetail();
        Cursor cursor = db.query("dicEnglish",new String[]{"word","meaning","hindi_meaning","syn","ant"},
                "word  LIKE ?" ,
                new String[] { text },null,null,null,"10");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                wordDetail.setWord(cursor.getString(0));
                wordDetail.setMeaning(cursor.getString(1));
                wordDetail.setHindiMeaning(cursor.getString(2));
                wordDetail.setSynonyms(cursor.getString(3));
                wordDetail.setAntonyms(cursor.getString(4));
                Log.e("datadetail",""+(wordDetail.getWord()));
            }
            while (cursor.moveToNext());
        }
        cursor.close();
        return wordDetail;
    }
    /**
     * Closes the handle from openDatabase as well as the helper's own database.
     */
    @Override
    public synchronized void close() {
        if(myDatabase != null)
            myDatabase.close();
        super.close ();
    }

    /**
     * Opens the file directly with CREATE_IF_NECESSARY, so a missing file yields a new empty
     * database rather than a failure. The query methods use getReadableDatabase, not this handle.
     */
    public boolean openDatabase()
    {
        final String databasePath = this.databasePath + databaseName;
        myDatabase = SQLiteDatabase.openDatabase(databasePath, null, SQLiteDatabase.CREATE_IF_NECESSARY);
        return myDatabase != null;
    }
        /**
         * Updates the row whose Id equals entry.id with all five values, Id itself included. The
         * Marathi column receives the tamil field. The helper's database is closed afterwards, and
         * the next getReadableDatabase or getWritableDatabase call reopens it.
         */
        public void updateEntry(DictionaryEntry entry) {
        SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("Id",entry.id);
        values.put("English",entry.english);
        values.put("Hindi",entry.hindi);
        values.put("Marathi",entry.tamil);
        values.put("Fav",entry.favorite);
        Log.i("result","=>"+entry.id);
        Log.i("Fav","=>"+entry.favorite);

        sqLiteDatabase.update("Dictionary", values,
                "Id = ?", new String[]{String.valueOf(entry.id)});
        sqLiteDatabase.close();
            Log.i("result", "Update record Successfully");

        }

        /**
         * Returns up to 30 entries whose Fav value is "1" or "2", with no ordering.
         */
        public List<DictionaryEntry> getFavorites() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<DictionaryEntry> wordList = new ArrayList<>();
        Cursor cursor = db.query("Dictionary",new String[]{"Id","English","Hindi","Marathi","Fav"}, "Fav =? OR Fav =?", new String[] { "1", "2" },null,null,null,"30");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                DictionaryEntry wordData = new DictionaryEntry(cursor.getString(0),cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
                wordList.add(wordData);
                Log.i("dbFav","=>"+cursor.getString(0)+cursor.getString(1)+ cursor.getString(2));

            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordList;
    }

    /**
     * Picks one row with ORDER BY RANDOM() and LIMIT 1. An empty table leaves the list empty, and
     * get(0) then throws IndexOutOfBoundsException.
     */
    public DictionaryEntry getRandomEntry() {
        SQLiteDatabase db = this.getReadableDatabase();
        List<DictionaryEntry> wordList = new ArrayList<>();

        Cursor cursor = db.query("Dictionary",new String[]{"Id","English","Hindi","Marathi","Fav"},null ,null,null,null,"RANDOM()","1");

        if (cursor != null && cursor.moveToFirst()) {
            do {
                DictionaryEntry wordData = new DictionaryEntry(cursor.getString(0),cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4));
                wordList.add(wordData);
                Log.i("data",
                        "=>" + cursor.getString(0) + cursor.getString(1) + cursor.getString(2) + cursor.getString(3) + cursor.getString(4));
            } while (cursor.moveToNext());
        }
        cursor.close();
        return wordList.get(0);
    }

}
