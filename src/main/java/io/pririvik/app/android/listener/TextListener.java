/*
 * An interface through which an implementer supplies its EditText.
 */
package io.pririvik.app.android.listener;

import android.widget.EditText;

public interface TextListener {
    EditText getEditText();
}
