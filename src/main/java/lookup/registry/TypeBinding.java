package lookup.registry;

import component.Creator;

/**
 * Pairs a key type and a value type with a Creator. All fields are final and set once here.
 */
public final class TypeBinding {
    public final Creator creator;
    public final Class keyType;
    public final Class valueType;

    public TypeBinding(Class cls, Class cls2, Creator creator2) {
        this.keyType = cls;
        this.valueType = cls2;
        this.creator = creator2;
    }
}
