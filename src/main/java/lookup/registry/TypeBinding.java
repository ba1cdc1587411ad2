/*
 * Holds a key class and a value class with the ModelLoaderFactory used for that pair, all fixed at
 * construction.
 */
package lookup.registry;

import com.bumptech.glide.load.model.ModelLoaderFactory;

public final class TypeBinding {
    public final ModelLoaderFactory creator;
    public final Class keyType;
    public final Class valueType;

    public TypeBinding(Class cls, Class cls2, ModelLoaderFactory creator2) {
        this.keyType = cls;
        this.valueType = cls2;
        this.creator = creator2;
    }
}
