/*
 * Stores LoanEntity rows in the Room table loans and reads them back. Writes use reusable
 * statements built in the constructor, except deleteByTypes, whose SQL is rebuilt on each call to
 * fit the list size. Every read turns a cursor row into a LoanEntity with the same eight-column
 * conversion, decoding loan_data through LoanJsonCodec. The LiveData reads keep their bound query
 * alive and rerun it when loans changes. getByGuid runs its query on subscription, and getByTypes
 * runs at once on the calling thread. All reads except getByGuid return only rows whose is_divider
 * is 0.
 */
package app.loans;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import io.reactivex.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.loan.AbstractLoan;
import app.loan.LoanEntity;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * LoanDao over the `loans` table. Every write runs between beginTransaction() and endTransaction(). setTransactionSuccessful() is reached only when
 * the write did not throw, and endTransaction() sits in finally so it runs either way.
 */
public final class LoanDao2 implements LoanDao {
  /**
   * The one RoomDatabase that every statement compiles against and every transaction brackets. The
   * LiveData reads also use its invalidation tracker to watch the loans table.
   */
  private final RoomDatabase database;

  /**
   * OR REPLACE insert, used only by insertAll. On a uniqueness conflict SQLite removes the stored
   * row and writes the new one in its place.
   */
  private final EntityInsertionAdapter<LoanEntity> insertOrReplaceStatement;

  /**
   * OR IGNORE twin of the statement above, used only by insert. A row that conflicts with a stored
   * one is skipped without error, and the stored row is left as it was.
   */
  private final EntityInsertionAdapter<LoanEntity> insertOrIgnoreStatement;

  /**
   * Single-placeholder delete on guid, used only by delete(String).
   */
  private final SharedSQLiteStatement deleteByGuidStatement;

  /**
   * Single-placeholder delete on abstract_loan_type, used only by deleteByType.
   */
  private final SharedSQLiteStatement deleteByTypeStatement;

  /**
   * Unfiltered delete, used only by deleteAll.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Only stores the database and builds the five statement holders; no SQL runs here.
   */
  public LoanDao2(final RoomDatabase __db) {
    this.database = __db;
    // Parameters are bound by position, 1 to 8, in the order of the column list in createQuery(). Adding or
    // reordering a column means renumbering every bind here and in insertOrIgnoreStatement.
    this.insertOrReplaceStatement = new EntityInsertionAdapter<LoanEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final LoanEntity entity) {
        statement.bindLong(1, entity.getPage());
        // loan_data holds the JSON text that LoanJsonCodec makes from the AbstractLoan. A null
        // result is stored as SQL NULL, and the readers pass that back to fromJson as a null
        // string.
        final String _tmp = LoanJsonCodec.toJson(entity.getAbstractLoan());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getGuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGuid());
        }
        // The loan type and type order are stored as integers; the readers filter and sort on
        // these two columns.
        statement.bindLong(4, entity.getAbstractLoanType());
        statement.bindLong(5, entity.getTypeOrder());
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The readers turn any
        // nonzero value back into true.
        final int _tmp_1 = entity.isDivider() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getSearchTerms() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSearchTerms());
        }
        // updated_at is filled from getLastActivity, the same value the readers pass in the last
        // constructor slot of LoanEntity.
        if (entity.getLastActivity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastActivity());
        }
      }
    };
    this.insertOrIgnoreStatement = new EntityInsertionAdapter<LoanEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR IGNORE INTO `loans` (`page`,`loan_data`,`guid`,`abstract_loan_type`,`type_order`,`is_divider`,`search_terms`,`updated_at`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final LoanEntity entity) {
        // Binds exactly as insertOrReplaceStatement does and differs only in the conflict clause.
        // The two bind bodies must change together or the two insert paths will store different
        // rows.
        statement.bindLong(1, entity.getPage());
        final String _tmp = LoanJsonCodec.toJson(entity.getAbstractLoan());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (entity.getGuid() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getGuid());
        }
        statement.bindLong(4, entity.getAbstractLoanType());
        statement.bindLong(5, entity.getTypeOrder());
        final int _tmp_1 = entity.isDivider() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        if (entity.getSearchTerms() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getSearchTerms());
        }
        if (entity.getLastActivity() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getLastActivity());
        }
      }
    };
    // The delete statements are kept and reused. Each use hands the statement from acquire() back to release()
    // in finally, so that step also happens when execution throws.
    this.deleteByGuidStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM loans WHERE guid = ?";
        return _query;
      }
    };
    this.deleteByTypeStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Compared as an integer; deleteByType binds the value with bindLong.
        final String _query = "DELETE FROM loans WHERE abstract_loan_type = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this empties the whole table in one statement.
        final String _query = "DELETE FROM loans";
        return _query;
      }
    };
  }

  /**
   * The whole list is written inside one beginTransaction()/endTransaction() bracket, and setTransactionSuccessful() is reached only if no row
   * throws. Where two rows conflict on a unique key, the later one replaces the earlier.
   */
  @Override
  public void insertAll(final List<LoanEntity> loans) {
    // Room guard that throws when a suspending transaction context is active but this thread is
    // not inside the transaction. It blocks this blocking write from running outside that
    // transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The adapter binds and runs the same compiled statement once for each element of the list.
      // An empty list executes nothing and still commits.
      insertOrReplaceStatement.insert(loans);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // The row count returned by executeUpdateDelete is discarded, so callers cannot tell whether
      // the table was already empty.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByTypes(final List<Integer> types) {
    database.assertNotSuspendingTransaction();
    // The statement is built on each call because the number of placeholders follows the list
    // size. For types [3, 7] the SQL becomes DELETE FROM loans WHERE abstract_loan_type IN (?,?),
    // with 3 bound at position 1 and 7 at position 2.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    // With an empty list no placeholders are appended, and the SQL ends in IN ().
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Compiled directly on the database instead of taken from a shared holder, because its text
    // changes from call to call.
    final SupportSQLiteStatement _stmt = database.compileStatement(_sql);
    int _argIndex = 1;
    for (Integer _item : types) {
      // Each Integer is unboxed for bindLong. A null element therefore throws NullPointerException
      // here, before any transaction is opened.
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteByType(final int abstractLoanType) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByTypeStatement.acquire();
    int _argIndex = 1;
    // The only placeholder gets the type as a long; every row carrying that type is removed,
    // divider rows included.
    _stmt.bindLong(_argIndex, abstractLoanType);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByTypeStatement.release(_stmt);
    }
  }

  @Override
  public void delete(final String guid) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByGuidStatement.acquire();
    int _argIndex = 1;
    // A null guid binds NULL. The test guid = NULL is never true, so nothing is deleted, even rows
    // whose guid is NULL.
    if (guid == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, guid);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByGuidStatement.release(_stmt);
    }
  }

  @Override
  public LiveData<List<LoanEntity>> getByType(final int abstractLoanType) {
    // Divider rows are left out. Rows are sorted by type_order ascending and, within one
    // type_order, by updated_at descending. For example, rows (1, "b"), (0, "a") and (1, "c"),
    // given as (type_order, updated_at), come back as (0, "a"), (1, "c"), (1, "b").
    final String _sql = "SELECT * FROM loans WHERE is_divider = 0 AND abstract_loan_type = ? ORDER BY type_order ASC, updated_at DESC";
    // Takes a pooled query object sized for one argument. It is bound once here and reused on
    // every rerun of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, abstractLoanType);
    // Watches only the loans table. The false argument runs the query outside a transaction. Each
    // time the tracker reports a change to loans while the LiveData is active, call() runs again
    // and emits a fresh list.
    return database.getInvalidationTracker().createLiveData(new String[]{"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        // The false flag asks for no cursor copy, and the null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are looked up by name once per run. getColumnIndexOrThrow throws if the
          // result lacks any of the eight columns.
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is sized to the row count up front, so adding rows never has to grow it.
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
            // A NULL loan_data column reaches fromJson as a null string; the decoder decides what
            // that turns into.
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
            // Any nonzero value reads as true, matching the 1 or 0 the insert statements write.
            // This query keeps only rows where the value is 0, so the flag is always false here.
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
            // Argument order is page, loan, guid, type, type order, divider flag, search terms and
            // updated_at. It mirrors the eight bind positions of the insert statements.
            _result.add(new LoanEntity(_tmpPage,_tmpAbstractLoan,_tmpGuid,_tmpAbstractLoanType,_tmpTypeOrder,_tmpIsDivider,_tmpSearchTerms,_tmpLastActivity));
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but _statement stays acquired because later
          // reruns reuse its bindings.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The shared query object goes back to Room's pool only when the callable is
        // garbage-collected, since reruns need it until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<LoanEntity>> searchByType(final String searchTerm,
      final int abstractLoanType) {
    // Adds a LIKE filter on search_terms to the getByType query. The term is bound unchanged, so
    // it must carry its own % or _ wildcards. For example, "%car%" matches any search_terms
    // containing car, while "car" matches only that exact text, with ASCII case ignored by
    // SQLite's LIKE. Rows whose search_terms is NULL never match.
    final String _sql = "SELECT * FROM loans WHERE is_divider = 0 AND abstract_loan_type = ? AND search_terms LIKE ? ORDER BY type_order ASC, updated_at DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, abstractLoanType);
    // Position 1 holds the type and position 2 the term, following the order of the ? marks in the
    // SQL.
    _argIndex = 2;
    // A null term binds NULL. search_terms LIKE NULL is never true, so the emitted list is always
    // empty.
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    // Same watch-and-rerun setup as getByType. Changing the term means calling this method again
    // for a new LiveData, because the binding is fixed here.
    return database.getInvalidationTracker().createLiveData(new String[]{"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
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
          // Only the cursor is closed here; the bound query lives on until finalize.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<LoanEntity> getByTypes(final List<Integer> types) {
    // Runs at once on the calling thread and returns a plain list, unlike the LiveData reads. It
    // uses the same SQL as getAllByTypes.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_divider = 0 ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // The count is zero fixed arguments plus one per list element. For types [1, 2, 5] that gives
    // 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element fails on unboxing for bindLong, and the acquired query object is then never
    // released.
    for (Integer _item : types) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The check runs after binding, just before the blocking query.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
      final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
      final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
      final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
      final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
      final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
      final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
      final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      // An empty list is returned when nothing matches, never null.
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
      // Both the cursor and the pooled query object are released here, because nothing reruns this
      // query.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<LoanEntity>> searchByTypes(final String searchTerm,
      final List<Integer> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The term's placeholder comes after the IN list, so its position follows all the type
    // placeholders.
    _stringBuilder.append(") AND is_divider = 0 AND (search_terms LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(") ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // One LIKE argument plus one per type. For types [2, 4] the count is 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    // The term goes at position size + 1. With types [2, 4], the types take positions 1 and 2 and
    // the term takes 3.
    _argIndex = 1 + _inputSize;
    // A null term binds NULL, which matches no row, so the LiveData always emits an empty list.
    if (searchTerm == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchTerm);
    }
    // The types and the term are fixed at this point, and every rerun after a loans change reuses
    // them.
    return database.getInvalidationTracker().createLiveData(new String[]{"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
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
   * Same SQL and binding as getByTypes, wrapped in LiveData. The list is recomputed whenever loans
   * changes while the LiveData is observed.
   */
  @Override
  public LiveData<List<LoanEntity>> getAllByTypes(final List<Integer> types) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM loans WHERE abstract_loan_type IN (");
    final int _inputSize = types.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND is_divider = 0 ORDER BY type_order ASC, updated_at DESC");
    final String _sql = _stringBuilder.toString();
    // One argument per type and no others. For types [1, 2, 5] the count is 3.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (Integer _item : types) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    return database.getInvalidationTracker().createLiveData(new String[]{"loans"}, false, new Callable<List<LoanEntity>>() {
      @Override
      public List<LoanEntity> call() throws Exception {
        // Runs on each rerun with the same bound types; the query object is released only in
        // finalize.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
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

  @Override
  public void insert(final LoanEntity entity) {
    // Writes one row through the OR IGNORE statement in its own transaction. Whether a conflict
    // made it skip the row is not reported to the caller.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertOrIgnoreStatement.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Maybe<LoanEntity> getByGuid(final String guid, final int abstractLoanType) {
    // Unlike the other reads, this one has no is_divider filter, so a divider row with a matching
    // guid and type can be returned. LIMIT 1 returns at most one row, and the query has no ORDER
    // BY.
    final String _sql = "SELECT * FROM loans WHERE abstract_loan_type = ? AND guid = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, abstractLoanType);
    _argIndex = 2;
    // A null guid binds NULL, and guid = NULL is never true, so the Maybe always ends empty.
    if (guid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, guid);
    }
    // The query runs on each subscription, on whatever thread subscribes. Returning null when no
    // row matches makes the Maybe complete without a value instead of failing.
    return Maybe.fromCallable(new Callable<LoanEntity>() {
      @Override
      public LoanEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfPage = CursorUtil.getColumnIndexOrThrow(_cursor, "page");
          final int _cursorIndexOfLoanData = CursorUtil.getColumnIndexOrThrow(_cursor, "loan_data");
          final int _cursorIndexOfGuid = CursorUtil.getColumnIndexOrThrow(_cursor, "guid");
          final int _cursorIndexOfAbstractLoanType = CursorUtil.getColumnIndexOrThrow(_cursor, "abstract_loan_type");
          final int _cursorIndexOfTypeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "type_order");
          final int _cursorIndexOfIsDivider = CursorUtil.getColumnIndexOrThrow(_cursor, "is_divider");
          final int _cursorIndexOfSearchTerms = CursorUtil.getColumnIndexOrThrow(_cursor, "search_terms");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final LoanEntity _result;
          // moveToFirst is false for an empty result, which takes the null branch.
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
        // Like the LiveData reads, the pooled query object is released only when this callable is
        // collected, so repeated subscriptions can reuse its bindings.
        _statement.release();
      }
    });
  }

  /**
   * Always returns the same immutable empty list.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }
}
