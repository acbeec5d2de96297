package com.melredor.sdk;

/**
 * Ad data that UMLUser.customAdExtraData hands to the user plugin.
 */
public class MLAdData {
}
