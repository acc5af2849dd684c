/*
 * A single-method callback interface that returns an object of type T.
 */
package io.pririvik.app.android.listener;

public interface FragmentListener<T> {
    T getObject();
}
