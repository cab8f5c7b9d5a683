package org.cyvaro.mathflash;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * A key of MyKeyboard's keypad: the digits, delete, negative and remainder keys.
 */
public class APHKeypadButton extends AppCompatButton {

    public APHKeypadButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
