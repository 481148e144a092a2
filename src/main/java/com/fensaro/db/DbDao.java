package com.fensaro.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbDao extends SQLiteOpenHelper {
	/*
	 * 数据库名
	 */
	public static final String DB_NAME = "zkxdb";

	/*
	 * 用户信息表
	 */
	public static final String TABLE_NAME_USER = "user";

	// 第1列为ID
	// 表格初始化
	private static final String CREATE_TABLE_USER_SQL = "CREATE TABLE "
			+ TABLE_NAME_USER + "("
			+ "_id INTEGER PRIMARY KEY AUTOINCREMENT,"// id
			+ "serverId TEXT DEFAULT NONE,"// 服务器id
			+ "account TEXT  NONE,"// 账号
			+ "nickname TEXT DEFAULT NONE,"// 昵称
			+ "fullname TEXT DEFAULT NONE,"// 姓名
			+ "mail TEXT DEFAULT NONE,"// 邮箱
			+ "phone TEXT DEFAULT NONE,"// 手机号
			+ "qq TEXT DEFAULT NONE,"// QQ号
			+ "wechatno TEXT DEFAULT NONE,"// 微信号
			+ "weibono TEXT DEFAULT NONE,"// 微博号
			+ "address TEXT DEFAULT NONE,"// 地址
			+ "zip TEXT DEFAULT NONE,"// 邮政编码
			+ "telephone TEXT DEFAULT NONE,"// 座机号
			+ "idtype TEXT DEFAULT NONE,"// 证件类型
			+ "idno TEXT DEFAULT NONE,"// 证件号
			+ "birthday TEXT DEFAULT NONE,"// 生日
			+ "gender INTEGER DEFAULT NONE"// 性别
			+ ",login INTEGER DEFAULT NONE" // 登陆状态
			+ ")";

	public static final String TABLE_NAME_VERSION = "ver";

	// 表格初始化
	private static final String CREATE_TABLE_VERSION_SQL = "CREATE TABLE "
			+ TABLE_NAME_VERSION + "(" + "version TEXT NOT NULL)";

	/**
	 * Seed row for the ver table, written when the file is created and when an upgrade passes
	 * through version 2.
	 */
	private static final String INSERT_VERSION_1 = "INSERT INTO "
			+ TABLE_NAME_VERSION + " VALUES('1.0.0.0')";

	public DbDao(Context context) {
		// Version 2 is the schema version SQLiteOpenHelper stores in the file. onUpgrade runs only
		// when an existing file carries a lower number.
		super(context, DB_NAME, null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_TABLE_USER_SQL);
		db.execSQL(CREATE_TABLE_VERSION_SQL);
		db.execSQL(INSERT_VERSION_1);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

		int version = oldVersion;

		// Walks every version from oldVersion through newVersion inclusive, so each case runs at
		// most once. For example, 1→2 visits 1 (nothing) and then 2 (creates ver and inserts the
		// seed row).
		while (version <= newVersion) {
			switch (version) {
			case 2:
				db.execSQL(CREATE_TABLE_VERSION_SQL);
				db.execSQL(INSERT_VERSION_1);
				break;
			default:
				break;

			}
			version++;
		}
	}

}
