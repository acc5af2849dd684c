/*
 * Holds the identifying and contact fields of a social account user, all set once in the
 * constructor.
 */
package io.pririvik.app.android.view.domain;

import lombok.Getter;
import lombok.ToString;

@Getter
@ToString
public class SocialUser {
    private String userId;
    private String sType;
    private String waysType;
    private String socialUniqueId;
    private String nickName;
    private String mobileNum;

    public SocialUser(String userId, String sType, String socialUniqueId, String nickName, String mobileNum) {
        this.userId = userId;
        this.sType = sType;
        // waysType is not a parameter; every instance gets "M".
        this.waysType = "M";
        this.socialUniqueId = socialUniqueId;
        this.nickName = nickName;
        this.mobileNum = mobileNum;
    }
}
