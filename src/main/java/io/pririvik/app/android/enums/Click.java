/*
 * A two-valued enum of TRUE and FALSE with no fields.
 */
package io.pririvik.app.android.enums;

public enum  Click {
    TRUE
    ,FALSE
}
