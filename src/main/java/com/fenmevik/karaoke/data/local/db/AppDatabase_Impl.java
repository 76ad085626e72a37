/*
 * Implements the Room database for three tables: "recordings", "keywords" and "sku". It supplies
 * the open callback, an invalidation tracker over those tables, an empty auto-migration setup and
 * a type-converter map with no converters. Each DAO accessor builds its DAO on first call with
 * double-checked locking on a volatile field, so later calls return that same instance. When the
 * database opens, onOpen starts tracking changes, and clearAllTables empties the same three
 * tables.
 */
package com.fenmevik.karaoke.data.local.db;

import app.billing.KeywordDao;
import app.billing.PurchaseSyncer;
import app.billing.RecordingDao;
import app.billing.RecordingRepositoryImpl;
import app.billing.LocalDao;
import app.billing.SessionStore;
import app.db.DatabaseCallback;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegateMarker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  public static final int DEFAULT_VALUE;
  // Volatile is needed because the accessors read these fields outside the lock; it makes a DAO
  // created inside the synchronized block fully visible to a thread that skips the lock.
  public volatile RecordingDao primaryDao;
  public volatile KeywordDao secondaryDao;
  public volatile RecordingRepositoryImpl tertiaryDao;

  static {
    DEFAULT_VALUE = 0;
  }

  @Override
  protected RoomOpenDelegateMarker createOpenDelegate() {
    return new DatabaseCallback(this);
  }

  @Override
  public List getAutoMigrations(Map arg0) {
    return new ArrayList();
  }

  @Override
  public Set getRequiredAutoMigrationSpecs() {
    return new HashSet();
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The empty shadow-table and view maps mean only these three named tables are watched; the
    // same names are cleared in clearAllTables.
    return new InvalidationTracker(this, _shadowTablesMap,_viewTables, "recordings","keywords","sku");
  }

  @Override
  protected Map getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each DAO type maps to an empty list, so none of them needs a type converter provided.
    _typeConvertersMap.put(LocalDao.class, Collections.emptyList());
    _typeConvertersMap.put(SessionStore.class, Collections.emptyList());
    _typeConvertersMap.put(PurchaseSyncer.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  @Override
  public SessionStore getSessionStore() {
    // The first null check skips locking once the DAO exists; the second check, inside the lock,
    // stops two threads that both saw null from each creating a separate KeywordDao.
    if (secondaryDao != null) {
      return secondaryDao;
    } else {
      synchronized(this) {
        if(secondaryDao == null) {
          secondaryDao = new KeywordDao(this);
        }
        return secondaryDao;
      }
    }
  }

  @Override
  public LocalDao getSecondDao() {
    // Same double-checked pattern as getSessionStore, here filling primaryDao with a RecordingDao.
    if (primaryDao != null) {
      return primaryDao;
    } else {
      synchronized(this) {
        if(primaryDao == null) {
          primaryDao = new RecordingDao(this);
        }
        return primaryDao;
      }
    }
  }

  @Override
  public PurchaseSyncer getThirdDao() {
    // Same double-checked pattern, filling tertiaryDao with a RecordingRepositoryImpl.
    if (tertiaryDao != null) {
      return tertiaryDao;
    } else {
      synchronized(this) {
        if(tertiaryDao == null) {
          tertiaryDao = new RecordingRepositoryImpl(this);
        }
        return tertiaryDao;
      }
    }
  }

  /** Called by DatabaseCallback when the database opens: starts tracking table changes on it. */
  public void onOpen(androidx.sqlite.SQLiteConnection connection) {
    internalInitInvalidationTracker(connection);
  }

  /** Deletes every row of the three tables (foreign keys are not used, so none are deferred). */
  @Override
  public void clearAllTables() {
    performClear(false, "recordings", "keywords", "sku");
  }
}
