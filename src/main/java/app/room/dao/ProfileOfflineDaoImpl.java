/*
 * Implements ProfileOfflineDao on a RoomDatabase. The constructor builds two reusable pieces
 * shared by all calls: an insertion adapter for insert and a shared DELETE statement for
 * deleteAll. insert and deleteAll run inside a transaction that is marked successful only if the
 * statement finishes. The read methods acquire a pooled query, run it through DBUtil and map the
 * cursor, then close the cursor and release the query in finally.
 */
package app.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.ic.projectabsensi.room.entity.ProfileOffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileOfflineDaoImpl implements ProfileOfflineDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ProfileOffline> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public ProfileOfflineDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    // Created once per DAO; its statement is reused across insert calls and bound afresh for each
    // entity.
    this.insertionAdapter = new EntityInsertionAdapter<ProfileOffline>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE makes an insert whose key already exists overwrite that row instead of
        // failing. The placeholder order fixes the indices 1 to 7 used in bind.
        return "INSERT OR REPLACE INTO `ProfileOffline` (`id`,`Nama`,`PassEmail`,`EmailAmikom`,`Npm`,`NpmImg`,`Angkatan`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement, @NonNull final ProfileOffline entity) {
        // A null Integer id would fail to unbox for bindLong, so it is bound as NULL; the string
        // fields below follow the same null-to-NULL pattern.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, entity.getId());
        }
        if (entity.getName() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getName());
        }
        if (entity.getPassEmail() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getPassEmail());
        }
        if (entity.getEmailAmikom() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getEmailAmikom());
        }
        if (entity.getNpm() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getNpm());
        }
        if (entity.getNpmImg() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getNpmImg());
        }
        if (entity.getAngkatan() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getAngkatan());
        }
      }
    };
    // A DELETE with no WHERE clause clears the whole table; the compiled statement is shared and
    // handed out by acquire.
    this.deleteStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM ProfileOffline";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ProfileOffline profile) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(profile);
      // Without this mark, endTransaction rolls the insert back; an exception from insert skips
      // it, so a failed insert leaves the table unchanged.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Taken from the shared holder before the transaction and returned in finally after
    // endTransaction, so the next deleteAll can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<ProfileOffline> getAll() {
    final String _sql = "SELECT*FROM ProfileOffline";
    // The query has zero bind arguments. The pooled query object must be released, which the
    // finally block does after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indices are looked up by name once, before the loop. An absent column throws
      // instead of reading the wrong position.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfNama = CursorUtil.getColumnIndexOrThrow(_cursor, "Nama");
      final int _cursorIndexOfPassEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "PassEmail");
      final int _cursorIndexOfCampusEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "EmailAmikom");
      final int _cursorIndexOfNpm = CursorUtil.getColumnIndexOrThrow(_cursor, "Npm");
      final int _cursorIndexOfNpmImg = CursorUtil.getColumnIndexOrThrow(_cursor, "NpmImg");
      final int _cursorIndexOfAngkatan = CursorUtil.getColumnIndexOrThrow(_cursor, "Angkatan");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<ProfileOffline> _result = new ArrayList<ProfileOffline>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileOffline _item;
        _item = new ProfileOffline();
        final Integer _tmpId;
        // getInt would turn NULL into 0, so isNull keeps a missing id as null. The string columns
        // are checked the same way.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getInt(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpNama;
        if (_cursor.isNull(_cursorIndexOfNama)) {
          _tmpNama = null;
        } else {
          _tmpNama = _cursor.getString(_cursorIndexOfNama);
        }
        _item.setName(_tmpNama);
        final String _tmpPassEmail;
        if (_cursor.isNull(_cursorIndexOfPassEmail)) {
          _tmpPassEmail = null;
        } else {
          _tmpPassEmail = _cursor.getString(_cursorIndexOfPassEmail);
        }
        _item.setPassEmail(_tmpPassEmail);
        final String _tmpCampusEmail;
        if (_cursor.isNull(_cursorIndexOfCampusEmail)) {
          _tmpCampusEmail = null;
        } else {
          _tmpCampusEmail = _cursor.getString(_cursorIndexOfCampusEmail);
        }
        _item.setEmailAmikom(_tmpCampusEmail);
        final String _tmpNpm;
        if (_cursor.isNull(_cursorIndexOfNpm)) {
          _tmpNpm = null;
        } else {
          _tmpNpm = _cursor.getString(_cursorIndexOfNpm);
        }
        _item.setNpm(_tmpNpm);
        final String _tmpNpmImg;
        if (_cursor.isNull(_cursorIndexOfNpmImg)) {
          _tmpNpmImg = null;
        } else {
          _tmpNpmImg = _cursor.getString(_cursorIndexOfNpmImg);
        }
        _item.setNpmImg(_tmpNpmImg);
        final String _tmpAngkatan;
        if (_cursor.isNull(_cursorIndexOfAngkatan)) {
          _tmpAngkatan = null;
        } else {
          _tmpAngkatan = _cursor.getString(_cursorIndexOfAngkatan);
        }
        _item.setAngkatan(_tmpAngkatan);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getNpmImg() {
    // With no WHERE or ORDER BY, the value comes from whichever row the cursor yields first when
    // several rows exist.
    final String _sql = "SELECT NpmImg FROM ProfileOffline";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      // Null is returned both for an empty table and for a NULL column, and callers cannot tell
      // the two apart.
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getNpm() {
    // Same first-row lookup as getNpmImg, reading the Npm column.
    final String _sql = "SELECT Npm FROM ProfileOffline";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public String getName() {
    // Same first-row lookup, reading the Nama column that getAll maps to setName.
    final String _sql = "SELECT Nama FROM Profileoffline";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final String _result;
      if (_cursor.moveToFirst()) {
        if (_cursor.isNull(0)) {
          _result = null;
        } else {
          _result = _cursor.getString(0);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, since every column maps to an Integer or a String.
    return Collections.emptyList();
  }
}
