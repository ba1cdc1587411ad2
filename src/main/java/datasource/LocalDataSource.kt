package datasource

/**
 * Marker of the local data sources that BaseRepositoryLocal and BaseRepositoryBoth hold.
 */
interface LocalDataSource
