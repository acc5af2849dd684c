/*
 * Maps a SocialType to a Social login implementation. A null type or context throws
 * NullPointerException first, and then the call goes to the getInstance of the matching service
 * class with the type passed along.
 */
package io.pririvik.app.android.factory;

import android.app.Activity;
import android.content.Context;

import io.pririvik.app.android.enums.SocialType;
import io.pririvik.app.android.service.google.GoogleService;
import io.pririvik.app.android.service.kakao.KaKaoService;
import io.pririvik.app.android.service.naver.NaverService;

public class SocialFactory {
    // 메소드는 부모타입으로 리턴받고 리턴 되는 것은 자식타입으로 받을 수 있다
    public Social createSocial(SocialType socialName, Context context){
        if(context == null|| socialName == null)
            throw new NullPointerException("context not null");

        switch (socialName){
            case KAKAO :
                // KAKAO needs an Activity, because any other Context fails this cast with
                // ClassCastException.
                return KaKaoService.getInstance((Activity) context, socialName);

            case NAVER :
                return NaverService.getInstance(context, socialName);
            case GOOGLE:
                return GoogleService.getInstance(context, socialName);
        }
        // Only FACEBOOK, which has no case, ends here.
        return null;
    }

}
