/*
 * Address number field for CustomLabelEditTextCaption. It reads a length cap from resources, gives
 * a placeholder and error caption, validates with a regex that matches anything, and asks for the
 * NUMBER form type. Every drawable ID getter returns 0, so no clear, check or error-caption icon
 * appears.
 */
package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class AddressNumberLabelEditTextCaption extends CustomLabelEditTextCaption {

    public AddressNumberLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public AddressNumberLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AddressNumberLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        // Runs in all three constructors after super, using its own integer resource instead of a
        // limit shared with other fields.
        setMaxLength(getResources().getInteger(R.integer.max_address_number_length));
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.address_number_input_placeholder;
    }

    @Override
    public int getValidationRegexRes() {
        // Matching anything means the regex rejects nothing; the NUMBER form type and the length
        // cap are the only constraints set here.
        return R.string.validation_match_anything_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_address_number_error_caption;
    }

    @Override
    public int getFormType() {
        // Numeric input, unlike the other address fields, which return NO_SUGGESTIONS.
        return NUMBER;
    }

    @Override
    public int getClearBtnDrawableId() {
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
