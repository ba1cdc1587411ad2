package app.db.base;

/** Marker of the Room DAO implementations. */
public interface BaseDao {
}
