/*
 * Maps one row of meditation progress to a DBFlow table: six statistics, each stored as a unit
 * label and a boxed quantity, plus an autoincrement id. initialize() fills every pair from
 * Constants defaults and returns the same instance, so it can be chained after the constructor.
 * resetProgress() zeroes only the quantities. The data source seeds with the first, cleans with
 * the second, and overwrites id before saving an update.
 */
package br.com.dalvetec.appmeditacao.data.progress.local.models;

import br.com.dalvetec.appmeditacao.data.common.local.Constants;

import com.raizlabs.android.dbflow.annotation.Column;
import com.raizlabs.android.dbflow.annotation.PrimaryKey;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class ProgressDB extends BaseModel {

  /**
   * Primitive, so a new instance holds 0 until it is loaded from a stored row or set through
   * setId.
   */
  @PrimaryKey(autoincrement = true) private int id;
  /**
   * Each statistic is a pair of columns: a String unit label and the matching Integer quantity
   * below it.
   */
  @Column private String alreadyMeditatedUnit;
  /**
   * The quantities are boxed Integer, so they stay null until initialize() or a setter fills them;
   * unboxing them before that throws NullPointerException.
   */
  @Column private Integer alreadyMeditatedQuantity;
  /**
   * Average session time and total meditation time both receive the minutes label in initialize(),
   * so the same unit text appears in two columns.
   */
  @Column private String averageSessionTimeUnit;
  @Column private Integer averageSessionTimeQuantity;
  /**
   * Days in a row and total meditating days likewise share the days label.
   */
  @Column private String daysInARowMeditatingUnit;
  @Column private Integer daysInARowMeditatingQuantity;
  @Column private String totalSessionsUnit;
  @Column private Integer totalSessionsQuantity;
  @Column private String totalMeditationTimeUnit;
  @Column private Integer totalMeditationTimeQuantity;
  @Column private String totalMeditatingDaysUnit;
  @Column private Integer totalMeditatingDaysQuantity;

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getAlreadyMeditatedUnit() {
    return alreadyMeditatedUnit;
  }

  public void setAlreadyMeditatedUnit(String alreadyMeditatedUnit) {
    this.alreadyMeditatedUnit = alreadyMeditatedUnit;
  }

  public Integer getAlreadyMeditatedQuantity() {
    return alreadyMeditatedQuantity;
  }

  /**
   * The setters accept null, which brings back the unboxing risk noted on the quantity fields.
   */
  public void setAlreadyMeditatedQuantity(Integer alreadyMeditatedQuantity) {
    this.alreadyMeditatedQuantity = alreadyMeditatedQuantity;
  }

  public String getAverageSessionTimeUnit() {
    return averageSessionTimeUnit;
  }

  public void setAverageSessionTimeUnit(String averageSessionTimeUnit) {
    this.averageSessionTimeUnit = averageSessionTimeUnit;
  }

  public Integer getAverageSessionTimeQuantity() {
    return averageSessionTimeQuantity;
  }

  public void setAverageSessionTimeQuantity(Integer averageSessionTimeQuantity) {
    this.averageSessionTimeQuantity = averageSessionTimeQuantity;
  }

  public String getDaysInARowMeditatingUnit() {
    return daysInARowMeditatingUnit;
  }

  public void setDaysInARowMeditatingUnit(String daysInARowMeditatingUnit) {
    this.daysInARowMeditatingUnit = daysInARowMeditatingUnit;
  }

  public Integer getDaysInARowMeditatingQuantity() {
    return daysInARowMeditatingQuantity;
  }

  public void setDaysInARowMeditatingQuantity(Integer daysInARowMeditatingQuantity) {
    this.daysInARowMeditatingQuantity = daysInARowMeditatingQuantity;
  }

  public String getTotalMeditationTimeUnit() {
    return totalMeditationTimeUnit;
  }

  public void setTotalMeditationTimeUnit(String totalMeditationTimeUnit) {
    this.totalMeditationTimeUnit = totalMeditationTimeUnit;
  }

  public Integer getTotalMeditationTimeQuantity() {
    return totalMeditationTimeQuantity;
  }

  public void setTotalMeditationTimeQuantity(Integer totalMeditationTimeQuantity) {
    this.totalMeditationTimeQuantity = totalMeditationTimeQuantity;
  }

  public String getTotalSessionsUnit() {
    return totalSessionsUnit;
  }

  public void setTotalSessionsUnit(String totalSessionsUnit) {
    this.totalSessionsUnit = totalSessionsUnit;
  }

  public Integer getTotalSessionsQuantity() {
    return totalSessionsQuantity;
  }

  public void setTotalSessionsQuantity(Integer totalSessionsQuantity) {
    this.totalSessionsQuantity = totalSessionsQuantity;
  }

  /**
   * Overwrites all twelve unit and quantity columns and leaves id untouched, and all six
   * quantities get the same DEFAULT_PROGRESS_QUANTITY value. Returning this lets callers write new
   * ProgressDB().initialize() and pass the result straight to save().
   */
  public ProgressDB initialize() {
    alreadyMeditatedUnit = Constants.DEFAULT_PROGRESS_UNITY_PERSONS;
    alreadyMeditatedQuantity = Constants.DEFAULT_PROGRESS_QUANTITY;
    averageSessionTimeUnit = Constants.DEFAULT_PROGRESS_UNITY_MINUTES;
    averageSessionTimeQuantity = Constants.DEFAULT_PROGRESS_QUANTITY;
    daysInARowMeditatingUnit = Constants.DEFAULT_PROGRESS_UNITY_DAYS;
    daysInARowMeditatingQuantity = Constants.DEFAULT_PROGRESS_QUANTITY;
    totalSessionsUnit = Constants.DEFAULT_PROGRESS_UNITY_SESSIONS;
    totalSessionsQuantity = Constants.DEFAULT_PROGRESS_QUANTITY;
    totalMeditationTimeUnit = Constants.DEFAULT_PROGRESS_UNITY_MINUTES;
    totalMeditationTimeQuantity = Constants.DEFAULT_PROGRESS_QUANTITY;
    totalMeditatingDaysUnit = Constants.DEFAULT_PROGRESS_UNITY_DAYS;
    totalMeditatingDaysQuantity = Constants.DEFAULT_PROGRESS_QUANTITY;
    return this;
  }

  /**
   * Sets quantities to 0, not to the default used by initialize(), so a cleaned row can differ from
   * a freshly seeded one. Unit labels are left unchanged, and a row whose labels were never set
   * keeps them null.
   */
  public void resetProgress() {
    // The six zeroed fields match the six quantities set in initialize(), so no statistic keeps an
    // old count after a clean.
    alreadyMeditatedQuantity = 0;
    averageSessionTimeQuantity = 0;
    daysInARowMeditatingQuantity = 0;
    totalMeditationTimeQuantity = 0;
    totalSessionsQuantity = 0;
    totalMeditatingDaysQuantity = 0;
  }

  public String getTotalMeditatingDaysUnit() {
    return totalMeditatingDaysUnit;
  }

  public void setTotalMeditatingDaysUnit(String totalMeditatingDaysUnit) {
    this.totalMeditatingDaysUnit = totalMeditatingDaysUnit;
  }

  public Integer getTotalMeditatingDaysQuantity() {
    return totalMeditatingDaysQuantity;
  }

  public void setTotalMeditatingDaysQuantity(Integer totalMeditatingDaysQuantity) {
    this.totalMeditatingDaysQuantity = totalMeditatingDaysQuantity;
  }
}
