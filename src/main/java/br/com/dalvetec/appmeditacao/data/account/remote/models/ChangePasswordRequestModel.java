/*
 * Request body for a password change; Gson writes the old and new password under the keys
 * oldPassword and newPassword.
 */
package br.com.dalvetec.appmeditacao.data.account.remote.models;

import com.google.gson.annotations.SerializedName;

public class ChangePasswordRequestModel {

    @SerializedName("oldPassword")
    private String oldPassword;

    @SerializedName("newPassword")
    private String newPassword;

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public void setNewPassword(String newPassword) {
        this.newPassword = newPassword;
    }
}
