// Stand-in for Firebase Dynamic Links, which no package registry serves: it shortens a long link
// on this device instead of asking the Firebase service. Only the members that the app calls.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    /**
     * The library has no such public, replaceable field.
     */
    public static FirebaseDynamicLinks instance = new FirebaseDynamicLinks();

    public static FirebaseDynamicLinks getInstance() {
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
