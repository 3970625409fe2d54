/*
 * Defines the app's Room database, its data access objects, and a chain of schema migrations that
 * carries an installed database from version 1 up to the version declared on the class.
 * getInstance builds the database once under the file name "database-reader" and registers every
 * migration. Room then runs, in order, each migration between the stored version and the target,
 * so a device at version 25 runs 25→26, 26→27, 27→28 and 28→29. Each migration assumes the tables
 * left by the ones before it. Most steps are single ALTER TABLE ADD COLUMN or CREATE TABLE
 * statements, each run through execSQL.
 */
package velvitro.reader.base.view;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import multimedia.MultimediaDao;
import data.BookDao;
import data.FavoriteDao;
import data.HistoryDao;
import data.HoldDao;
import data.RecommendedDao;
import readersettings.ReaderSettingDao;
import data.StatisticsDao;
import bookmarks.BookmarkDao;
import notifications.NotificationDao;
import lastused.LastUsedDao;
import reader.AnnotationDao;
import reader.MediaInfoDao;
import reader.ReadingDao;
import reader.SettingsDao;
import search.SearchHistoryDao;
import purchase.SuggestPurchaseDao;
import reminders.ReminderDao;
import stream.StreamDao;

/**
 * Room database for the reader app. The schema version and entity list come from the annotation
 * on this class; each migration below must leave the tables exactly as those entities expect, or
 * Room rejects the upgraded database when it opens.
 */
@Database(entities = {
        localdb.LoanEntity.class,
        readersettings.ReaderSetting.class,
        statisticsevents.StatisticsEventReader.class,
        bookmarksdb.BookmarkEntity.class,
        localdb.NotificationEntity.class,
        localdb.ChapterInfo.class,
        annotationsdb.AnnotationEntity.class,
        localdb.CatalogEntry.class,
        localdb.FavoriteEntity.class,
        localdb.ActivityRecord.class,
        localdb.SuggestPurchaseEntity.class,
        database.RecordItemEntity.class,
        localdb.TagEntity.class,
        localdb.SpineItem.class,
        mediadb.MediaItem.class,
        search.SearchHistoryEntry.class,
        toc.BookDownloadInfo.class,
        localdb.ReadingState.class
}, version = 29, exportSchema = false)
@TypeConverters(readersettings.ReaderSettingConverters.class)
public abstract class AppDatabase extends RoomDatabase {

    // Room generates an implementation of each abstract accessor at build time, so callers obtain
    // DAOs only through the instance returned by getInstance.
    public abstract BookDao getBookDao();
    public abstract SettingsDao getSettingsDao();
    public abstract ReaderSettingDao getReaderSettingDao();
    public abstract StatisticsDao getStatisticsDao();
    public abstract BookmarkDao getBookmarkDao();
    public abstract NotificationDao getNotificationDao();
    public abstract LastUsedDao getLastUsedDao();
    public abstract AnnotationDao getAnnotationDao();
    public abstract HoldDao getHoldDao();
    public abstract FavoriteDao getFavoriteDao();
    public abstract HistoryDao getHistoryDao();
    public abstract SuggestPurchaseDao getSuggestPurchaseDao();
    public abstract RecommendedDao getRecommendedDao();
    public abstract ReminderDao getReminderDao();
    public abstract StreamDao getStreamDao();
    public abstract MediaInfoDao getMediaInfoDao();
    public abstract SearchHistoryDao getSearchHistoryDao();
    public abstract MultimediaDao getMultimediaDao();
    public abstract ReadingDao getReadingDao();

    // Shared database, created on the first getInstance call and returned on every later call. The
    // Context from that first call is the one handed to the builder, and Contexts passed later are
    // ignored.
    private static AppDatabase instance;

    // Loan is altered but never created in this class, so it must already exist in version 1
    // databases. The added column is nullable, so existing rows get null and no default is needed.
    private static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            sql ="ALTER TABLE Loan " + " ADD COLUMN issue_date TEXT";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // SQLite accepts an added NOT NULL column only when it has a non-null default, and
            // that default also fills every existing row; here each existing Annotation gets
            // is_sync 1.
            sql ="ALTER TABLE Annotation " + " ADD COLUMN is_sync INTEGER DEFAULT 1 NOT NULL";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_3_4 = new Migration(3, 4) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // ADD COLUMN adds one column per statement, hence six separate statements. An
            // exception from any of them propagates out of migrate and the database open fails.
            // The LastReading id column added here is later copied into LastUsed by the 24→25
            // migration.
            sql ="ALTER TABLE StatisticsEventReader " + " ADD COLUMN chapter TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE StatisticsEventReader " + " ADD COLUMN is_audio INTEGER NOT NULL DEFAULT 0";
            database.execSQL(sql);
            sql ="ALTER TABLE StatisticsEventReader " + " ADD COLUMN is_video INTEGER NOT NULL DEFAULT 0";
            database.execSQL(sql);
            sql ="ALTER TABLE BookInfo " + " ADD COLUMN media_id TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE BookInfo " + " ADD COLUMN format TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE LastReading " + " ADD COLUMN id TEXT";
            database.execSQL(sql);

        }
    };

    private static final Migration MIGRATION_4_5 = new Migration(4, 5) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // Creates three tables with text primary keys. Holds later gains special_format,
            // parent_record_id and rssRhId. Favorites gains special_format and iconId.
            sql ="CREATE TABLE Holds ( 'id' TEXT NOT NULL, " +
                    "'record_id' TEXT, " +
                    "'available' INTEGER NOT NULL DEFAULT 0, " +
                    "'start_time' INTEGER NOT NULL DEFAULT 0, " +
                    "'notified_time' INTEGER NOT NULL DEFAULT 0, " +
                    "'available_until_time' INTEGER NOT NULL DEFAULT 0, " +
                    "'status' TEXT, " +
                    "'issue_date' TEXT , " +
                    "'title' TEXT , " +
                    "'author' TEXT , " +
                    "'cover_url' TEXT , " +
                    "'format' TEXT," +
                    "PRIMARY KEY('id') )";
            database.execSQL(sql);

            sql ="CREATE TABLE Favorites ( 'id' TEXT NOT NULL, " +
                    "'record_id' TEXT , " +
                    "'available_for_checkout' INTEGER NOT NULL DEFAULT 0, " +
                    "'available' INTEGER NOT NULL DEFAULT 0, " +
                    "'title' TEXT , " +
                    "'author' TEXT ,  " +
                    "'date' INTEGER NOT NULL DEFAULT 0, " +
                    "'cover_url' TEXT ," +
                    "'format' TEXT , " +
                    "PRIMARY KEY('id'))";
            database.execSQL(sql);

            // History is keyed by checkout_id. It receives special_format and rssRhId in later
            // versions and is dropped again by 25→26, so none of it remains from version 26 on.
            sql ="CREATE TABLE History ( 'checkout_id' TEXT NOT NULL, " +
                    "'record_id' TEXT , " +
                    "'title' TEXT , " +
                    "'author' TEXT , " +
                    "'cover' TEXT , " +
                    "'format' TEXT , " +
                    "'start_time' INTEGER  NOT NULL DEFAULT 0, " +
                    "'end_time' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('checkout_id')) ";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_5_6 = new Migration(5, 6) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // Existing BookInfo rows get a response_size of 0 from the default.
            sql ="ALTER TABLE BookInfo " + " ADD COLUMN response_size INTEGER NOT NULL DEFAULT 0";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_6_7 = new Migration(6, 7) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;

            // Visualization is created here, gains iconId in 20→21 and is dropped in 25→26.
            sql ="CREATE TABLE Visualization ( 'visualization_id' TEXT NOT NULL, " +
                    "'record_id' TEXT , " +
                    "'title' TEXT , " +
                    "'author' TEXT , " +
                    "'cover' TEXT , " +
                    "'type' TEXT , " +
                    "'date' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('visualization_id')) ";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_7_8 = new Migration(7, 8) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // Recommended is keyed by record_id, and is_deleted is 0 for any row inserted without
            // it. The publisher column follows one version later.
            sql ="CREATE TABLE Recommended ( 'record_id' TEXT NOT NULL, " +
                    "'author' TEXT , " +
                    "'title' TEXT , " +
                    "'resume' TEXT ,  " +
                    "'image' TEXT , " +
                    "year TEXT , " +
                    "'is_deleted'  INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('record_id')) ";

            database.execSQL(sql);
            // Reminder has an integer primary key that defaults to 0. The 28→29 migration adds a
            // NOT NULL eventId column to this table.
            sql ="CREATE TABLE Reminder ( 'reminder_id' INTEGER  NOT NULL DEFAULT 0, " +
                    "'title' TEXT , " +
                    "'repeat' TEXT , " +
                    "'is_active' INTEGER  NOT NULL DEFAULT 0, " +
                    "'time' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('reminder_id')) ";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_8_9 = new Migration(8, 9) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            sql ="ALTER TABLE Recommended " + " ADD COLUMN publisher TEXT";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_9_10 = new Migration(9, 10) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {

            // Room matches columns by name, so nInf, creationDate and modificationDate must be
            // spelled exactly as the entity expects.
            String sql ="CREATE TABLE SuggestPurchaseUser ( 'id' INTEGER  NOT NULL DEFAULT 0, " +
                    "'title' TEXT , " +
                    "'author' TEXT , " +
                    "'status' TEXT, " +
                    "'nInf' TEXT , " +
                    "'creationDate' INTEGER  NOT NULL DEFAULT 0, " +
                    "'modificationDate' INTEGER  NOT NULL DEFAULT 0, " +
                    "PRIMARY KEY('id')) ";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_10_11 = new Migration(10, 11) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // The language column is nullable, so existing BookInfo rows hold null.
            sql ="ALTER TABLE BookInfo " + " ADD COLUMN language TEXT";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_11_12 = new Migration(11, 12) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // Every existing loan gets renewed 0.
            sql ="ALTER TABLE Loan " + " ADD COLUMN renewed  INTEGER  NOT NULL DEFAULT 0 ";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_12_13 = new Migration(12, 13) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // MediaInfo is rebuilt in 28→29 with these same columns plus num_order. A column added
            // here also has to appear in both the CREATE and the INSERT lists of that rebuild, or
            // its data is lost there.
            sql ="CREATE TABLE MediaInfo ( 'id' INTEGER  NOT NULL DEFAULT 0," +
                    "'resource_id' TEXT ," +
                    "'numero_informatico' TEXT ," +
                    "'titulo' TEXT ," +
                    "'path' TEXT ," +
                    "'in_cloud' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'longitud_segundos_mp3' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'language' TEXT ," +
                    "'subtitle' TEXT ," +
                    "'id_externo' TEXT ," +
                    "'nubeplayer_id' TEXT ," +
                    "'ocs_id' TEXT ," +
                    "'ocs_resource_id' TEXT ," +
                    "'size' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'physical' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'external_type'  TEXT ," +
                    "'file_format' TEXT ," +
                    "PRIMARY KEY('id'))";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_13_14 = new Migration(13, 14) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // Three nullable text columns, so existing loans carry a null title, author and cover
            // until those rows are rewritten.
            sql ="ALTER TABLE Loan " + " ADD COLUMN title TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE Loan " + " ADD COLUMN author TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE Loan " + " ADD COLUMN cover TEXT";
            database.execSQL(sql);

        }
    };

    private static final Migration MIGRATION_14_15 = new Migration(14, 15) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            sql ="ALTER TABLE Loan " + " ADD COLUMN file_error  INTEGER  NOT NULL DEFAULT 0 ";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_15_16 = new Migration(15, 16) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // A row inserted without dateCreated or unread gets 0 in those columns.
            sql ="CREATE TABLE Notification ( 'id' TEXT NOT NULL,'subject' TEXT ,'content' TEXT ,'dateCreated' INTEGER  NOT NULL DEFAULT 0 ,'unread' INTEGER  NOT NULL DEFAULT 0 ,PRIMARY KEY('id'))";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_16_17 = new Migration(16, 17) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // Bookmark rows carry pendingAdd and pendingDel integer flags, each defaulting to 0.
            sql ="CREATE TABLE Bookmark ( 'id' TEXT NOT NULL," +
                    "'title' TEXT ," +
                    "'mediaId' TEXT ," +
                    "'userId' TEXT ," +
                    "'chapter' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'cueTime' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'pendingAdd' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'pendingDel' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'image' TEXT ,"+
                    "PRIMARY KEY('id'))";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_17_18 = new Migration(17, 18) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // EBookStatistics holds at most one row per user_id, because user_id alone is the
            // primary key.
            sql ="CREATE TABLE EBookStatistics ( 'user_id' TEXT NOT NULL," +
                    "'record_id' TEXT ," +
                    "'title' TEXT ," +
                    "'minutes_hour' TEXT ," +
                    "'first_date' INTEGER NOT NULL DEFAULT 0,"+
                    "'last_date' INTEGER NOT NULL DEFAULT 0,"+
                    "'progress' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'total_time' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'time_reading' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'pages_read' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'total_pages' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'total_e_books' INTEGER NOT NULL DEFAULT 0 ,"+
                    "PRIMARY KEY('user_id'))";
            database.execSQL(sql);
            // MultimediaStatistics is keyed by the pair (user_id, type), so a user can hold one
            // row per type. The type column has no default, so every insert must supply it.
            sql ="CREATE TABLE MultimediaStatistics ( 'user_id' TEXT NOT NULL," +

                    "'type' INTEGER NOT NULL,"+
                    "'record_id' TEXT ," +
                    "'title' TEXT ," +
                    "'minutes_hour' TEXT ," +
                    "'first_date' INTEGER NOT NULL DEFAULT 0,"+
                    "'last_date' INTEGER NOT NULL DEFAULT 0,"+
                    "'progress' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'total_time' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'total_reproduced' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'total_media' INTEGER NOT NULL DEFAULT 0 ,"+
                    "'completed' INTEGER NOT NULL DEFAULT 0 ,"+
                    "PRIMARY KEY('user_id','type'))";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_18_19 = new Migration(18, 19) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;

            // Adds the same nullable column to four tables. The History copy disappears when 25→26
            // drops that table.
            sql ="ALTER TABLE Favorites " + " ADD COLUMN special_format TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE Holds " + " ADD COLUMN special_format TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE History " + " ADD COLUMN special_format TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE Loan " + " ADD COLUMN special_format TEXT";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_19_20 = new Migration(19, 20) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // The column is nullable, so existing holds get a null parent_record_id.
            sql ="ALTER TABLE Holds " + " ADD COLUMN parent_record_id TEXT";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_20_21 = new Migration(20, 21) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            sql ="ALTER TABLE Favorites " + " ADD COLUMN iconId TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE Visualization ADD COLUMN iconId TEXT";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_21_22 = new Migration(21, 22) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // BookInfo gets original_image_url here; Loan gets the same column in 24→25.
            sql ="ALTER TABLE BookInfo ADD COLUMN original_image_url TEXT";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_22_23 = new Migration(22, 23) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
            // column_number is declared without NOT NULL, so existing ReaderSetting rows hold null
            // rather than a number.
            sql ="ALTER TABLE ReaderSetting ADD COLUMN column_number INTEGER";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_23_24 = new Migration(23, 24) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;

            // rssRhId is added to three tables in turn. Each statement fails if its table is
            // absent, which aborts the whole upgrade.
            sql ="ALTER TABLE Loan  ADD COLUMN rssRhId TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE History  ADD COLUMN rssRhId TEXT";
            database.execSQL(sql);
            sql ="ALTER TABLE Holds  ADD COLUMN rssRhId TEXT";
            database.execSQL(sql);

        }
    };

    private static final Migration MIGRATION_24_25 = new Migration(24, 25) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            String sql;
                // QuanerelLoan is not created by any migration in this class, so this ALTER needs
                // that table to exist already at version 24.
                sql = "ALTER TABLE QuanerelLoan ADD COLUMN find_away_info TEXT";
                database.execSQL(sql);

                // LastUsed replaces LastReading. The new table is created first, the rows are
                // copied, and only then is LastReading dropped; dropping it earlier would lose the
                // data. record_id is the NOT NULL primary key, so a LastReading row with a null or
                // repeated book_id makes the copy fail with a constraint error.
                sql ="CREATE TABLE LastUsed (" +
                        "record_id TEXT NOT NULL, " +
                        "id TEXT, " +
                        "date_last_used INTEGER NOT NULL DEFAULT 0, " +
                        "position TEXT, " +
                        "chapter TEXT, " +
                        "progress REAL NOT NULL DEFAULT 0, " +
                        "PRIMARY KEY(record_id))";
                database.execSQL(sql);
                // Columns map by position: book_id to record_id, id to id, date_last_read to
                // date_last_used, content_cfi to position, hRef to chapter, and progress to
                // progress. For example, a row with book_id "b1" and hRef "ch3" becomes a LastUsed
                // row with record_id "b1" and chapter "ch3".
                sql ="INSERT INTO LastUsed (" +
                        "record_id, id, date_last_used, position, chapter, progress) " +
                        "SELECT book_id,id, date_last_read, content_cfi, hRef, progress FROM LastReading";
                database.execSQL(sql);
                sql ="DROP TABLE IF EXISTS LastReading";
                database.execSQL(sql);

                sql ="ALTER TABLE Loan  ADD COLUMN original_image_url TEXT";
                database.execSQL(sql);
                // not_download is NOT NULL, so it needs its default of 0 to be added to existing
                // loans.
                sql ="ALTER TABLE Loan ADD COLUMN not_download INTEGER NOT NULL DEFAULT 0";
                database.execSQL(sql);
                sql ="ALTER TABLE ReaderSetting ADD COLUMN text_align INTEGER";
                database.execSQL(sql);

            sql = "ALTER TABLE Loan  ADD COLUMN full_record_id TEXT";
            database.execSQL(sql);
        }
    };

    private static final Migration MIGRATION_25_26 = new Migration(25, 26) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF EXISTS keeps each drop from failing when the table is already absent. The rows of
            // both tables are discarded, not copied.
            database.execSQL("DROP TABLE IF EXISTS Visualization");
            database.execSQL("DROP TABLE IF EXISTS History");
        }
    };

    private static final Migration MIGRATION_26_27 = new Migration(26, 27) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // num_order begins as NOT NULL with a default of 0; the 28→29 migration rebuilds
            // MediaInfo so that num_order becomes nullable.
            database.execSQL("ALTER TABLE MediaInfo ADD COLUMN num_order INTEGER NOT NULL DEFAULT 0");
        }
    };

    private static final Migration MIGRATION_27_28 = new Migration(27, 28) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // BookStream is not created in this class, so it must exist at version 27 for this
            // statement to succeed.
            database.execSQL("ALTER TABLE BookStream ADD COLUMN totalPage INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE ReaderSetting ADD COLUMN pagination INTEGER NOT NULL DEFAULT 0");
        }
    };

    // Package-visible, unlike the other migrations, so other code in this package can reference it
    // directly.
    static final Migration MIGRATION_28_29 = new Migration(28, 29) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite's ALTER TABLE cannot change a column's constraints, so MediaInfo is rebuilt
            // in four steps: create MediaInfo_new with num_order as a nullable INTEGER, copy every
            // row, drop the old table, then rename the new one. The copy must run before the drop
            // or the rows are lost. A row whose num_order is 0 keeps 0, while rows inserted later
            // may store null.
            database.execSQL("CREATE TABLE MediaInfo_new ( 'id' INTEGER  NOT NULL DEFAULT 0," +
                    "'resource_id' TEXT ," +
                    "'numero_informatico' TEXT ," +
                    "'titulo' TEXT ," +
                    "'path' TEXT ," +
                    "'in_cloud' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'longitud_segundos_mp3' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'language' TEXT ," +
                    "'subtitle' TEXT ," +
                    "'id_externo' TEXT ," +
                    "'nubeplayer_id' TEXT ," +
                    "'ocs_id' TEXT ," +
                    "'ocs_resource_id' TEXT ," +
                    "'size' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'physical' INTEGER  NOT NULL DEFAULT 0 ," +
                    "'external_type'  TEXT ," +
                    "'file_format' TEXT ," +
                    "'num_order' INTEGER," +
                    "PRIMARY KEY('id'))");
            database.execSQL("INSERT INTO MediaInfo_new (id,resource_id,numero_informatico,titulo,path,in_cloud,longitud_segundos_mp3,language,subtitle,id_externo,nubeplayer_id,ocs_id,ocs_resource_id,size,physical,external_type,file_format,num_order " +
                    ") SELECT id,resource_id,numero_informatico,titulo,path,in_cloud,longitud_segundos_mp3,language,subtitle,id_externo,nubeplayer_id,ocs_id,ocs_resource_id,size,physical,external_type,file_format,num_order FROM MediaInfo");
            database.execSQL("DROP TABLE MediaInfo");
            database.execSQL("ALTER TABLE MediaInfo_new RENAME TO MediaInfo");

            // SearchHistory is keyed on label, so each label is stored at most once.
            database.execSQL("CREATE TABLE SearchHistory ('label' TEXT NOT NULL,PRIMARY KEY('label'))");

            // The NOT NULL eventId column needs its default so that existing Reminder rows have a
            // value.
            database.execSQL("ALTER TABLE Reminder ADD COLUMN eventId TEXT DEFAULT '' NOT NULL ");

            // Of the three LastUsed columns, pendingSync defaults to 0, while mediaId and
            // contextReadingPoint start as null in existing rows.
            database.execSQL("ALTER TABLE LastUsed ADD COLUMN pendingSync INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE LastUsed ADD COLUMN mediaId TEXT DEFAULT null ");
            database.execSQL("ALTER TABLE LastUsed ADD COLUMN contextReadingPoint TEXT DEFAULT null ");
        }
    };

    // Returns the shared database and builds it on first use. fallbackToDestructiveMigration makes
    // Room drop and recreate every table, losing its data, when no registered chain of migrations
    // covers the stored version. A migration that throws still makes the open fail.
    public static AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context, AppDatabase.class, "database-reader")
                    .addMigrations(
                            MIGRATION_1_2,
                            MIGRATION_2_3,
                            MIGRATION_3_4,
                            MIGRATION_4_5,
                            MIGRATION_5_6,
                            MIGRATION_6_7,
                            MIGRATION_7_8,
                            MIGRATION_8_9,
                            MIGRATION_9_10,
                            MIGRATION_10_11,
                            MIGRATION_11_12,
                            MIGRATION_12_13,
                            MIGRATION_13_14,
                            MIGRATION_14_15,
                            MIGRATION_15_16,
                            MIGRATION_16_17,
                            MIGRATION_17_18,
                            MIGRATION_18_19,
                            MIGRATION_19_20,
                            MIGRATION_20_21,
                            MIGRATION_21_22,
                            MIGRATION_22_23,
                            MIGRATION_23_24,
                            MIGRATION_24_25,
                            MIGRATION_25_26,
                            MIGRATION_26_27,
                            MIGRATION_27_28,
                            MIGRATION_28_29
                    )
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return instance;
    }


}
