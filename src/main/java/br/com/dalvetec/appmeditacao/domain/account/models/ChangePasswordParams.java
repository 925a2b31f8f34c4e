/*
 * An immutable pair of the current password and the replacement. Both are final and set only by
 * the constructor, and neither is checked for null or format here.
 */
package br.com.dalvetec.appmeditacao.domain.account.models;

public class ChangePasswordParams {

    private final String oldPassword;
    private final String newPassword;

    public ChangePasswordParams(String oldPassword, String newPassword) {
        this.oldPassword = oldPassword;
        this.newPassword = newPassword;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public String getNewPassword() {
        return newPassword;
    }
}
