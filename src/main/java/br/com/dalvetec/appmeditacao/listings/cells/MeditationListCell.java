package br.com.dalvetec.appmeditacao.listings.cells;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.listings.R;
import br.com.dalvetec.appmeditacao.misc.timelinecomponent.CircularProgressComponent;
import br.com.nornedex.android.textviews.CustomTextView;

/**
 * Row with a title, a subtitle and one right-hand indicator picked by setState: download icon,
 * play icon or circular progress.
 */
public class MeditationListCell extends LinearLayout {

  private CircularProgressComponent mCircularProgressComponent;
  private ImageView mPlayImage;
  private ImageView mDownloadImage;
  private CustomTextView mCustomViewTitle;
  private CustomTextView mCustomViewSubtitle;
  private MeditationListCellListener mListener;
  private Integer mState;

  // Only download icon is visible
  public static final int STATE_DOWNLOAD = 1;

  // Only play icon is visible
  public static final int STATE_PLAY = 2;

  // Only circular progress bar is visible
  public static final int STATE_PROGRESS = 3;

  /**
   * Instantiates a new Meditation list cell.
   *
   * @param context the context
   */
  public MeditationListCell(Context context) {
    super(context);
    init();
  }

  /**
   * Instantiates a new Meditation list cell.
   *
   * @param context the context
   * @param attrs   the attrs
   */
  public MeditationListCell(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  /**
   * Instantiates a new Meditation list cell.
   *
   * @param context      the context
   * @param attrs        the attrs
   * @param defStyleAttr the def style attr
   */
  public MeditationListCell(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * The value is stored even when it matches no constant, and then all visibilities stay as they
   * were. A null state is stored and then throws when the switch unboxes it.
   */
  public void setState(Integer state) {
    this.mState = state;

    switch (state) {
      case STATE_DOWNLOAD:
        // INVISIBLE keeps every indicator's space, so the row does not change width between
        // states.
        mCircularProgressComponent.setVisibility(View.INVISIBLE);
        mPlayImage.setVisibility(View.INVISIBLE);
        mDownloadImage.setVisibility(View.VISIBLE);
        break;
      case STATE_PLAY:
        mCircularProgressComponent.setVisibility(View.INVISIBLE);
        mPlayImage.setVisibility(View.VISIBLE);
        mDownloadImage.setVisibility(View.INVISIBLE);
        break;
      case STATE_PROGRESS:
        mCircularProgressComponent.setVisibility(View.VISIBLE);
        mPlayImage.setVisibility(View.INVISIBLE);
        mDownloadImage.setVisibility(View.INVISIBLE);
        break;
      default:
        break;
    }
  }

  /**
   * Sets progress.
   *
   * @param progress the progress
   * @param animated the animated
   */
  public void setProgress(float progress, boolean animated) {
    if (!animated) {
      mCircularProgressComponent.setProgress(progress);
    } else {
      // Each animated call creates and starts its own animation.
      mCircularProgressComponent.getProgressAnimation(progress, 100).start();
    }
  }

  /**
   * Gets progress.
   *
   * @return the progress
   */
  public float getProgress() {
    return mCircularProgressComponent.getProgress();
  }

  /**
   * Gets state.
   *
   * @return the state
   */
  public Integer getState() {
    // Null until setState is first called.
    return mState;
  }

  /**
   * Sets listener.
   *
   * @param listener the listener
   */
  public void setListener(MeditationListCellListener listener) {
    this.mListener = listener;
  }

  /**
   * Sets title.
   *
   * @param text the text
   */
  public void setTitle(String text) {
    mCustomViewTitle.setText(text);
  }

  /**
   * Sets subtitle.
   *
   * @param text the text
   */
  public void setSubtitle(String text) {
    mCustomViewSubtitle.setText(text);
  }

  private void init() {
    LayoutInflater factory = LayoutInflater.from(getContext());
    // With attachToRoot true the returned view is this cell itself, so the click listener below
    // covers the whole row.
    View view = factory.inflate(R.layout.component_meditation_list_cell, this, true);

    setupView();
    bindViews();

    view.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // Clicks before a listener is set are ignored.
        if (mListener != null) {
          mListener.onMeditationListCellClick(MeditationListCell.this);
        }
      }
    });
  }

  private void setupView() {
    // Full width and wrap-content height, with no margins.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    setOrientation(LinearLayout.HORIZONTAL);
    setLayoutParams(layoutParams);
  }

  private void bindViews() {
    mCircularProgressComponent = (CircularProgressComponent) findViewById(R.id.component_meditation_list_cell_circular_component);
    mPlayImage = (ImageView) findViewById(R.id.component_meditation_list_cell_play_image);
    mDownloadImage = (ImageView) findViewById(R.id.component_meditation_list_cell_download_image);
    mCustomViewTitle = (CustomTextView) findViewById(R.id.component_meditation_list_cell_title);
    mCustomViewSubtitle = (CustomTextView) findViewById(R.id.component_meditation_list_cell_subtitle);
  }

  /**
   * Listener to notify the module of item click
   */
  public interface MeditationListCellListener {
    void onMeditationListCellClick(MeditationListCell meditationListCell);
  }
}
