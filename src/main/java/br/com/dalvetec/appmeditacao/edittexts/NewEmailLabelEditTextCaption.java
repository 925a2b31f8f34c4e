/*
 * A custom view that reuses the library e-mail field and replaces only the placeholder text
 * resource. The three constructors forward to the matching superclass constructors. Together they
 * cover creating the view from code and inflating it from a layout, with or without a default
 * style attribute.
 */
package br.com.dalvetec.appmeditacao.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import br.com.dalvetec.appmeditacao.R;
import br.com.nornedex.android.edittexts.EmailLabelEditTextCaption;

/**
 * New e-mail field of the change-e-mail form.
 */
@SuppressWarnings("unused")
public class NewEmailLabelEditTextCaption extends EmailLabelEditTextCaption {

    public NewEmailLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NewEmailLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewEmailLabelEditTextCaption(Context context) {
        super(context);
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.new_email_input_placeholder;
    }
}
