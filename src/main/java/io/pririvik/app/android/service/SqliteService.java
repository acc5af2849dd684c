package io.pririvik.app.android.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The wallets kept on this device (wallet number, private key, type and symbol). */
public class SqliteService extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "wallet.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_WALLET = "wallet";

    private static SqliteService sqliteService;

    private SqliteService(Context context) {
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized SqliteService getInstance(Context context) {
        if (sqliteService == null) {
            sqliteService = new SqliteService(context);
        }
        return sqliteService;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_WALLET + " ("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "walletNo TEXT, walletPk TEXT, walletType TEXT, walletSymbol TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_WALLET);
        onCreate(db);
    }

    public Cursor selectWallet(String[] columns, String selection, String[] selectionArgs,
                               String groupBy, String having, String orderBy) {
        return getReadableDatabase().query(TABLE_WALLET, columns, selection, selectionArgs, groupBy, having, orderBy);
    }

    /** The new row id, or -1 on failure. */
    public long insertWallet(ContentValues values) {
        return getWritableDatabase().insert(TABLE_WALLET, null, values);
    }

    /** The number of rows changed; a wallet that no row holds yet is inserted (1), or -1 if that insert fails. */
    public int updateWallet(ContentValues values, String whereClause, String[] whereArgs) {
        int rows = getWritableDatabase().update(TABLE_WALLET, values, whereClause, whereArgs);
        return rows > 0 ? rows : insertWallet(values) == -1 ? -1 : 1;
    }

    /** The number of rows deleted; (null, null) deletes every wallet. */
    public int deleteWallet(String whereClause, String[] whereArgs) {
        return getWritableDatabase().delete(TABLE_WALLET, whereClause, whereArgs);
    }
}
