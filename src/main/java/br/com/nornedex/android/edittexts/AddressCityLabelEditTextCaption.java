/*
 * Address city field built on CustomLabelEditTextCaption. It caps input at a length taken from
 * resources and supplies the placeholder, a regex that matches anything and the error caption,
 * with no input suggestions. Returning 0 for the three drawable IDs leaves out the clear, check
 * and error icons.
 */
package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class AddressCityLabelEditTextCaption extends CustomLabelEditTextCaption {

    public AddressCityLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public AddressCityLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AddressCityLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        // Each constructor calls this after super returns, so the length cap applies however the
        // view is created, whether from code or from XML.
        setMaxLength(getResources().getInteger(R.integer.max_city_length));
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.address_city_input_placeholder;
    }

    @Override
    public int getValidationRegexRes() {
        return R.string.validation_match_anything_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_address_city_error_caption;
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
