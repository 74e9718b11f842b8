package app.loans;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import i4.h_2;
import i4.m_2;
import i4.o_2;

import io.reactivex.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import l4.b_2;
import l4.c_2;
import l4.f_2;

import app.loan.AbstractLoan;
import app.loan.LoanEntity;

import n4.k_2;

/**
 * LoanDao over the `loans` table. Every write runs between e() and i(). E() is reached only when
 * the write did not throw, and i() sits in finally so it runs either way.
 */
public final class LoanDao2 implements LoanDao {
  private final RoomDatabase database;

  private final h_2<LoanEntity> insertOrReplaceStatement;

  private final h_2<LoanEntity> insertOrIgnoreStatement;

  private final o_2 deleteByGuidStatement;

  private final o_2 deleteByTypeStatement;

  private final o_2 deleteAllStatement;

  public LoanDao2(final RoomDatabase __db) {
    this.database = __db;
    // Parameters are bound by position, 1 to 8, in the order of the column list in d(). Adding or
    // reordering a column means renumbering every bind here and in insertOrIgnoreStatement.
    this.insertOrReplaceStatement = new h_2<LoanEntity>(__db) {
      @Override
      public String d() {
        // With OR REPLACE, a row that breaks a uniqueness constraint of the table replaces the
        // stored row instead of failing.
        return "INSERT OR REPLACE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final k_2 statement, final LoanEntity entity) {
        statement.l(1, entity.getPage());
        // loan_data holds the AbstractLoan as JSON text from LoanJsonCodec. The nullable text
        // columns (2, 3, 7, 8) are checked for null before binding; int columns 1, 4, 5 and 6 are
        // bound directly.
        final String _tmp = LoanJsonCodec.toJson(entity.getAbstractLoan());
        if (_tmp == null) {
          statement.O0(2);
        } else {
          statement.f(2, _tmp);
        }
        if (entity.getGuid() == null) {
          statement.O0(3);
        } else {
          statement.f(3, entity.getGuid());
        }
        statement.l(4, entity.getAbstractLoanType());
        statement.l(5, entity.getTypeOrder());
        // The boolean is stored as 1 or 0. Reads treat any nonzero value as true.
        final int _tmp_1 = entity.isDivider() ? 1 : 0;
        statement.l(6, _tmp_1);
        if (entity.getSearchTerms() == null) {
          statement.O0(7);
        } else {
          statement.f(7, entity.getSearchTerms());
        }
        if (entity.getLastActivity() == null) {
          statement.O0(8);
        } else {
          // updated_at is filled from getLastActivity; the column name and the entity field name
          // differ.
          statement.f(8, entity.getLastActivity());
        }
      }
    };
    // Same bindings as insertOrReplaceStatement; keep the two in step. With OR IGNORE, a
    // conflicting row leaves the stored row unchanged and the new one is dropped without error.
    this.insertOrIgnoreStatement = new h_2<LoanEntity>(__db) {
      @Override
      public String d() {
        return "INSERT OR IGNORE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void g(final k_2 statement, final LoanEntity entity) {
        statement.l(1, entity.getPage());
        final String _tmp = LoanJsonCodec.toJson(entity.getAbstractLoan());
        if (_tmp == null) {
          statement.O0(2);
        } else {
          statement.f(2, _tmp);
        }
        if (entity.getGuid() == null) {
          statement.O0(3);
        } else {
          statement.f(3, entity.getGuid());
        }
        statement.l(4, entity.getAbstractLoanType());
        statement.l(5, entity.getTypeOrder());
        final int _tmp_1 = entity.isDivider() ? 1 : 0;
        statement.l(6, _tmp_1);
        if (entity.getSearchTerms() == null) {
          statement.O0(7);
        } else {
          statement.f(7, entity.getSearchTerms());
        }
        if (entity.getLastActivity() == null) {
          statement.O0(8);
        } else {
          statement.f(8, entity.getLastActivity());
        }
      }
    };
    // The delete statements are kept and reused. Each use hands the statement from a() back to f()
    // in finally, so that step also happens when execution throws.
    this.deleteByGuidStatement = new o_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM loans WHERE guid = ?";
        return _query;
      }
    };
    this.deleteByTypeStatement = new o_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM loans WHERE abstract_loan_type = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new o_2(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM loans";
        return _query;
      }
    };
  }

  /**
   * The whole list is written inside one e()/i() bracket, and E() is reached only if no row
   * throws. Where two rows conflict on a unique key, the later one replaces the earlier.
   */
  @Override
  public void insertAll(final List<LoanEntity> loans) {
    database.d();
    database.e();
    try {
      insertOrReplaceStatement.h(loans);
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteAll() {
    database.d();
    final k_2 _stmt = deleteAllStatement.a();
    database.e();
    try {
      _stmt.e0();
      database.E();
    } finally {
      database.i();
      deleteAllStatement.f(_stmt);
    }
  }

  /**
   * The IN list is built to the list size. The loop then binds indices 1 to n in list order; for
   * [1, 3], 1 goes to index 1 and 3 to index 2.
   */
  @Override
  public void deleteByTypes(final List<Integer> types) {
    database.d();
    final StringBuilder _stringBuilder = f_2.b();
    _stringBuilder.append("DELETE FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final k_2 _stmt = database.f(_sql);
    int _argIndex = 1;
    for (Integer _item : types) {
      _stmt.l(_argIndex, _item);
      _argIndex++;
    }
    database.e();
    try {
      _stmt.e0();
      database.E();
    } finally {
      database.i();
    }
  }

  @Override
  public void deleteByType(final int abstractLoanType) {
    database.d();
    final k_2 _stmt = deleteByTypeStatement.a();
    int _argIndex = 1;
    _stmt.l(_argIndex, abstractLoanType);
    database.e();
    try {
      _stmt.e0();
      database.E();
    } finally {
      database.i();
      deleteByTypeStatement.f(_stmt);
    }
  }

  /**
   * The row is matched on guid alone, whatever its abstract_loan_type.
   */
  @Override
  public void delete(final String guid) {
    database.d();
    final k_2 _stmt = deleteByGuidStatement.a();
    int _argIndex = 1;
    if (guid == null) {
      _stmt.O0(_argIndex);
    } else {
      _stmt.f(_argIndex, guid);
    }
    database.e();
    try {
      _stmt.e0();
      database.E();
    } finally {
      database.i();
      deleteByGuidStatement.f(_stmt);
    }
  }

  /**
   * Returns LiveData for one type. Divider rows are excluded, and rows are sorted by type_order,
   * then updated_at descending.
   */
  @Override
  public LiveData<List<LoanEntity>> getByType(final int abstractLoanType) {
    // updated_at is text, so DESC compares strings. Newest-first holds only if the stored format
    // sorts lexically.
    final String _sql = "SELECT * FROM loans WHERE is_divider = 0 AND abstract_loan_type = ? ORDER BY type_order ASC, updated_at DESC";
    final m_2 _statement = m_2.c(_sql, 1);
    int _argIndex = 1;
    _statement.l(_argIndex, abstractLoanType);
    // call() runs the query on each evaluation. The statement is released only from finalize, so
    // it lives as long as this Callable.
    return database.m().e(new String[]{"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          // Columns are looked up by name once per run, so the physical column order behind SELECT
          // * does not matter.
          final int _cursorIndexOfPage = b_2.e(_cursor, "page");
          final int _cursorIndexOfLoanData = b_2.e(_cursor, "loan_data");
          final int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = b_2.e(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = b_2.e(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = b_2.e(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = b_2.e(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = b_2.e(_cursor, "updated_at");
          // The list is presized to the row count, so adding rows does not regrow it.
          final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            // fromJson is called even when loan_data is NULL, and then it receives null.
            _tmpAbstractLoan = LoanJsonCodec.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpLastActivity;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpLastActivity = null;
            } else {
              _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
            }
            // Argument order here must match the LoanEntity constructor; updated_at feeds the
            // lastActivity position.
            _result.add(new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpLastActivity));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * searchTerm is used as the LIKE pattern exactly as given; nothing adds wildcards. "smith"
   * matches only a whole value of "smith", while "%smith%" matches it anywhere. SQLite LIKE
   * ignores ASCII case by default.
   */
  @Override
  public LiveData<List<LoanEntity>> searchByType(final String searchTerm,
      final int abstractLoanType) {
    final String _sql = "SELECT * FROM loans WHERE is_divider = 0 AND abstract_loan_type = ? AND search_terms LIKE ? ORDER BY type_order ASC, updated_at DESC";
    final m_2 _statement = m_2.c(_sql, 2);
    // Index 1 is the type and index 2 is the pattern, matching placeholder order in the SQL.
    int _argIndex = 1;
    _statement.l(_argIndex, abstractLoanType);
    _argIndex = 2;
    if (searchTerm == null) {
      _statement.O0(_argIndex);
    } else {
      _statement.f(_argIndex, searchTerm);
    }
    return database.m().e(new String[]{"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        // Row decoding is the same as in getByType.
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = b_2.e(_cursor, "page");
          final int _cursorIndexOfLoanData = b_2.e(_cursor, "loan_data");
          final int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = b_2.e(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = b_2.e(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = b_2.e(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = b_2.e(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = b_2.e(_cursor, "updated_at");
          final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            _tmpAbstractLoan = LoanJsonCodec.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpLastActivity;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpLastActivity = null;
            } else {
              _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
            }
            _result.add(new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpLastActivity));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Synchronous: runs on the calling thread and returns a plain list. Dividers are excluded, and
   * the sort order is the same as getByType.
   */
  @Override
  public List<LoanEntity> getByTypes(final List<Integer> types) {
    final StringBuilder _stringBuilder = f_2.b();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_divider = 0 ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // There are no fixed parameters, so the count is just the number of types.
    final int _argCount = 0 + _inputSize;
    final m_2 _statement = m_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      _statement.l(_argIndex, _item);
      _argIndex++;
    }
    database.d();
    // Row decoding is the same as in getByType.
    final Cursor _cursor = c_2.c(database, _statement, false, null);
    try {
      final int _cursorIndexOfPage = b_2.e(_cursor, "page");
      final int _cursorIndexOfLoanData = b_2.e(_cursor, "loan_data");
      final int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
      final int _cursorIndexOfAbstractLoanType = b_2.e(_cursor, "abstract_loan_type");
      final int _cursorIndexOfTypeOrder = b_2.e(_cursor, "type_order");
      final int _cursorIndexOfIsDivider = b_2.e(_cursor, "is_divider");
      final int _cursorIndexOfSearchTerms = b_2.e(_cursor, "search_terms");
      final int _cursorIndexOfLastActivity = b_2.e(_cursor, "updated_at");
      final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpPage;
        _tmpPage = _cursor.getInt(_cursorIndexOfPage);
        final AbstractLoan _tmpAbstractLoan;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfLoanData)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfLoanData);
        }
        _tmpAbstractLoan = LoanJsonCodec.fromJson(_tmp);
        final String _tmpGuid;
        if (_cursor.isNull(_cursorIndexOfGuid)) {
          _tmpGuid = null;
        } else {
          _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
        }
        final int _tmpAbstractLoanType;
        _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
        final int _tmpTypeOrder;
        _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
        final boolean _tmpIsDivider;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
        _tmpIsDivider = _tmp_1 != 0;
        final String _tmpSearchTerms;
        if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
          _tmpSearchTerms = null;
        } else {
          _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
        }
        final String _tmpLastActivity;
        if (_cursor.isNull(_cursorIndexOfLastActivity)) {
          _tmpLastActivity = null;
        } else {
          _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
        }
        _result.add(new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpLastActivity));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * The type placeholders come first and the pattern comes last. For types [2, 5], indices 1 and 2
   * take the types and index 3 takes the pattern.
   */
  @Override
  public LiveData<List<LoanEntity>> searchByTypes(final String searchTerm,
      final List<Integer> types) {
    final StringBuilder _stringBuilder = f_2.b();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    f_2.a(_stringBuilder, _inputSize);
    // The parentheses keep the LIKE term as one clause after the AND.
    _stringBuilder.append(") AND is_divider = 0 AND (search_terms LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // One parameter per type plus one for the pattern.
    final int _argCount = 1 + _inputSize;
    final m_2 _statement = m_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      _statement.l(_argIndex, _item);
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    if (searchTerm == null) {
      _statement.O0(_argIndex);
    } else {
      _statement.f(_argIndex, searchTerm);
    }
    return database.m().e(new String[]{"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        // Row decoding is the same as in getByType.
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = b_2.e(_cursor, "page");
          final int _cursorIndexOfLoanData = b_2.e(_cursor, "loan_data");
          final int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = b_2.e(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = b_2.e(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = b_2.e(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = b_2.e(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = b_2.e(_cursor, "updated_at");
          final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            _tmpAbstractLoan = LoanJsonCodec.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpLastActivity;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpLastActivity = null;
            } else {
              _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
            }
            _result.add(new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpLastActivity));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same query as getByTypes, but as LiveData. Despite the name, divider rows are excluded here
   * too.
   */
  @Override
  public LiveData<List<LoanEntity>> getAllByTypes(final List<Integer> types) {
    final StringBuilder _stringBuilder = f_2.b();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    f_2.a(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_divider = 0 ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final m_2 _statement = m_2.c(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      _statement.l(_argIndex, _item);
      _argIndex++;
    }
    return database.m().e(new String[]{"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        // Row decoding is the same as in getByType.
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = b_2.e(_cursor, "page");
          final int _cursorIndexOfLoanData = b_2.e(_cursor, "loan_data");
          final int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = b_2.e(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = b_2.e(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = b_2.e(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = b_2.e(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = b_2.e(_cursor, "updated_at");
          final List<LoanEntity> _result = new ArrayList<LoanEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            _tmpAbstractLoan = LoanJsonCodec.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpLastActivity;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpLastActivity = null;
            } else {
              _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
            }
            _result.add(new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpLastActivity));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Uses OR IGNORE: if the entity conflicts with a stored row, the stored row is kept. insertAll
   * replaces it instead.
   */
  @Override
  public void insert(final LoanEntity entity) {
    database.d();
    database.e();
    try {
      insertOrIgnoreStatement.i(entity);
      database.E();
    } finally {
      database.i();
    }
  }

  /**
   * Both the type and the guid must match. call() yields null when no row matches.
   */
  @Override
  public n_2<LoanEntity> getByGuid(final String guid, final int abstractLoanType) {
    // LIMIT 1 means at most one row is read, even if several share the guid.
    final String _sql = "SELECT * FROM loans WHERE abstract_loan_type = ? AND guid = ? LIMIT 1";
    final m_2 _statement = m_2.c(_sql, 2);
    int _argIndex = 1;
    _statement.l(_argIndex, abstractLoanType);
    _argIndex = 2;
    if (guid == null) {
      _statement.O0(_argIndex);
    } else {
      _statement.f(_argIndex, guid);
    }
    return n_2.o(new Callable<LoanEntity>() {
      @Override
      public LoanEntity call() throws Exception {
        final Cursor _cursor = c_2.c(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = b_2.e(_cursor, "page");
          final int _cursorIndexOfLoanData = b_2.e(_cursor, "loan_data");
          final int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = b_2.e(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = b_2.e(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = b_2.e(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = b_2.e(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = b_2.e(_cursor, "updated_at");
          final LoanEntity _result;
          // Only the first row is decoded; with no row the result stays null.
          if (_cursor.moveToFirst()) {
            final int _tmpPage;
            _tmpPage = _cursor.getInt(_cursorIndexOfPage);
            final AbstractLoan _tmpAbstractLoan;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfLoanData)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfLoanData);
            }
            _tmpAbstractLoan = LoanJsonCodec.fromJson(_tmp);
            final String _tmpGuid;
            if (_cursor.isNull(_cursorIndexOfGuid)) {
              _tmpGuid = null;
            } else {
              _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
            }
            final int _tmpAbstractLoanType;
            _tmpAbstractLoanType = _cursor.getInt(_cursorIndexOfAbstractLoanType);
            final int _tmpTypeOrder;
            _tmpTypeOrder = _cursor.getInt(_cursorIndexOfTypeOrder);
            final boolean _tmpIsDivider;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDivider);
            _tmpIsDivider = _tmp_1 != 0;
            final String _tmpSearchTerms;
            if (_cursor.isNull(_cursorIndexOfSearchTerms)) {
              _tmpSearchTerms = null;
            } else {
              _tmpSearchTerms = _cursor.getString(_cursorIndexOfSearchTerms);
            }
            final String _tmpLastActivity;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmpLastActivity = null;
            } else {
              _tmpLastActivity = _cursor.getString(_cursorIndexOfLastActivity);
            }
            _result = new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpLastActivity);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
