package com.tencent.liteav.basic;

/**
 * Default avatars handed to a new IM user; one is picked at random.
 */
public class AvatarConstant {
    public static final String[] USER_AVATAR_ARRAY = {
            "https://assets.example/icon_user_avatar_def.png"
    };
}
