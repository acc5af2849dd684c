/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package io.pririvik.app.android.service.facebook;

public class FaceBookService {
}
