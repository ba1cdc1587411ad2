package di;

/**
 * The application's injector type: Hilt_AppApplication casts its component to it, so the singleton
 * component implements it.
 */
public interface ApplicationComponent {}
