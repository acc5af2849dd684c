/*
 * Declares no fields, so Gson ignores every JSON key when filling it.
 */
package io.pririvik.app.android.service.http.item;

public class avgEditItem {

}
