/*
 * Street address field built on CustomLabelEditTextCaption. It caps input at a resource-defined
 * length, shows a street placeholder and error caption, and offers no suggestions. It returns 0
 * for all three drawable IDs, so no clear, check or error icon is shown.
 */
package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class AddressStreetLabelEditTextCaption extends CustomLabelEditTextCaption {

    public AddressStreetLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public AddressStreetLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AddressStreetLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        // Applied after the superclass constructor in each of the three constructors, so the cap
        // holds for every way the view is built.
        setMaxLength(getResources().getInteger(R.integer.max_street_address_length));
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.address_street_input_placeholder;
    }

    @Override
    public int getValidationRegexRes() {
        // Unlike the city, complement, neighborhood and number fields, the street field has a
        // regex of its own instead of the match-anything one.
        return R.string.validation_address_street_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_address_street_error_caption;
    }

    @Override
    public int getFormType() {
        return NO_SUGGESTIONS;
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
