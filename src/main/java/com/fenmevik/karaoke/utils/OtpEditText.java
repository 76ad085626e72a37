/*
 * Both constructors end in the two-argument one, so the input type, length limit and single line
 * apply however the field is created.
 */
package com.fenmevik.karaoke.utils;

import android.content.Context;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/** Single-line numeric field for a passcode of up to 6 digits. */
public class OtpEditText extends AppCompatEditText {

    public OtpEditText(Context context) {
        this(context, null);
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Asks for the number keyboard and masks the digits as a password.
        setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        // Characters past the sixth are refused.
        setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
        setSingleLine(true);
    }
}
