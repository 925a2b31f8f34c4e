/*
 * Immutable value object for a drawer menu entry: a title and the activity class it opens, both
 * required, with equality and hashing defined by those two values.
 */
package br.com.dalvetec.appmeditacao.data.model;

final class AutoValue_DrawerMenuItem extends DrawerMenuItem {

  private final String title;
  private final Class<?> activityClass;

  AutoValue_DrawerMenuItem(
      String title,
      Class<?> activityClass) {
    // Nulls are rejected here, so equals, hashCode and toString can use both fields without null
    // checks.
    if (title == null) {
      throw new NullPointerException("Null title");
    }
    this.title = title;
    if (activityClass == null) {
      throw new NullPointerException("Null activityClass");
    }
    this.activityClass = activityClass;
  }

  @Override
  public String getTitle() {
    return title;
  }

  @Override
  public Class<?> getActivityClass() {
    return activityClass;
  }

  @Override
  public String toString() {
    return "DrawerMenuItem{"
        + "title=" + title + ", "
        + "activityClass=" + activityClass
        + "}";
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Accepts any DrawerMenuItem, not just this class, and compares through the getters, so
    // another implementation holding the same values counts as equal.
    if (o instanceof DrawerMenuItem) {
      DrawerMenuItem that = (DrawerMenuItem) o;
      return (this.title.equals(that.getTitle()))
           && (this.activityClass.equals(that.getActivityClass()));
    }
    return false;
  }

  @Override
  public int hashCode() {
    // Mixes the fields in order as h = ((1 * 1000003) ^ titleHash) * 1000003 ^ classHash, and int
    // overflow simply wraps around.
    int h = 1;
    h *= 1000003;
    h ^= this.title.hashCode();
    h *= 1000003;
    h ^= this.activityClass.hashCode();
    return h;
  }

}
