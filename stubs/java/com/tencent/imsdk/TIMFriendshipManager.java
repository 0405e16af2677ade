// Stand-in for the Tencent IM SDK (com.tencent.imsdk:imsdk 5.1.62, native, can't run on the JVM): the members this app calls.
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The user profiles known to the service, one per identifier.
 */
public class TIMFriendshipManager {

    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    public void getUsersProfile(List<String> identifiers, boolean forceUpdate, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String id : identifiers) {
            list.add(profileOf(id));
        }
        callBack.onSuccess(list);
    }

    public synchronized TIMUserProfile queryUserProfile(String identifier) {
        return profiles.get(identifier);
    }

    /**
     * The nickname the app's server imported for an IM account: its users, as the backend stand-in is seeded
     * (stubs/server/data.json, or the file that -Dbackend.stub.data names); "" when the account is not there.
     */
    private static String importedNickName(String identifier) {
        String path = System.getProperty("backend.stub.data", "stubs/server/data.json");
        try {
            byte[] bytes = java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(path));
            org.json.JSONArray users = new org.json.JSONObject(new String(bytes, "UTF-8")).getJSONArray("users");
            for (int i = 0; i < users.length(); i++) {
                if (identifier.equals(users.getJSONObject(i).optString("id"))) {
                    return users.getJSONObject(i).optString("nickname");
                }
            }
        } catch (Exception e) {
            // no import file: the account has no nickname
        }
        return "";
    }

    synchronized TIMUserProfile profileOf(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile();
            profile.setIdentifier(identifier);
            profile.setNickName(importedNickName(identifier));
            profiles.put(identifier, profile);
        }
        return profile;
    }
}
