/*
 * Pairs a class with the Glide Encoder used for it. Both fields are fixed at construction.
 */
package lookup.registry;

import com.bumptech.glide.load.Encoder;

public final class TypeHandler {
    public final Encoder processor;
    public final Class type;

    public TypeHandler(Class cls, Encoder processor2) {
        this.type = cls;
        this.processor = processor2;
    }
}
