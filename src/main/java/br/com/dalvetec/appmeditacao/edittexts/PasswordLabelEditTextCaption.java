/*
 * A form field for passwords, built on CustomLabelEditTextCaption, which asks the field for its
 * resources through the overridden getters. Each constructor calls the super constructor and then
 * setup, which applies the maximum length from an integer resource. The getters supply the
 * password form type, the validation regex, the error caption and the placeholder. Subclasses such
 * as the old-password field override only the placeholder.
 */
package br.com.dalvetec.appmeditacao.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import br.com.dalvetec.appmeditacao.R;
import br.com.nornedex.android.edittexts.CustomLabelEditTextCaption;

/**
 * Password field: hidden input, at least the length the regex asks for.
 */
@SuppressWarnings("unused")
public class PasswordLabelEditTextCaption extends CustomLabelEditTextCaption {

    public PasswordLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public PasswordLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public PasswordLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }

    /**
     * Runs after the super constructor in all three constructors, so the maximum length is in
     * place whichever constructor inflation uses.
     */
    private void setup() {
        setMaxLength(getResources().getInteger(R.integer.max_password_length));
    }

    @Override
    public int getFormType() {
        return PASSWORD;
    }

    @Override
    public int getValidationRegexRes() {
        return R.string.validation_password_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_password_error_caption;
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.password_input_placeholder;
    }

    /**
     * A drawable id of 0 is the way these overrides ask the base class to leave the icon out.
     */
    @Override
    public int getClearBtnDrawableId() {
        //don't show
        return 0;
    }

    @Override
    public int getCheckDrawableId() {
        //don't show
        return 0;
    }

    @Override
    public int getErrorCaptionDrawableId() {
        //don't show
        return 0;
    }
}
