/*
 * Reformats a numeric EditText as the user types, adding grouping separators and keeping any
 * decimal part already typed. onTextChanged records whether the text holds the locale's decimal
 * separator, and the afterTextChanged that follows reads that flag. afterTextChanged removes
 * grouping separators, parses the value and rewrites the field with the fractional or the
 * whole-number formatter, then moves the cursor by the change in length. The static
 * commaTextWatcher builds a separate, simpler watcher that only groups whole numbers and keeps the
 * cursor at the end.
 */
package io.pririvik.app.android.service;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;

public class TextWatcherService implements TextWatcher {


    /**
     * Set by onTextChanged and read by the afterTextChanged that follows it; true selects df so
     * that fraction digits survive.
     */
    private boolean isChange;
    private EditText et;
    private DecimalFormat df = new DecimalFormat("#,###.###");
    private DecimalFormat dfnd;

    public TextWatcherService(final EditText et) {
        // With the separator always shown, a value typed as "12." is written back as "12." rather
        // than "12", so the user can go on typing decimals.
        df.setDecimalSeparatorAlwaysShown(true);
        dfnd = new DecimalFormat("#,###");
        this.et = et;
        this.isChange = false;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.toString().contains(String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator()))) {
            this.isChange = true;
        } else {
            this.isChange = false;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The watcher detaches while it rewrites the field so that its own setText does not call
        // it again; it is re-added after the try block, so this also happens when parsing fails.
        et.removeTextChangedListener(this);
        try {
            int inilen, endlen;
            inilen = et.getText().length();
            // Grouping separators are removed before parsing, e.g. "1,234.5" becomes "1234.5"; an
            // empty or non-numeric string throws ParseException and the field is left as typed.
            String v = s.toString().replace(String.valueOf(df.getDecimalFormatSymbols().getGroupingSeparator()), "");
            Number n = df.parse(v);
            int cp = et.getSelectionStart();
            if (this.isChange) {
                String ds = String.valueOf(df.getDecimalFormatSymbols().getDecimalSeparator());
                // The minimum fraction digits are set to the digits typed after the separator,
                // capped at the pattern's three; "1234.50" gives 2 and is shown as "1,234.50",
                // keeping the trailing zero.
                df.setMinimumFractionDigits(Math.min(v.length() - v.indexOf(ds) - 1, df.getMaximumFractionDigits()));
                et.setText(df.format(n));
            } else {
                et.setText(dfnd.format(n));
            }

            endlen = et.getText().length();
            // The cursor moves by the change in length, e.g. "1234" with the cursor at 4 becomes
            // "1,234" and the cursor moves to 5.
            int sel = (cp + (endlen - inilen));
            if (sel > 0 && sel <= et.getText().length()) {
                et.setSelection(sel);
            } else {
                // When the shifted position is zero or lies past the end, the cursor goes one
                // place before the end instead.
                et.setSelection(et.getText().length() - 1);
            }
        } catch (NumberFormatException | ParseException nfe) {

        }
        et.addTextChangedListener(this);
    }

    /**
     * The field is rewritten in onTextChanged, and result keeps the last output so that the
     * callback caused by that setText sees equal text and stops. Double.parseDouble reads '.'
     * whatever the locale, and "#,###" drops the fraction with half-even rounding, so "12.5"
     * becomes "12". Non-numeric text throws NumberFormatException and is left unchanged.
     */
    public static TextWatcher commaTextWatcher(final EditText editText) {
        return new TextWatcher() {
            DecimalFormat decimalFormat = new DecimalFormat("#,###");
            String result = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (!TextUtils.isEmpty(s.toString())
                        && !s.toString().equals(result)) {
                    try {
                        result = decimalFormat.format(Double.parseDouble(s
                                .toString().replace(String.valueOf(decimalFormat.getDecimalFormatSymbols().getGroupingSeparator()), "")));
                        editText.setText(result);
                        editText.setSelection(result.length());
                    } catch (NumberFormatException e) {
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
    }
}
