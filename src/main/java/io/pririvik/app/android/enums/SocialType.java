/*
 * Social login types, each tagged with a one-letter code from getSocialName.
 */
package io.pririvik.app.android.enums;

public enum SocialType {
    GOOGLE("G")
    ,FACEBOOK("F")
    ,KAKAO("K")
    ,NAVER("N")
    ;

    SocialType(String socialName){
        this.socialName = socialName;
    }

    String socialName;

    public String getSocialName() {
        return socialName;
    }
}
