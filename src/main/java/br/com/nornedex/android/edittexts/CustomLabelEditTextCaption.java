package br.com.nornedex.android.edittexts;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import br.com.nornedex.android.edittexts.mask.MaskEditTextChangedListener;
import br.com.nornedex.android.textviews.CustomTextView;
import br.com.nornedex.android.utils.expandcollapsehelper.ExpandCollapseVerticallyHelper;
import br.com.nornedex.android.utils.mask.HasMask;
import br.com.nornedex.android.utils.typeface.TypefaceHelper;
import br.com.nornedex.android.utils.validatable.Validatable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Extend this component to use it.
 *
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_enabled
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_input_placeholder
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_error_caption
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_mask
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_disable_input
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_type
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_required
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_capitalize_words
 *
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_bottom_divider_default_color
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_bottom_divider_focus_color
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_bottom_divider_invalid_color
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_bottom_divider_valid_color
 *
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_text_default_color
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_text_focus_color
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_text_invalid_color
 * @attr ref R.styleable#CustomLabelEditTextCaption_TQ_text_valid_color
 *
 * @attr R.styleable#CustomLabelEditTextCaption_TQ_hide_bottom_border
 * @attr R.styleable#CustomLabelEditTextCaption_TQ_valide_on_focus_change
 * @attr R.styleable#CustomLabelEditTextCaption_TQ_show_success_feedback
 *
 * @attr ref R.styleable#Typeface_TQ_font
 * @attr ref R.styleable#Typeface_TQ_textStyle
 *
 */
abstract public class CustomLabelEditTextCaption extends LinearLayout implements HasMask, Validatable {

    /**
     * This interface is used to set a listener on the key entered.
     * The listener needs to be set by the setter in this class.
     */
    public interface IKeyListener {
        /**
         * Called every time the enter key is pressed.
         */
        void onEnterPressed();
    }

    /**
     * Makes this class to get the focus state and access this info outside the class.
     * The listener needs to be set by the setter in this class.
     */
    public interface IFocusChangeListener {
        /**
         * Called once the focus was changed.
         * @param hasFocus true if view has focus
         */
        void onFocusChange(boolean hasFocus);
    }

    /**
     * Makes this class to validate an extended view with an additional validation outside the
     * class. The listener needs to be set by the setter in this class.
     */
    public interface IEditTextValidator {
        /**
         * Called once the view needs to be validated.
         * @return true if the view is valid or false otherwise.
         */
        boolean validate();
    }

    /**
     * This property indicates if this component allows the user to enter any string
     * (with the symbol characters).
     */
    public final static int TEXT = 0;

    /**
     * This property indicates that no drawable is provided.
     */
    public final static int NO_DRAWABLE = 0;

    /**
     * This property indicates if this component allows the user to enter only numeric characters.
     */
    public final static int NUMBER = 2;

    /**
     * This property indicates if this component should be rendered as an e-mail input.
     */
    public static final int EMAIL = 3;

    /**
     * This property indicates if this componenet should be rendered as a multiline.
     */
    public final static int TEXTAREA = 4;

    /**
     * This property indicates if this component allows the user to enter only alphabetic characters.
     */
    public static final int ALPHABET_ONLY = 5;

    /**
     * This property indicates if this componenet should be rendered with no suggestions available.
     */
    public static final int NO_SUGGESTIONS = 7;

    /**
     * This property is used to update the view that indicates RESET state.
     */
    public final static int STATE_RESET = 0;

    /**
     * This property is used to update the view that indicate VALID state.
     */
    public final static int STATE_VALID = 1;

    /**
     * This property is used to update the view that indicate INVALID state.
     */
    public final static int STATE_INVALID = 2;

    /**
     * This property is used to update the view that indicate FOCUS state.
     */
    public final static int STATE_FOCUS = 3;

    /**
     * This property indicates if this component should be rendered as a password input.
     */
    public final static int PASSWORD = 1;

    /**
     * This property indicates that no additional state is provided by
     * {@link #additionalValidation()}.
     */
    public final static int NO_STATE = 4;

    /**
     * This property is used to indicate to the {@link CustomLabelEditTextCaption}  that
     * the item with this value needs to have the clear button hidden.
     */
    private static final int HIDDEN = 0;

    /**
     * This property is used to indicate to the {@link CustomLabelEditTextCaption}  that
     * the item with this value needs to have the clear button listener shown.
     */
    private static final int CLEAR = 1;

    /**
     * This property is used to indicate to the {@link CustomLabelEditTextCaption}  that
     * the item with this value needs to have the success sign shown.
     */
    private static final int SUCCESS = 2;

    /**
     * This property is used to retrieve the clear button and its specs.
     */
    private Button mButton;

    /**
     * This property is used to show or hide the error view.
     */
    private RelativeLayout mErrorView;

    /**
     * This property is used to show or hide the editText.
     */
    private CustomSimpleEditText mEditTextView;

    /**
     * This property is used to show the message error.
     */
    private CustomTextView mCaptionTextView;

    /**
     * This property is the top divider of the view.
     */
    private View mTopDivider;

    /**
     * This property is used to show the bottom divider's error, valid, focus or reset drawable.
     */
    protected View mBottomDivider;

    /**
     * This property is used to set the color for the bottom divider error state.
     */
    private int mBottomDividerErrorColor;

    /**
     * This property is used to set the color for the bottom divider  valid state.
     */
    private int mBottomDividerValidColor;

    /**
     * This property is used to set the color for the bottom divider  focus state.
     */
    private int mBottomDividerFocusColor;

    /**
     * This property is used to set the color for the bottom divider  reset state.
     */
    private int mBottomDividerResetColor;

    /**
     * This property is used to set the color for the text error state.
     */
    private int mTextErrorColor;

    /**
     * This property is used to set the color for the text valid state.
     */
    private int mTextValidColor;

    /**
     * This property is used to set the color for the text focus state.
     */
    private int mTextFocusColor;

    /**
     * This property is used to set the color for the text reset state.
     */
    private int mTextResetColor;

    /**
     * This property is used to set the color for the caption text error state.
     */
    private int mCaptionTextErrorColor;

    /**
     * This property is used to set the style for the float label hint focus state
     */
    private @StyleRes int mFloatLabelFocusStyle = R.style.TextInputLayout;

    /**
     * This property is used to retrieve the animation helper that shows or hides error view.
     */
    private ExpandCollapseVerticallyHelper mExpandCollapseHelper;

    /**
     * This property is used to retrieve the TextInputLayout to show the hint with animation
     * with the value defined by {@link #mInputPlaceHolder}.
     */
    private CustomTextInputLayout mTextInputLayout;

    /**
     * This property is used to set a listener of a key pressed.
     */
    private IKeyListener mKeyListener;

    /**
     * This property is used to set a listener of a editText validation.
     */
    private IEditTextValidator mValidatorListener;

    /**
     * This property is used to set a listener of a focus changed event.
     */
    private IFocusChangeListener mFocusChangeListener;

    /**
     * This property is used to retrieve the mask listener to manage the text change.
     */
    private MaskEditTextChangedListener mMaskListener;

    /**
     * This property is used to retrieve the resources available.
     */
    private Resources mResources;

    /**
     * This property is used to set the error state for the view.
     */
    private boolean mIsErrorShown;

    /**
     * This property is used to indicate if the view is currently valid (no error shown).
     */
    private boolean mIsValid = true;

    /**
     * This property is used to know if the view is enable or not.
     */
    private boolean mEnable;
    
    /**
     * This property is used to know if the view needs to disable the input or not.
     */
    private boolean mDisableInput;

    /**
     * This property is used to set the component to accept only numeric input.
     */
    private boolean mNumberOnly;

    /**
     * This property is used to know if this view must be capitalized or not.
     */
    private boolean mCapitalizeWords;

    /**
     * This property is used to set the component as a required one.
     */
    protected boolean mRequired;

    /**
     * This property is used to show the component as a required one.
     */
    private boolean mShowAsRequired;

    /**
     * This property is used to know if the bottom border for this view
     * will be shown or hidden.
     */
    private boolean mHideBottomBorder;

    /**
     * This property is used to know whether you want to set that this view will be
     * validated when the focus change or not.
     */
    private boolean mValidateOnFocusChange;

    /**
     * This property is used to know whether you want to show or hide the success
     * feedback.
     */
    private boolean mShowSuccessFeedback;

    /**
     * This property is used to know the max length of a {@link CustomLabelEditTextCaption}.
     */
    private Integer mMaxLength;

    /**
     * This property defines how many miliseconds the animation should take.
     */
    private static final int EXPAND_COLLAPSE_ANIMATION_DURATION = 200;

    /**
     * This property represents the most common max length for EditText.
     */
    private static final int EDIT_TEXT_DEFAULT_MAX_LENGTH = 140;

    /**
     * This property is used to set an invalid int as an id of a view. This can happen
     * if the developer did not set the value for the view id.
     */
    private static final int INVALID_ID = -1;

    /**
     * This property is used to retrieve the style defined to render the input.
     */
    private int mFormType;

    /**
     * This property is used to retrieve the state for the view.
     */
    private int mState;

    /**
     * This property is used to send a custom regex to the validation method.
     */
    private String validationRegex;

    /**
     * This property is used to retrieve the attributes for a custom view.
     */
    private AttributeSet mAttrs;

    /**
     * This property is used to define the context for the component.
     */
    private Context mContext;

    /**
     * This property is used to retrieve the custom font family from the params.
     */
    private String mFontName;

    /**
     * This property is used to retrieve the text placeholder for the input.
     */
    private String mInputPlaceHolder;

    /**
     * This property is used to get the error caption text.
     */
    private String mErrorCaption;

    /**
     * This property is used to store the mask format of the view.
     */
    private String mMask;

    /**
     * This property is used to send the text watcher to callback caller component
     * on every text change.
     */
    private TextWatcher mTextWatcher;

    /**
     * This property is used to keep the watcher added by {@link #setMask()}, so it is added once.
     */
    private TextWatcher mInvalidCharactersWatcher;

    /**
     * Constructor to set the inherited methods from {@link LinearLayout} on the view.
     *
     * @param context
     *              the context of the application
     */
    public CustomLabelEditTextCaption(Context context) {
        super(context);
        mContext = context;
        initializeView();
    }

    /**
     * Constructor to set the inherited methods from {@link LinearLayout} on the view.
     *
     * @param context
     *              the context of the application
     * @param attrs
     *              the attributes of the view
     */
    public CustomLabelEditTextCaption(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttrs = attrs;
        initializeView();
    }

    /**
     * Constructor to set the inherited methods from {@link LinearLayout} on the view.
     *
     * @param context
     *              the context of the application
     * @param attrs
     *              the attributes of the view
     * @param defStyleAttr
     *              the style of the view
     */
    public CustomLabelEditTextCaption(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mAttrs = attrs;
        initializeView();
    }

    @Override
    public void setNextFocusDownId(int id) {
        super.setNextFocusDownId(id);
        // The inner edit text is what holds focus, so the focus-down target is forwarded to it as
        // well.
        mEditTextView.setNextFocusDownId(id);
    }

    /**
     * This method is used to inflate the content of this view to have some visual element to
     * be used on the application.
     */
    private void initializeView() {
        // With a null context nothing is inflated and every view field stays null.
        if (mContext != null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            inflater.inflate(R.layout.component_custom_edit_text, this, true);
            mIsErrorShown = false;
            mTextInputLayout = (CustomTextInputLayout) findViewById(R.id.component_custom_edit_text_view_input_layout);
            mCaptionTextView = (CustomTextView) findViewById(R.id.component_custom_edit_text_view_caption);
            mEditTextView = (CustomSimpleEditText) findViewById(R.id.component_custom_edit_text_view_edit_text);
            mButton = (Button) findViewById(R.id.component_custom_edit_text_clear_btn);
            mErrorView = (RelativeLayout) findViewById(R.id.component_custom_edit_text_error_view);
            mTopDivider = findViewById(R.id.component_custom_edit_text_top_divider);
            mBottomDivider = findViewById(R.id.component_custom_edit_text_bottom_divider);
            // The container is focusable so that onFocusChanged fires here and can pass focus on
            // to the edit text.
            setFocusable(true);
            setFocusableInTouchMode(true);
            // Must run after the findViewById calls above. Reading android:nextFocusDown calls
            // setNextFocusDownId, which forwards the id to mEditTextView.
            getXmlResources();
            setupAnimationHelper();
            setupClickableArea();
            setupCaption();
            setupClearButton();
            setupEditText();
            // The abstract getters are called during construction, before a subclass's own field
            // initializers run. Overrides should return constants or resource ids and not read
            // subclass fields.
            setupErrorCaptionDrawable(getErrorCaptionDrawableId());
            setupKeyListener();
            setupMasks();
            // This runs after getXmlResources, so the subclass's getFormType replaces the TQ_type
            // value read from XML. It must stay before setupTextInputLayout, which picks the input
            // type from mFormType.
            setFormType(getFormType());
            setupTextInputLayout();
            setupValidate();
            // The subclass resources here replace the placeholder, regex and caption read from
            // XML. Every setter that calls setupTextInputLayout also reapplies the input type,
            // length filter and enabled state.
            setInputPlaceholder(getResources().getString(getInputPlaceholderTextRes()));
            // getRequired returns the XML value, so this keeps it. It also makes the required star
            // follow mRequired, which replaces the TQ_show_as_required value.
            setRequired(getRequired());
            setValidationRegex(getResources().getString(getValidationRegexRes()));
            setErrorCaption(getResources().getString(getErrorCaptionTextRes()));
            setupFloatLabelColor(mFloatLabelFocusStyle);
            setupCaptionTextColor(mCaptionTextErrorColor);
            // mIsValid starts true, so this first reset has no error view to collapse.
            setState(STATE_RESET);
        }
    }

    private void setupEditText() {
        if (mEditTextView != null) {
            mEditTextView.setNewTypeFace(mFontName);
        }
    }

    /**
     * This method is used to retrieve the custom attributes available on the xml file
     * and stored them on the corresponding variable for the property.
     */
    private void getXmlResources() {
        if (mResources == null) {
            mResources = getResources();
        }
        TypedArray typefaceAttributes = getContext().obtainStyledAttributes(mAttrs, R.styleable.Typeface);
        mFontName = TypefaceHelper.getInstance().getFontName(typefaceAttributes, getResources());

        TypedArray attributesFromXmlLayout = mContext.obtainStyledAttributes(mAttrs, R.styleable.CustomLabelEditTextCaption);

        if (attributesFromXmlLayout != null) {
            mEnable = attributesFromXmlLayout.getBoolean(R.styleable.CustomLabelEditTextCaption_TQ_enabled, true);
            mDisableInput = attributesFromXmlLayout.getBoolean(R.styleable.CustomLabelEditTextCaption_TQ_disable_input, false);
            // Replaced by getFormType later in initializeView.
            mFormType = attributesFromXmlLayout.getInt(R.styleable.CustomLabelEditTextCaption_TQ_type, TEXT);
            mInputPlaceHolder = attributesFromXmlLayout.getString(R.styleable.CustomLabelEditTextCaption_TQ_input_placeholder);
            mErrorCaption = attributesFromXmlLayout.getString(R.styleable.CustomLabelEditTextCaption_TQ_error_caption);
            mMask = attributesFromXmlLayout.getString(R.styleable.CustomLabelEditTextCaption_TQ_mask);

            int defaultColorError = ContextCompat.getColor(mContext, R.color.color_error);
            int defaultColorValid = ContextCompat.getColor(mContext, R.color.color_valid);
            int defaultColorFocus = ContextCompat.getColor(mContext, R.color.color_focus);
            int defaultColorReset = ContextCompat.getColor(mContext, R.color.color_reset);

            mTextErrorColor = attributesFromXmlLayout.getColor(R.styleable.CustomLabelEditTextCaption_TQ_text_invalid_color, defaultColorError);
            mTextValidColor = attributesFromXmlLayout.getColor(R.styleable.CustomLabelEditTextCaption_TQ_text_valid_color, defaultColorValid);
            mTextResetColor = attributesFromXmlLayout.getColor(R.styleable.CustomLabelEditTextCaption_TQ_text_default_color, defaultColorReset);
            mTextFocusColor = attributesFromXmlLayout.getColor(R.styleable.CustomLabelEditTextCaption_TQ_text_focus_color, defaultColorFocus);

            mBottomDividerResetColor = attributesFromXmlLayout.getColor(R.styleable.CustomLabelEditTextCaption_TQ_bottom_divider_default_color, defaultColorReset);
            mBottomDividerErrorColor = attributesFromXmlLayout.getColor(R.styleable.CustomLabelEditTextCaption_TQ_bottom_divider_invalid_color, defaultColorError);
            mBottomDividerValidColor = attributesFromXmlLayout.getColor(R.styleable.CustomLabelEditTextCaption_TQ_bottom_divider_valid_color, defaultColorValid);
            mBottomDividerFocusColor = attributesFromXmlLayout.getColor(R.styleable.CustomLabelEditTextCaption_TQ_bottom_divider_focus_color, defaultColorFocus);

            // The caption error color reads the same attribute as the text invalid color.
            mCaptionTextErrorColor = attributesFromXmlLayout.getColor(R.styleable.CustomLabelEditTextCaption_TQ_text_invalid_color, defaultColorError);
            mFloatLabelFocusStyle = attributesFromXmlLayout.getResourceId(R.styleable.CustomLabelEditTextCaption_TQ_float_label_focus_style, R.style.TextInputLayout);

            validationRegex = attributesFromXmlLayout.getString(R.styleable.CustomLabelEditTextCaption_TQ_validation_regex);
            mCapitalizeWords = attributesFromXmlLayout.getBoolean(R.styleable.CustomLabelEditTextCaption_TQ_capitalize_words, false);

            mRequired = attributesFromXmlLayout.getBoolean(R.styleable.CustomLabelEditTextCaption_TQ_required, false);
            mShowAsRequired = attributesFromXmlLayout.getBoolean(R.styleable.CustomLabelEditTextCaption_TQ_show_as_required, false);
            // -1 means no limit was set; adjustInputMaxLength then applies the default of 140
            // characters.
            mMaxLength = attributesFromXmlLayout.getInt(R.styleable.CustomLabelEditTextCaption_TQ_max_length, -1);
            mHideBottomBorder = attributesFromXmlLayout.getBoolean(R.styleable.CustomLabelEditTextCaption_TQ_hide_bottom_border, false);
            mValidateOnFocusChange = attributesFromXmlLayout.getBoolean(R.styleable.CustomLabelEditTextCaption_TQ_valide_on_focus_change, true);
            mShowSuccessFeedback = attributesFromXmlLayout.getBoolean(R.styleable.CustomLabelEditTextCaption_TQ_show_success_feedback, true);
            int nextViewId = attributesFromXmlLayout.getResourceId(R.styleable.CustomLabelEditTextCaption_android_nextFocusDown, INVALID_ID);
            if (nextViewId != INVALID_ID) {
                setNextFocusDownId(nextViewId);
            }
            attributesFromXmlLayout.recycle();
        }
    }

    /**
     * This method is used to prepare the animation helper used to show or hide the
     * error view.
     */
    private void setupAnimationHelper() {
        mExpandCollapseHelper = new ExpandCollapseVerticallyHelper();
        // 200 ms for both expanding and collapsing the error view.
        mExpandCollapseHelper.setAnimationDuration(EXPAND_COLLAPSE_ANIMATION_DURATION);
    }

    /**
     * This method is used to set a listener of the click event on the view.
     */
    private void setupClickableArea() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click anywhere on the container moves focus to the edit text.
                mEditTextView.requestFocus();
            }
        });
    }

    /**
     * This method is used to force the view to render with mask or not depending on
     * the logic based on the value of the property.
     */
    private void setupMasks() {
        // The old mask listener is removed first so repeated setMaskFormat calls don't stack
        // listeners. With a null or empty mask, no mask stays active.
        mEditTextView.removeTextChangedListener(mMaskListener);

        if (mMask != null && !mMask.isEmpty()) {
            mMaskListener = new MaskEditTextChangedListener(mMask, mEditTextView);
            mEditTextView.addTextChangedListener(mMaskListener);
        }
    }

    /**
     * This method is used to set the logic on the clear button when the user clicks on it.
     */
    private void setupClearButton() {
        mButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The clear goes through the edit text, so the mask listener and the text watchers
                // see the change.
                mEditTextView.setText("");
            }
        });
    }

    /**
     * This method is used to force the value of the placholder's hint (input placeholder) with a
     * hint on top of the editText and force the text to be rendered on a custom font family for the
     * all editText.
     */
    private void setupTextInputLayout() {
        // A null or empty placeholder leaves the current hint as it is. With show-as-required, a
        // placeholder "Name" becomes the hint "Name*".
        if (mInputPlaceHolder != null && !mInputPlaceHolder.isEmpty()) {
            if (mShowAsRequired) {
                mTextInputLayout.setHint(mInputPlaceHolder + "*");
            } else {
                mTextInputLayout.setHint(mInputPlaceHolder);
            }
        }

        mTextInputLayout.setNewTypeFace(mFontName);
        setBottomBorderVisibility();
        // This installs a one-element filter array. ALPHABET_ONLY below calls setFilters with its
        // own array, which replaces this one, so that type keeps only the letter filter.
        adjustInputMaxLength();
        setEditTextEnabledState();

        // Disabled or input-disabled takes precedence over every form type. TYPE_NULL means the
        // field takes no soft keyboard input.
        if (!mEnable || mDisableInput) {
            mEditTextView.setInputType(InputType.TYPE_NULL);

        } else if (mFormType == CustomLabelEditTextCaption.PASSWORD) {

            mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        } else if (mFormType == CustomLabelEditTextCaption.NUMBER) {
            mEditTextView.setInputType(InputType.TYPE_CLASS_NUMBER);

        } else if (mFormType == CustomLabelEditTextCaption.EMAIL) {
            mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);

        } else if (mFormType == CustomLabelEditTextCaption.TEXTAREA) {
            mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            mEditTextView.setSingleLine(false);
            // Multiline: the enter key adds a new line instead of firing an editor action.
            mEditTextView.setImeOptions(EditorInfo.IME_FLAG_NO_ENTER_ACTION);

        } else if (mFormType == ALPHABET_ONLY) {
            mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT);

            InputFilter[] filters = new InputFilter[1];
            filters[0] = new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                    // An empty source is a deletion and always passes. Any other inserted chunk
                    // passes only if every character is an ASCII letter or a space. Otherwise the
                    // whole chunk is dropped, so pasting "ab1" inserts nothing.
                    if (source.equals("") || source.toString().matches("[a-zA-Z ]+")) {
                        return source;
                    }
                    return "";
                }
            };

            mEditTextView.setFilters(filters);

        } else if (mFormType == CustomLabelEditTextCaption.NO_SUGGESTIONS) {
            mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        } else if (mCapitalizeWords) {
            mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);

        } else {
            mEditTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        }
    }

    private void setEditTextEnabledState() {
        // Only mEnable dims the view to half opacity. Disabled input alone keeps full opacity but
        // still blocks focus.
        setAlpha(mEnable? 1 : 0.5f);

        mEditTextView.setFocusableInTouchMode(mEnable && !mDisableInput);
        mEditTextView.setFocusable(mEnable && !mDisableInput);
    }

    /**
     * This method is used to set a listener that will validate the data on focus state change.
     */
    private void setupValidate() {
        // A focus listener already set on the edit text is kept and called first.
        final OnFocusChangeListener existingFocusListener = mEditTextView.getOnFocusChangeListener();

        mEditTextView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (existingFocusListener != null) {
                    existingFocusListener.onFocusChange(v, hasFocus);
                }

                // When mValidateOnFocusChange is set, the outside listener below sees the state
                // after validation. On gaining focus, STATE_FOCUS then replaces the validation
                // colors, but the clear button stays.
                if (mValidateOnFocusChange) {
                    validateField(hasFocus, false);
                }

                if (mFocusChangeListener != null) {
                    mFocusChangeListener.onFocusChange(hasFocus);
                }

                if (hasFocus) {
                    setState(STATE_FOCUS);
                }
            }
        });
    }

    /**
     * This method is used to validate the content of the field based on some flag that
     * indicate if the field has the focus or not.
     *
     * @param hasFocus
     *              the flag that indicates if the view has the focus or not
     * @param forceCheck
     *              the flag that indicates if the validation needs to be forced
     */
    private void validateField(boolean hasFocus, boolean forceCheck) {
        String message = getText();
        boolean matchRegex = true;

        // A null regex counts as a match. matches() needs the whole text to match, not just a part
        // of it.
        if (validationRegex != null) {
            // The pattern is compiled on every call, so setValidationRegex takes effect on the
            // next validation. A malformed pattern throws PatternSyntaxException here.
            Pattern p = Pattern.compile(validationRegex);
            Matcher m = p.matcher(message);
            matchRegex = m.matches();
        }

        // Subclasses may change the regex result here. They get the live Editable of the edit
        // text.
        matchRegex = performAdditionalValidation(matchRegex, mEditTextView.getText());

        // Losing focus always evaluates. While focused, only a forced check from validate()
        // evaluates. Otherwise the field is reset and shows the clear button.
        if (!hasFocus) {
            setButton(HIDDEN);
            setState(evaluateMessage(message, matchRegex));

        } else {
            setButton(CLEAR);

            // A VALID result here swaps the clear button for the success sign through setState.
            if (forceCheck) {
                setState(evaluateMessage(message, matchRegex));

            } else {
                setMask();
                setState(STATE_RESET);
            }
        }
    }

    /**
     *
     * This method is used to perform an additional validation in the text input.
     * @param matchRegex
     *          the result of the regex match in the content of the input
     * @param text
     *          the content of the text input
     * @return
     *          the result of the validation of the text input
     */
    protected boolean performAdditionalValidation(boolean matchRegex, Editable text) {
        return matchRegex;
    }

    /**
     * This method is used to evaluate the message based on the regex and render
     * some information on the Edit text.
     *
     * @param message
     *              the message to be evaluated
     * @param matchRegex
     *              the flag that indicates if it matches with the regex
     */
    private int evaluateMessage(String message, boolean matchRegex) {
        int state;

        // Empty text is accepted only when the field is not required and the validator listener
        // agrees. Otherwise it is invalid and gets the generic required caption, not the subclass
        // caption.
        if (message.equals("")) {
            if (!mRequired && validateListener()) {
                state = STATE_RESET;

            } else {
                state = STATE_INVALID;
                setErrorCaption(getResources().getString(R.string.validation_error_caption_required));
            }

        } else if (matchRegex && validateListener()) {
            state = STATE_VALID;

        } else {
            state = STATE_INVALID;
            // The caption is set before setState so the expanding error view already shows this
            // text.
            setErrorCaption(getResources().getString(getErrorCaptionTextRes()));
        }

        // additionalValidation only refines a VALID result; it cannot turn an invalid or reset
        // result into valid. It is called twice, so overrides should return the same value each
        // time. If it returns STATE_INVALID, the caption keeps whatever text it had last.
        if (additionalValidation() != NO_STATE && state == STATE_VALID) {
            state = additionalValidation();
        }

        return state;
    }

    /**
     * This method is used to validate the listener, if it exists.
     *
     * @return
     *          the result of the listener
     */
    private boolean validateListener() {
        // No listener counts as passing.
        return mValidatorListener == null || mValidatorListener.validate();
    }

    /**
     * This method is used to add a text watcher that removes invalid characters
     * from the text while the form type is {@link #TEXT}. The one added before is removed first.
     */
    private void setMask() {
        mEditTextView.removeTextChangedListener(mInvalidCharactersWatcher);
        mInvalidCharactersWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // not implemented in this class
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only plain TEXT fields strip characters, and only while mNumberOnly is false.
                if (mFormType == CustomLabelEditTextCaption.TEXT && !mNumberOnly) {
                    removeInvalidCharacters();
                }
            }

            @Override
            public void afterTextChanged(Editable target) {
                // not implemented in this class
            }
        };
        mEditTextView.addTextChangedListener(mInvalidCharactersWatcher);
    }

    /**
     * This method is used to remove any kind of invalid characters on the mask field.
     */
    private void removeInvalidCharacters() {
        String text = mEditTextView.getText().toString();
        String invalidCharacters = mContext.getString(R.string.validation_invalid_characters);
        // The string resource is used as a regex, and every match is removed.
        String cleanText = text.replaceAll(invalidCharacters, "");

        if (!text.equals(cleanText)) {
           // setText here re-enters onTextChanged. The second pass finds nothing to remove, so the
           // loop stops. The cursor moves to the end because the old position may no longer exist.
           mEditTextView.setText(cleanText);
           mEditTextView.setSelection(cleanText.length());
        }
    }

    /**
     * This method is used to provide the current state for this view.
     *
     * @return the current state of this view.
     */
    public int getState() {
        return mState;
    }

    /**
     * This method is used to update the UI based on the view's state.
     * @param state
     *          the {@link #STATE_RESET}, {@link #STATE_VALID}, {@link #STATE_INVALID}
     *          or {@link #STATE_FOCUS}
     */
    private void setState(int state) {
        // The value is stored even if it is none of the four states; the UI is then left
        // unchanged.
        mState = state;

        switch (state) {
            case STATE_RESET:
                setupBottomDividerColor(mBottomDividerResetColor);
                setupEditTextColor(mTextResetColor);
                setError(false);
                break;

            case STATE_VALID:
                setupBottomDividerColor(mBottomDividerValidColor);
                setupEditTextColor(mTextValidColor);
                setError(false);
                // Only VALID changes the button. The other states keep whatever setButton set
                // last.
                setButton(SUCCESS);
                break;

            case STATE_INVALID:
                setupBottomDividerColor(mBottomDividerErrorColor);
                setupEditTextColor(mTextErrorColor);
                setError(true);
                break;

            case STATE_FOCUS:
                setupBottomDividerColor(mBottomDividerFocusColor);
                setupEditTextColor(mTextFocusColor);
                setError(false);
                break;
        }
    }

    /**
     * This method is used to set the text color for the {@link #mCaptionTextView}
     * element based on the attribute defined in the XML.
     *
     * @param color
     *          the color of the text caption
     */
    private void setupCaptionTextColor(@ColorInt int color) {
        mCaptionTextView.setTextColor(color);
    }

    /**
     * This method is used to set the text color for the {@link #mEditTextView}
     * element based on the attribute defined in the XML.
     *
     * @param color
     *          the color of the text input information
     */
    private void setupEditTextColor(@ColorInt int color) {
        mEditTextView.setTextColor(color);
    }

    /**
     * This method is used to set the background color for the {@link #mBottomDivider}
     * element based on the attribute defined in the XML.
     *
     * @param color
     *          the color of the bottom divider
     */
    private void setupBottomDividerColor(@ColorInt int color) {
        mBottomDivider.setBackgroundColor(color);
    }

    private void setupFloatLabelColor(@StyleRes int style) {
        mTextInputLayout.setHintTextAppearance(style);
    }

    /**
     * This method is used to retrieve the required setting of the view.
     *
     * @return the boolean state for this view
     */
    public boolean getRequired() {
        return mRequired;
    }

    /**
     * This method is used to set some rules for the caption within the view, including
     * the custom font from the XML.
     */
    private void setupCaption() {
        if (mErrorCaption != null) {
            mCaptionTextView.setText(mErrorCaption);
            mCaptionTextView.setNewTypeface(mFontName);
        }
    }

    /**
     * This method is used to set the max length of this view based on the attribute defined
     * in the xml.
     */
    private void adjustInputMaxLength() {
        InputFilter[] fArray = new InputFilter[1];
        // mMaxLength must not be null because it is unboxed here. Zero or less falls back to 140
        // characters.
        if (mMaxLength > 0){
            fArray[0] = new InputFilter.LengthFilter(mMaxLength);
            mEditTextView.setFilters(fArray);
        } else {
            fArray[0] = new InputFilter.LengthFilter(EDIT_TEXT_DEFAULT_MAX_LENGTH);
            mEditTextView.setFilters(fArray);
        }
    }

    /**
     * This method is used to set the state of the button for this view (which can be
     * hidden, the clear button or a success sign).
     *
     * @param visibility
     *              the indicator of the visibility of the element
     */
    private void setButton(int visibility) {
        switch (visibility) {
            case HIDDEN:
                mButton.setVisibility(View.GONE);
                break;

            case CLEAR:
                // NO_DRAWABLE (0) means the subclass has no clear icon. The button then stays
                // hidden and its background is removed.
                if (getClearBtnDrawableId() != NO_DRAWABLE) {
                    mButton.setBackgroundResource(getClearBtnDrawableId());
                    mButton.setVisibility(View.VISIBLE);
                    mButton.setClickable(true);
                }
                else {
                    mButton.setBackgroundResource(NO_DRAWABLE);
                    mButton.setVisibility(View.GONE);
                }
                break;

            case SUCCESS:
                // Without a check drawable, the previous background, such as the clear icon, stays
                // while the button may still be shown.
                if (getCheckDrawableId() != NO_DRAWABLE) {
                    mButton.setBackgroundResource(getCheckDrawableId());
                }
                mButton.setVisibility(mShowSuccessFeedback ? View.VISIBLE : View.GONE);
                // Not clickable, so tapping the success sign does not clear the text.
                mButton.setClickable(false);
                break;
        }
    }

    /**
     * This method is used to retrieve the additional state that should be employed in the
     * value of state property when this property is equals to {@link #STATE_VALID}.
     * <p>
     * This method should be overridden when the developer need to apply additional validation
     * in the view. Returning the {@link #STATE_VALID} value indicates the a success state, while
     * {@link #STATE_INVALID} should be returned otherwise.
     * <p>
     * if {@link #NO_STATE} is returned, the value of the validator will not have effect
     * on the logic.
     *
     * @return
     *          the integer that indicates the component's state for the edit text.
     */
    public int additionalValidation() {
        return NO_STATE;
    }

    /**
     * This method is used to set an image on the error view.
     */
    private void setupErrorCaptionDrawable(int drawableId) {
        // NO_DRAWABLE means no image; the image view keeps its layout default.
        if (drawableId != NO_DRAWABLE) {
            ImageView errorCaptionImage = (ImageView) findViewById(R.id.component_custom_edit_text_view_caption_img);
            errorCaptionImage.setImageDrawable(ContextCompat.getDrawable(getContext(), drawableId));
        }
    }

    /**
     * This method is used to force the view to have an error at any point on the
     * lifecycle of the activity. The developer will have to make use of this method
     * setting the error flag as true and call {@link #validate()} method or calling
     * {@link #setForceError(boolean)} with a false value to retrieve the original state
     * of the view.
     *
     * @param hasError
     *              the indicator of the message being shown or not
     */
    public void setForceError(boolean hasError) {
        // Setting mIsValid to the requested flag first makes the guard in setError always pass.
        // With true, the show-error branch runs and ends with mIsValid false. With false, the
        // collapse branch runs and ends with mIsValid true. So the change is applied even when the
        // view already looks that way.
        mIsValid = hasError;
        setError(hasError);
    }

    /**
     * This method is used to show, in a animated way, the description of the error, providing
     * to the user an information about what is wrong with the value entered.
     *
     * @param hasError
     *              the indicator of the message being shown or not
     */
    private void setError(boolean hasError) {
        // mIsValid is true while no error is shown. Each branch runs only on a real change, so
        // repeated calls with the same flag do nothing. While in error the divider is forced
        // visible even if the bottom border is hidden. The hide setting is applied again when the
        // error clears.
        if (hasError && mIsValid) {
            mBottomDivider.setVisibility(View.VISIBLE);
            // The caption only expands when it has text. mIsErrorShown stops a second expand while
            // it is already open.
            if (mErrorCaption != null && !mErrorCaption.isEmpty() && !mIsErrorShown) {
                mExpandCollapseHelper.expand(mErrorView);
                mIsErrorShown = true;
            }
            mIsValid = false;
        } else if (!hasError && !mIsValid) {
            setBottomBorderVisibility();
            mExpandCollapseHelper.collapse(mErrorView);
            mIsErrorShown = false;
            mIsValid = true;
        }
    }

    /**
     * This method is used to set the visibility of the bottom border for this view.
     */
    private void setBottomBorderVisibility() {
        mBottomDivider.setVisibility(mHideBottomBorder?GONE:VISIBLE);
    }

    /**
     * This method is used to set a key listener in the editText component.
     */
    private void setupKeyListener() {
        mEditTextView.setOnKeyListener(new OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean backReturn = false;
                // Only the key-down of enter is handled, so one press gives one callback.
                // Returning true consumes that key-down. Every other key is passed on.
                if (mKeyListener != null && wasEnterPressed(keyCode, event)) {
                    mKeyListener.onEnterPressed();
                    backReturn = true;
                }
                return backReturn;
            }
        });
    }

    /**
     * This method is used to check whether the enter key was pressed or not.
     *
     * @param event
     *              the event that generated the key pressed or not
     *
     * @return whether the enter key was pressed or not
     */
    private boolean wasEnterPressed(int keyCode, KeyEvent event) {
        // Both the action and the key code are checked, so the key-up of enter does not trigger a
        // second callback.
        return (event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER);
    }

    /**
     * This method is used to get access to the {@link #mEditTextView} element.
     *
     * @return the EditText element associated with this view.
     */
    public EditText getEditText() {
        return mEditTextView;
    }

    /**
     * This method is used to obtain the entered text of the time being.
     *
     * @return the string entered by the user.
     */
    public String getText() {
        return mEditTextView.getText().toString();
    }

    /**
     * This method is used to set the text to a EditTextView from a resource id, so
     * it will get the entered text and let the view to render in the UI.
     *
     * @param id is the id of a string resource
     */
    public void setText(int id) {
        // setText(String) also turns the animation off and back on. This outer pair keeps it off
        // for the whole call.
        beforeSetText();
        setText(mContext.getString(id));
        afterSetText();
    }

    /**
     * This method is used to obtain the entered text of the time being without the
     * '.' and '-' characters.
     *
     * @return the string entered by the user.
     */
    public String getCleanText() {
        // Removes every '.' and '-'; "123.456-7" gives "1234567". All other characters stay.
        return mEditTextView.getText().toString().replace(".", "").replace("-", "");
    }

    /**
     * This method is used to set the text to a EditTextView, so it will get the entered
     * text and let the view to render in the UI.
     *
     * @param text is the string to be set
     */
    public void setText(String text) {
        beforeSetText();
        // With hint animation off, the label moves to its floating place at once when text is set
        // from code.
        mEditTextView.setText(text);
        afterSetText();
    }

    /**
     * This method is used to set the cursor to the position defined by *index*.
     *
     * @param index is the position in the text to locate the cursor
     */
    public void setSelection(int index) {
        mEditTextView.setSelection(index);
    }

    /**
     * This method is used to set the IME options of the keyboard.
     *
     * @param imeOptions is the option from this input field
     */
    public void setImeOptions(int imeOptions) {
        mEditTextView.setImeOptions(imeOptions);
    }

    /**
     * Enable float label animation again.
     */
    private void afterSetText() {
        mTextInputLayout.setHintAnimationEnabled(true);
    }

    /**
     * Disable float label animation.
     */
    private void beforeSetText() {
        mTextInputLayout.setHintAnimationEnabled(false);
    }

    /**
     * This method is used to set object views according to the parameter passed.
     *
     * @param placeholder
     *          the string that will be used in the hint
     */
    public void setInputPlaceholder(String placeholder) {
        mInputPlaceHolder = placeholder;
        setupTextInputLayout();
    }

    /**
     * This method is used to set the caption that appears in the lower part of the element.
     *
     * @param errorCaption
     *          the string to be shown in the error caption
     */
    public void setErrorCaption(String errorCaption) {
        mErrorCaption = errorCaption;
        setupCaption();
    }

    /**
     * This method is used to set the regex of the validation, which will be used to decide if the
     * entered text is valid or not.
     * @param regex is the validation regex
     */
    public void setValidationRegex(String regex) {
        validationRegex = regex;
    }

    /**
     * This method is used to set the form type, which is responsible by changing the rules
     * and the behaviors of the view.
     * @param type is the form type value
     */
    public void setFormType(int type) {
        // Only stores the type. The input type is reapplied on the next setupTextInputLayout call,
        // through setInputPlaceholder, setShowAsRequired, setEnabled or setMaxLength.
        mFormType = type;
    }

    /**
     * This method is used to retrieve the mask format (in case of a view that supports
     * any mask format). This will inform to the outside world the format used by
     * the mask itself, including the placeholders available to be used for a while.
     *
     * @return a string mask in according to the rules defined by the view.
     */
    @Override
    public String getMaskFormat() {
        return mMask;
    }

    /**
     * This method  is used to set the mask pattern for the view. For any mask change,
     * the developer is able to define different patterns for any item listed on the
     * intuitive real time auto-completion.
     *
     * @param maskFormat
     *          the pattern that will be used to set a mask on the view.
     */
    @Override
    public void setMaskFormat(String maskFormat) {
        mMask = maskFormat;
        // Replaces the previous mask listener instead of adding a second one.
        setupMasks();
    }

    /**
    * This method is used to set whether this view is required, also showing it as required.
    *
    * @param required
    *          the flag that indicates if this view is required or not.
    *
     */
    public void setRequired(Boolean required) {
        // Required and shown-as-required are set together. Call setShowAsRequired afterwards to
        // make them differ.
        mRequired = required;
        setShowAsRequired(required);
    }

    /**
     * This method is used to set if this field should be displayed as required or not
     *
     * @param showAsRequired
     *          the flag that indicates if this view should display an indicative of required
     *          field or not.
     *
     */
    public void setShowAsRequired(boolean showAsRequired) {
        mShowAsRequired = showAsRequired;
        setupTextInputLayout();
    }

    /**
     * This method is used to set the flag to enable or disable the view.
     *
     * @param enable true if you want to enable the view or false otherwise.
     */
    @Override
    public void setEnabled(boolean enable) {
        // Only mEnable changes here; input type, focusability and alpha follow it. The View's own
        // enabled flag is not touched.
        mEnable = enable;
        setupTextInputLayout();
    }

    /**
     * This method is used to set the max length of a {@link CustomLabelEditTextCaption}.
     *
     * @param maxLength
     *              the number of characters that can be entered by the user
     */
    public void setMaxLength(Integer maxLength) {
        // Null is not accepted, because it is unboxed when the filters are rebuilt. Zero or less
        // means 140.
        mMaxLength = maxLength;
        setupTextInputLayout();
    }

    /**
     * This method is used to show or hide the bottom borter of the view.
     *
     * @param hide true if the bottom border needs to be hidden or false if it needs to be visible.
     */
    public void setHideBottomBorder(boolean hide) {
        mHideBottomBorder = hide;
        setBottomBorderVisibility();
    }

    /**
     * This method is used to set the listener to allow the developer to manage when the view
     * is valid or not. This listener is based on a custom validation when the text validation
     * based on the regex is done.
     *
     * @param listener
     *              the listener of a edit text validation
     */
    public void setValidatorListener(IEditTextValidator listener) {
        mValidatorListener = listener;
    }

    /**
     * This method is used to set the listener to allow the developer to manage the focus
     * of the view.
     *
     * @param listener
     *              the listener of a view that is called each time the focus changes.
     */
    public void setFocusChangeListener(IFocusChangeListener listener) {
        mFocusChangeListener = listener;
    }

    /**
     * Set the focus on the editText when the component is focused.
     */
    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);

        if (gainFocus) {
            // Focus that lands on the container is passed on to the edit text.
            mEditTextView.requestFocus();
        }
    }

    /**
     * This method is used to validate the element. This means that if the property
     * {@link #mValidateOnFocusChange} is set to false, the developer can call a validation
     * of this element to show the icon that is going to be shown in this component.
     *
     * @return the validation state of the element
     */
    @Override
    public boolean validate() {
        // Forces evaluation even while focused. mIsValid is false only while the error is shown,
        // so RESET, VALID and FOCUS all return true.
        validateField(mEditTextView.hasFocus(), true);
        return mIsValid;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * This method is used to set the listener of a key pressed.
     *
     * @param listener
     *              the listener called when the enter key is pressed
     */
    public void setKeyListener(IKeyListener listener) {
        mKeyListener = listener;
    }

    /**
     * This method is used to set the listener of a text change to resend to the caller
     * @param textWatcher is the TextWatcher received from the caller
     */
    public void setTextChangedListener(TextWatcher textWatcher) {
        // Only the watcher set through this method is swapped; the mask listener and other
        // watchers stay.
        mEditTextView.removeTextChangedListener(mTextWatcher);
        mEditTextView.addTextChangedListener(textWatcher);
        mTextWatcher = textWatcher;
    }

    /**
     * This method is used to retrieve the text that will be the message shown to the user
     * if things turn out to be wrong by its validation procedure.
     *
     * @return an existing string resource in the default resource string file.
     */
    @StringRes
    public abstract int getErrorCaptionTextRes();

    /**
     * This method is used to retrieve the text to be filled in the field.
     *
     * @return an existing string resource in the default resource string file.
     */
    @StringRes
    public abstract int getInputPlaceholderTextRes();

    /**
     * This method is used to set the regex that needs to be used to validate a string.
     *
     * @return an existing string resource in the default resource string file.
     */
    @StringRes
    public abstract int getValidationRegexRes();

    /**
     * This method is used to retrieve the resource id of a drawable to be presented together
     * with the text caption on this field.
     *
     * @return a valid id of an existing drawable.
     */
    public abstract int getErrorCaptionDrawableId();

    /**
     * This method is used to retrieve the resource id of a drawable to be presented when the
     * text is valid, after validating the field.
     *
     * @return a valid id of an existing drawable.
     */
    public abstract int getCheckDrawableId();

    /**
     * This method is used to retrieve the resource id of a drawable to be presented when the
     * focus is on the element, shown when the text input has text on it, and allowing the
     * user to clear the text in a one-one-one drawable click action.
     *
     * @return a valid id of an existing drawable.
     */
    public abstract int getClearBtnDrawableId();

    /**
     * This method is used to get the number that represents the form type that will be
     * used in this field. It will influence in the IME type and configuration being applied.
     *
     * @return a valid integer related to the accepted values for this response on the
     *          parent class.
     */
    public abstract int getFormType();
}
