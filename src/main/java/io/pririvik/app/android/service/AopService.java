/*
 * An empty public class with no fields or methods.
 */
package io.pririvik.app.android.service;

public class AopService {

}
