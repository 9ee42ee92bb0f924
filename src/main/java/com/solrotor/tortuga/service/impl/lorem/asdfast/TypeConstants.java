/*
 * String values for the lorem service's type query parameter; the private constructor blocks
 * instances.
 */
package com.solrotor.tortuga.service.impl.lorem.asdfast;

public final class TypeConstants {

    public static final String WORD = "word";
    public static final String PARAGRAPH = "paragraph";

    private TypeConstants() {
        // disable constructor
    }
}
