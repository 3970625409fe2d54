/*
 * Static cursor helpers that read a column by name and throw IllegalArgumentException when the
 * column is absent. There is also an integer convention for booleans and a date parser. The
 * private constructor throws, so the class cannot be instantiated, even through reflection.
 */
package io.audioengine.mobile;

import android.database.Cursor;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

final class ListeningDb {

  static final int BOOLEAN_TRUE = 1;
  public static final int BOOLEAN_FALSE = 0;

  private ListeningDb() {
    throw new AssertionError("No instances.");
  }

  static boolean getBoolean(Cursor cursor, String columnName) {
    // Only 1 reads as true; 0, 2 and -1 all read as false.
    return getInt(cursor, columnName) == BOOLEAN_TRUE;
  }

  static Date getDate(Cursor cursor, String columnName) {
    // The pattern expects a trailing literal Z and parses in the device's default time zone. A
    // null column, or text that fails to parse, leaves the result null.
    DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
    Date date = null;
    try {
      if (getString(cursor, columnName) != null) {
        date = formatter.parse(getString(cursor, columnName));
      }
    } catch (ParseException e) {
      new StringBuilder().append("Exception parsing date: ").append(e.getMessage());
    }

    return date;

  }

  static float getFloat(Cursor cursor, String columnName) {
    return cursor.getFloat(cursor.getColumnIndexOrThrow(columnName));
  }

  static int getInt(Cursor cursor, String columnName) {
    return cursor.getInt(cursor.getColumnIndexOrThrow(columnName));
  }

  static long getLong(Cursor cursor, String columnName) {
    return cursor.getLong(cursor.getColumnIndexOrThrow(columnName));
  }

  static String getString(Cursor cursor, String columnName) {
    return cursor.getString(cursor.getColumnIndexOrThrow(columnName));
  }
}
