package callback;

/**
 * Told the stop a step slider (FontSizeView) settled on when the finger lifts.
 */
public interface ChangeCallbackListener {
    void onChange(int index);
}
