/*
 * Only holds the Type enum; it has no behaviour of its own.
 */
package it.qualebex.qualebex.ui.activities;

/**
 * The relations between users that a users list can show: the users who follow someone, or the
 * users someone follows.
 */
public final class FollowersActivity {

    public enum Type {
        FOLLOWERS,
        FOLLOWING
    }
}
