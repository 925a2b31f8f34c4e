package br.com.dalvetec.appmeditacao.misc.utils.helpers;

public abstract class StringListFormatterHelper {

    private static final String SEPARATOR = ", ";
    private static final String LAST_SEPARATOR = " e ";

    /**
     * Joins the items as a Portuguese list: "A", "A e B", "A, B e C".
     */
    public static String buildStringList(String[] items) {
        return buildStringList(items, "");
    }

    /**
     * Same as {@link #buildStringList(String[])} with the suffix after each item: "A*, B* e C*".
     */
    public static String buildStringList(String[] items, String suffix) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < items.length; i++) {
            if (i > 0) {
                builder.append(i == items.length - 1 ? LAST_SEPARATOR : SEPARATOR);
            }
            builder.append(items[i]).append(suffix);
        }
        return builder.toString();
    }
}
