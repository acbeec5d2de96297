package com.melredor;

import com.melredor.sdk.plugin.UMLUser;

/**
 * UMLUser's public name. getInstance (UMLUser's) gives the one UMLUser that the SDK initialises.
 */
public class MelreDorUser extends UMLUser {
    private MelreDorUser() {
    }
}
