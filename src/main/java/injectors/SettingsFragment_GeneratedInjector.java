package injectors;

/**
 * Declares no members; Hilt_SettingsFragment only casts the fragment's component to it.
 */
public interface SettingsFragment_GeneratedInjector {
}
