/*
 * Neighborhood field of an address form built on CustomLabelEditTextCaption. It reads its own
 * maximum length from resources, shows a neighborhood placeholder and error caption, and turns off
 * suggestions. All three drawable ID getters return 0, so no clear, check or error icon is drawn.
 */
package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.util.AttributeSet;

@SuppressWarnings("unused")
public class AddressNeighborhoodLabelEditTextCaption extends CustomLabelEditTextCaption {

    public AddressNeighborhoodLabelEditTextCaption(Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public AddressNeighborhoodLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public AddressNeighborhoodLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }


    private void setup() {
        // The cap comes from a neighborhood-specific integer resource, separate from the limits of
        // the other address fields.
        setMaxLength(getResources().getInteger(R.integer.max_neighborhood_length));
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.address_neighborhood_input_placeholder;
    }

    @Override
    public int getValidationRegexRes() {
        // The same match-anything regex as the city and complement fields, so the length cap is
        // the only limit this class sets.
        return R.string.validation_match_anything_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_address_neighborhood_error_caption;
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
