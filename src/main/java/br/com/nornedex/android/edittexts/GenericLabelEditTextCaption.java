/*
 * General-purpose text field for CustomLabelEditTextCaption. It has the TEXT form type, a generic
 * placeholder and error caption, and the validation regex resource named validation_no_regex. Its
 * constructors only call the superclass, so no length cap or mask is set. All three drawable
 * getters return 0, so no icons are shown.
 */
package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Generic EditText with label.
 */
@SuppressWarnings("unused")
public class GenericLabelEditTextCaption extends CustomLabelEditTextCaption {

    /**
     * Unlike the address, email and CPF fields, no setup step runs after super here, so the
     * superclass configuration is the only configuration.
     */
    public GenericLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public GenericLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GenericLabelEditTextCaption(Context context) {
        super(context);
    }


    private void setup() {

    }

    @Override
    public int getFormType() {
        // Plain text input.
        return TEXT;
    }

    @Override
    public int getValidationRegexRes() {
        return R.string.validation_no_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_generic_form_error_caption;
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.generic_form_input_placeholder;
    }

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
