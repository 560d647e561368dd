package com.jalvilix.resids;

public final class SecondaryResIds {
    public static final int id=2131623937;
}
