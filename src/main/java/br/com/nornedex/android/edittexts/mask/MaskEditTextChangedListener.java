package br.com.nornedex.android.edittexts.mask;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps the text of an EditText in the form of a mask: each '#' takes one typed letter or digit,
 * every other character of the mask is put in by the listener. "###.###.###-##" turns "12345678901"
 * into "123.456.789-01". Deleting back over a fixed character works as usual.
 */
public class MaskEditTextChangedListener implements TextWatcher {

    private final String mMask;
    private final EditText mEditText;
    private boolean mUpdating;

    public MaskEditTextChangedListener(String mask, EditText editText) {
        mMask = mask;
        mEditText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (mUpdating) {
            return;
        }
        String masked = applyMask(unmask(s.toString()));
        if (!masked.equals(s.toString())) {
            mUpdating = true;
            mEditText.setText(masked);
            mEditText.setSelection(masked.length());
            mUpdating = false;
        }
    }

    private String unmask(String text) {
        StringBuilder raw = new StringBuilder();
        for (char c : text.toCharArray()) {
            if (Character.isLetterOrDigit(c)) {
                raw.append(c);
            }
        }
        return raw.toString();
    }

    private String applyMask(String raw) {
        StringBuilder masked = new StringBuilder();
        int i = 0;
        for (char m : mMask.toCharArray()) {
            if (i >= raw.length()) {
                break;
            }
            if (m == '#') {
                masked.append(raw.charAt(i++));
            } else {
                masked.append(m);
            }
        }
        return masked.toString();
    }
}
