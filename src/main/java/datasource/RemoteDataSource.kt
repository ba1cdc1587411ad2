package datasource

/**
 * Marker of the remote data sources that BaseRepositoryRemote and BaseRepositoryBoth hold.
 */
interface RemoteDataSource
