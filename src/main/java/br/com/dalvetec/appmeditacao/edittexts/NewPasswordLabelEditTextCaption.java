/*
 * Specializes PasswordLabelEditTextCaption by supplying only its placeholder string resource, so
 * all input handling is inherited. Each constructor passes its arguments straight to the matching
 * superclass constructor, which covers creation from code and from layout inflation.
 */
package br.com.dalvetec.appmeditacao.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import br.com.dalvetec.appmeditacao.R;

/**
 * New password field of the change-password form.
 */
@SuppressWarnings("unused")
public class NewPasswordLabelEditTextCaption extends PasswordLabelEditTextCaption {

    public NewPasswordLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewPasswordLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewPasswordLabelEditTextCaption(Context context) {
        super(context);
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.new_password_input_placeholder;
    }
}
