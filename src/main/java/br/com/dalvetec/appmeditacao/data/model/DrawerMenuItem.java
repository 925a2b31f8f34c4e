package br.com.dalvetec.appmeditacao.data.model;

/**
 * A drawer entry: its title and the activity a tap starts. AutoValue_DrawerMenuItem holds the
 * values.
 */
public abstract class DrawerMenuItem {

    public static DrawerMenuItem create(String title, Class<?> activityClass) {
        return new AutoValue_DrawerMenuItem(title, activityClass);
    }

    public abstract String getTitle();

    public abstract Class<?> getActivityClass();
}
