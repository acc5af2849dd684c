/*
 * Four amount choices, each holding a label in field name.
 */
package io.pririvik.app.android.enums;

public enum PriceType {
    MIN("최소")
    , QUARTER("25%")
    , HALF("50%")
    , ALL("100%")
    ;

    String name;

    PriceType(String name) {
        this.name = name;
    }
}
