/*
 * Empty public final class that declares no fields or methods.
 */
package com.jalvilix.gstompercommon;

public final class UnusedConstants
{
}
