/*
 * Controls an empty-state or error screen built from a LinearLayout that holds an image, title,
 * message and button. The constructor finds the child views and sets up layout and click handling.
 * setPlaceholderType then fills all four views and shows or hides the button for one of the type
 * constants. Button clicks go to an optional PlaceholderListener, which is looked up at click
 * time, so it can be set before or after the type.
 */
package br.com.dalvetec.appmeditacao.misc.placeholders;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.misc.R;
import br.com.nornedex.android.buttons.CustomButton;
import br.com.nornedex.android.textviews.CustomTextView;

public class CustomPlaceholder {

    /**
     * Type codes accepted by setPlaceholderType. Any other int falls back to the unexpected-error
     * content.
     */
    public static final int PLACEHOLDER_CONNECTION = 0;
    public static final int PLACEHOLDER_EMPTY_BAG = 1;
    public static final int PLACEHOLDER_NO_PRODUCT_FOUND = 2;
    public static final int PLACEHOLDER_EMPTY_WISHLIST = 3;
    public static final int PLACEHOLDER_EMPTY_ORDER = 4;
    public static final int PLACEHOLDER_UNEXPECTED_ERROR = 5;

    private final Context mContext;
    private final LinearLayout mRootView;
    private final ImageView mImage;
    private final CustomTextView mTitle;
    private final CustomTextView mMessage;
    private final CustomButton mButton;

    /**
     * Stays 0 until setPlaceholderType runs. 0 equals PLACEHOLDER_CONNECTION, but the views are
     * not filled with that content until the setter is called.
     */
    private int mPlaceholderType;

    private PlaceholderListener mListener;

    /**
     * @param rootView the placeholder layout, which must be a LinearLayout
     */
    public CustomPlaceholder(View rootView) {
        mContext = rootView.getContext();
        // The cast throws ClassCastException if the root is not a LinearLayout, and the lookups
        // below fail on null views if any of the four ids is missing.
        mRootView = (LinearLayout) rootView;
        mImage = (ImageView) mRootView.findViewById(R.id.placeholder_image);
        mTitle = (CustomTextView) mRootView.findViewById(R.id.placeholder_title);
        mMessage = (CustomTextView) mRootView.findViewById(R.id.placeholder_message);
        mButton = (CustomButton) mRootView.findViewById(R.id.placeholder_button);
        init();
    }

    private void init() {
        setupLinearLayout();
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null check lets the button be tapped safely before any listener is
                // registered. The tap is then simply ignored.
                if (mListener != null) mListener.onPlaceholderButtonClick();
            }
        });
    }

    private void setupLinearLayout() {
        mRootView.setOrientation(LinearLayout.VERTICAL);
        mRootView.setGravity(Gravity.CENTER);
    }

    private void bindViews() {
    }

    /**
     * Always writes all four views. Cases that hide the button still pass an empty button text, so
     * text from an earlier type does not stay on the hidden button.
     */
    private void setupPlaceholder(Drawable imageDrawable, String title, String message, String buttonText) {
        setPlaceholderImage(imageDrawable);
        setPlaceholderTitle(title);
        setPlaceholderMessage(message);
        setPlaceholderButtonText(buttonText);
    }

    public void setListener(PlaceholderListener listener) {
        mListener = listener;
    }

    public void setPlaceholderImage(Drawable imageDrawable) {
        mImage.setImageDrawable(imageDrawable);
    }

    public void hideButton() {
        mButton.setVisibility(View.GONE);
    }

    public void showButton() {
        mButton.setVisibility(View.VISIBLE);
    }

    public void setPlaceholderTitle(String title) {
        mTitle.setText(title);
    }

    public void setPlaceholderMessage(String message) {
        mMessage.setText(message);
    }

    public void setPlaceholderButtonText(String text) {
        mButton.setText(text);
    }

    public int getPlaceHolderType() { return mPlaceholderType; }

    /**
     * Stores the raw value before the switch. For example, setPlaceholderType(9) shows the
     * unexpected-error image, texts and try-again button, while getPlaceHolderType still returns
     * 9.
     */
    public void setPlaceholderType(int placeholderType) {
        mPlaceholderType = placeholderType;

        Drawable image = null;
        String title = "";
        String message = "";
        // The empty default stays in effect for the types that hide the button, because those
        // cases never assign buttonText.
        String buttonText = "";
        Resources r = mContext.getResources();

        switch (placeholderType) {
            case PLACEHOLDER_CONNECTION:
                image = ContextCompat.getDrawable(mContext, R.drawable.ic_wifi_placeholder);
                title = r.getString(R.string.placeholder_connection_title);
                message = r.getString(R.string.placeholder_connection_message);
                // Each case sets button visibility directly instead of through setupPlaceholder.
                // Switching from a type that hides the button back to one that shows it therefore
                // makes the button visible again.
                showButton();
                buttonText = r.getString(R.string.placeholder_button_try_again);
                break;
            case PLACEHOLDER_EMPTY_BAG:
                image = ContextCompat.getDrawable(mContext, R.drawable.ic_bag_placeholder);
                title = r.getString(R.string.placeholder_empty_bag_title);
                message = r.getString(R.string.placeholder_empty_bag_message);
                hideButton();
                break;
            case PLACEHOLDER_NO_PRODUCT_FOUND:
                image = ContextCompat.getDrawable(mContext, R.drawable.ic_search_placeholder);
                title = r.getString(R.string.placeholder_no_product_found_title);
                message = r.getString(R.string.placeholder_no_product_found_message);
                showButton();
                buttonText = r.getString(R.string.placeholder_button_try_again);
                break;
            case PLACEHOLDER_EMPTY_WISHLIST:
                image = ContextCompat.getDrawable(mContext, R.drawable.ic_heart_placeholder);
                title = r.getString(R.string.placeholder_empty_wishlist_title);
                message = r.getString(R.string.placeholder_empty_wishlist_message);
                hideButton();
                break;
            case PLACEHOLDER_EMPTY_ORDER:
                image = ContextCompat.getDrawable(mContext, R.drawable.ic_orders_placeholder);
                title = r.getString(R.string.placeholder_empty_order_title);
                message = r.getString(R.string.placeholder_empty_order_message);
                hideButton();
                break;
            case PLACEHOLDER_UNEXPECTED_ERROR:
                image = ContextCompat.getDrawable(mContext, R.drawable.ic_exclamation_placeholder);
                title = r.getString(R.string.placeholder_unexpected_error_title);
                message = r.getString(R.string.placeholder_unexpected_error_message);
                showButton();
                buttonText = r.getString(R.string.placeholder_button_try_again);
                break;
            // Same content as PLACEHOLDER_UNEXPECTED_ERROR, so any unknown code shows the error
            // screen with a try-again button.
            default:
                image = ContextCompat.getDrawable(mContext, R.drawable.ic_exclamation_placeholder);
                title = r.getString(R.string.placeholder_unexpected_error_title);
                message = r.getString(R.string.placeholder_unexpected_error_message);
                showButton();
                buttonText = r.getString(R.string.placeholder_button_try_again);
                break;
        }

        setupPlaceholder(image, title, message, buttonText);
    }

    /**
     * Callback for the placeholder button. It is invoked on each click while a listener is set,
     * whatever type is currently shown.
     */
    public interface PlaceholderListener {
        void onPlaceholderButtonClick();
    }
}
