/*
 * Keeps one shared DbDao helper, created lazily with double-checked locking. After init, it holds
 * a readable and a writable database handle in static fields that query, insert, update and delete
 * all use. init must run before the other four methods. query hands back the cursor as is, while
 * the three write methods catch any exception, log it and return -1.
 */
package com.fensaro.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DbManager {
	private static final String logTag = DbManager.class.getSimpleName();

	/**
	 * volatile lets a thread that reads this outside the lock see a fully built helper, which
	 * double-checked locking depends on.
	 */
	private static volatile DbDao userDbInstance = null;

	private static SQLiteDatabase writableDb = null;
	private static SQLiteDatabase readableDb = null;

	// 双重检查加锁
	public static DbDao getUserDbInstance(Context ctx) {

		// 第一次检测 如果不是空的话 就是持有对象的东东
		if (userDbInstance == null) {
			// 锁定字节码对象
			synchronized (DbManager.class) {
				// 第二次检测 如果instance还是null的话
				if (userDbInstance == null) {
					// Only the context from the first call reaches the helper; later calls ignore
					// their context.
					userDbInstance = new DbDao(ctx);
				}
			}
		}
		return userDbInstance;
	}

	public static void init(Context ctx) {
		// Opening the database is what runs DbDao.onCreate or onUpgrade when the file is new or
		// older.
		readableDb = DbManager.getUserDbInstance(ctx).getReadableDatabase();
		writableDb = DbManager.getUserDbInstance(ctx).getWritableDatabase();
	}

	public static Cursor query(String table_name, String[] col,
			String condition, String[] alias, String sortOrder) {

		// groupBy and having are always null. The caller owns the returned cursor and must close
		// it.
		Cursor cursor = readableDb.query(table_name, col, condition, alias,
				null, null, sortOrder);

		return cursor;
	}

	public static long insert(String table_name, ContentValues cv) {
		// SQLiteDatabase.insert also returns -1 on its own failures, so -1 covers both a rejected
		// row and a thrown exception.
		long id = -1;
		try {
			id = writableDb.insert(table_name, null, cv);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
		}
		return id;
	}

	public static int update(String table_name, ContentValues cv, String where,
			String[] alias) {
		// On success this is the number of rows changed, so 0 means nothing matched where; -1 only
		// follows an exception.
		int a = -1;
		try {
			a = writableDb.update(table_name, cv, where, alias);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
		}
		return a;
	}

	public static int delete(String table_name, String where, String[] alias) {
		int a = -1;
		try {
			a = writableDb.delete(table_name, where, alias);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
		}
		return a;
	}
}
