/*
 * The current-password field of the change-password form. It keeps everything from
 * PasswordLabelEditTextCaption (form type, regex, error caption, hidden icons, maximum length) and
 * changes only the placeholder text.
 */
package br.com.dalvetec.appmeditacao.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import br.com.dalvetec.appmeditacao.R;

/**
 * Current password field of the change-password form.
 */
@SuppressWarnings("unused")
public class OldPasswordLabelEditTextCaption extends PasswordLabelEditTextCaption {

    public OldPasswordLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OldPasswordLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OldPasswordLabelEditTextCaption(Context context) {
        super(context);
    }

    /**
     * Only the placeholder differs from the parent, so the validation and length rules stay shared
     * with the other password fields.
     */
    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.old_password_input_placeholder;
    }
}
