package lookup.registry;

import component.Processor;

/**
 * Pairs a type with its Processor. Both fields are final and set once here.
 */
public final class TypeHandler {
    public final Processor processor;
    public final Class type;

    public TypeHandler(Class cls, Processor processor2) {
        this.type = cls;
        this.processor = processor2;
    }
}
