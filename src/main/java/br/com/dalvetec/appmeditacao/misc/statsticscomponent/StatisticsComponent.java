package br.com.dalvetec.appmeditacao.misc.statsticscomponent;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import br.com.dalvetec.appmeditacao.misc.R;
import br.com.dalvetec.appmeditacao.misc.utils.helpers.FadeEffectHelper;
import br.com.nornedex.android.textviews.CustomTextView;

/**
 * Compound view that inflates its own layout and shows a label, an integer value and a units text,
 * with a loading view and a content view.
 */
public class StatisticsComponent extends FrameLayout {

  private static final int DEFAULT_STATISTIC_VALUE = 0;

  private LinearLayout contentState;
  private CustomTextView label;
  private LinearLayout loadingState;

  private int statisticValue;
  private FrameLayout root;
  private String labelText;
  private CustomTextView units;
  private String unitsText;

  private CustomTextView value;

  public StatisticsComponent(Context context) {
    super(context);
    init(null, 0);
  }

  public StatisticsComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(attrs, 0);
  }

  public StatisticsComponent(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(attrs, defStyleAttr);
  }

  /**
   * Initializes the component.
   *
   * @param attrs Attributes coming from the inflation of the component.
   * @param defStyleAttr Default style attributes.
   */
  private void init(AttributeSet attrs, int defStyleAttr) {
    // The layout is attached to this FrameLayout, so bindViews can only find the views after this
    // inflate.
    LayoutInflater factory = LayoutInflater.from(getContext());
    factory.inflate(R.layout.component_statistics, this, true);
    bindViews();
    // Runs after bindViews because the setters it calls write straight into the bound text views.
    getXmlResources(attrs);
  }

  /**
   * Retrieves the values passed by the xml attributes.
   *
   * @param attrs Attributes coming from the inflation of the component.
   */
  private void getXmlResources(AttributeSet attrs) {
    // With no XML attributes, a missing label or units gives null text and a missing value falls
    // back to DEFAULT_STATISTIC_VALUE.
    TypedArray attributesFromXmlLayout =
        getContext().obtainStyledAttributes(attrs, R.styleable.StatisticsComponent);
    if (attributesFromXmlLayout != null) {
      setLabelText(attributesFromXmlLayout.getString(R.styleable.StatisticsComponent_Custom_Statistics_Component_Label));
      setValue(attributesFromXmlLayout.getInt(R.styleable.StatisticsComponent_Custom_Statistics_Component_Value,
          DEFAULT_STATISTIC_VALUE));
      setUnits(attributesFromXmlLayout.getString(R.styleable.StatisticsComponent_Custom_Statistics_Component_Units));

      // The TypedArray is only released after all three attributes have been read from it.
      attributesFromXmlLayout.recycle();
    }
  }

  /**
   * Binds all the XML views to the Java objects.
   */
  private void bindViews() {
    this.label = (CustomTextView) findViewById(R.id.component_statistics_label_text);

    this.root = (FrameLayout) findViewById(R.id.component_statistics_root);
    this.loadingState = (LinearLayout) findViewById(R.id.component_statistics_loading);
    this.contentState = (LinearLayout) findViewById(R.id.component_statistics_content);
    this.value = (CustomTextView) findViewById(R.id.component_statistics_value_text);
    this.units = (CustomTextView) findViewById(R.id.component_statistics_units_text);
  }

  /**
   * Sets the component to loading state.
   */
  public void setLoadingState() {
    // The content view is hidden and the loading view shown, as showDataState may have hidden it.
    contentState.setVisibility(GONE);
    loadingState.setVisibility(VISIBLE);
  }

  /**
   * Sets the component to show data state.
   */
  public void showDataState() {
    // The loading view is removed from layout with GONE before the content fades in, so the two
    // never show together.
    loadingState.setVisibility(GONE);
    FadeEffectHelper.fadeInView(contentState);
  }

  /**
   * Sets label text.
   *
   * @param labelText Text to be set as label.
   */
  public void setLabelText(String labelText) {
    this.labelText = labelText;
    this.label.setText(this.labelText);
  }

  /**
   * Sets the statistic value.
   *
   * @param statisticValue Value to be set.
   */
  public void setValue(int statisticValue) {
    this.statisticValue = statisticValue;
    // Shown as a plain decimal, for example 1500 becomes "1500"; the units are a separate view and
    // are not appended here.
    this.value.setText(Integer.toString(statisticValue));
  }

  /**
   * Sets the statistic units.
   *
   * @param statisticUnits Units to be set.
   */
  public void setUnits(String statisticUnits) {
    this.unitsText = statisticUnits;
    this.units.setText(unitsText);
  }
}
