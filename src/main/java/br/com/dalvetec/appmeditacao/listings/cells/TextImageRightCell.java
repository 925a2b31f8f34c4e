package br.com.dalvetec.appmeditacao.listings.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.listings.R;
import br.com.nornedex.android.textviews.CustomTextView;

/**
 * Cell with a text view, an image view on its right and an optional header.
 * Clicks on the text and on the image are reported through a {@link DownloadCellListener}
 * set with {@link #setListener(DownloadCellListener)}.
 * The image view can be hidden by calling {@link #hideImageView()}.
 */
public class TextImageRightCell extends LinearLayout {
  private CustomTextView customTextView;
  private CustomTextView customHeaderTextView;
  private ImageView cellImageView;
  private DownloadCellListener listener;
  private FrameLayout header;

  /**
   * Instantiates a new Text image right cell.
   *
   * @param context the context
   */
  public TextImageRightCell(Context context) {
    super(context);
    init();
  }

  /**
   * Instantiates a new Text image right cell.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public TextImageRightCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Instantiates a new Text image right cell.
   *
   * @param context      the context
   * @param attrs        the attrs
   * @param defStyleAttr the def style attr
   */
  public TextImageRightCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  private void init() {
    LayoutInflater factory = LayoutInflater.from(getContext());
    factory.inflate(R.layout.component_text_image_right_cell, this, true);
    // Must run after bindViews, because setupImageView uses cellImageView, which bindViews
    // assigns.
    bindViews();
    setupImageView();
  }

  private void bindViews() {
    header = (FrameLayout) findViewById(R.id.component_text_image_right_header_view);
    cellImageView = (ImageView) findViewById(R.id.component_text_image_right_image_view);
    customTextView = (CustomTextView) findViewById(R.id.component_text_image_right_text_view);
    customHeaderTextView = (CustomTextView) findViewById(R.id.component_text_image_right_header_text_view);
    // Only the text view reports onCellClick; clicks on the header or on empty parts of the cell
    // report nothing.
    customTextView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicks made before a listener is set are dropped.
        if (listener != null) {
          listener.onCellClick();
        }
      }
    });
  }

  private void setupImageView() {
    cellImageView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (listener != null) {
          listener.onImageViewClick();
        }
      }
    });
  }

  /**
   * Sets text.
   *
   * @param stringRes the string res
   */
  public void setText(int stringRes) {
    // Takes a string resource id, not a number to display.
    customTextView.setText(stringRes);
  }

  /**
   * Sets text.
   *
   * @param text the text
   */
  public void setText(String text) {
    customTextView.setText(text);
  }

  /**
   * Sets header text.
   *
   * @param headerText the header text
   */
  public void setHeaderText(String headerText) {
    customHeaderTextView.setText(headerText);
  }

  /**
   * Hide image view.
   */
  public void hideImageView() {
    // GONE removes the image from layout so it takes no space. Nothing here makes it visible
    // again, and setImage leaves visibility unchanged.
    cellImageView.setVisibility(GONE);
  }

  /**
   * Sets image.
   *
   * @param resource the resource
   */
  public void setImage(int resource) {
    cellImageView.setImageResource(resource);
  }

  /**
   * Show header.
   */
  public void showHeader() {
    // The header starts with whatever visibility the layout gives it, and showHeader and
    // hideHeader switch it.
    header.setVisibility(VISIBLE);
  }

  /**
   * Hide header.
   */
  public void hideHeader() {
    header.setVisibility(GONE);
  }

  /**
   * Sets listener.
   *
   * @param downloadCellListener the download cell listener
   */
  public void setListener(DownloadCellListener downloadCellListener) {
    this.listener = downloadCellListener;
  }

  /**
   * Listener to notify the module about events
   */
  public interface DownloadCellListener {
    void onImageViewClick();

    void onCellClick();
  }

}
