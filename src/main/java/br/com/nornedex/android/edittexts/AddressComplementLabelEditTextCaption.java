/*
 * Address complement field set up for CustomLabelEditTextCaption through constants alone: a
 * maximum length from resources, a placeholder, a match-anything validation regex, an error
 * caption and the NO_SUGGESTIONS form type. No clear, check or error-caption drawable is shown,
 * because each ID getter returns 0.
 */
package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class AddressComplementLabelEditTextCaption extends CustomLabelEditTextCaption {

    public AddressComplementLabelEditTextCaption(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public AddressComplementLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AddressComplementLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }


    private void setup() {
        // getInteger throws Resources.NotFoundException if the integer is absent. Running this in
        // every constructor gives views built in code and views inflated from XML the same cap.
        setMaxLength(getResources().getInteger(R.integer.max_address_complement_length));
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.address_complement_input_placeholder;
    }

    @Override
    public int getValidationRegexRes() {
        return R.string.validation_match_anything_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_address_complement_error_caption;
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
