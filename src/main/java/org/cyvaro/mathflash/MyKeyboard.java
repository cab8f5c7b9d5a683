/*
 * An on-screen numeric keypad view that inflates its button layout, makes itself the click handler
 * for every button, and turns clicks into key events or text edits on an InputConnection supplied
 * by the host. Digit buttons look up their keycode in keyIdsToKeyCodes, while enter, remainder,
 * negative and delete send fixed keycodes through sendKey. Clear reads the text around the cursor
 * with getEditText, selects it, and replaces it with nothing. Clicks have no effect until
 * setInputConnection has been given a connection, and they are also dropped while the response
 * manager reports good-news playback.
 */
package org.cyvaro.mathflash;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.InputDevice;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

public class MyKeyboard extends LinearLayout implements View.OnClickListener {

    private APHKeypadButton button0;
    private APHKeypadButton button1;
    private APHKeypadButton button2;
    private APHKeypadButton button3;
    private APHKeypadButton button4;
    private APHKeypadButton button5;
    private APHKeypadButton button6;
    private APHKeypadButton button7;
    private APHKeypadButton button8;
    private APHKeypadButton button9;
    private APHKeypadButton buttonDelete;       // Deletes the previous char, like normal back-space
    private APHKeypadButton buttonNegative;
    private APHKeypadButton buttonRemainder;
    private AppCompatButton buttonClear;        // Deletes everything in the text box
    private AppCompatButton buttonEnter;        // Sends enter to the text box

    /**
     * Holds entries only for the ten digit button ids, because onClick's final branch unboxes the
     * lookup into an int, so every button that reaches that branch must have an entry here.
     */
    private SparseArray<Integer> keyIdsToKeyCodes = new SparseArray<>();

    /**
     * Stays null until setInputConnection is called; onClick checks it first, and getEditText,
     * sendKey and handleClear are reached only through onClick after that check.
     */
    private InputConnection inputConnection;
    private EditorInfo editorInfo;

    public MyKeyboard(Context context) {
        this(context, null, 0);
    }

    public MyKeyboard(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    /**
     * The two shorter constructors delegate here, so init runs exactly once per instance whichever
     * constructor the layout system uses.
     */
    public MyKeyboard(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        // The layout is attached directly to this LinearLayout, so the findViewById calls below
        // search its children; those calls must come after this inflate.
        LayoutInflater.from(context).inflate(R.layout.keyboard, this, true);
        button1 = findViewById(R.id.button_1);
        button1.setOnClickListener(this);
        button2 = findViewById(R.id.button_2);
        button2.setOnClickListener(this);
        button3 = findViewById(R.id.button_3);
        button3.setOnClickListener(this);
        button4 = findViewById(R.id.button_4);
        button4.setOnClickListener(this);
        button5 = findViewById(R.id.button_5);
        button5.setOnClickListener(this);
        button6 = findViewById(R.id.button_6);
        button6.setOnClickListener(this);
        button7 = findViewById(R.id.button_7);
        button7.setOnClickListener(this);
        button8 = findViewById(R.id.button_8);
        button8.setOnClickListener(this);
        button9 = findViewById(R.id.button_9);
        button9.setOnClickListener(this);
        button0 = findViewById(R.id.button_0);
        button0.setOnClickListener(this);
        buttonDelete = findViewById(R.id.button_delete);
        buttonDelete.setOnClickListener(this);
        buttonEnter = findViewById(R.id.button_enter);
        buttonEnter.setOnClickListener(this);
        buttonNegative = findViewById(R.id.button_negative);
        buttonNegative.setOnClickListener(this);
        buttonRemainder = findViewById(R.id.button_remainder);
        buttonRemainder.setOnClickListener(this);
        buttonClear = findViewById(R.id.button_clear);
        buttonClear.setOnClickListener(this);

        keyIdsToKeyCodes.put(R.id.button_1, KeyEvent.KEYCODE_1);
        keyIdsToKeyCodes.put(R.id.button_2, KeyEvent.KEYCODE_2);
        keyIdsToKeyCodes.put(R.id.button_3, KeyEvent.KEYCODE_3);
        keyIdsToKeyCodes.put(R.id.button_4, KeyEvent.KEYCODE_4);
        keyIdsToKeyCodes.put(R.id.button_5, KeyEvent.KEYCODE_5);
        keyIdsToKeyCodes.put(R.id.button_6, KeyEvent.KEYCODE_6);
        keyIdsToKeyCodes.put(R.id.button_7, KeyEvent.KEYCODE_7);
        keyIdsToKeyCodes.put(R.id.button_8, KeyEvent.KEYCODE_8);
        keyIdsToKeyCodes.put(R.id.button_9, KeyEvent.KEYCODE_9);
        keyIdsToKeyCodes.put(R.id.button_0, KeyEvent.KEYCODE_0);
    }

    @Override
    public void onClick(View v) {
        // Ignore the click if we haven't gotten a keyboard connection
        if (null == inputConnection) {
            return;
        }

        // Ignore the click if we're still displaying elated user feedback
        if (Funcs.getResponseManager().isPlayingGoodNews()) {
            // This flag is set by playGoodNews and cleared in its completion callback, so taps
            // made during the celebration do not reach the next question.
            return;
        }

        // The clear branch never assigns this and sends no key event; the other branches overwrite
        // it before calling sendKey.
        int nKey = -1;
        if (v.getId() == R.id.button_enter) {
            // Someone clicked enter
            nKey = KeyEvent.KEYCODE_ENTER;
            sendKey(nKey);
        } else if (v.getId() == R.id.button_remainder) {
            // Someone clicked remainder 'r', which is keycode 'KEYCODE_R'
            nKey = KeyEvent.KEYCODE_R;
            sendKey(nKey);
        } else if (v.getId() == R.id.button_negative) {
            // Send a minus sign for a negative number
            nKey = KeyEvent.KEYCODE_MINUS;
            sendKey(nKey);
        } else if (v.getId() == R.id.button_clear) {
            // Clear the entire text box
            handleClear();
        } else if (v.getId() == R.id.button_delete) {
            // Someone clicked delete
            nKey = KeyEvent.KEYCODE_DEL;
            sendKey(nKey);
        } else {
            // Send whatever digit they clicked
            nKey = keyIdsToKeyCodes.get(v.getId());
            sendKey(nKey);
        }
    }

    /**
     * Passing null here makes onClick ignore all taps again.
     */
    public void setInputConnection(InputConnection ic) {
        inputConnection = ic;
    }

    public void setEditorInfo(EditorInfo editorInfo) {
        this.editorInfo = editorInfo;
    }

    /**
     * Joins up to 20 characters before the cursor, any selected text, and up to 20 characters
     * after it, treating a null part as empty. For example, with "12" typed and the cursor at the
     * end, this returns "12", so its length covers the whole field only when each side has at most
     * 20 characters.
     */
    private String getEditText() {
        CharSequence before = inputConnection.getTextBeforeCursor(20, 0);
        String beforeStr = (null != before) ? before.toString() : "";
        CharSequence selected = inputConnection.getSelectedText(0);
        String selStr = (null != selected) ? selected.toString() : "";
        CharSequence after = inputConnection.getTextAfterCursor(20, 0);
        String afterStr = (null != after) ? after.toString() : "";
        return beforeStr + selStr + afterStr;
    }

    // Send a key down and key up for the given key code to the inputConnection
    private void sendKey(int nKey) {
        // One uptime timestamp serves as both the down time and the event time, and changeAction
        // copies every other field into the up event, so the editor sees a matched press and
        // release.
        long time = SystemClock.uptimeMillis();
        // The flags mark the event as coming from a soft keyboard and keep the view in touch mode
        // when the key is delivered.
        KeyEvent keyDown = new KeyEvent(time, time, KeyEvent.ACTION_DOWN, nKey, 0, 0,
                KeyCharacterMap.VIRTUAL_KEYBOARD, 0,
                KeyEvent.FLAG_KEEP_TOUCH_MODE | KeyEvent.FLAG_SOFT_KEYBOARD,
                InputDevice.SOURCE_KEYBOARD);
        inputConnection.sendKeyEvent(keyDown);  // ACTION_DOWN
        KeyEvent keyUp = KeyEvent.changeAction(keyDown, KeyEvent.ACTION_UP);
        inputConnection.sendKeyEvent(keyUp);    // ACTION_UP
    }

    private void handleClear() {
        // Clear out the edit text box
        String strText = getEditText();
        // Example: getEditText returns "12", so this selects offsets 0 to 2, and committing an
        // empty string then replaces that selection, leaving the field empty.
        inputConnection.setSelection(0, strText.length());
        inputConnection.commitText("", 0);
    }

    /**
     * A disabled button does not deliver clicks, so onClick cannot send KEYCODE_R while this is
     * false.
     */
    public void enableRemainderKey(boolean bEnable) {
        buttonRemainder.setEnabled(bEnable);
    }

}
