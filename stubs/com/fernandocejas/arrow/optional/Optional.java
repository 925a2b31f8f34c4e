// Stand-in for the Optional of the arrow library (com.fernandocejas:arrow): only the members the app calls.
package com.fernandocejas.arrow.optional;

/**
 * A reference that is never null.
 */
public final class Optional<T> {

    private final T reference;

    private Optional(T reference) {
        this.reference = reference;
    }

    /**
     * Throws NullPointerException on null.
     */
    public static <T> Optional<T> of(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return new Optional<>(reference);
    }

    public T get() {
        return reference;
    }
}
