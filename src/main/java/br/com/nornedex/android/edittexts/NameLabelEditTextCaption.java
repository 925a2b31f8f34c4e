/*
 * Turns CustomLabelEditTextCaption into a name field. Each constructor calls super and then setup,
 * which caps the text length at the R.integer.max_name_length resource. The overrides return the
 * form type TEXT and the string resources for the validation pattern, the error caption and the
 * placeholder. All three drawable getters return 0.
 */
package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Full name field: plain text, any letters including accented ones.
 */
@SuppressWarnings("unused")
public class NameLabelEditTextCaption extends CustomLabelEditTextCaption {

    public NameLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public NameLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public NameLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }

    /**
     * Called last in all three constructors, after super, so the cap applies whichever constructor
     * inflation uses.
     */
    private void setup() {
        setMaxLength(getResources().getInteger(R.integer.max_name_length));
    }

    @Override
    public int getFormType() {
        return TEXT;
    }

    @Override
    public int getValidationRegexRes() {
        return R.string.validation_name_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_name_error_caption;
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.name_input_placeholder;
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
