/*
 * Like the new e-mail field, it extends the library EmailLabelEditTextCaption and differs only in
 * the placeholder string resource it returns. The constructors forward unchanged to the
 * superclass, so behaviour and validation come entirely from the library class.
 */
package br.com.dalvetec.appmeditacao.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import br.com.dalvetec.appmeditacao.R;
import br.com.nornedex.android.edittexts.EmailLabelEditTextCaption;

/**
 * Current e-mail field of the change-e-mail form.
 */
@SuppressWarnings("unused")
public class OldEmailLabelEditTextCaption extends EmailLabelEditTextCaption {

    public OldEmailLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public OldEmailLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OldEmailLabelEditTextCaption(Context context) {
        super(context);
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.old_email_input_placeholder;
    }
}
