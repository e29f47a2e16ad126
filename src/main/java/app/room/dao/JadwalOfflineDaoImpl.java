/*
 * Runs the schedule table's three operations on a Room database. insertAll writes a list of
 * JadwalOffline rows, deleteAll empties the table, and getByDay reads one day's rows back into new
 * objects. The insert and delete statements are built once per instance and reused, while the
 * select query is taken from Room's pool on each call and handed back when done. Both writes run
 * inside their own transaction, but the read does not. Insert binds values by position in its
 * column list, while the read finds each column by name.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.ic.projectabsensi.room.entity.JadwalOffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class JadwalOfflineDaoImpl implements JadwalOfflineDao {
  private final RoomDatabase database;

  // Binds one entity per row and is reused for every element of every list passed to insertAll.
  private final EntityInsertionAdapter<JadwalOffline> insertionAdapter;

  // Acquired for each delete and released afterwards, so the compiled statement can be reused.
  private final SharedSQLiteStatement deleteStatement;

  public JadwalOfflineDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<JadwalOffline>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) stores NULL in id when the entity's id is 0, as on a JadwalOffline whose id
        // was never set, and writes any other id as given. OR REPLACE makes a row that clashes on
        // a key or unique column replace the old one instead of failing.
        return "INSERT OR REPLACE INTO `JadwalOffline` (`id`,`idKuliah`,`hari`,`matkul`,`ruang`,`time`,`dosen`,`jenisMatkul`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final JadwalOffline entity) {
        // Slots 1 to 8 follow the column list above. The two int values are bound directly, and
        // each String is bound as NULL when it is null.
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getIdKuliah());
        if (entity.getHari() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getHari());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getTitle());
        }
        if (entity.getRoom() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getRoom());
        }
        if (entity.getHour() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getHour());
        }
        if (entity.getSubtitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSubtitle());
        }
        if (entity.getType() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getType());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM JadwalOffline";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<JadwalOffline> jadwal) {
    // Room refuses this blocking call when it runs inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The whole list goes in one transaction. If any row throws, endTransaction runs without
    // setTransactionSuccessful and no row of the list is kept. An empty list commits nothing.
    database.beginTransaction();
    try {
      insertionAdapter.insert(jadwal);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      // There is no WHERE clause, so every row of every day is removed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      // Released after the transaction ends, even when the delete throws.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<JadwalOffline> getByDay(final String hari) {
    // The day must match exactly. Rows come back in ascending order of the time column, so a row
    // at "08:00" comes before one at "10:00".
    final String _sql = "SELECT * FROM JadwalOffline WHERE hari = ? ORDER BY `time` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null day binds NULL, and hari = NULL is never true in SQL, so the result is then an empty
    // list.
    if (hari == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, hari);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indexes are looked up once, before the loop, and a missing column throws instead of
      // reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfIdKuliah = CursorUtil.getColumnIndexOrThrow(_cursor, "idKuliah");
      final int _cursorIndexOfHari = CursorUtil.getColumnIndexOrThrow(_cursor, "hari");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "matkul");
      final int _cursorIndexOfRoom = CursorUtil.getColumnIndexOrThrow(_cursor, "ruang");
      final int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "dosen");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "jenisMatkul");
      // No matching rows gives an empty list, never null.
      final List<JadwalOffline> _result = new ArrayList<JadwalOffline>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final JadwalOffline _item;
        _item = new JadwalOffline();
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        _item.setId(_tmpId);
        final int _tmpIdKuliah;
        _tmpIdKuliah = _cursor.getInt(_cursorIndexOfIdKuliah);
        _item.setIdKuliah(_tmpIdKuliah);
        final String _tmpHari;
        if (_cursor.isNull(_cursorIndexOfHari)) {
          _tmpHari = null;
        } else {
          _tmpHari = _cursor.getString(_cursorIndexOfHari);
        }
        _item.setHari(_tmpHari);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpRoom;
        if (_cursor.isNull(_cursorIndexOfRoom)) {
          _tmpRoom = null;
        } else {
          _tmpRoom = _cursor.getString(_cursorIndexOfRoom);
        }
        _item.setRoom(_tmpRoom);
        final String _tmpHour;
        if (_cursor.isNull(_cursorIndexOfHour)) {
          _tmpHour = null;
        } else {
          _tmpHour = _cursor.getString(_cursorIndexOfHour);
        }
        _item.setHour(_tmpHour);
        final String _tmpSubtitle;
        if (_cursor.isNull(_cursorIndexOfSubtitle)) {
          _tmpSubtitle = null;
        } else {
          _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
        }
        _item.setSubtitle(_tmpSubtitle);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closed and returned to the pool even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps to an int or a String.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
