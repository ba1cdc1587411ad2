package schema;

/** Marker that selects a DatabaseMigration version step. */
public final class MigrationStep7To8 {
}
