package app.room.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;

import com.ic.projectabsensi.room.entity.ProfileOffline;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import o0.g_2;
import o0.l_2;
import o0.m_2;

import q0.b_2;
import q0.c_2;

import s0.k_2;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileOfflineDaoImpl implements ProfileOfflineDao {
  private final RoomDatabase database;

  private final g_2<ProfileOffline> insertionAdapter;

  private final m_2 deleteStatement;

  public ProfileOfflineDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new g_2<ProfileOffline>(__db) {
      @Override
      @NonNull
      public String d() {
        return "INSERT OR REPLACE INTO `ProfileOffline` (`id`,`Nama`,`PassEmail`,`EmailAmikom`,`Npm`,`NpmImg`,`Angkatan`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void g(@NonNull final k_2 statement, @NonNull final ProfileOffline entity) {
        if (entity.getId() == null) {
          statement.g0(1);
        } else {
          statement.N(1, entity.getId());
        }
        if (entity.getNama() == null) {
          statement.g0(2);
        } else {
          statement.w(2, entity.getNama());
        }
        if (entity.getPassEmail() == null) {
          statement.g0(3);
        } else {
          statement.w(3, entity.getPassEmail());
        }
        if (entity.getCampusEmail() == null) {
          statement.g0(4);
        } else {
          statement.w(4, entity.getCampusEmail());
        }
        if (entity.getNpm() == null) {
          statement.g0(5);
        } else {
          statement.w(5, entity.getNpm());
        }
        if (entity.getNpmImg() == null) {
          statement.g0(6);
        } else {
          statement.w(6, entity.getNpmImg());
        }
        if (entity.getAngkatan() == null) {
          statement.g0(7);
        } else {
          statement.w(7, entity.getAngkatan());
        }
      }
    };
    this.deleteStatement = new m_2(__db) {
      @Override
      @NonNull
      public String d() {
        final String _query = "DELETE FROM ProfileOffline";
        return _query;
      }
    };
  }

  @Override
  public void insertProfile(final ProfileOffline profileOfflineDao) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.h(profileOfflineDao);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final k_2 _stmt = deleteStatement.a();
    database.beginTransaction();
    try {
      _stmt.z();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteStatement.f(_stmt);
    }
  }

  @Override
  public List<ProfileOffline> getAllProfiles() {
    final String _sql = "SELECT*FROM ProfileOffline";
    final l_2 _statement = l_2.g(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = b_2.e(_cursor, "id");
      final int _cursorIndexOfNama = b_2.e(_cursor, "Nama");
      final int _cursorIndexOfPassEmail = b_2.e(_cursor, "PassEmail");
      final int _cursorIndexOfCampusEmail = b_2.e(_cursor, "EmailAmikom");
      final int _cursorIndexOfNpm = b_2.e(_cursor, "Npm");
      final int _cursorIndexOfNpmImg = b_2.e(_cursor, "NpmImg");
      final int _cursorIndexOfAngkatan = b_2.e(_cursor, "Angkatan");
      final List<ProfileOffline> _result = new ArrayList<ProfileOffline>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ProfileOffline _item;
        _item = new ProfileOffline();
        final Integer _tmpId;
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
        _item.setNama(_tmpNama);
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
        _item.setCampusEmail(_tmpCampusEmail);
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
      _statement.I();
    }
  }

  @Override
  public String getNpmImg() {
    final String _sql = "SELECT NpmImg FROM ProfileOffline";
    final l_2 _statement = l_2.g(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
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
      _statement.I();
    }
  }

  @Override
  public String getNpm() {
    final String _sql = "SELECT Npm FROM ProfileOffline";
    final l_2 _statement = l_2.g(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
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
      _statement.I();
    }
  }

  @Override
  public String getName() {
    final String _sql = "SELECT Nama FROM Profileoffline";
    final l_2 _statement = l_2.g(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = c_2.b(database, _statement, false, null);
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
      _statement.I();
    }
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
