/*
 * Reads flashcard rows from a local SQLite file, memos.db in the app folder, and turns each row
 * into a LegacyFlashcard. The helper creates one MEMO table when the file is first created.
 * getMemos pages through that table by delegating to queryMemos, which builds the SQL, reads every
 * column by position and closes the cursor before returning the list. Audio lists are kept as JSON
 * text and decoded with Gson on the way out.
 */
package app.data;

import com.google.gson.Gson;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import com.obmelio.data.entity.firebase.LegacyFlashcard;

import util.AppFolderUtils;
import util.Logger;

public class MemoDatabase extends SQLiteOpenHelper {

    /**
     * These names are also tied to positions: the column order in createTableSql fixes the indexes
     * 0 to 14 that queryMemos reads, so reordering the table text changes what each getter
     * returns.
     */
    public final String tableName = "MEMO";
    public final String colAudios = "audios";
    public final String colBack = "back";
    public final String colExamples = "examples";
    public final String colPhraseFields = "phraseFields";
    public final String colCreationTime = "creationTime";
    public final String colDue = "due";
    public final String colFactor = "factor";
    public final String colFront = "front";
    public final String colInterval = "interval";
    public final String colLapses = "lapses";
    public final String colDaysBetweenReviews = "daybetweenreviews";
    public final String colModificationTime = "modificationTime";
    public final String colQueue = "queue";
    public final String colReviews = "reviews";
    public final String colType = "type";

    /**
     * Runs only from onCreate and only adds the table when it is absent, so changing columns here
     * does not alter a memos.db that already exists.
     */
    private final String createTableSql = "create TABLE  if not exists " + tableName
            + " (" + colAudios + " TEXT, " + colPhraseFields + " TEXT, " + colExamples + " TEXT, " + colBack + " TEXT, " + colCreationTime + " INTEGER, " + colDue + " INTEGER, "
            + colFactor + " REAL, " + colFront + " TEXT, " + colInterval + " INTEGER, " + colLapses + " INTEGER, " + colDaysBetweenReviews + " REAL, "
            + colModificationTime + " INTEGER, " + colQueue + " INTEGER, " + colReviews + " INTEGER, " + colType + " INTEGER)";

    /**
     * Reassigned with getReadableDatabase() on every query instead of being opened once.
     */
    private SQLiteDatabase database;
    String insertSql = "INSERT INTO " + tableName + " (" + colAudios + "," + colPhraseFields + "," + colExamples + "," + colBack + "," + colCreationTime + "," + colDue + "," + colFactor
            + "," + colFront + "," + colInterval + "," + colLapses + "," + colDaysBetweenReviews + "," + colModificationTime + "," + colQueue + "," + colReviews + "," + colType + ")"
            + " VALUES(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    /**
     * Decodes the audios column, which holds a JSON array of strings.
     */
    private Gson gson;

    public MemoDatabase(Context context) {
        // The name passed to the helper is the app folder path with memos.db appended, at schema
        // version 1.
        super(context, AppFolderUtils.getFolderPath()+ "memos.db", null, 1);
        gson = new Gson();
    }

    private ArrayList<LegacyFlashcard> queryMemos( String where, int limit, int offset) {

        // A null where adds no filter, and limit and offset are appended only when positive; for
        // example limit 20 and offset 40 give "... order by creationTime limit 20 offset 40",
        // while 0 and 0 return every row, oldest creation time first.
        String selectSql = "SELECT * FROM " + tableName + (where == null ? "" : " where " + where) + " order by " + colCreationTime + (limit > 0 ? " limit " + limit : "") + (offset > 0 ? " offset " + offset : "");
        database = getReadableDatabase();
        Logger.debug("checkmemoquery", selectSql);
        // The argument array is empty because the statement has no placeholders; any filter text
        // is already inside the SQL.
        Cursor cursor = database.rawQuery(selectSql, new String[0]);

        Logger.debug("checkresult", cursor.getCount());

        LegacyFlashcard w;
        ArrayList<LegacyFlashcard> list = new ArrayList<>();
        if (cursor.moveToFirst()) {
            do {
                w = new LegacyFlashcard();
                String audios = cursor.getString(0);
                // A null audios cell leaves the flashcard's audio list unset instead of parsing
                // null.
                if (audios != null) {
                    w.setAudios((List<String>) gson.fromJson(audios, new TypeToken<List<String>>() {}.getType()));
                }
                w.setPhraseFields(cursor.getString(1));
                w.setExamples(cursor.getString(2));
                // A blank examples string becomes null, so callers see the same value for missing
                // and empty examples.
                if ("".equals(w.getExamples())) {
                    w.setExamples(null);
                }
                w.setBack(cursor.getString(3));
                w.setCreationTime(cursor.getLong(4));
                w.setDue(cursor.getLong(5));
                w.setFactor(cursor.getFloat(6));
                w.setFront(cursor.getString(7));
                w.setInterval(cursor.getInt(8));
                w.setLapses(cursor.getInt(9));
                w.setDaysBetweenReviews(cursor.getFloat(10));
                w.setModificationTime(cursor.getLong(11));
                w.setQueue(cursor.getInt(12));
                w.setReviews(cursor.getInt(13));
                w.setType(cursor.getInt(14));
                list.add(w);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Zero or a negative value means no limit or no offset, so getMemos(0, 0) reads the whole
     * table.
     */
    public ArrayList<LegacyFlashcard> getMemos(int limit, int offset) {
        return queryMemos(null, limit, offset);
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(createTableSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
