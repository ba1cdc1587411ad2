package injectors;

/**
 * Declares no members; Hilt_SettingsActivity only casts the activity's component to it.
 */
public interface SettingsActivity_GeneratedInjector {
}
