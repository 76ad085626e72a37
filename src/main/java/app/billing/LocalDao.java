package app.billing;

/**
 * The database's recording DAO as AppDatabase hands it out (getSecondDao). Its queries run through
 * the generated implementation, RecordingDao, whose statements and adapters the callers use.
 */
public interface LocalDao {
}
