package com.melredor;

import com.melredor.sdk.MLSDK;

/**
 * The SDK's public name. getInstance (MLSDK's) gives the one MLSDK that the other classes call.
 */
public class MelreDorSDK extends MLSDK {
    private MelreDorSDK() {
    }
}
