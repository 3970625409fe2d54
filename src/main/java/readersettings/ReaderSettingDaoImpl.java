/*
 * Room-style implementation of ReaderSettingDao over a RoomDatabase. The constructor prepares one
 * statement holder per operation. Each write method runs inside its own transaction. findById maps
 * the single matching row back to an entity, decoding ints to enums and booleans. Enum columns use
 * ReaderSettingConverters in both directions, so the stored ints follow enum declaration order.
 */
package readersettings;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReaderSettingDaoImpl implements ReaderSettingDao {
  // Database that runs every statement and transaction in this class.
  private final RoomDatabase __db;

  // Builds INSERT OR REPLACE statements; bind fills parameters 1 to 10 in the column order of the
  // query.
  private final EntityInsertionAdapter<ReaderSetting> __insertionAdapterOfReaderSetting;

  private final EntityDeletionOrUpdateAdapter<ReaderSetting> __deletionAdapterOfReaderSetting;

  // Builds UPDATE OR ABORT statements keyed by record_id; used by update.
  private final EntityDeletionOrUpdateAdapter<ReaderSetting> __updateAdapterOfReaderSetting;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  public ReaderSettingDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReaderSetting = new EntityInsertionAdapter<ReaderSetting>(__db) {
      @Override
      public String createQuery() {
        // The column list must stay in the same order as the bind indexes in bind below.
        return "INSERT OR REPLACE INTO `ReaderSetting` (`record_id`,`font_family`,`interline_size`,`margin_size`,`text_size`,`themes`,`column_number`,`text_align`,`pagination`,`brightness`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderSetting value) {
        // A null id binds NULL. The NonNull annotation on the field does not stop that at runtime.
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
        // Enums are bound as their values() index, so the stored value changes if the enum is
        // reordered.
        stmt.bindLong(2, ReaderSettingConverters.fontToOrdinal(value.fontFamily));
        stmt.bindLong(3, ReaderSettingConverters.interlineToOrdinal(value.interlineSize));
        stmt.bindLong(4, ReaderSettingConverters.marginToOrdinal(value.marginSize));
        stmt.bindLong(5, ReaderSettingConverters.textSizeToOrdinal(value.textSize));
        stmt.bindLong(6, ReaderSettingConverters.themeToOrdinal(value.theme));
        stmt.bindLong(7, ReaderSettingConverters.columnToOrdinal(value.columnNumber));
        stmt.bindLong(8, ReaderSettingConverters.alignToOrdinal(value.textAlign));
        final int _tmp;
        // The boolean is stored as 1 for true and 0 for false.
        _tmp = value.pagination ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.brightness);
      }
    };
    this.__deletionAdapterOfReaderSetting = new EntityDeletionOrUpdateAdapter<ReaderSetting>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `ReaderSetting` WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderSetting value) {
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
      }
    };
    this.__updateAdapterOfReaderSetting = new EntityDeletionOrUpdateAdapter<ReaderSetting>(__db) {
      @Override
      public String createQuery() {
        // record_id is both set and matched, so parameter 11 repeats the id. The row keeps the
        // same key and no other row is touched.
        return "UPDATE OR ABORT `ReaderSetting` SET `record_id` = ?,`font_family` = ?,`interline_size` = ?,`margin_size` = ?,`text_size` = ?,`themes` = ?,`column_number` = ?,`text_align` = ?,`pagination` = ?,`brightness` = ? WHERE `record_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReaderSetting value) {
        if (value.recordId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.recordId);
        }
        stmt.bindLong(2, ReaderSettingConverters.fontToOrdinal(value.fontFamily));
        stmt.bindLong(3, ReaderSettingConverters.interlineToOrdinal(value.interlineSize));
        stmt.bindLong(4, ReaderSettingConverters.marginToOrdinal(value.marginSize));
        stmt.bindLong(5, ReaderSettingConverters.textSizeToOrdinal(value.textSize));
        stmt.bindLong(6, ReaderSettingConverters.themeToOrdinal(value.theme));
        stmt.bindLong(7, ReaderSettingConverters.columnToOrdinal(value.columnNumber));
        stmt.bindLong(8, ReaderSettingConverters.alignToOrdinal(value.textAlign));
        final int _tmp;
        _tmp = value.pagination ? 1 : 0;
        stmt.bindLong(9, _tmp);
        stmt.bindLong(10, value.brightness);
        // Binds the WHERE key with the same null handling as parameter 1.
        if (value.recordId == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.recordId);
        }
      }
    };
    // Shared statements are compiled once and reused; each use must acquire and then release.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReaderSetting";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReaderSetting WHERE record_id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because the converters are called as static methods, not supplied as
  // instances.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ReaderSetting readerSetting) {
    // Fails fast if called from inside a suspending transaction. An exception before
    // setTransactionSuccessful makes endTransaction roll back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReaderSetting.insert(readerSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final ReaderSetting readerSetting) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity and executes the update. An id with no row changes zero rows and
      // raises no error.
      __updateAdapterOfReaderSetting.handle(readerSetting);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the finally block after
    // endTransaction, so it returns to the pool even on failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    // SQLite parameter indexes start at 1.
    int _argIndex = 1;
    // A null id binds NULL, and = NULL matches no row.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Returns null when no row matches.
  @Override
  public ReaderSetting findById(final String id) {
    final String _sql = "SELECT * FROM ReaderSetting WHERE record_id = ? LIMIT 1";
    // Takes a pooled query object sized for one argument; it is released in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    // The false argument means the cursor is not copied before returning, so it stays open until
    // closed below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Throws if the column is missing from the result. Indexes are looked up by name, so column
      // order in the table does not matter.
      final int _cursorIndexOfRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "record_id");
      final int _cursorIndexOfFontFamily = CursorUtil.getColumnIndexOrThrow(_cursor, "font_family");
      final int _cursorIndexOfInterlineSize = CursorUtil.getColumnIndexOrThrow(_cursor, "interline_size");
      final int _cursorIndexOfMarginSize = CursorUtil.getColumnIndexOrThrow(_cursor, "margin_size");
      final int _cursorIndexOfTextSize = CursorUtil.getColumnIndexOrThrow(_cursor, "text_size");
      final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "themes");
      final int _cursorIndexOfColumnNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "column_number");
      final int _cursorIndexOfTextAlign = CursorUtil.getColumnIndexOrThrow(_cursor, "text_align");
      final int _cursorIndexOfPagination = CursorUtil.getColumnIndexOrThrow(_cursor, "pagination");
      final int _cursorIndexOfBrightness = CursorUtil.getColumnIndexOrThrow(_cursor, "brightness");
      final ReaderSetting _result;
      // No matching row leaves the cursor empty, so the method returns null.
      if (_cursor.moveToFirst()) {
        // The constructor's defaults are all overwritten by the row values below.
        _result = new ReaderSetting();
        if (_cursor.isNull(_cursorIndexOfRecordId)) {
          _result.recordId = null;
        } else {
          _result.recordId = _cursor.getString(_cursorIndexOfRecordId);
        }
        // A stored int outside the enum's range throws here and is not mapped to a default.
        _result.fontFamily = ReaderSettingConverters.fontFromOrdinal(_cursor.getInt(_cursorIndexOfFontFamily));
        _result.interlineSize = ReaderSettingConverters.interlineFromOrdinal(_cursor.getInt(_cursorIndexOfInterlineSize));
        _result.marginSize = ReaderSettingConverters.marginFromOrdinal(_cursor.getInt(_cursorIndexOfMarginSize));
        _result.textSize = ReaderSettingConverters.textSizeFromOrdinal(_cursor.getInt(_cursorIndexOfTextSize));
        _result.theme = ReaderSettingConverters.themeFromOrdinal(_cursor.getInt(_cursorIndexOfTheme));
        _result.columnNumber = ReaderSettingConverters.columnFromOrdinal(_cursor.getInt(_cursorIndexOfColumnNumber));
        _result.textAlign = ReaderSettingConverters.alignFromOrdinal(_cursor.getInt(_cursorIndexOfTextAlign));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfPagination);
        // Any nonzero value reads as true; for example, 2 gives true.
        _result.pagination = _tmp != 0;
        _result.brightness = _cursor.getInt(_cursorIndexOfBrightness);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor before the statement is released back to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
