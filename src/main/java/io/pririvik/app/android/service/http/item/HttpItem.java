/*
 * Empty marker interface; implementing it only tags a class as this type.
 */
package io.pririvik.app.android.service.http.item;

public interface HttpItem {
}
