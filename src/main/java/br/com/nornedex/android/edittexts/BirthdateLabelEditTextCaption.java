package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.util.AttributeSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * EditText that covers birth date information.
 */
@SuppressWarnings("unused")
public class BirthdateLabelEditTextCaption extends CustomLabelEditTextCaption {

    public BirthdateLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    public BirthdateLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public BirthdateLabelEditTextCaption(Context context) {
        super(context);
        setup();
    }

    private void setup() {
        // The mask comes from resources and must produce the dd/MM/yyyy text parsed in
        // additionalValidation. Otherwise parsing fails and the date is refused.
        setMaskFormat(getResources().getString(R.string.mask_birth_date));
    }

    @Override
    public int getInputPlaceholderTextRes() {
        return R.string.birth_date_input_placeholder;
    }

    @Override
    public int getValidationRegexRes() {
        return R.string.validation_birth_date_regex;
    }

    @Override
    public int getErrorCaptionTextRes() {
        return R.string.validation_birth_date_error_caption;
    }

    @Override
    public int getFormType() {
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
        return 0;
    }

    @Override
    public int additionalValidation() {
        int validationState = NO_STATE;

        // Strict parsing, so a day the month lacks, such as 31/02/2000, fails instead of rolling
        // over to 02/03/2000. Parsing uses the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        sdf.setLenient(false);
        try {
            Date strDate = sdf.parse(getText());
            // The date parses to local midnight, so today's date is not after now and counts as
            // valid. Any later day is invalid and shows the future-date caption.
            if (strDate.after(new Date())) {
                validationState = STATE_INVALID;
                setErrorCaption(getResources().getString(R.string.validation_birth_date_error_caption_future));
            } else {
                validationState = STATE_VALID;
            }
        } catch (ParseException e) {
            e.printStackTrace();
            validationState = STATE_INVALID;
            setErrorCaption(getResources().getString(R.string.validation_birth_date_error_caption));
        }

        return validationState;
    }

}
