/*
 * Email field built on CustomLabelEditTextCaption. It caps input at a length from resources and
 * supplies an email placeholder, an email validation regex and an error caption. Returning 0 from
 * the three drawable ID getters keeps the clear, check and error icons hidden.
 */
package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Email specific EditText that also have a label an an caption.
 */
@SuppressWarnings("unused")
public class EmailLabelEditTextCaption extends CustomLabelEditTextCaption {

    public EmailLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public EmailLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public EmailLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        // Each constructor calls this after super, so the email length limit from resources
        // applies to views made in code and to views inflated from XML.
        setMaxLength(getResources().getInteger(R.integer.max_email_length));
    }

    @Override
    public int getFormType() {
        // The only field here with the EMAIL form type.
        return EMAIL;
    }

    @Override
    public int getValidationRegexRes() {
        return R.string.validation_email_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_email_error_caption;
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.email_input_placeholder;
    }

    @Override
    public int getClearBtnDrawableId() {
        return 0;
    }

    @Override
    public int getCheckDrawableId() {
        return 0;
    }

    @Override
    public int getErrorCaptionDrawableId() {
        //don't show
        return 0;
    }
}
