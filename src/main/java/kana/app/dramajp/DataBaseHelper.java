/*
 * Copies a bundled SQLite file from the app assets into the app's databases directory and reads
 * drama records from it. Constructing the helper runs onCreate, which overwrites the file on disk
 * with the asset copy. openDataBase must then be called to set the db field before any query
 * method runs. The query methods read the tv and season tables with raw SQL and build TVData
 * lists, or SeasonData and YearData lists stored in AppConfig. Each tv query method closes the
 * database when it finishes, so openDataBase must be called again before the next one; testData
 * and initSeasons leave it open.
 */
package kana.app.dramajp;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DataBaseHelper extends SQLiteOpenHelper{

    private static final String TAG = "DataBaseHelper";
    /**
     * One name serves as both the asset file name and the file name inside the databases
     * directory, so the copy and the later open point at matching files.
     */
    private static String DB_NAME = "JPDrama.sqlite";

    /**
     * Set only by openDataBase and null until then; every query method dereferences it, so
     * openDataBase must run first.
     */
    private SQLiteDatabase db;
    private Context myContext;
    /**
     * Shared row counter: each query loop resets it to 0 and increments it per row, so after a
     * query it holds that query's row count; initSeasons then reuses it as its grouping loop
     * index.
     */
    private int i;
    /**
     * Constructor
     * Takes and keeps a reference of the passed context in order to access to the application assets and resources.
     * @param context
     */
    public DataBaseHelper(Context context) {

        // Version 1 is passed to the base helper and onUpgrade is empty, so the schema comes
        // entirely from the asset file.
        super(context, DB_NAME, null, 1);
        Log.d(TAG, "Constrctor");
        this.myContext = context;
        // Called directly rather than through the base helper, so every new helper copies the
        // asset over the existing file and discards anything written to the previous copy; the db
        // argument is still null here and onCreate does not read it.
        onCreate(db);
    }

    /**
     * Checks whether the database file can be opened.
     * @return true if it exists, false if it doesn't
     */
    private boolean checkDataBase(){
        Log.d(TAG, "checkDataBase");
        SQLiteDatabase checkDB = null;

        try{
            // Parent directory plus name resolves to the same file that copyDataBase writes and
            // openDataBase opens.
            String myPath = myContext.getDatabasePath(DB_NAME).getParentFile() + File.separator + DB_NAME;
            // Opening fails with SQLiteException when the file is missing or unreadable; the catch
            // below swallows it and leaves checkDB null.
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);

        }catch(SQLiteException e){
            //database does't exist yet.

        }

        if(checkDB != null){

            checkDB.close();

        }

        // True only when the open succeeded; the handle is closed at once because this is only a
        // probe.
        return checkDB != null ? true : false;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d(TAG, "onCreate");
        checkDataBase();

        try {
            copyDataBase();
        } catch (IOException e) {
            // IOException, for example a missing asset, is rethrown as an unchecked Error, so it
            // escapes the constructor and the helper is never returned.
            throw new Error("Error copying database");
        }
        Log.d(TAG, "onCreate End");
    }

    /**
     * Copies the database from the local assets folder into the databases directory,
     * replacing any existing file.
     * This is done by transferring bytestream.
     * */
    private void copyDataBase() throws IOException{
        Log.d(TAG, "copyDataBase");
        //Open your local db as the input stream
        InputStream myInput = myContext.getAssets().open(DB_NAME);

        // Path of the target db file
        String outFileName = myContext.getDatabasePath(DB_NAME).getParentFile() + File.separator + DB_NAME;
        Log.d(TAG,outFileName);
        // f is the databases directory itself, not the file.
        File f =  myContext.getDatabasePath(DB_NAME).getParentFile();

        if(!f.exists()){
            // mkdir creates only this last directory level, not any missing parents.
            f.mkdir();
        }
        //Remove an existing copy
        File dbFile = new File(outFileName);
        // The old file is removed first so the asset copy fully replaces it.
        if(dbFile.exists()){
            Log.d(TAG, "delete db"+ outFileName);
            dbFile.delete();
        }

        //Open db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);

        //transfer byte stream
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, and the > 0 test ends the loop; a 2500-byte asset is
        // written as 1024, 1024 and then 452 bytes.
        while((length = myInput.read(buffer)) > 0){

            myOutput.write(buffer, 0 , length);

        }

        //Close stream
        myOutput.flush();
        // Output is closed before input; both must be closed before the file is opened as a
        // database.
        myOutput.close();
        myInput.close();
        Log.d(TAG, "end copy");
    }

    public void openDataBase() throws SQLException {
        //Open the database
        Log.d(TAG, "openDataBase");
        String myPath = myContext.getDatabasePath(DB_NAME).getParentFile() + File.separator + DB_NAME;
        // Throws SQLiteException, a subclass of SQLException, when the file cannot be opened;
        // query methods need this to have succeeded.
        db = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READWRITE);
    }

    @Override
    public synchronized void close(){
        // db is null when openDataBase was never called or failed.
        if(db != null){
            db.close();
        }
        // The base class close handles any database the base helper opened itself; the db field is
        // separate from that.
        super.close();
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void testData() {

        // Logs Id and NameTC of every tv row in season 1 and does not close the database.
        String sqlQuery = "SELECT Id, NameTC FROM tv WHERE SeasonId = 1;";

        Cursor c = db.rawQuery(sqlQuery, null);
        int idColumn = c.getColumnIndex("Id");
        int nameTCColumn = c.getColumnIndex("NameTC");
        if(c != null ) {
            if  (c.moveToFirst()) {
                i = 0;
                do {
                    i++;
                    //Get the values of each column for a specific row
                    int id = c.getInt(idColumn);
                    String nameTC = c.getString(nameTCColumn);
                    Log.i("JPDrama",id+":" + nameTC);
                }while (c.moveToNext());
            }
            c.close();
        }

    }

    public void initSeasons() {
        Log.d(TAG, "initSeasons");
        // Both lists are replaced on every call, so earlier contents are dropped rather than
        // appended to.
        AppConfig.seasonList = new ArrayList<SeasonData>();
        AppConfig.yearList = new ArrayList<YearData>();
        // Newest SeasonId first, which sets the order of seasonList and therefore of yearList.
        String sqlQuery = "SELECT SeasonId, SeasonDate, SeasonName FROM season ORDER BY SeasonId DESC;";

        Cursor c = db.rawQuery(sqlQuery, null);
        int idColumn = c.getColumnIndex("SeasonId");
        int dateColumn = c.getColumnIndex("SeasonDate");
        int nameColumn = c.getColumnIndex("SeasonName");
        if(c != null ) {
            if  (c.moveToFirst()) {
                i = 0;
                do {
                    i++;
                    //Get the values of each column for a specific row
                    int id = c.getInt(idColumn);
                    String date = c.getString(dateColumn);
                    String name = c.getString(nameColumn);
                    SeasonData sData = new SeasonData(id, date, name);
                    AppConfig.seasonList.add(sData);
                }while (c.moveToNext());
            }
            c.close();
        }
        // Group the seasons by year, one slot per starting month
        int curYear = 0;
        YearData yData = null;
        // A new YearData starts whenever a season's year differs from the previous season's year;
        // seasons with years 2016, 2016, 2015 give two entries, 2016 then 2015, and a year whose
        // seasons are not adjacent appears twice.
        for(i =0; i< AppConfig.seasonList.size(); i ++) {
            SeasonData sData = AppConfig.seasonList.get(i);
            if(curYear != sData.year) {
                curYear = sData.year;
                yData = new YearData(curYear);
                AppConfig.yearList.add(yData);
            }
            // Only months 1, 4, 7 and 10 fill a slot; any other month is dropped, and a later
            // season with the same year and month overwrites the earlier one.
            switch(sData.month) {
                case 1:
                    yData.idJan = sData.seasonId;
                    yData.nameJan = sData.seasonName;
                    break;
                case 4:
                    yData.idApr = sData.seasonId;
                    yData.nameApr = sData.seasonName;
                    break;
                case 7:
                    yData.idJul = sData.seasonId;
                    yData.nameJul = sData.seasonName;
                    break;
                case 10:
                    yData.idOct = sData.seasonId;
                    yData.nameOct = sData.seasonName;
                    break;
            }

        }

    }

    public ArrayList<TVData> getDataBySeasonId(int pSeasonId) {
        Log.d(TAG, "getDataBySeasonId");
        ArrayList<TVData> arr = new ArrayList<TVData>();
        // The int season id is concatenated directly into the WHERE clause.
        String sqlQuery = "SELECT Id, NameTC, NameJP, Website, VideoPath, SeasonId, ReleaseDate, WeekDay, Description FROM tv WHERE SeasonId = "+pSeasonId+";";

        Cursor c = db.rawQuery(sqlQuery, null);
        int idColumn = c.getColumnIndex("Id");
        int nameTCColumn = c.getColumnIndex("NameTC");
        int nameJPColumn = c.getColumnIndex("NameJP");
        int websiteColumn = c.getColumnIndex("Website");
        int videoPathColumn = c.getColumnIndex("VideoPath");
        int seasonIdColumn = c.getColumnIndex("SeasonId");
        int releaseDateColumn = c.getColumnIndex("ReleaseDate");
        int weekDayColumn = c.getColumnIndex("WeekDay");
        int descriptionColumn = c.getColumnIndex("Description");
        if(c != null ) {
            if  (c.moveToFirst()) {
                i = 0;
                do {
                    i++;
                    //Get the values of each column for a specific row
                    int id = c.getInt(idColumn);
                    String nameTC = c.getString(nameTCColumn);
                    String nameJP = c.getString(nameJPColumn);
                    String website = c.getString(websiteColumn);
                    String videoPath = c.getString(videoPathColumn);
                    int seasonId = c.getInt(seasonIdColumn);
                    String releaseDate = c.getString(releaseDateColumn);
                    int weekDay = c.getInt(weekDayColumn);
                    String description = c.getString(descriptionColumn);

                    TVData data = new TVData();
                    data.setId(id);
                    data.setNameTC(nameTC);
                    data.setNameJP(nameJP);
                    data.setLink(website);
                    data.setVideoPath(videoPath);
                    data.setsId(seasonId);
                    data.setStartDate(releaseDate);
                    data.setDay(weekDay);
                    data.setDescription(description);

                    // Each row's values go into a fresh TVData, and the list receives data.copy()
                    // of it.
                    arr.add(data.copy());

                }while (c.moveToNext());
            }
            c.close();
        }
        // The helper and db are closed after every call, so the caller must run openDataBase again
        // before another query.
        close();
        return arr;

    }
    public ArrayList<TVData> getDataByIds(String ids) {
        Log.d(TAG, "getDataByIds");
        ArrayList<TVData> arr = new ArrayList<TVData>();

        // ids goes verbatim into the IN list and is expected as comma-separated numbers such as
        // "3,7,12"; with no ORDER BY, the rows' order is not tied to the order in ids.
        String sqlQuery = "SELECT Id, NameTC, NameJP, Website, VideoPath, SeasonId, ReleaseDate, WeekDay, Description FROM tv WHERE Id IN ("+ids+");";

        Cursor c = db.rawQuery(sqlQuery, null);
        int idColumn = c.getColumnIndex("Id");
        int nameTCColumn = c.getColumnIndex("NameTC");
        int nameJPColumn = c.getColumnIndex("NameJP");
        int websiteColumn = c.getColumnIndex("Website");
        int videoPathColumn = c.getColumnIndex("VideoPath");
        int seasonIdColumn = c.getColumnIndex("SeasonId");
        int releaseDateColumn = c.getColumnIndex("ReleaseDate");
        int weekDayColumn = c.getColumnIndex("WeekDay");
        int descriptionColumn = c.getColumnIndex("Description");
        if(c != null ) {
            if  (c.moveToFirst()) {
                i = 0;
                do {
                    i++;
                    //Get the values of each column for a specific row
                    int id = c.getInt(idColumn);
                    String nameTC = c.getString(nameTCColumn);
                    String nameJP = c.getString(nameJPColumn);
                    String website = c.getString(websiteColumn);
                    String videoPath = c.getString(videoPathColumn);
                    int seasonId = c.getInt(seasonIdColumn);
                    String releaseDate = c.getString(releaseDateColumn);
                    int weekDay = c.getInt(weekDayColumn);
                    String description = c.getString(descriptionColumn);

                    TVData data = new TVData();
                    data.setId(id);
                    data.setNameTC(nameTC);
                    data.setNameJP(nameJP);
                    data.setLink(website);
                    data.setVideoPath(videoPath);
                    data.setsId(seasonId);
                    data.setStartDate(releaseDate);
                    data.setDay(weekDay);
                    data.setDescription(description);

                    arr.add(data.copy());

                }while (c.moveToNext());
            }
            c.close();
        }
        close();
        return arr;

    }
    public ArrayList<TVData> getDataBySearchName(String query) {
        Log.d(TAG, "getDataBySearchName");
        ArrayList<TVData> arr = new ArrayList<TVData>();
        String queryStr = "SELECT Id, NameTC, NameJP, Website, VideoPath, SeasonId, ReleaseDate, WeekDay, Description FROM tv WHERE ";

        queryStr += "NameTC LIKE ? OR NameJP LIKE ?;";
        // A query of "love" becomes "%love%", matching names that contain it anywhere.
        String pattern = "%" + query + "%";
        Log.d(TAG, "queryStr=" + queryStr);
        // The same pattern is bound to both placeholders; SQLite LIKE ignores ASCII case, and a
        // row matching both names is still returned once.
        Cursor c = db.rawQuery(queryStr, new String[]{pattern, pattern});

        int idColumn = c.getColumnIndex("Id");
        int nameTCColumn = c.getColumnIndex("NameTC");
        int nameJPColumn = c.getColumnIndex("NameJP");
        int websiteColumn = c.getColumnIndex("Website");
        int videoPathColumn = c.getColumnIndex("VideoPath");
        int seasonIdColumn = c.getColumnIndex("SeasonId");
        int releaseDateColumn = c.getColumnIndex("ReleaseDate");
        int weekDayColumn = c.getColumnIndex("WeekDay");
        int descriptionColumn = c.getColumnIndex("Description");
        if(c != null ) {
            if  (c.moveToFirst()) {
                i = 0;
                do {
                    i++;
                    //Get the values of each column for a specific row
                    int id = c.getInt(idColumn);
                    String nameTC = c.getString(nameTCColumn);
                    String nameJP = c.getString(nameJPColumn);
                    String website = c.getString(websiteColumn);
                    String videoPath = c.getString(videoPathColumn);
                    int seasonId = c.getInt(seasonIdColumn);
                    String releaseDate = c.getString(releaseDateColumn);
                    int weekDay = c.getInt(weekDayColumn);
                    String description = c.getString(descriptionColumn);

                    TVData data = new TVData();
                    data.setId(id);
                    data.setNameTC(nameTC);
                    data.setNameJP(nameJP);
                    data.setLink(website);
                    data.setVideoPath(videoPath);
                    data.setsId(seasonId);
                    data.setStartDate(releaseDate);
                    data.setDay(weekDay);
                    data.setDescription(description);

                    arr.add(data.copy());

                }while (c.moveToNext());
            }
            c.close();
        }
        close();
        return arr;

    }
    public TVData getDataById(int pId) {
        Log.d(TAG, "getDataById");
        ArrayList<TVData> arr = new ArrayList<TVData>();
        String sqlQuery = "SELECT Id, NameTC, NameJP, Website, VideoPath, SeasonId, ReleaseDate, WeekDay, Description FROM tv WHERE Id = "+pId+";";

        Cursor c = db.rawQuery(sqlQuery, null);
        int idColumn = c.getColumnIndex("Id");
        int nameTCColumn = c.getColumnIndex("NameTC");
        int nameJPColumn = c.getColumnIndex("NameJP");
        int websiteColumn = c.getColumnIndex("Website");
        int videoPathColumn = c.getColumnIndex("VideoPath");
        int seasonIdColumn = c.getColumnIndex("SeasonId");
        int releaseDateColumn = c.getColumnIndex("ReleaseDate");
        int weekDayColumn = c.getColumnIndex("WeekDay");
        int descriptionColumn = c.getColumnIndex("Description");
        if(c != null ) {
            if  (c.moveToFirst()) {
                i = 0;
                do {
                    i++;
                    //Get the values of each column for a specific row
                    int id = c.getInt(idColumn);
                    String nameTC = c.getString(nameTCColumn);
                    String nameJP = c.getString(nameJPColumn);
                    String website = c.getString(websiteColumn);
                    String videoPath = c.getString(videoPathColumn);
                    int seasonId = c.getInt(seasonIdColumn);
                    String releaseDate = c.getString(releaseDateColumn);
                    int weekDay = c.getInt(weekDayColumn);
                    String description = c.getString(descriptionColumn);

                    TVData data = new TVData();
                    data.setId(id);
                    data.setNameTC(nameTC);
                    data.setNameJP(nameJP);
                    data.setLink(website);
                    data.setVideoPath(videoPath);
                    data.setsId(seasonId);
                    data.setStartDate(releaseDate);
                    data.setDay(weekDay);
                    data.setDescription(description);

                    arr.add(data.copy());

                }while (c.moveToNext());
            }
            c.close();
        }
        close();
        // Only the first matching row is returned, or null when no row has that Id.
        return arr.size() > 0 ? arr.get(0) : null;

    }

}
