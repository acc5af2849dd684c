/*
 * An empty class with no fields, methods or behaviour.
 */
package io.pririvik.app.android.view;

public class DummyCode {
}
