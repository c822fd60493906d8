/*
 * Opens the app's SQLite database through ORMLite, creates its four tables and hands out one
 * cached DAO per table. Callers get a DAO from the matching getter, which builds it on first use
 * and returns the same object afterwards. When an older database is opened and onUpgrade runs,
 * every table is dropped and rebuilt, so stored rows do not survive an upgrade.
 */
package com.garlenia.hemisphere.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.garlenia.hemisphere.db.model.Contact;
import com.garlenia.hemisphere.db.model.FriendLocation;
import com.garlenia.hemisphere.db.model.MyLocation;
import com.garlenia.hemisphere.db.model.ShareTarget;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    public static final String TAG = DatabaseHelper.class.getName();

    private static final String DATABASE_NAME = "hemisphere.db";
    /**
     * Raising this number makes existing installs run onUpgrade on their next open, which drops
     * and recreates all tables and loses their rows.
     */
    private static final int DATABASE_VERSION = 8;

    // the DAO object we use to access the Contact table
    private Dao<Contact, Integer> contactDao = null;

    // the DAO object we use to access the ShareTarget table
    private Dao<ShareTarget, Integer> shareTargetDao = null;

    // the DAO object we use to access the MyLocation table
    private Dao<MyLocation, Integer> myLocationDao = null;

    // the DAO object we use to access the FriendLocation table
    private Dao<FriendLocation, Integer> friendLocationDao = null;

    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds the DAO through getDao only on the first call and keeps it in contactDao; later calls
     * return that same instance. The other three getters follow the same pattern.
     */
    public Dao<Contact, Integer> getContactDao() throws SQLException {
        if (contactDao == null) {
            contactDao = getDao(Contact.class);
        }
        return contactDao;
    }

    public Dao<ShareTarget, Integer> getShareTargetDao() throws SQLException {
        if (shareTargetDao == null) {
            shareTargetDao = getDao(ShareTarget.class);
        }
        return shareTargetDao;
    }

    public Dao<MyLocation, Integer> getMyLocationDao() throws SQLException {
        if (myLocationDao == null) {
            myLocationDao = getDao(MyLocation.class);
        }
        return myLocationDao;
    }

    public Dao<FriendLocation, Integer> getFriendLocationDao() throws SQLException {
        if (friendLocationDao == null) {
            friendLocationDao = getDao(FriendLocation.class);
        }
        return friendLocationDao;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource) {
        try {
            Log.e(TAG, "DatabaseHelper::onCreate()");
            // Contact is created first; ShareTarget and FriendLocation both hold a foreign field
            // that points at it.
            TableUtils.createTable(connectionSource, Contact.class);
            TableUtils.createTable(connectionSource, ShareTarget.class);
            TableUtils.createTable(connectionSource, MyLocation.class);
            TableUtils.createTable(connectionSource, FriendLocation.class);
        } catch (SQLException e) {
            Log.e(TAG, "Error creating database", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, ConnectionSource connectionSource, int fromVersion, int toVersion) {
        try {
            Log.e(TAG, "Upgrading database from version " + fromVersion + " to " + toVersion);
            // The true argument tells ORMLite to ignore errors, so a table that does not exist yet
            // does not stop the remaining drops.
            TableUtils.dropTable(connectionSource, Contact.class, true);
            TableUtils.dropTable(connectionSource, ShareTarget.class, true);
            TableUtils.dropTable(connectionSource, MyLocation.class, true);
            TableUtils.dropTable(connectionSource, FriendLocation.class, true);
            // Recreates the empty tables by reusing onCreate, so the schema after an upgrade
            // matches a fresh install.
            onCreate(sqLiteDatabase, connectionSource);
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }
}
