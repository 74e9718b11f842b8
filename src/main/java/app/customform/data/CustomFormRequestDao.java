package app.customform.data;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import i4.h_2;
import i4.m_2;
import i4.o_2;

import io.reactivex.n_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.customform.CustomFormRequestEntity;

import l4.b_2;
import l4.c_2;

import n4.k_2;

/**
 * RequestDao over the custom_form_requests table. Every column is read back as a nullable string,
 * and request_data holds the request encoded by CustomFormRequestCodec.
 */
public final class CustomFormRequestDao implements RequestDao {
    private final RoomDatabase database;
    private final h_2<CustomFormRequestEntity> insertAdapter;
    private final o_2 deleteAdapter;

    public CustomFormRequestDao(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new h_2<CustomFormRequestEntity>(database) {
            @Override
            public String d() {
                // With INSERT OR REPLACE, a row that conflicts on a unique or primary key replaces
                // the stored one instead of failing.
                return "INSERT OR REPLACE INTO `custom_form_requests` (`request_data`,`guid`,`loan_guid`,`contact_guid`) VALUES (?,?,?,?)";
            }

            @Override
            public void g(k_2 statement, CustomFormRequestEntity value) {
                // The codec may return null; that case takes the O0 branch, like the other null
                // fields.
                String requestContentJson = CustomFormRequestCodec.toJson(value.getCustomFormRequest());
                if (requestContentJson == null) {
                    statement.O0(1);
                } else {
                    statement.f(1, requestContentJson);
                }
                if (value.getGuid() == null) {
                    statement.O0(2);
                } else {
                    statement.f(2, value.getGuid());
                }
                if (value.getLoanGuid() == null) {
                    statement.O0(3);
                } else {
                    statement.f(3, value.getLoanGuid());
                }
                if (value.getContactGuid() == null) {
                    statement.O0(4);
                } else {
                    statement.f(4, value.getContactGuid());
                }
            }
        };
        this.deleteAdapter = new o_2(database) {
            @Override
            public String d() {
                // There is no WHERE clause, so every row in the table is removed.
                return "DELETE FROM custom_form_requests";
            }
        };
    }

    @Override
    public void saveAll(List<CustomFormRequestEntity> requests) {
        // E() is reached only when h() returns normally, and i() runs in finally either way.
        this.database.d();
        this.database.e();
        try {
            this.insertAdapter.h(requests);
            this.database.E();
        } finally {
            this.database.i();
        }
    }

    @Override
    public void clear() {
        this.database.d();
        // The statement is taken before the try and handed back through f() in finally, even when
        // e0() throws.
        k_2 acquiredReusableStatement = this.deleteAdapter.a();
        this.database.e();
        try {
            acquiredReusableStatement.e0();
            this.database.E();
        } finally {
            this.database.i();
            this.deleteAdapter.f(acquiredReusableStatement);
        }
    }

    @Override
    public n_2<List<CustomFormRequestEntity>> getByContact(String contactGuid) {
        // The 1 is the number of ? placeholders in the query and must change with it.
        final m_2 _statement = m_2.c("SELECT * FROM custom_form_requests WHERE contact_guid = ?", 1);
        if (contactGuid == null) {
            _statement.O0(1);
        } else {
            _statement.f(1, contactGuid);
        }
        // contactGuid is bound once here, so every run of call() queries the same value.
        // _statement is released only in finalize, when this Callable is collected.
        return n_2.o(new Callable<List<CustomFormRequestEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CustomFormRequestEntity> call() throws Exception {
                Cursor _cursor = c_2.c(CustomFormRequestDao.this.database, _statement, false, null);
                try {
                    // Columns are found by name, so the order SELECT * returns them in does not
                    // matter.
                    int _cursorIndexOfRequestData = b_2.e(_cursor, "request_data");
                    int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
                    int _cursorIndexOfLoanGuid = b_2.e(_cursor, "loan_guid");
                    int _cursorIndexOfContactGuid = b_2.e(_cursor, "contact_guid");
                    // The list is sized to the row count. An unmatched contact gives an empty
                    // list, not null.
                    List<CustomFormRequestEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        // A null request_data column passes null to fromJson rather than skipping
                        // the row.
                        CustomFormRequestEntity _item = new CustomFormRequestEntity(CustomFormRequestCodec.fromJson(_cursor.isNull(_cursorIndexOfRequestData) ? null : _cursor.getString(_cursorIndexOfRequestData)), _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid), _cursor.isNull(_cursorIndexOfLoanGuid) ? null : _cursor.getString(_cursorIndexOfLoanGuid), _cursor.isNull(_cursorIndexOfContactGuid) ? null : _cursor.getString(_cursorIndexOfContactGuid));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed in finally, so a throwing codec does not leave it open.
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public n_2<List<CustomFormRequestEntity>> getByLoan(String loanGuid) {
        // Same shape as getByContact, but filtered on loan_guid.
        final m_2 _statement = m_2.c("SELECT * FROM custom_form_requests WHERE loan_guid = ?", 1);
        if (loanGuid == null) {
            _statement.O0(1);
        } else {
            _statement.f(1, loanGuid);
        }
        return n_2.o(new Callable<List<CustomFormRequestEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<CustomFormRequestEntity> call() throws Exception {
                Cursor _cursor = c_2.c(CustomFormRequestDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfRequestData = b_2.e(_cursor, "request_data");
                    int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
                    int _cursorIndexOfLoanGuid = b_2.e(_cursor, "loan_guid");
                    int _cursorIndexOfContactGuid = b_2.e(_cursor, "contact_guid");
                    List<CustomFormRequestEntity> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        CustomFormRequestEntity _item = new CustomFormRequestEntity(CustomFormRequestCodec.fromJson(_cursor.isNull(_cursorIndexOfRequestData) ? null : _cursor.getString(_cursorIndexOfRequestData)), _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid), _cursor.isNull(_cursorIndexOfLoanGuid) ? null : _cursor.getString(_cursorIndexOfLoanGuid), _cursor.isNull(_cursorIndexOfContactGuid) ? null : _cursor.getString(_cursorIndexOfContactGuid));
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public n_2<CustomFormRequestEntity> getByGuid(String guid) {
        // If guid matches several rows, only the first is read.
        final m_2 _statement = m_2.c("SELECT * FROM custom_form_requests WHERE guid = ?", 1);
        if (guid == null) {
            _statement.O0(1);
        } else {
            _statement.f(1, guid);
        }
        return n_2.o(new Callable<CustomFormRequestEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public CustomFormRequestEntity call() throws Exception {
                // This stays null when no row matches.
                CustomFormRequestEntity _result = null;
                Cursor _cursor = c_2.c(CustomFormRequestDao.this.database, _statement, false, null);
                try {
                    int _cursorIndexOfRequestData = b_2.e(_cursor, "request_data");
                    int _cursorIndexOfGuid = b_2.e(_cursor, "guid");
                    int _cursorIndexOfLoanGuid = b_2.e(_cursor, "loan_guid");
                    int _cursorIndexOfContactGuid = b_2.e(_cursor, "contact_guid");
                    if (_cursor.moveToFirst()) {
                        _result = new CustomFormRequestEntity(CustomFormRequestCodec.fromJson(_cursor.isNull(_cursorIndexOfRequestData) ? null : _cursor.getString(_cursorIndexOfRequestData)), _cursor.isNull(_cursorIndexOfGuid) ? null : _cursor.getString(_cursorIndexOfGuid), _cursor.isNull(_cursorIndexOfLoanGuid) ? null : _cursor.getString(_cursorIndexOfLoanGuid), _cursor.isNull(_cursorIndexOfContactGuid) ? null : _cursor.getString(_cursorIndexOfContactGuid));
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    @Override
    public void save(CustomFormRequestEntity request) {
        this.database.d();
        this.database.e();
        try {
            // Single-row form of saveAll, inside the same e()/E()/i() bracket.
            this.insertAdapter.i(request);
            this.database.E();
        } finally {
            this.database.i();
        }
    }

    /**
     * Returns an empty list: this DAO declares no extra converter classes.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
