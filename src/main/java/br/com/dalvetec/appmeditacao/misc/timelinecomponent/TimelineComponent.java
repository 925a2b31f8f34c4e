package br.com.dalvetec.appmeditacao.misc.timelinecomponent;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import br.com.dalvetec.appmeditacao.misc.R;
import br.com.nornedex.android.textviews.CustomTextView;

/**
 * One timeline cell that shows one of four states, plays a short scale pulse on click, and then
 * reports the click with its sequence.
 */
public class TimelineComponent extends FrameLayout implements View.OnClickListener {

  public interface PlayerClickListener {
    void onPlayerClickListener(int sequence);
  }

  /**
   * Listens to clicks on the timeline cells.
   */
  public interface TimelineCellClickListener {
    /**
     * Listens to events triggered by clicks on seen cells.
     *
     * @param cellSequence Seen cell sequence.
     */
    void onSeenStateClick(int cellSequence);

    /**
     * Listens to events triggered by clicks on Locked cells.
     *
     * @param cellSequence Locked cell sequence.
     */
    void onLockedStateClick(int cellSequence);

    /**
     * Listens to events triggered by clicks on downloading cells.
     *
     * @param cellSequence Downloading cell sequence.
     */
    void onDownloadingStateClick(int cellSequence);
  }

  private int progressAnimationDuration;

  // ---------------------------------------------------------------------------------------------
  // Static constants

  private static final int PROGRESS_ANIMATION_DURATION = 100;

  /**
   * The states must stay contiguous from LOCK to PLAYER, because setState rejects anything outside
   * that range.
   */
  public static final int LOCK = 0;
  public static final int DOWNLOADING = 1;
  public static final int DONE = 2;
  public static final int PLAYER = 3;

  /**
   * Maximum value for a filled progress.
   */
  private static int FULL_PROGRESS = 100;

  /**
   * Minimum value for an empty progress.
   */
  private static int EMPTY_PROGRESS = 0;

  // Constants related to animation scale when a cell is clicked.
  private static long SCALE_ANIMATION_DURATION = 50;
  /**
   * A click grows the view to 105% over SCALE_ANIMATION_DURATION ms, then brings it back to 100%
   * over the same time.
   */
  private static float INCREASE_FACTOR = 1.05f;
  private static float DECREASE_FACTOR = 1.0f;

  // ---------------------------------------------------------------------------------------------
  // View members

  /**
   * Cell views
   */
  private CircularProgressComponent circularProgressComponent;
  private ImageView player;
  private ImageView downloadIc;
  private ImageView lockIc;
  private CustomTextView value;
  private CustomTextView label;
  private RelativeLayout cellComponentWithLabel;
  private FrameLayout cellComponentWithoutLabel;
  private FrameLayout root;
  /*
  * State members.
  */
  private int currentState;
  private int sequence;
  /*
  * Listeners.
  */
  private TimelineCellClickListener timelineCellClickListener;
  private PlayerClickListener playerClickListener;

  // ---------------------------------------------------------------------------------------------
  // Constructors

  public TimelineComponent(Context context) {
    super(context);
    // Without an explicit duration, progress animations last PROGRESS_ANIMATION_DURATION (100 ms).
    init(null, 0, PROGRESS_ANIMATION_DURATION);
  }

  public TimelineComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0, PROGRESS_ANIMATION_DURATION);
  }

  public TimelineComponent(Context context, int progressAnimationDuration) {
    super(context);
    init(null, 0, progressAnimationDuration);
  }

  public TimelineComponent(Context context, AttributeSet attrs, int progressAnimationDuration) {
    super(context, attrs);
    init(attrs, 0, progressAnimationDuration);
  }

  public TimelineComponent(Context context, AttributeSet attrs, int defStyle, int progressAnimationDuration) {
    super(context, attrs, defStyle);
    init(attrs, defStyle, progressAnimationDuration);
  }

  /**
   * Initializes the class.
   *
   * @param attrs Attributes sent to the component.
   * @param defStyle Style applied to the component.
   */
  private void init(AttributeSet attrs, int defStyle, int progressAnimationDuration) {
    LayoutInflater factory = LayoutInflater.from(getContext());
    // Views must be bound after this inflate, and setDefaultState, setClickListeners and
    // unclipChildren all use the bound views.
    factory.inflate(R.layout.component_timeline, this, true);
    getXmlResources(attrs);
    bindViews();
    this.progressAnimationDuration = progressAnimationDuration;
    setDefaultState();
    setClickListeners();
    unclipChildren();
  }

  /**
   * Configures all the parent group of this component to not clip its children. This way, components with elevation
   * can show their shadow or be drawn outside of it parent group.
   */
  private void unclipChildren() {
    // Clipping is turned off only on the root's direct parent, and only when that parent is a
    // ViewGroup, so the click pulse and shadows can draw past its bounds.
    if (this.root.getParent() instanceof ViewGroup) {
      ViewGroup parent = (ViewGroup) this.root.getParent();
      parent.setClipChildren(false);
    }
  }

  /**
   * Adds a callback for a cell click event.
   */
  private void setClickListeners() {
    this.cellComponentWithoutLabel.setOnClickListener(this);
    this.player.setOnClickListener(this);
  }

  /**
   * Sets the default cell state.
   */
  private void setDefaultState() {
    setState(LOCK);
  }

  /**
   * Obtains the styled attributes passed through XML.
   *
   * @param attrs Attributes sent to the component.
   */
  private void getXmlResources(AttributeSet attrs) {
    getContext().obtainStyledAttributes(attrs, R.styleable.TimelineComponent);
  }

  /**
   * Binds XML views to Java Objects.
   */
  private void bindViews() {
    this.root = (FrameLayout) findViewById(R.id.component_timeline_root);

    this.cellComponentWithLabel = (RelativeLayout) findViewById(R.id.component_timeline_cell_with_label);
    this.cellComponentWithoutLabel = (FrameLayout) findViewById(R.id.component_timeline_circular_container);

    this.circularProgressComponent = (CircularProgressComponent) findViewById(R.id.component_timeline_cell_without_label);
    this.value = (CustomTextView) findViewById(R.id.component_timeline_value);
    this.label = (CustomTextView) findViewById(R.id.component_timeline_label);
    this.lockIc = (ImageView) findViewById(R.id.component_timeline_lock_icon);
    this.downloadIc = (ImageView) findViewById(R.id.component_timeline_download_icon);
    this.player = (ImageView) findViewById(R.id.component_timeline_player);
  }

  /**
   * Callback for click events on the cell and the player.
   *
   * @param view Clicked view.
   */
  @Override
  public void onClick(final View view) {
    final View clickedView = view;
    // The listener is called only after both scale phases end, about 100 ms after the click, so
    // the state read at that point decides which callback fires.
    view.animate()
        .scaleX(INCREASE_FACTOR)
        .scaleY(INCREASE_FACTOR)
        .setDuration(SCALE_ANIMATION_DURATION)
        .withEndAction(new Runnable() {
          @Override
          public void run() {
            clickedView.animate()
                .scaleX(DECREASE_FACTOR)
                .scaleY(DECREASE_FACTOR)
                .setDuration(SCALE_ANIMATION_DURATION)
                .withEndAction(new Runnable() {
                  @Override
                  public void run() {
                    if (clickedView.equals(cellComponentWithoutLabel)) {
                      // A cell click with no cell listener set still pulses but reports nothing.
                      if (timelineCellClickListener != null) {
                        callListenerMethodBasedOnState();
                      }
                    } else if (clickedView.equals(player)) {
                      // This branch calls the player listener without a null check, so
                      // setPlayerClickListener must be called before the player can be clicked.
                      playerClickListener.onPlayerClickListener(TimelineComponent.this.getSequence());
                    }
                  }
                })
                .start();
          }
        })
        .start();
  }

  /**
   * Depending on the component state, triggers the corresponding callback.
   */
  private void callListenerMethodBasedOnState() {
    // A click in the PLAYER state falls to default, so no cell callback fires.
    switch (this.currentState) {
      case LOCK:
        timelineCellClickListener.onLockedStateClick(getSequence());
        break;
      case DOWNLOADING:
        timelineCellClickListener.onDownloadingStateClick(getSequence());
        break;
      case DONE:
        timelineCellClickListener.onSeenStateClick(getSequence());
        break;
      default:
        break;
    }
  }

  /**
   * Sets the cell sequence.
   *
   * @param sequence Cell sequence.
   */
  public void setSequence(int sequence) {
    this.sequence = sequence;
  }

  /**
   * Retrieves the cell sequence.
   *
   * @return Cell sequence.
   */
  public int getSequence() {
    return this.sequence;
  }

  /**
   * Sets the text of the cell value.
   *
   * @param value Cell value.
   */
  public void setValue(String value) {
    this.value.setText(value);
  }

  /**
   * Sets the text to be set into the cell.
   *
   * @param label CircularProgressComponent text.
   */
  public void setLabel(String label) {
    this.label.setText(label);
  }

  /**
   * Sets the listener for the seen, locked and downloading cells.
   *
   * @param timelineCellClickListener Listener for timeline events.
   */
  public void setTimelineCellClickListener(TimelineCellClickListener timelineCellClickListener) {
    this.timelineCellClickListener = timelineCellClickListener;
  }

  /**
   * Sets the listener for the playable cells.
   *
   * @param playerClickListener Listener for player events.
   */
  public void setPlayerClickListener(PlayerClickListener playerClickListener) {
    this.playerClickListener = playerClickListener;
  }

  /**
   * Retrieves the component state.
   *
   * @return Current state.
   */
  public int getState() {
    return this.currentState;
  }

  /**
   * Sets the component state.
   *
   * @param state State to be applied to the component.
   * @throws IllegalArgumentException In case a non predefined state is trying to be set, an exception is thrown.
   */
  public void setState(int state) throws IllegalArgumentException {
    // Out-of-range values throw before currentState changes, so the previous state stays in place.
    if (state < LOCK || state > PLAYER) {
      throw new IllegalArgumentException("Invalid state to be seted.");
    }

    this.currentState = state;

    // Each case changes only the views it names; any other view keeps the visibility the previous
    // state left it with.
    switch (state) {
      case LOCK:
        hidePlayer();
        showTimelineCellComponent();
        showLock();
        hideLabel();
        hideValue();
        this.circularProgressComponent.setProgress(FULL_PROGRESS);
        break;
      case DOWNLOADING:
        hideDownloadAvailable();
        hideLock();
        hidePlayer();
        showValue(formatProgress(EMPTY_PROGRESS));
        showLabel(getResources().getString(R.string.component_timeline_downloading_label));
        hideDownloadAvailable();
        // The ring jumps to empty without animation; later updateProgress calls animate it from
        // here.
        setProgress(EMPTY_PROGRESS);
        break;
      case DONE:
        hidePlayer();
        showTimelineCellComponent();
        setProgress(FULL_PROGRESS);
        // The value shown here is computed when the state is set, so setSequence must be called
        // before setState(DONE). Sequence 1 shows the start text, and sequence 3 shows "2".
        if (getSequence() == 1) {
          showValue(getResources().getString(R.string.component_timeline_inicio));
        } else {
          showValue(Integer.toString(getSequence() - 1));
        }
        hideLabel();
        hideLock();
        this.circularProgressComponent.setProgress(FULL_PROGRESS);
        break;
      case PLAYER:
        hideTimelineCellComponent();
        showPlayer();
        break;
      default:
        break;
    }
  }

  /**
   * Set component progress.
   *
   * @param progress Progress to be set into the cell.
   */
  public void setProgress(float progress) {
    this.circularProgressComponent.setProgress(progress);
  }

  /**
   * Retrieves the current progress value.
   *
   * @return Progress of the cell.
   */
  public float getProgress() {
    return this.circularProgressComponent.getProgress();
  }

  /**
   * Updates the progress value with an animation.
   *
   * @param progress Progress of the cell.
   */
  public void updateProgress(float progress) {
    // The text jumps straight to the target while the ring animates from its current value, for
    // example 40 to 60 over progressAnimationDuration ms.
    this.value.setText(formatProgress(progress));
    ObjectAnimator progressAnimation = circularProgressComponent.getProgressAnimation(progress, progressAnimationDuration);
    progressAnimation.start();
  }

  /**
   * Formats the progress value into a string.
   *
   * @param progress Progress value.
   * @return Formatted progress string.
   */
  public String formatProgress(float progress) {
    // Math.round returns an int, so the format string needs an integer placeholder. For example,
    // 42.5 becomes 43.
    return String.format(getResources().getString(R.string.component_timeline_downloading_value),
        Math.round(progress));
  }

  /**
   * Shows download required icon.
   */
  public void showDownloadAvailable() {
    this.downloadIc.setVisibility(VISIBLE);
  }

  /**
   * Hides download required icon.
   */
  public void hideDownloadAvailable() {
    // INVISIBLE keeps the icon's space in the layout, while the player and the labelled cell use
    // GONE.
    this.downloadIc.setVisibility(INVISIBLE);
  }

  /**
   * Shows a component in the Player state.
   */
  private void showPlayer() {
    this.player.setVisibility(View.VISIBLE);
  }

  /**
   * Hide a component in Player state.
   */
  private void hidePlayer() {
    this.player.setVisibility(View.GONE);
  }

  /**
   * Shows the timeline cell.
   */
  private void showTimelineCellComponent() {
    this.cellComponentWithLabel.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the timeline cell.
   */
  private void hideTimelineCellComponent() {
    this.cellComponentWithLabel.setVisibility(View.GONE);
  }

  /**
   * Shows the value in Seen state and Downloading state.
   *
   * @param value Value to be set in any state
   */
  private void showValue(String value) {
    this.value.setText(value);
    this.value.setVisibility(View.VISIBLE);
  }

  /**
   * Hides the cell value.
   */
  private void hideValue() {
    this.value.setVisibility(INVISIBLE);
  }

  /**
   * Shows the label in Downloading state.
   *
   * @param text Label to be set in downloading state
   */
  private void showLabel(String text) {
    this.label.setText(text);
    this.label.setVisibility(View.VISIBLE);
  }

  /**
   * Hide the label in all states besides that corresponds to its visibility (downloading).
   */
  private void hideLabel() {
    this.label.setVisibility(INVISIBLE);
  }

  /**
   * Hide the lock icon.
   */
  private void hideLock() {
    this.lockIc.setVisibility(INVISIBLE);
  }

  /**
   * Shows the lock icon.
   */
  private void showLock() {
    this.lockIc.setVisibility(View.VISIBLE);
  }

  /**
   * Applies only to animations created after this call; one already running keeps its duration.
   */
  public void setProgressAnimationDuration(int progressAnimationDuration) {
    this.progressAnimationDuration = progressAnimationDuration;
  }
}
