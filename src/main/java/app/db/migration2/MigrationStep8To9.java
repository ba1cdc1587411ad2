package app.db.migration2;

/** Marker that selects a DatabaseMigration version step. */
public final class MigrationStep8To9 {
}
