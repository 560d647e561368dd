package com.jalvilix.resids;

public final class PrimaryResIds {
    public static final int id=2131034112;
}
