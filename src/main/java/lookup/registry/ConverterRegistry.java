/*
 * Stores Glide LoadPath values keyed by a triple of classes, with writes synchronized on the map.
 */
package lookup.registry;

import androidx.collection.ArrayMap;

import com.bumptech.glide.load.resource.transcode.UnitTranscoder;

import com.bumptech.glide.load.engine.DecodePath;
import com.bumptech.glide.load.engine.LoadPath;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import com.bumptech.glide.util.MultiClassKey;

public final class ConverterRegistry {
    // Stored in place of a missing binding
    public static final LoadPath defaultEntry = new LoadPath(Object.class, Object.class, Object.class, Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(), new UnitTranscoder(), null)), null);
    /**
     * Guarded by its own monitor in register.
     */
    public final ArrayMap entries = new ArrayMap();
    public final AtomicReference cachedReference = new AtomicReference();

    public final void register(Class cls, Class cls2, Class cls3, LoadPath resultBinding) {
        synchronized (this.entries) {
            // MultiClassKey compares all three classes, so registering the same triple again
            // replaces the earlier value.
            MultiClassKey classKey = new MultiClassKey(cls, cls2, cls3);
            ArrayMap arrayMap = this.entries;
            // A null binding is stored as the shared defaultEntry, so the map holds no null
            // values.
            if (resultBinding == null) {
                resultBinding = defaultEntry;
            }
            arrayMap.put(classKey, resultBinding);
        }
    }
}
